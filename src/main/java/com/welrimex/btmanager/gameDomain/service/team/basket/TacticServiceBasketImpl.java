package com.welrimex.btmanager.gameDomain.service.team.basket;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a Tactic for Basketball game. Values for basket teams.
 *
 */
public class TacticServiceBasketImpl implements TacticService {

    /**
     * number of minutes of some player if play more
     */
    private static final int TACTIC_STARTER_MINUTES_MAX = 96;
    /**
     * number of minutes of some player
     */
    private static final int TACTIC_TOTAL_MINUTES = 48;

    /**
     * number of minutes of some player
     */
    private static final int TACTIC_STARTER_MINUTES_MIN = 56;

    /**
     * {@inheritDoc}
     */
    @Override
    public List<List<Integer>> getTacticList() {
        List<List<Integer>> tacticList = new ArrayList<>();
        tacticList.add(getTactic());
        return tacticList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Integer> getCurrentTactic(final Team team) {
        // Only one tactic exists, so any stored tactic index other than 0 throws.
        return getTacticList().get(team.getLineup().getTactic());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumOfStarters() {
        return 5;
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
        return 13;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxNumOfPlayers() {
        return 20;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void calculateMinutesOfPlayers(final Team team) {
        // Starter k (index 0-4) is paired with the bench player at index k+5, the same slot in the
        // bench half of getTactic. The lineup must hold at least 10 entries.
        int i = 0;
        int j = getNumOfStarters();

        setMinutesForPosition(team, team.getLineup().getPlayers().get(i++), team.getLineup().getPlayers().get(j++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(i++), team.getLineup().getPlayers().get(j++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(i++), team.getLineup().getPlayers().get(j++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(i++), team.getLineup().getPlayers().get(j++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(i++), team.getLineup().getPlayers().get(j++));
    }

    /**
     * Sets a number of minutes depend of team configuration.
     *
     * @param team       Team to sets minutes
     * @param starter    starter player to sets less minutes or not
     * @param substitute substitute player to sets more minutes or not
     */
    private static void setMinutesForPosition(final Team team, final Player starter, final Player substitute) {
        if (starter == null || substitute == null) {
            setMinutesForSomeEmptyPosition(starter, substitute);
        } else {
            // Dividing by 3 scales the skill gap down before it shifts minutes. The integer
            // division truncates.
            int starterValue = (starter.getSkillsAverage() + starter.getAuxSimulation().getAutoLineupModifier()) / 3;
            int substituteValue = (substitute.getSkillsAverage() + substitute.getAuxSimulation().getAutoLineupModifier()) / 3;
            // Example: bench depth 2, starter value 30, substitute value 25 gives 28+2+30-25 = 35
            // minutes for the starter and 13 for the substitute.
            int minutes = 28 + team.getLineup().getBenchDeep() + starterValue - substituteValue;
            // The starter gets at least 28 minutes. Results of 42 or more are capped at 42 and
            // then get 1 or 2 extra, so the starter plays 28 to 44 minutes and the pair always
            // adds up to 48.
            if (minutes < 28) {
                minutes = 28;
            } else if (minutes >= 42) {
                minutes = 42;
                minutes = minutes + BlankUtils.getRandomValue(1, 2);
            }
            starter.getAuxSimulation().getMatchResult().setMinutesPlayed(minutes);
            substitute.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES - minutes);
        }
    }

    /**
     * Sets a full game to a player.
     *
     * @param starter    starter player to sets less minutes or not
     * @param substitute substitute player to sets more minutes or not
     */
    private static void setMinutesForSomeEmptyPosition(final Player starter, final Player substitute) {
        // When one player of the pair is missing, the one present gets TACTIC_TOTAL_MINUTES (48),
        // the full game, instead of a split.
        if (starter != null) {
            starter.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES);
        }
        if (substitute != null) {
            substitute.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES);
        }
    }

    /**
     * There are 5 starters and 5 bench players in positions 1-5, then 10 null extra slots, for 20
     * entries in total, which matches getMaxNumOfPlayers.
     */
    private List<Integer> getTactic() {
        List<Integer> tactic = new ArrayList<>();
        // Players
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(5);
        // Bench
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(5);
        // Extra positions
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        return tactic;
    }

}
