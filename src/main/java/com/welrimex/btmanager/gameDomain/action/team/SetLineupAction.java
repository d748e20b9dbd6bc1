/*
 * Changes a team's lineup, either filling it automatically through LineupService or placing one
 * player in a given slot, and saves the team after each change.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;

public class SetLineupAction {
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final LineupService lineupService;
    private final AllDataSources allDataSources;

    public SetLineupAction(CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService, LineupService lineupService, AllDataSources allDataSources) {
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.lineupService = lineupService;
        this.allDataSources = allDataSources;
    }

    public void auto(int teamId) {
        Team team = allDataSources.getTeamDataSource().getTeamById(teamId);
        // League players are loaded first so the automatic lineup is chosen from the team's
        // current squad, best average first.
        team.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));

         lineupService.auto(team);
        allDataSources.getTeamDataSource().save(team);
    }

    public void setPlayerInPosition(int playerId, int tacticPosition) {
        Player player = allDataSources.getPlayerDataSource().getPlayerById(playerId);
        Team team = allDataSources.getTeamDataSource().getTeamById(player.getTeam().getId());

        // tacticPosition is the lineup slot index, the same indexing LineupService uses when
        // validating the lineup.
        lineupService.setPlayerInPosition(team, player, tacticPosition);
        allDataSources.getTeamDataSource().save(team);
    }


}
