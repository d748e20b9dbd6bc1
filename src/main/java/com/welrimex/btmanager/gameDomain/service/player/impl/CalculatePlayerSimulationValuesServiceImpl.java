/*
 * Fills each player's simulation modifiers for a match in two passes, writing all results into the
 * player's AuxSimulation. calculateLineupValues computes per-player lineup modifiers for a team's
 * league players. It first loads them from the data source, ordered by average descending, when
 * the team's list is empty. calculateMatchPositionOfPlayers gives each lineup player its tactic
 * slot, its match position, a position modifier and a home-or-away modifier. The current Game is
 * fetched once and cached in the service instance.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.List;

public class CalculatePlayerSimulationValuesServiceImpl implements CalculatePlayerSimulationValuesService {

    /**
     * Loaded lazily by getGame and kept for the lifetime of this service instance, so later
     * changes to the current game are not picked up.
     */
    private Game game;

    private final TacticService tacticService;
    private final AllDataSources allDataSources;

    private static final int BONUS_LOCAL_TEAM = 2;
    private static final int BONUS_NONE = 0;
    private static final int BONUS_POSITION_OTHER = -7;
    private static final int BONUS_POSITION_SECOND = -2;
    private static final int RANDOM_MODIFIER = 1;

    public static final int BONUS_SKILL_AVERAGE = 90;

    public CalculatePlayerSimulationValuesServiceImpl(TacticService tacticService, AllDataSources allDataSources) {
        this.tacticService = tacticService;
        this.allDataSources = allDataSources;
    }

    @Override
    public void calculateLineupValues(Team team) {
        if (team.getLeaguePlayers().isEmpty()) {
            team.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
        for (Player player : team.getLeaguePlayers()) {
            calculatePlayerSimulationValues(team, player);
        }
    }

    @Override
    public void calculateMatchPositionOfPlayers(Team team, boolean localTeam) {
        List<Integer> currentTactic = tacticService.getCurrentTactic(team);

        // Lineup slot i maps to tactic entry i, so the tactic list must be at least as long as the
        // lineup. Empty slots are skipped.
        for (int lineupTacticPosition = 0; lineupTacticPosition < team.getLineup().getPlayers().size(); lineupTacticPosition++) {
            Player playerLineup = team.getLineup().getPlayers().get(lineupTacticPosition);
            if (playerLineup != null) {
                // Lineup players are matched into the league list by equals. If one is missing,
                // indexOf returns -1 and get throws IndexOutOfBoundsException.
                int leaguePlayerIndex = team.getLeaguePlayers().indexOf(playerLineup);
                Player leaguePlayer = team.getLeaguePlayers().get(leaguePlayerIndex);
                int matchPosition = currentTactic.get(lineupTacticPosition);

                leaguePlayer.getAuxSimulation().setLineupTacticPosition(lineupTacticPosition);
                leaguePlayer.getAuxSimulation().setMatchPosition(matchPosition);
                // Playing in the first position costs nothing, the second position costs 2, and
                // any other position costs 7.
                if (leaguePlayer.getPositionFirst().equals(matchPosition)) {
                    leaguePlayer.getAuxSimulation().setMatchPositionModifier(BONUS_NONE);
                } else if (leaguePlayer.getPositionSecond().equals(matchPosition)) {
                    leaguePlayer.getAuxSimulation().setMatchPositionModifier(BONUS_POSITION_SECOND);
                } else {
                    leaguePlayer.getAuxSimulation().setMatchPositionModifier(BONUS_POSITION_OTHER);
                }

                // The home side adds 2 to the lineup's count of 90 players; the visitors add
                // nothing.
                if (localTeam) {
                    leaguePlayer.getAuxSimulation().setMatchTeamLocalAndNumOf90Modifier(team.getLineup().getAuxLineupNumOf90Players() + BONUS_LOCAL_TEAM);
                } else { //Visiting
                    leaguePlayer.getAuxSimulation().setMatchTeamLocalAndNumOf90Modifier(team.getLineup().getAuxLineupNumOf90Players() + BONUS_NONE);
                }
            }
        }
    }

    private void calculatePlayerSimulationValues(Team team, Player player) {
        Game game = getGame();
        // The int result means integer division truncates: energy 95 with divisor 10 gives 9. A
        // zero divisor throws ArithmeticException.
        int lineupEnergyModifier = (player.getEnergy() / game.getModifierEnergyDivisor());
        int lineupSkillDefense1Modifier = (player.getSkillsDefense().getSkill1() / game.getModifierSkillDefense1Divisor());
        Integer streak = player.getStreak();
        // The streak is unboxed here, so a null streak throws NullPointerException.
        int lineupRandomStreakModifier = BlankUtils.getRandomValue(-RANDOM_MODIFIER, RANDOM_MODIFIER) + streak;
        int lineupTeamValueModifier = getTeamValueModifier(team, player);

        player.getAuxSimulation().setLineupEnergyModifier(lineupEnergyModifier);
        player.getAuxSimulation().setLineupSkillDefense1Modifier(lineupSkillDefense1Modifier);
        player.getAuxSimulation().setLineupRandomStreakModifier(lineupRandomStreakModifier);
        player.getAuxSimulation().setLineupTeamValueModifier(lineupTeamValueModifier);
    }

    @Override
    public int getTeamValueModifier(Team team, Player player) {
        // Team values 3 and 1 use their own divisors, and any other value uses 2 and 1. The result
        // is potential/value1 minus age/value2, truncated toward zero. For example, potential 150
        // and age 25 give 50 by default, 83 for team value 3 and 29 for team value 1.
        double value1 = 2, value2 = 1;
        if (team.getTeamValue() == 3) { //TODO Testar novos valores
            value1 = 1.5;
            value2 = 1.5;
        } else if (team.getTeamValue() == 1) { //TODO Testar novos valores
            value1 = 2.3;
            value2 = 0.7;
        }
        Double valuePotential = (double) player.getPotential() / value1;
        Double valueAge = (double) player.getAge() / value2;
        return Double.valueOf(valuePotential - valueAge).intValue();
    }

    private Game getGame() {
        if (game == null) {
            game = allDataSources.getGameDataSource().getCurrent();
        }
        return game;
    }
}
