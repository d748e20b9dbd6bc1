/*
 * Builds a team's lineup, a fixed-size list of player slots whose size is the tactic's starters
 * plus substitutes. The tactic supplies a position for each slot index; starters come first, then
 * substitutes. auto() refreshes simulation values, empties the slots, sorts the league players by
 * value and fills the slots greedily in that order. Computer teams then get their two stars from
 * the sorted list. The private helpers read the team from an instance field that auto() sets
 * before calling them, and isValid() checks that every slot holds an eligible league player.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Align Players into the Lineup
 */
public class LineupServiceImpl implements LineupService {

    /**
     * Added to a player's sort value when he is star1 or star2, so a star outranks players up to
     * ten points better on skills plus modifier.
     */
    public static final int STAR_BONUS = 10;

    private Team team;
    private final TacticService tacticService;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    /**
     * Starter and substitute counts are read once, at construction, so the lineup size stays fixed
     * for this instance's lifetime.
     */
    private final int numOfStarters;
    private final int numOfSubstitutes;
    private final int totalPlayersInLineup;

    public LineupServiceImpl(TacticService tacticService, CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService) {
        this.tacticService = tacticService;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;

        this.numOfStarters = tacticService.getNumOfStarters();
        this.numOfSubstitutes = tacticService.getNumOfSubstitutes();
        this.totalPlayersInLineup = numOfStarters + numOfSubstitutes;
    }

    /**
     * Checks only the first totalPlayersInLineup slots, so the lineup list must hold at least that
     * many entries. It returns false at the first slot that is null, holds a player not in the
     * league list, or holds an injured, expelled or tired player.
     */
    @Override
    public boolean isValid(Team team) {
        boolean result = false;
        Player player;
        for (int i = 0; i < totalPlayersInLineup; i++) {
            player = team.getLineup().getPlayers().get(i);
            if (player == null || !team.getLeaguePlayers().contains(player)) {
                return result;
            }
            // A lineup entry with no first position is replaced by the equal element from the
            // league players list. The remove-then-add at the same index keeps the slot order, and
            // the later eligibility check then reads the league object.
            if (player.getPositionFirst() == null) {
                player = team.getLeaguePlayers().get(team.getLeaguePlayers().indexOf(player));
                team.getLineup().getPlayers().remove(i);
                team.getLineup().getPlayers().add(i, player);
            }
            if (!isValidPlayerToAlign(player)) {
                return result;
            }
        }
        return true;
    }


    /**
     * Replaces the slots with a list of the same size full of nulls, so later index-based get and
     * set calls still work. Stars are cleared only for computer teams; a user team keeps its
     * chosen stars.
     */
    @Override
    public void removeTeam(Team team) {
        if (team != null) {
            List<Player> emptyLineup = new ArrayList<Player>();
            for (int i = 0; i < team.getLineup().getPlayers().size(); i++) {
                emptyLineup.add(null);
            }
            team.getLineup().setPlayers(emptyLineup);
            if (!team.getUserTeam()) {
                team.getLineup().setStar1(null);
                team.getLineup().setStar2(null);
            }
        }
    }

    /**
     * indexOf matches by equals and frees only the first matching slot. Putting null back at the
     * same index keeps the list size and the positions of every other slot.
     */
    @Override
    public void removePlayer(Team team, Player player) {
        int playerPosition = team.getLineup().getPlayers().indexOf(player);
        if (playerPosition >= 0) {
            team.getLineup().getPlayers().remove(playerPosition);
            team.getLineup().getPlayers().add(playerPosition, null);
        }
    }

    /**
     * Removing and re-inserting at the same index overwrites one slot without shifting the others;
     * tacticPosition must be a valid index.
     */
    @Override
    public void setPlayerInPosition(Team team, Player player, int tacticPosition) {
        team.getLineup().getPlayers().remove(tacticPosition);
        team.getLineup().getPlayers().add(tacticPosition, player);
    }

    /**
     * Simulation values must be computed first, because the comparator reads each player's
     * auto-lineup modifier. The comparator is also built after removeTeam, which clears the stars
     * of a computer team, so the star bonus only affects user teams. The sort reorders the team's
     * own league list, and setTeamStarts relies on that order.
     */
    @Override
    public void auto(Team team) {
        calculatePlayerSimulationValuesService.calculateLineupValues(team);
        removeTeam(team);
        Collections.sort(team.getLeaguePlayers(), new PlayerComparator(team));
        this.team = team;
        alignPlayers();
        if (!team.getUserTeam()) {
            setTeamStarts();
        }
    }

    /**
     * Because the league list is already sorted best-first, the first two league players found in
     * the lineup become star1 and star2. Example: sorted A, B, C with only B and C in the lineup
     * gives star1 = B and star2 = C.
     */
    private void setTeamStarts() {
        team.getLineup().setStar1(null);
        team.getLineup().setStar2(null);
        for (Player player : team.getLeaguePlayers()) {
            if (team.getLineup().getStar1() != null && team.getLineup().getStar2() != null) {
                break;
            }
            if (team.getLineup().getPlayers().contains(player)) {
                if (team.getLineup().getStar1() == null) {
                    team.getLineup().setStar1(player);
                } else {
                    team.getLineup().setStar2(player);
                }
            }
        }
    }

