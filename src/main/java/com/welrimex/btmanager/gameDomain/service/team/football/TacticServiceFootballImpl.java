package com.welrimex.btmanager.gameDomain.service.team.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a Tactic for Football game.
 *
 */
public class TacticServiceFootballImpl implements TacticService {

    /**
     * number of minutes of some player if play more
     */
    public static final int TACTIC_STARTER_MINUTES_MAX = 75;
    /**
     * number of minutes of some player
     */
    public static final int TACTIC_TOTAL_MINUTES = 90;
    /**
     * number of minutes of some player
     */
    public static final int TACTIC_WITHOUT_MINUTES = 0;
    /**
     * number of minutes of some player
     */
    public static final int TACTIC_STARTER_MINUTES_MIN = 55;
    /**
     * number of minutes of some player
     */
    public static final int TACTIC_STARTER_MINUTES_MED = 65;

    /**
     * {@inheritDoc}
     */
    @Override
    public List<List<Integer>> getTacticList() {
        // The order of this list is the tactic index stored in the lineup: 0 is 4-3-3, 1 is 4-4-2
        // and 2 is 3-4-3.
        List<List<Integer>> tacticList = new ArrayList<>();
        tacticList.add(getTactic433());
        tacticList.add(getTactic442());
        tacticList.add(getTactic343());
        return tacticList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Integer> getCurrentTactic(final Team team) {
        return getTacticList().get(team.getLineup().getTactic());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumOfStarters() {
        return 11;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumOfSubstitutes() {
        return 5;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinNumOfPlayers() {
        return 20;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxNumOfPlayers() {
        return 25;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void calculateMinutesOfPlayers(final Team team) {
        // The lineup must hold at least 16 entries. Indexes 0-10 are starters and 11-15 are the
        // bench.
        int i;
        // Every starter is reset to the full match and every bench player to 0 minutes. The
        // substitution helpers rely on these markers to tell who is still unused.
        for (i = 0; i < getNumOfStarters(); i++) {
            Player player = team.getLineup().getPlayers().get(i);
            player.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES);
        }
        for (i = getNumOfStarters(); i < getNumOfStarters() + getNumOfSubstitutes(); i++) {
            Player player = team.getLineup().getPlayers().get(i);
            player.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_WITHOUT_MINUTES);
        }

        // One substitution always happens. A bench depth of 4 adds a second one at 65 minutes, and
        // a depth of 0 adds one at 75 minutes, the only call that allows a substitute from another
        // position.
        calculateSubstitution(team, TACTIC_STARTER_MINUTES_MIN);
        if (4 == team.getLineup().getBenchDeep()) {
            calculateSubstitution(team, TACTIC_STARTER_MINUTES_MED);
        }
        if (team.getLineup().getBenchDeep() == 0) {
            calculateSubstitution(team, TACTIC_STARTER_MINUTES_MAX);
        }
    }

    /**
     * Get the worst starter player and does the substitution with some player of bench,
     * if exist more and less value player.
     *
     * @param team  Team to sets substitute
     * @param starterMinutes number of minutes to assign to starter
     */
    private void calculateSubstitution(final Team team, final int starterMinutes) {
        // A starter is taken only if they still have the full 90 minutes and, once there is a
        // current pick, a lower skill sum, so a starter already substituted is not picked again.
        Player worstStarter = null;
        for (int i = 0; i < getNumOfStarters(); i++) {
            Player player = team.getLineup().getPlayers().get(i);
            if (isWorstPlayer(worstStarter, player)) {
                worstStarter = player;
            }
        }

        setSubstitute(team, worstStarter, starterMinutes);
    }

    /**
     * Compare players and return the worst.
     *
     * @param worstStarter Current worst player calculated
     * @param player   player to analyse
     * @return true if is a worst player, otherwise false
     */
    private boolean isWorstPlayer(final Player worstStarter, final Player player) {
        boolean result = player.getAuxSimulation().getMatchResult().getMinutesPlayed() == TACTIC_TOTAL_MINUTES;
        if (result && worstStarter != null) {
            Integer playerValue = player.getSkillsAverage() + player.getAuxSimulation().getAutoLineupModifier();
            Integer worstPlayerValue = worstStarter.getSkillsAverage() + worstStarter.getAuxSimulation().getAutoLineupModifier();
            result = playerValue < worstPlayerValue;
        }
        return result;
    }

    /**
     * Search the substitute inside bench and if it exists then sets.
     *
     * @param team  Team to sets substitute
     * @param worstStarter starter to do sustitution
     * @param starterMinutes number of minutes to assign to starter
     */
    private void setSubstitute(final Team team, final Player worstStarter, final int starterMinutes) {
        // First search substitute by same position
        Player betterSubstitute = findBetterSubstitute(team, worstStarter, true);
        // Goal-keepers (position 1) are only replaced by a player of the same position
        if (betterSubstitute == null && 1 != worstStarter.getPositionFirst() && starterMinutes == TACTIC_STARTER_MINUTES_MAX) {
            // Any position for substitution
            betterSubstitute = findBetterSubstitute(team, worstStarter, false);
        }

        if (betterSubstitute != null) {
            // A bench player with match position 0 (the bench slot marked 0) takes over the
            // starter's match position. Other bench players keep the position they already have.
            if (betterSubstitute.getAuxSimulation().getMatchPosition() == 0) {
                // Sets same position
                betterSubstitute.getAuxSimulation().setMatchPosition(worstStarter.getAuxSimulation().getMatchPosition());
                betterSubstitute.getAuxSimulation().getMatchResult().setMatchPosition(worstStarter.getAuxSimulation().getMatchPosition());
            }
            // Example: 55 base minutes, bench depth 2 and a roll of -3 gives the starter 54
            // minutes and the substitute 36. The pair always adds up to 90, and no bounds are
            // applied.
            int minutes = starterMinutes + team.getLineup().getBenchDeep() + BlankUtils.getRandomValue(-7, 7);
            worstStarter.getAuxSimulation().getMatchResult().setMinutesPlayed(minutes);
            betterSubstitute.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES - minutes);
        }
    }

    /**
     * Finds some player for substitution
     *
     * @param team  Team to sets substitute
     * @param worstStarter starter to do sustitution
     * @param findOnlyByPosition boolean to filter found only about the same position or any
     * @return Player found or null if not.
     */
    private Player findBetterSubstitute(final Team team, final Player worstStarter, final boolean findOnlyByPosition) {
        // The starter's match position is used for matching, not their first position. A bench
        // player matches if either of their positions equals it.
        int matchPosition = worstStarter.getAuxSimulation().getMatchPosition();
        Player betterSubstitute = null;
        for (int i = getNumOfStarters(); i < (getNumOfStarters() + getNumOfSubstitutes()); i++) {
            Player player = team.getLineup().getPlayers().get(i);
            // isBetterPlayer only takes candidates with 0 minutes, so a bench player who has
            // already played minutes is not chosen again.
            if (!findOnlyByPosition || player.getPositionFirst() == matchPosition || player.getPositionSecond() == matchPosition) {
                if (isBetterPlayer(betterSubstitute, player)) {
                    betterSubstitute = player;
                }
            }
        }
        return betterSubstitute;
    }

    /**
     * Compares players
     *
     * @param betterSubstitute Current better player
     * @param player   player to analyse
     * @return true if player is a better than current, otherwise false.
     */
    private boolean isBetterPlayer(final Player betterSubstitute, final Player player) {
        // A player is taken only if they still have 0 minutes and, once there is a current best,
        // a strictly higher skill sum, so the earlier one wins a tie.
        boolean result = player.getAuxSimulation().getMatchResult().getMinutesPlayed() == TACTIC_WITHOUT_MINUTES;
        if (result && betterSubstitute != null) {
            Integer playerValue = player.getSkillsAverage() + player.getAuxSimulation().getAutoLineupModifier();
            Integer betterSubstituteValue = betterSubstitute.getSkillsAverage() + betterSubstitute.getAuxSimulation().getAutoLineupModifier();
            result = playerValue > betterSubstituteValue;
        }
        return result;
    }

    /**
     * There are 11 starters and 5 bench players, the last bench entry being 0 for no fixed
     * position, then 4 null extra slots, for 20 entries in total.
     */
    private List<Integer> getTactic433() {
        List<Integer> tactic = new ArrayList<>();
        // Players
        tactic.add(1);
        tactic.add(2);
        tactic.add(2);
        tactic.add(2);
        tactic.add(2);
        tactic.add(3);
        tactic.add(3);
        tactic.add(3);
        tactic.add(4);
        tactic.add(4);
        tactic.add(4);
        // Bench
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(0);
        // Extra positions
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        return tactic;
    }

    private List<Integer> getTactic442() {
        List<Integer> tactic = new ArrayList<>();
        // Players
        tactic.add(1);
        tactic.add(2);
        tactic.add(2);
        tactic.add(2);
        tactic.add(2);
        tactic.add(3);
        tactic.add(3);
        tactic.add(3);
        tactic.add(3);
        tactic.add(4);
        tactic.add(4);
        // Bench
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(0);
        // Extra positions
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        return tactic;
    }

    private List<Integer> getTactic343() {
        List<Integer> tactic = new ArrayList<>();
        // Players
        tactic.add(1);
        tactic.add(2);
        tactic.add(2);
        tactic.add(2);
        tactic.add(3);
        tactic.add(3);
        tactic.add(3);
        tactic.add(3);
        tactic.add(4);
        tactic.add(4);
        tactic.add(4);
        // Bench
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(0);
        // Extra positions
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        return tactic;
    }

}
