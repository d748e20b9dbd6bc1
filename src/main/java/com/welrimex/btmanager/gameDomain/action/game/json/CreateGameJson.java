package com.welrimex.btmanager.gameDomain.action.game.json;

import java.util.List;

/**
 * Whole roster file read by Gson: one game entry, the config skills per position, the league
 * teams, and the legends and players (both may be empty).
 */
public class CreateGameJson {
    private List<GameJson> games;
    private List<ConfigSkillJson> configSkills;
    private List<TeamJson> teams;
    private List<LegendJson> legends;
    private List<PlayerJson> players;

    public List<GameJson> getGames() {
        return games;
    }

    public void setGames(List<GameJson> games) {
        this.games = games;
    }

    public List<ConfigSkillJson> getConfigSkills() {
        return configSkills;
    }

    public void setConfigSkills(List<ConfigSkillJson> configSkills) {
        this.configSkills = configSkills;
    }

    public List<TeamJson> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamJson> teams) {
        this.teams = teams;
    }

    public List<LegendJson> getLegends() {
        return legends;
    }

    public void setLegends(List<LegendJson> legends) {
        this.legends = legends;
    }

    public List<PlayerJson> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerJson> players) {
        this.players = players;
    }
}
