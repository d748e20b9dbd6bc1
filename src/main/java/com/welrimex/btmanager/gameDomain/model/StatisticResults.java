/*
 * Holds one row of statistics as text: a name, points, per, fouls, minutes, matches, year, last
 * team and numbered statistics, together with the Match and Player the row refers to. Almost every
 * value is a String, so arithmetic on them needs parsing first, and any of them may hold arbitrary
 * text or null. Unlike Statistics it does not extend MatchResult. The two share names such as
 * matches, year and lastTeam, but Statistics keeps matches and year as Integer.
 */
package com.welrimex.btmanager.gameDomain.model;

public class StatisticResults {

    /**
     * matchPosition and isLocal are the only non-String scalar fields. Both are boxed and null
     * until set.
     */
    private Integer matchPosition;
    private String name;
    private String points;
    private String per;
    private String lastTeam;
    private String foulsMade;
    private String minutesPlayed;
    private String matches;
    private String year;
    /**
     * Statistics 1 to 5 come in All/Ok pairs stored as separate strings. Nothing here relates the
     * two values of a pair.
     */
    private String statisticAll1;
    private String statisticOk1;
    private String statisticAll2;
    private String statisticOk2;
    private String statisticAll3;
    private String statisticOk3;
    private String statisticAll4;
    private String statisticOk4;
    private String statisticAll5;
    private String statisticOk5;
    /**
     * Statistics 6 to 9 each hold a single value, with no All/Ok pair.
     */
    private String statistic6;
    private String statistic7;
    private String statistic8;
    private String statistic9;
    /**
     * Accessed through getLocal and setLocal, so bean-style tools see a property named local
     * rather than isLocal.
     */
    private Boolean isLocal;

    /**
     * References to the match and the player the row belongs to. The setters store them as given
     * and may leave either one null.
     */
    private Match match;
    private Player player;

    /**
     * Returns the boxed value, so callers must handle null before unboxing.
     */
    public Boolean getLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    public Integer getMatchPosition() {
        return matchPosition;
    }

    public void setMatchPosition(Integer matchPosition) {
        this.matchPosition = matchPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFoulsMade() {
        return foulsMade;
    }

    public void setFoulsMade(String foulsMade) {
        this.foulsMade = foulsMade;
    }

    public String getLastTeam() {
        return lastTeam;
    }

    public void setLastTeam(String lastTeam) {
        this.lastTeam = lastTeam;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStatisticAll1() {
        return statisticAll1;
    }

    public void setStatisticAll1(String statisticAll1) {
        this.statisticAll1 = statisticAll1;
    }

    public String getStatisticOk1() {
        return statisticOk1;
    }

    public void setStatisticOk1(String statisticOk1) {
        this.statisticOk1 = statisticOk1;
    }

    public String getStatisticAll2() {
        return statisticAll2;
    }

    public void setStatisticAll2(String statisticAll2) {
        this.statisticAll2 = statisticAll2;
    }

    public String getStatisticOk2() {
        return statisticOk2;
    }

    public void setStatisticOk2(String statisticOk2) {
        this.statisticOk2 = statisticOk2;
    }

    public String getStatisticAll3() {
        return statisticAll3;
    }

    public void setStatisticAll3(String statisticAll3) {
        this.statisticAll3 = statisticAll3;
    }

    public String getStatisticOk3() {
        return statisticOk3;
    }

    public void setStatisticOk3(String statisticOk3) {
        this.statisticOk3 = statisticOk3;
    }

    public String getStatisticAll4() {
        return statisticAll4;
    }

    public void setStatisticAll4(String statisticAll4) {
        this.statisticAll4 = statisticAll4;
    }

    public String getStatisticOk4() {
        return statisticOk4;
    }

    public void setStatisticOk4(String statisticOk4) {
        this.statisticOk4 = statisticOk4;
    }

    public String getStatisticAll5() {
        return statisticAll5;
    }

    public void setStatisticAll5(String statisticAll5) {
        this.statisticAll5 = statisticAll5;
    }

    public String getStatisticOk5() {
        return statisticOk5;
    }

    public void setStatisticOk5(String statisticOk5) {
        this.statisticOk5 = statisticOk5;
    }

    public String getStatistic6() {
        return statistic6;
    }

    public void setStatistic6(String statistic6) {
        this.statistic6 = statistic6;
    }

    public String getStatistic7() {
        return statistic7;
    }

    public void setStatistic7(String statistic7) {
        this.statistic7 = statistic7;
    }

    public String getStatistic8() {
        return statistic8;
    }

    public void setStatistic8(String statistic8) {
        this.statistic8 = statistic8;
    }

    public String getStatistic9() {
        return statistic9;
    }

    public void setStatistic9(String statistic9) {
        this.statistic9 = statistic9;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }


}
