/*
 * Static helpers that sort statistic result rows by a chosen column, add one set of statistics
 * into a running total, and turn a quotient into display text. orderStatistics sorts the caller's
 * list in place, and addToTotal mutates the total object: the Statistics overload adds the match
 * count and then delegates to the MatchResult overload. The division helpers return "0" whenever
 * either operand is null or the divisor is zero.
 */
package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatisticsUtils {

    public static void orderStatistics(final String orderBy, final Boolean orderType, List<StatisticResults> listResults) {
        // A true orderType sorts ascending; false or null sorts descending by flipping the sign of
        // each comparison.
        final int factor = (orderType != null && orderType) ? 1 : -1;

        Collections.sort(listResults, new Comparator<StatisticResults>() {
            @Override
            public int compare(StatisticResults t1, StatisticResults t2) {
                // An unknown or null orderBy leaves both values at 0.0, so all rows compare equal
                // and the stable Collections.sort keeps their order.
                Double value1 = 0.0;
                Double value2 = 0.0;

                if ("PER".equals(orderBy)) {
                    value1 = Double.valueOf(t1.getPer());
                    value2 = Double.valueOf(t2.getPer());
                } else if ( "PTS".equals(orderBy)) {
                    value1 = Double.valueOf(t1.getPoints());
                    value2 = Double.valueOf(t2.getPoints());
                } else if ("statisticOk5".equals(orderBy)) {
                    // This column holds text with a percent sign, so "45.5%" becomes "45.5" before
                    // parsing.
                    value1 = Double.valueOf(t1.getStatisticOk5().replace("%", ""));
                    value2 = Double.valueOf(t2.getStatisticOk5().replace("%", ""));
                } else if ("statistic6".equals(orderBy)) {
                    value1 = Double.valueOf(t1.getStatistic6());
                    value2 = Double.valueOf(t2.getStatistic6());
                } else if ("statistic7".equals(orderBy)) {
                    value1 = Double.valueOf(t1.getStatistic7());
                    value2 = Double.valueOf(t2.getStatistic7());
                } else if ("statistic8".equals(orderBy)) {
                    value1 = Double.valueOf(t1.getStatistic8());
                    value2 = Double.valueOf(t2.getStatistic8());
                }

                // Descending with values 10 and 20 gives -1 * -1 = 1, placing 20 first.
                return factor * value1.compareTo(value2);
            }
        });
    }

    public static void addToTotal(Statistics total, Statistics toAdd) {
        total.setMatches(total.getMatches() + toAdd.getMatches());
        // The cast selects the MatchResult overload; without it the call would resolve to this
        // method again and recurse.
        addToTotal(total, (MatchResult) toAdd);
    }

    public static void addToTotal(Statistics total, MatchResult toAdd) {
        total.setMinutesPlayed(total.getMinutesPlayed() + toAdd.getMinutesPlayed());
        total.setFoulsMade(total.getFoulsMade() + toAdd.getFoulsMade());

        // A counter is added only when the total's value is non-null, so a null counter in the
        // total stays null; a null in toAdd for a non-null total counter throws
        // NullPointerException on unboxing.
        if (total.getStatisticAll1() != null) { total.setStatisticAll1(total.getStatisticAll1() + toAdd.getStatisticAll1()); }
        if (total.getStatisticOk1() != null) { total.setStatisticOk1(total.getStatisticOk1() + toAdd.getStatisticOk1()); }
        if (total.getStatisticAll2() != null) { total.setStatisticAll2(total.getStatisticAll2() + toAdd.getStatisticAll2()); }
        if (total.getStatisticOk2() != null) { total.setStatisticOk2(total.getStatisticOk2() + toAdd.getStatisticOk2()); }
        if (total.getStatisticAll3() != null) { total.setStatisticAll3(total.getStatisticAll3() + toAdd.getStatisticAll3()); }
        if (total.getStatisticOk3() != null) { total.setStatisticOk3(total.getStatisticOk3() + toAdd.getStatisticOk3()); }
        if (total.getStatisticAll4() != null) { total.setStatisticAll4(total.getStatisticAll4() + toAdd.getStatisticAll4()); }
        if (total.getStatisticOk4() != null) { total.setStatisticOk4(total.getStatisticOk4() + toAdd.getStatisticOk4()); }
        if (total.getStatisticAll5() != null) { total.setStatisticAll5(total.getStatisticAll5() + toAdd.getStatisticAll5()); }
        if (total.getStatisticOk5() != null) { total.setStatisticOk5(total.getStatisticOk5() + toAdd.getStatisticOk5()); }
        if (total.getStatistic6() != null) { total.setStatistic6(total.getStatistic6() + toAdd.getStatistic6()); }
        if (total.getStatistic7() != null) { total.setStatistic7(total.getStatistic7() + toAdd.getStatistic7()); }
        if (total.getStatistic8() != null) { total.setStatistic8(total.getStatistic8() + toAdd.getStatistic8()); }
        if (total.getStatistic9() != null) { total.setStatistic9(total.getStatistic9() + toAdd.getStatistic9()); }
    }

    public static String getValueDouble(Double value, Double by) {
        // 25.0 over 4.0 is 6.25, which BlankUtils.round takes to one decimal as 6.2 by half-even
        // rounding.
        return ((value != null) && (by != null) && (by != 0)) ?
                String.valueOf(BlankUtils.round(value / by)) : "0";
    }

    public static String getValueDouble(Integer value, Integer by) {
        // Dividing as double makes 7 over 2 yield "3.5" rather than 3.
        return ((value != null) && (by != null) && (by != 0)) ?
                String.valueOf(BlankUtils.round(value.doubleValue() / by.intValue())) : "0";
    }

    public static String getValueInteger(Integer value, Integer by) {
        // The int cast truncates toward zero: 7 over 2 gives "3" and -7 over 2 gives "-3".
        return ((value != null) && (by != null) && (by != 0)) ?
                String.valueOf((int) (value.doubleValue() / by.intValue())) : "0";
    }

}
