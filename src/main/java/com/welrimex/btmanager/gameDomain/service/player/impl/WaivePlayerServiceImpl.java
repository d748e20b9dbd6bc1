/*
 * Waives a player at most once per team: waiving is allowed only when the team has no waived
 * player recorded and a zero salary penalty. The player's salary becomes the penalty, the player
 * leaves the team's league, draft and lineup lists, the team is saved, and then the player's
 * contract and team are cleared and saved; a disallowed call changes nothing.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.WaivePlayerService;

public class WaivePlayerServiceImpl implements WaivePlayerService {

  private final AllDataSources allDataSources;

  public WaivePlayerServiceImpl(AllDataSources allDataSources) {
    this.allDataSources = allDataSources;
  }

  @Override
  public void waivePlayer(Team team, Player player) {
    if (allowWaivePlayer(team)) {
      team.setWaivedLeaguePlayer(player);
      team.setSalaryPenalty(team.getSalaryPenalty() + player.getSalary());

      //remove from team
      team.getLeaguePlayers().remove(player);
      team.getDraftPlayers().remove(player);
      if (team.getLineup().getPlayers().indexOf(player) != -1) {
        // The lineup slot is set to null rather than removed, so other players keep their slots.
        team.getLineup().getPlayers().set(team.getLineup().getPlayers().indexOf(player), null);
      }

      allDataSources.getTeamDataSource().save(team);

      //release player from contract and team
      player.setSalary(0);
      player.setYearsContract(0);
      player.setTeam(null);
      allDataSources.getPlayerDataSource().save(player);
    }
  }

  @Override
  public boolean allowUserTeamToWaivePlayer() {
    return allowWaivePlayer(allDataSources.getTeamDataSource().getUserTeam());
  }

  private boolean allowWaivePlayer(Team team) {
    return team.getWaivedLeaguePlayer() == null && team.getSalaryPenalty() == 0;
  }
}
