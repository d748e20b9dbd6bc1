/*
 * Display holder for one table: a name plus either the teams of a standings table or the series of
 * a playoff round.
 */
package com.welrimex.btmanager.gameDomain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named standings table (conference or division) or a playoff round, as displayed.
 */
public class Classification {

    private String name;
    /**
     * Both lists start empty, so the getters return a list rather than null unless a setter is
     * given null.
     */
    private List<Team> teams = new ArrayList<>();
    private List<Playoff> playoffs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public List<Playoff> getPlayoffs() {
        return playoffs;
    }

    public void setPlayoffs(List<Playoff> playoffs) {
        this.playoffs = playoffs;
    }
}
