/*
 * Holds one playoff pairing as plain data: a conference; a local and a visitor team, each given by
 * id, name and position; each side's games won; a tied-games count; and a flag for the user's
 * team. Unlike the other model classes it does not extend BaseModel. Every field is a boxed value
 * that stays null until its setter is called.
 */
package com.welrimex.btmanager.gameDomain.model;

public class Playoff {

    /**
     * Free text; setConference does not restrict its value.
     */
    private String conference;
    private String teamLocalName;
    private String teamVisitorName;
    /**
     * Positions, win counts and ids are Integer, so unboxing one before it is set throws
     * NullPointerException.
     */
    private Integer teamLocalPosition;
    private Integer teamVisitorPosition;
    /**
     * The two win counts and teamsGamesTied are stored independently. Nothing here works out a
     * series result or checks their total.
     */
    private Integer teamLocalGamesWon;
    private Integer teamVisitorGamesWon;
    private Integer teamsGamesTied;
    private Integer teamLocalId;
    private Integer teamVisitorId;
    /**
     * Three states: null until set, then true or false.
     */
    private Boolean userTeam;

    public Boolean getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(Boolean userTeam) {
        this.userTeam = userTeam;
    }

    public String getConference() {
        return conference;
    }

    public void setConference(String conference) {
        this.conference = conference;
    }

    public String getTeamLocalName() {
        return teamLocalName;
    }

    public void setTeamLocalName(String teamLocalName) {
        this.teamLocalName = teamLocalName;
    }

    public String getTeamVisitorName() {
        return teamVisitorName;
    }

    public void setTeamVisitorName(String teamVisitorName) {
        this.teamVisitorName = teamVisitorName;
    }

    public Integer getTeamLocalPosition() {
        return teamLocalPosition;
    }

    public void setTeamLocalPosition(Integer teamLocalPosition) {
        this.teamLocalPosition = teamLocalPosition;
    }

    public Integer getTeamVisitorPosition() {
        return teamVisitorPosition;
    }

    public void setTeamVisitorPosition(Integer teamVisitorPosition) {
        this.teamVisitorPosition = teamVisitorPosition;
    }

    public Integer getTeamLocalGamesWon() {
        return teamLocalGamesWon;
    }

    public void setTeamLocalGamesWon(Integer teamLocalGamesWon) {
        this.teamLocalGamesWon = teamLocalGamesWon;
    }

    public Integer getTeamVisitorGamesWon() {
        return teamVisitorGamesWon;
    }

    public void setTeamVisitorGamesWon(Integer teamVisitorGamesWon) {
        this.teamVisitorGamesWon = teamVisitorGamesWon;
    }

    public Integer getTeamsGamesTied() {
        return teamsGamesTied;
    }

    public void setTeamsGamesTied(Integer teamsGamesTied) {
        this.teamsGamesTied = teamsGamesTied;
    }

    public Integer getTeamLocalId() {
        return teamLocalId;
    }

    public void setTeamLocalId(Integer teamLocalId) {
        this.teamLocalId = teamLocalId;
    }

    public Integer getTeamVisitorId() {
        return teamVisitorId;
    }

    public void setTeamVisitorId(Integer teamVisitorId) {
        this.teamVisitorId = teamVisitorId;
    }

}