    /**
     * Works in two passes. First, each eligible player in sorted order takes the best open slot
     * that matches his positions. If a slot is still empty afterwards, every unplaced eligible
     * player fills the next empty slot regardless of position, and necessaryPosition records the
     * tactic position of the last slot filled this way.
     */
    private void alignPlayers() {
        List<Integer> tactic = tacticService.getCurrentTactic(team);
        boolean done;

        team.getLineup().setAuxLineupNumOf90Players(0);

        List<Player> restPlayerList = getRestPlayerList();
        List<Player> playersInLineup = new ArrayList<Player>();
        for (Player player : restPlayerList) {
            if (!playersInLineup.contains(player)) {
                done = setPlayerInLineupPosition(tactic, player);
                if (done) {
                    playersInLineup.add(player);
                }
            }
        }

        Player lineupPlayer;
        // Reset to null so that it stays null when the first pass already produced a valid lineup.
        team.setNecessaryPosition(null);
        if (!isValid(team)) {
            for (Player player : restPlayerList) {
                if (!playersInLineup.contains(player)) {
                    for (int i = 0; i < totalPlayersInLineup; i++) {
                        lineupPlayer = team.getLineup().getPlayers().get(i);
                        if (lineupPlayer == null) {
                            team.setNecessaryPosition(tactic.get(i));
                            team.getLineup().getPlayers().set(i, player);
                            playersInLineup.add(player);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Slot priority is: starter slot at the player's first position, then starter slot at his
     * second position, then substitute slot at his first, then substitute slot at his second. Each
     * search takes the lowest free index. Players below ENERGY_LINEUP skip the starter searches
     * entirely. Example with 5 starters and 12 slots: indices 0-4 are starters and 5-11 are
     * substitutes. Returns false when no free slot matches either position.
     */
    private boolean setPlayerInLineupPosition(List<Integer> tactic, Player player) {
        boolean done = true;
        Integer position;
        Player lineupPlayer;
        int i;
        /* Loop 1 - Try to put a rested player in his main position in the starters */
        if (player.getEnergy() >= Player.ENERGY_LINEUP) {
            for (i = 0; i < numOfStarters; i++) {
                position = tactic.get(i);
                if (player.getPositionFirst() == position) {
                    lineupPlayer = team.getLineup().getPlayers().get(i);
                    if (lineupPlayer == null) {
                        team.getLineup().getPlayers().set(i, player);
                        return done;
                    }
                }
            }

            /* Then in his second position in the starters */
            for (i = 0; i < numOfStarters; i++) {
                position = tactic.get(i);
                if (player.getPositionSecond() == position) {
                    lineupPlayer = team.getLineup().getPlayers().get(i);
                    if (lineupPlayer == null) {
                        team.getLineup().getPlayers().set(i, player);
                        return done;
                    }
                }
            }
        }

        /* Loop 2 - Try to put the player in his main position in the substitutes */
        for (i = numOfStarters; i < totalPlayersInLineup; i++) {
            position = tactic.get(i);
            if (player.getPositionFirst() == position) {
                lineupPlayer = team.getLineup().getPlayers().get(i);
                if (lineupPlayer == null) {
                    team.getLineup().getPlayers().set(i, player);
                    return done;
                }
            }
        }

        /* Loop 3 - Try to put the player in his second position in the substitutes */
        for (i = numOfStarters; i < totalPlayersInLineup; i++) {
            position = tactic.get(i);
            if (player.getPositionSecond() == position) {
                lineupPlayer = team.getLineup().getPlayers().get(i);
                if (lineupPlayer == null) {
                    team.getLineup().getPlayers().set(i, player);
                    return done;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the sorted order of the league list, so the greedy fill in alignPlayers places the
     * highest-valued eligible players first.
     */
    private List<Player> getRestPlayerList() {
        List<Player> restPlayerList = new ArrayList<Player>();
        for (Player player : team.getLeaguePlayers()) {
            if (isValidPlayerToAlign(player)) {
                restPlayerList.add(player);
            }
        }
        return restPlayerList;
    }

    /**
     * A player is eligible only if his injury and expulsion days both equal the OK constant and
     * his energy is at least ENERGY_MIN.
     */
    private boolean isValidPlayerToAlign(Player player) {
        boolean result = true;
        boolean isNotInjured = (player.getInjuryDays() == Player.EXPELLED_AND_INJURY_DAYS_OK);
        boolean isNotExpelled = (player.getExpelledDays() == Player.EXPELLED_AND_INJURY_DAYS_OK);
        boolean isNotTired = (player.getEnergy() >= Player.ENERGY_MIN);
        if (!isNotInjured || !isNotExpelled || !isNotTired) {
            result = false;
        }
        return result;
    }

    /**
     * Sorts in descending order of skills average plus auto-lineup modifier, plus STAR_BONUS for a
     * star. Example: 70 + 3 = 73 against a star with 65 + 0 + 10 = 75 puts the star first.
     */
    private class PlayerComparator implements Comparator<Player> {
        private final Player star1;
        private final Player star2;

        private PlayerComparator(Team team) {
            this.star1 = team.getLineup().getStar1();
            this.star2 = team.getLineup().getStar2();
        }

        @Override
        public int compare(Player p1, Player p2) {
            Integer playerValue1 = p1.getSkillsAverage() + p1.getAuxSimulation().getAutoLineupModifier();
            if (isStar(p1)) {
                playerValue1 += STAR_BONUS;
            }
            Integer playerValue2 = p2.getSkillsAverage() + p2.getAuxSimulation().getAutoLineupModifier();
            if (isStar(p2)) {
                playerValue2 += STAR_BONUS;
            }
            // Negating compareTo reverses the natural integer order, so higher values sort first.
            return ((p1 != null && p2 != null) ? playerValue1.compareTo(playerValue2) * -1 : 0);
        }

        /**
         * Players are matched as stars by the int value of their id, not by object identity.
         */
        private boolean isStar(Player player) {
            return ((star1 != null && star1.getId() != null && star1.getId().intValue() == player.getId().intValue())
                    || (star2 != null && star2.getId() != null && star2.getId().intValue() == player.getId().intValue()));
        }
    }

}
