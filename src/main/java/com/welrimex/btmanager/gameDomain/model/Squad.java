package com.welrimex.btmanager.gameDomain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of a team's players (starters, substitutes or rest), as displayed.
 */
public class Squad {

    private String name;
    /**
     * players starts empty and has no setter, so callers add to this same list in place.
     */
    private List<Player> players = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Player> getPlayers() {
        return players;
    }
}
