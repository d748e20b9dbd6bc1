package com.welrimex.btmanager.gameDomain.action.game.json;

import java.util.List;

/**
 * Whole roster file read by Gson: one game entry, the config skills per position, the league
 * teams, and the legends and players (both may be empty).
 */
public class CreateGameJson {
    /**
     * None of these lists is initialized here, so Gson leaves a list null when its key is absent;
     * an empty list needs an empty array in the file.
     */
    private List<GameJson> games;
    private List<ConfigSkillJson> configSkills;
    private List<TeamJson> teams;
    private List<LegendJson> legends;
    private List<PlayerJson> players;

    public List<GameJson> getGames() {
        return games;
    }

    public List<ConfigSkillJson> getConfigSkills() {
        return configSkills;
    }

    public List<TeamJson> getTeams() {
        return teams;
    }

    public List<LegendJson> getLegends() {
        return legends;
    }

    public List<PlayerJson> getPlayers() {
        return players;
    }
}
