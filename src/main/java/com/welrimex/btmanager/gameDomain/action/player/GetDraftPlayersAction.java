/*
 * Returns draft players ordered by average, either for one team or, when the team is null, for all
 * teams. In the null case each player is relinked to the league team object whose id matches.
 */
package com.welrimex.btmanager.gameDomain.action.player;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public class GetDraftPlayersAction {

    private final AllDataSources allDataSources;

    public GetDraftPlayersAction(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    public List<Player> getDraftPlayersFilterByTeam(Team team) {
        List<Player> playerList = allDataSources.getPlayerDataSource().
                getDraftPlayersFilterByTeamOrderByAverageDesc(team);
        List<Team> teamList = null;
        // The league team list is loaded only for the all-teams case, where players need
        // relinking.
        if (team == null) {
            teamList = allDataSources.getTeamDataSource().getAllLeagueTeams();
        }
        for (Player player : playerList) {
            if (team == null) {
                setTeam(player, teamList);
            } else {
                player.setTeam(team);
            }
        }
        return playerList;
    }

    /**
     * Matches by the int value of the ids. Players with no team or no team id keep their current
     * reference, and a team id with no match in the list leaves it unchanged.
     */
    private void setTeam(Player player, List<Team> teamList) {
        if ((player.getTeam() != null) && (player.getTeam().getId() != null) && (teamList != null)) {
            for (Team team : teamList) {
                if (player.getTeam().getId().intValue() == team.getId().intValue()) {
                    player.setTeam(team);
                }
            }
        }
    }
}
