/*
 * Holds one country's name lists read from JSON, plus a fixed set of country keys as string
 * constants. getAllCountryNames finds the keys by reflection over the static fields of this class,
 * so adding a constant makes it show up with no other change. toStringCountries joins that same
 * list into one bracketed line.
 */
package com.welrimex.btmanager.datasource.model.json;

import com.welrimex.btmanager.domain.infrastructure.LogError;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class JsonCountryNames {

    public static final String COUNTRY_USA = "USA";
    public static final String COUNTRY_CANADA = "CANADA";
    public static final String COUNTRY_ARGENTINA = "ARGENTINA";
    public static final String COUNTRY_BRAZIL = "BRAZIL";
    public static final String COUNTRY_COLOMBIA = "COLOMBIA";
    public static final String COUNTRY_MEXICO = "MEXICO";
    public static final String COUNTRY_RUSSIA = "RUSSIA";
    public static final String COUNTRY_INDIA = "INDIA";
    public static final String COUNTRY_FRANCE = "FRANCE";
    public static final String COUNTRY_GERMANY = "GERMANY";
    public static final String COUNTRY_ENGLAND = "ENGLAND";
    public static final String COUNTRY_SPAIN = "SPAIN";
    public static final String COUNTRY_NETHERLANDS = "NETHERLANDS";
    public static final String COUNTRY_SWEDEN = "SWEDEN";
    public static final String COUNTRY_AUSTRALIA = "AUSTRALIA";
    public static final String COUNTRY_JAPAN = "JAPAN";
    public static final String COUNTRY_CHINA = "CHINA";
    public static final String COUNTRY_AUSTRIA = "AUSTRIA";
    public static final String COUNTRY_ITALY = "ITALY";
    public static final String COUNTRY_POLAND = "POLAND";
    public static final String COUNTRY_ROMANIA = "ROMANIA";
    public static final String COUNTRY_BOSNIA = "BOSNIA";
    public static final String COUNTRY_FINLAND = "FINLAND";
    public static final String COUNTRY_SWITZERLAND = "SWITZERLAND";
    public static final String COUNTRY_BELGIUM = "BELGIUM";
    public static final String COUNTRY_PORTUGAL = "PORTUGAL";
    public static final String COUNTRY_EGYPT = "EGYPT";
    public static final String COUNTRY_SLOVENIA = "SLOVENIA";
    public static final String COUNTRY_TURKEY = "TURKEY";
    public static final String COUNTRY_MOROCCO = "MOROCCO";
    public static final String COUNTRY_NIGERIA = "NIGERIA";
    public static final String COUNTRY_NEW_ZEALAND = "NEW_ZEALAND";
    public static final String COUNTRY_DENMARK = "DENMARK";
    public static final String COUNTRY_NORWAY = "NORWAY";

    /**
     * These fields are not static, so the reflective scan skips them and reports only the
     * constants.
     */
    public String country;
    public List<String> maleNames;
    public List<String> femaleNames;
    public List<String> surnames;

    /**
     * Rebuilt on each call from getDeclaredFields, whose array order the platform does not promise
     * to match declaration order, so callers should not rely on the order of the list.
     */
    public List<String> getAllCountryNames() {
        List<String> countries = new ArrayList<>();
        Field[] fields = this.getClass().getDeclaredFields();

        for (int i=0; i < fields.length; i++) {
            Field field = fields[i];
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(Boolean.TRUE);
                try {
                    // The instance argument is ignored for a static field, and String.valueOf
                    // turns a null value into the text null instead of failing.
                    countries.add(String.valueOf(field.get(this)));
                } catch (IllegalAccessException e) {
                    // A field that can't be read is logged and left out while the scan goes on
                    // with the rest.
                    LogError.log(JsonCountryNames.class, e);
                }
            }
        }
        return countries;
    }

    public String toStringCountries() {
        String result = "";
        for (String country : getAllCountryNames()) {
            // The separator goes only before the second and later names: USA then CANADA gives
            // USA, CANADA and the result [USA, CANADA]; an empty list gives [].
            if (result.isEmpty()) {
                result = result + country;
            } else {
                result = result + ", " + country;
            }
        }
        return "[" + result + "]";
    }

}
