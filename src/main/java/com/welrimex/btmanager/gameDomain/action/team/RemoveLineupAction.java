/*
 * Removes either the whole lineup or one player from it through LineupService, then saves the team
 * so the change persists.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;

public class RemoveLineupAction {

    private final LineupService lineupService;
    private final AllDataSources allDataSources;

    public RemoveLineupAction(LineupService lineupService, AllDataSources allDataSources) {
        this.lineupService = lineupService;
        this.allDataSources = allDataSources;
    }

     public void removeTeam(int teamId) {
        Team team = allDataSources.getTeamDataSource().getTeamById(teamId);
        lineupService.removeTeam(team);
        allDataSources.getTeamDataSource().save(team);
    }


    public void removePlayer(int playerId) {
        Player player = allDataSources.getPlayerDataSource().getPlayerById(playerId);
        // The team is reloaded by the player's team id, so a player without a team cannot be
        // removed this way.
        Team team = allDataSources.getTeamDataSource().getTeamById(player.getTeam().getId());

        lineupService.removePlayer(team, player);
        allDataSources.getTeamDataSource().save(team);
    }

}
