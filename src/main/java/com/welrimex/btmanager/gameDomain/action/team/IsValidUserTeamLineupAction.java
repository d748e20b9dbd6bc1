/*
 * Checks whether the user team's lineup can be played. It reloads the league players and fails at
 * once if any lineup player has injury or expelled days. Otherwise it re-places each player in its
 * slot through LineupService and returns LineupService's own validity check.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;

public class IsValidUserTeamLineupAction {
    private final LineupService lineupService;
    private final AllDataSources allDataSources;

    public IsValidUserTeamLineupAction(LineupService lineupService, AllDataSources allDataSources) {
        this.lineupService = lineupService;
        this.allDataSources = allDataSources;
    }

    public boolean isValidUserTeamLineup() {
        Team team = allDataSources.getTeamDataSource().getUserTeam();
        team.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));

        for (int i = 0; i < team.getLineup().getPlayers().size(); i++) {
            Player lineupPlayer = team.getLineup().getPlayers().get(i);
            if (lineupPlayer != null) {
                // Uses the freshly loaded instance so injury and expulsion counts are current. A
                // lineup player missing from the list gives -1, and get throws.
                int index = team.getLeaguePlayers().indexOf(lineupPlayer);
                Player leaguePlayer = team.getLeaguePlayers().get(index);
                if ((leaguePlayer.getInjuryDays() != 0) || (leaguePlayer.getExpelledDays() != 0)) {
                    return false;
                }
                // Each player is put back in its slot on the loaded team before isValid runs; the
                // team is not saved here.
                lineupService.setPlayerInPosition(team, leaguePlayer, i);
            }
        }

        return lineupService.isValid(team);
    }
}
