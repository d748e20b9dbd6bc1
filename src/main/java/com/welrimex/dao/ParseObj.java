/*
 * Converts loosely typed values to String, Integer, Long, Float, Double or Boolean without
 * throwing on bad input. Each numeric method returns null for null and for strings that do not
 * parse, maps Boolean to 1 or 0, and handles boxed numbers by type. Float and Double add 0.5
 * before truncating when the target is integral. toBoolean instead returns false for null and for
 * unknown types.
 */
package com.welrimex.dao;

public class ParseObj {

    public static String toString(Object obj) {
        // Booleans become "1" and "0", the same encoding the numeric converters read back.
        return obj == null ? "" : obj instanceof Boolean ? ((boolean) obj ? "1" : "0") : obj.toString();
    }

    /**
     * Example: "42" gives 42, "4x" and " 42" fail Integer.valueOf and give null, and true gives 1.
     */
    public static Integer toInteger(Object obj) {
        Integer rtn;
        if (obj == null) {
            rtn = null;
        } else {
            if (obj instanceof Boolean) {
                rtn = (boolean) obj ? 1 : 0;
            } else if (obj instanceof Integer) {
                rtn = (int) obj;
            } else if (obj instanceof Long) {
                // intValue keeps only the low 32 bits, so a Long beyond the int range wraps.
                rtn = ((Long) obj).intValue();
            } else if (obj instanceof Float) {
                // Adding 0.5 and truncating toward zero gives 2.5 to 3 and 2.4 to 2, while -2.7
                // becomes -2.2 and then -2.
                rtn = Float.valueOf((Float) obj + 0.5f).intValue();
            } else if (obj instanceof Double) {
                rtn = Double.valueOf((Double) obj + 0.5d).intValue();
            } else {
                // Null stays the result when parsing throws NumberFormatException; only that
                // exception is caught.
                rtn = null;
                try {
                    rtn = Integer.valueOf(obj.toString());
                } catch (NumberFormatException e) {
                    //do nothing
                }
            }
        }
        return rtn;
    }

    /**
     * Same rules as toInteger, widened to long, so no 32-bit wrap occurs for Long input.
     */
    public static Long toLong(Object obj) {
        Long rtn;
        if (obj == null) {
            rtn = null;
        } else {
            if (obj instanceof Boolean) {
                rtn = (boolean) obj ? 1l : 0l;
            } else if (obj instanceof Integer) {
                rtn = ((Integer) obj).longValue();
            } else if (obj instanceof Long) {
                rtn = (Long) obj;
            } else if (obj instanceof Float) {
                rtn = Float.valueOf((Float) obj + 0.5f).longValue();
            } else if (obj instanceof Double) {
                rtn = Double.valueOf((Double) obj + 0.5d).longValue();
            } else {
                rtn = null;
                try {
                    rtn = Long.valueOf(obj.toString());
                } catch (NumberFormatException e) {
                    //do nothing
                }
            }
        }
        return rtn;
    }

    /**
     * Integral inputs are converted directly with no 0.5 adjustment; Double values may lose
     * precision when narrowed to float.
     */
    public static Float toFloat(Object obj) {
        Float rtn;
        if (obj == null) {
            rtn = null;
        } else {
            if (obj instanceof Boolean) {
                rtn = (boolean) obj ? 1f : 0f;
            } else if (obj instanceof Integer) {
                rtn = ((Integer) obj).floatValue();
            } else if (obj instanceof Long) {
                rtn = ((Long) obj).floatValue();
            } else if (obj instanceof Float) {
                rtn = (Float) obj;
            } else if (obj instanceof Double) {
                rtn = ((Double) obj).floatValue();
            } else {
                rtn = null;
                try {
                    rtn = Float.valueOf(obj.toString());
                } catch (NumberFormatException e) {
                    //do nothing
                }
            }
        }
        return rtn;
    }

    public static Double toDouble(Object obj) {
        Double rtn;
        if (obj == null) {
            rtn = null;
        } else {
            if (obj instanceof Boolean) {
                rtn = (boolean) obj ? 1d : 0d;
            } else if (obj instanceof Integer) {
                // Goes through the Integer's decimal string, which gives the same value a direct
                // widening would.
                rtn = Double.valueOf(obj.toString());
            } else if (obj instanceof Long) {
                rtn = ((Long) obj).doubleValue();
            } else if (obj instanceof Float) {
                rtn = ((Float) obj).doubleValue();
            } else if (obj instanceof Double) {
                rtn = (Double) obj;
            } else {
                rtn = null;
                try {
                    rtn = Double.valueOf(obj.toString());
                } catch (NumberFormatException e) {
                    //do nothing
                }
            }
        }
        return rtn;
    }

    /**
     * Numbers count as true only when their int value is 1, so 2 is false and 1.9 truncates to 1
     * and is true; strings and null are false.
     */
    public static Boolean toBoolean(Object obj) {
        return obj == null ? false : obj instanceof Boolean ? (boolean) obj :
                obj instanceof Integer ? 1 == ((Integer) obj).intValue() :
                        obj instanceof Long ? 1 == ((Long) obj).intValue() :
                                obj instanceof Float ? 1 == ((Float) obj).intValue() :
                                        obj instanceof Double ? 1 == ((Double) obj).intValue() : false;
    }

    public static Boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
