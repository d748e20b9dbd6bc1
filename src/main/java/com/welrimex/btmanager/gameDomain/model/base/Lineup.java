/*
 * Holds a lineup's settings and player list as mutable state, plus shared constants for lineup
 * keys and preset levels of bench depth and shot split. No method computes or checks anything:
 * setters store values as given and getters hand them back.
 */
package com.welrimex.btmanager.gameDomain.model.base;

import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.ArrayList;
import java.util.List;

public class Lineup {

    public static final String SUBSTITUTES = "SUBSTITUTES";
    public static final String STARTERS = "STARTERS";
    public static final String REST = "REST";

    /**
     * Preset bench depth values fall as the level name rises: MIN is 8, MED is 4 and MAX is 0, so
     * code comparing benchDeep must not assume a larger number means MAX.
     */
    public static final int BENCH_DEEP_MIN = 8;
    public static final int BENCH_DEEP_MED = 4;
    public static final int BENCH_DEEP_MAX = 0;

    /**
     * Preset shot percentages step by 5 from MIN to MAX; the shot setters do not restrict values
     * to these presets.
     */
    public static final int SHOT_TRIPLE_PERCENT_MIN = 50;
    public static final int SHOT_TRIPLE_PERCENT_MED = 55;
    public static final int SHOT_TRIPLE_PERCENT_MAX = 60;

    public static final int SHOT_INTERIOR_PERCENT_MIN = 35;
    public static final int SHOT_INTERIOR_PERCENT_MED = 40;
    public static final int SHOT_INTERIOR_PERCENT_MAX = 45;

    private Boolean auto;
    private Integer benchDeep;
    private Player star1;
    private Player star2;
    private Integer shotTriplePercent;
    private Integer shotInteriorPercent;
    private Integer tactic;
    /**
     * Starts as an empty list, so getPlayers is not null on a new object. getPlayers returns this
     * same list and setPlayers stores the caller's reference, so edits through either side change
     * the lineup.
     */
    private List<Player> players = new ArrayList<>();
    /**
     * Primitive int defaulting to 0, unlike the boxed fields above, which start as null.
     */
    private int auxLineupNumOf90Players = 0;

    public int getAuxLineupNumOf90Players() {
        return auxLineupNumOf90Players;
    }

    public void setAuxLineupNumOf90Players(int auxLineupNumOf90Players) {
        this.auxLineupNumOf90Players = auxLineupNumOf90Players;
    }

    public Boolean getAuto() {
        return auto;
    }

    public void setAuto(final Boolean auto) {
        this.auto = auto;
    }

    public Integer getBenchDeep() {
        return benchDeep;
    }

    public void setBenchDeep(final Integer benchDeep) {
        this.benchDeep = benchDeep;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(final List<Player> players) {
        this.players = players;
    }

    public Player getStar1() {
        return star1;
    }

    public void setStar1(final Player star1) {
        this.star1 = star1;
    }

    public Player getStar2() {
        return star2;
    }

    public void setStar2(final Player star2) {
        this.star2 = star2;
    }

    public Integer getTactic() {
        return tactic;
    }

    public void setTactic(final Integer tactic) {
        this.tactic = tactic;
    }

    public Integer getShotInteriorPercent() {
        return shotInteriorPercent;
    }

    public void setShotInteriorPercent(final Integer shotInteriorPercent) {
        this.shotInteriorPercent = shotInteriorPercent;
    }

    public Integer getShotTriplePercent() {
        return shotTriplePercent;
    }

    public void setShotTriplePercent(final Integer shotTriplePercent) {
        this.shotTriplePercent = shotTriplePercent;
    }
}
