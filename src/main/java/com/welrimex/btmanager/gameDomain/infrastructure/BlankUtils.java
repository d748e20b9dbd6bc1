/*
 * Static helpers for dice-style random rolls, salary rounding and display, and skill labels. Each
 * roll helper builds on getRandomValue, which draws one uniform integer in [min, max].
 * getRandomValueSpecific rolls several such dice, sorts them and picks one by rank, so rank 0
 * skews low and the last rank skews high. Salary helpers divide by a million, round, and format
 * for display.
 */
package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.Player;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class BlankUtils {

    private static final int DEFAULT_DECIMALS = 1;
    private static final int THOUSAND_DECIMALS = 2;
    private static final double THOUSAND_SALARY = 10.0;
    private static final double BASE_SALARY_DIVIDER = 1000000.0;

    public static Boolean isNullOrEmpty(String txt) {
        return (txt == null || txt.isEmpty());
    }

    public static Integer getRandomValueMin(Integer min, Integer max, int dices) {
        return getRandomValueSpecific(min, max, dices, 0);
    }

    public static Integer getRandomValueMax(Integer min, Integer max, int dices) {
        return getRandomValueSpecific(min, max, dices, (dices - 1));
    }

    public static Integer getRandomValueGauss(Integer min, Integer max) {
        // Takes the median of three sorted dice, so results cluster toward the middle of the
        // range.
        return getRandomValueSpecific(min, max, 3, 1);
    }

    /**
     * @param position Starting in 0 for try minimum or number of dices - 1 for try maximum
     */
    public static Integer getRandomValueSpecific(Integer min, Integer max, int dices, int position) {
        Integer random = 0;
        // Zero dice or a position outside 0..dices-1 returns 0 without rolling.
        if (dices != 0 && position >= 0 && position < dices) {
            ArrayList<Integer> randomValues = new ArrayList<Integer>();
            for (int i = 0; i < dices; i++) {
                randomValues.add(getRandomValue(min, max));
            }
            // Ascending sort makes position a rank: rolls 7, 2, 5 give 2 at position 0 and 7 at
            // position 2.
            Collections.sort(randomValues);
            random = randomValues.get(position);
        }

        return random;
    }

    public static int getRandomValue(Integer min, Integer max) {
        // Math.random is in [0,1), so scaling by the width max - min + 1 and flooring covers min
        // to max inclusive; for 1..6 a draw of 0.99 gives floor(6.94) = 6.
        return Integer.valueOf((int) Math.floor(Math.random() * (max - min + 1) + min));
    }

    public static Integer getRandomValues (Integer min, Integer max, int times) {
        int random  = 0;
        for (int i = 0; i < times; i++) {
            random += getRandomValue(min, max);
        }
        return random;
    }

    public static Integer getRandomValueExplosion(Integer min, Integer max) {
        int random = getRandomValue(min, max);
        // Rolling the maximum adds another roll, repeating while the maximum keeps coming up; with
        // 1..6, rolls 6, 6, 3 total 15.
        if (random == max) {
            random += getRandomValueExplosion(min, max);
        }

        return random;
    }

    public static Integer getRandomValuesExplosion (Integer min, Integer max, int times) {
        int random  = 0;
        for (int i = 0; i < times; i++) {
            random += getRandomValueExplosion(min, max);
        }
        return random;
    }

    public static String formatToDollarM(Integer salary) {
        // 12,345,678 becomes 12.345678, rounded to one decimal and shown as "12.3M $"; 2,345,678
        // keeps two decimals as "2.35M $".
        return NumberFormat.getNumberInstance(Locale.US).format(roundSalary( ((double) salary / BASE_SALARY_DIVIDER))) + "M $";
    }

    public static Double roundSalary(double salary) {
        return salary < THOUSAND_SALARY ? round(salary, THOUSAND_DECIMALS) : round(salary, DEFAULT_DECIMALS) ;
    }

    public static Double round(double value) {
        return round(value, DEFAULT_DECIMALS);
    }

    public static Double round(double value, int decimals) {
        int multiplier = (int) Math.pow(10, decimals);
        // Math.rint rounds halves to even, so 0.25 at one decimal gives rint(2.5) = 2, that is
        // 0.2.
        return Math.rint(multiplier * value) / multiplier;
    }

    public static int roundPlayerSalary(int salary) {
        // Values below Player.SALARY_MIN become the minimum; others are truncated down to whole
        // thousands by integer division.
        return (salary < Player.SALARY_MIN) ? Player.SALARY_MIN : (salary / 1000) * 1000;
    }

    public static String getMaxSkill(Player player, int skill) {
        if (skill > 99) { skill = 99; }

        // League players see the exact value; others get a five-point band label, with anything
        // under 45 shown as "+40", so 83 gives "+80".
        return (player.getLeaguePlayer()) ? String.valueOf(skill)
                : (skill >= 95) ? "+95"
                : (skill >= 90) ? "+90"
                : (skill >= 85) ? "+85"
                : (skill >= 80) ? "+80"
                : (skill >= 75) ? "+75"
                : (skill >= 70) ? "+70"
                : (skill >= 65) ? "+65"
                : (skill >= 60) ? "+60"
                : (skill >= 55) ? "+55"
                : (skill >= 50) ? "+50"
                : (skill >= 45) ? "+45"
                : "+40";
    }

}
