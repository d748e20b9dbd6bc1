/*
 * Extends MatchResult with a year, a match count and a last team name, all plain fields that stay
 * null until set.
 */
package com.welrimex.btmanager.gameDomain.model;

public class Statistics extends MatchResult {

    private Integer year;
    private Integer matches;
    private String lastTeam;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMatches() {
        return matches;
    }

    public void setMatches(Integer matches) {
        this.matches = matches;
    }

    public String getLastTeam() {
        return lastTeam;
    }

    public void setLastTeam(String lastTeam) {
        this.lastTeam = lastTeam;
    }

}
