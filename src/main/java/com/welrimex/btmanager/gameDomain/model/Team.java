/*
 * Mutable team model shared by the game logic and the screens: plain properties, nested standings
 * and lineup objects, and lists that callers fill in. It computes nothing. Every getter returns
 * the stored reference, so changes made to the returned league, lineup or lists change this team
 * directly.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;

import java.util.ArrayList;
import java.util.List;

/**
 * Team with its standings (league), lineup and salary data. type is "LEAGUE", "ALL_STAR" or
 * "SUMMER_LEAGUE"; userTeam stays null until loaded.
 */
public class Team extends BaseModel {

    private String name;
    private String shortName;
    private String code;
    private String country;
    private String conference;
    private String division;
    private String type;
    /**
     * It is boxed, so testing it with a plain if unboxes it and throws NullPointerException while
     * it is still null.
     */
    private Boolean userTeam;
    /**
     * Like the other Integer fields here, it may be null, so check it before unboxing.
     */
    private Integer salaryCap;
    private Integer salaryPenalty;
    private Integer teamValue;
    private Integer teamOrder;
    private Integer necessaryPosition;
    private Player waivedLeaguePlayer;
    /**
     * league and lineup start as fresh objects, so they are never null unless a setter stores
     * null.
     */
    private League league = new League();
    private Lineup lineup = new Lineup();
    /**
     * Not stored; callers load them when empty, so they start as empty lists.
     */
    private List<Player> leaguePlayers = new ArrayList<>();
    /**
     * Starts empty and can be replaced as a whole through setDraftRounds.
     */
    private List<DraftRound> draftRounds = new ArrayList<>();
    /**
     * Has no setter, so it is filled only by adding to the list that getDraftPlayers returns.
     */
    private List<Player> draftPlayers = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConference() {
        return conference;
    }

    public void setConference(String conference) {
        this.conference = conference;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(Boolean userTeam) {
        this.userTeam = userTeam;
    }

    public Integer getSalaryCap() {
        return salaryCap;
    }

    public void setSalaryCap(Integer salaryCap) {
        this.salaryCap = salaryCap;
    }

    public Integer getSalaryPenalty() {
        return salaryPenalty;
    }

    public void setSalaryPenalty(Integer salaryPenalty) {
        this.salaryPenalty = salaryPenalty;
    }

    public Integer getTeamValue() {
        return teamValue;
    }

    public void setTeamValue(Integer teamValue) {
        this.teamValue = teamValue;
    }

    public Integer getTeamOrder() {
        return teamOrder;
    }

    public void setTeamOrder(Integer teamOrder) {
        this.teamOrder = teamOrder;
    }

    public Integer getNecessaryPosition() {
        return necessaryPosition;
    }

    public void setNecessaryPosition(Integer necessaryPosition) {
        this.necessaryPosition = necessaryPosition;
    }

    public Player getWaivedLeaguePlayer() {
        return waivedLeaguePlayer;
    }

    public void setWaivedLeaguePlayer(Player waivedLeaguePlayer) {
        this.waivedLeaguePlayer = waivedLeaguePlayer;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        // Replacing the league drops the one created at construction; anything still holding the
        // old reference keeps seeing the old standings.
        this.league = league;
    }

    public Lineup getLineup() {
        return lineup;
    }

    public void setLineup(Lineup lineup) {
        this.lineup = lineup;
    }

    public List<Player> getLeaguePlayers() {
        return leaguePlayers;
    }

    public void setLeaguePlayers(List<Player> leaguePlayers) {
        // Replaces the list; a null argument makes later getters return null.
        this.leaguePlayers = leaguePlayers;
    }

    public List<DraftRound> getDraftRounds() {
        return draftRounds;
    }

    public void setDraftRounds(List<DraftRound> draftRounds) {
        this.draftRounds = draftRounds;
    }

    public List<Player> getDraftPlayers() {
        return draftPlayers;
    }
}
