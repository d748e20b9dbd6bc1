/*
 * Plain holder for one finances row. It computes nothing; callers fill in the team, the optional
 * player, four yearly texts and the cap percentage.
 */
package com.welrimex.btmanager.gameDomain.model;

/**
 * One row of the finances table: a player's salary per contract year, or the team total when
 * player is null.
 */
public class Finance {

    private Team team;
    private Player player;
    /**
     * The year columns are held as text ready to show, so no sum or comparison is made from them
     * here.
     */
    private String year1;
    private String year2;
    private String year3;
    private String year4;
    /**
     * Set on the total row only.
     */
    private Integer salariCapPercent;

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public String getYear1() {
        return year1;
    }

    public void setYear1(String year1) {
        this.year1 = year1;
    }

    public String getYear2() {
        return year2;
    }

    public void setYear2(String year2) {
        this.year2 = year2;
    }

    public String getYear3() {
        return year3;
    }

    public void setYear3(String year3) {
        this.year3 = year3;
    }

    public String getYear4() {
        return year4;
    }

    public void setYear4(String year4) {
        this.year4 = year4;
    }

    public Integer getSalariCapPercent() {
        // It is boxed, so it reads null on player rows, and unboxing it there throws
        // NullPointerException.
        return salariCapPercent;
    }

    public void setSalariCapPercent(Integer salariCapPercent) {
        this.salariCapPercent = salariCapPercent;
    }
}
