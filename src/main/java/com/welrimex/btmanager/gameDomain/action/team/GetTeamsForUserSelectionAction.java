/*
 * Lists the teams the user may choose. In career mode the data source is queried with the game's
 * GM value. The teams are then shuffled or sorted by league position, thinned to every other team,
 * and the current user team may be put first. Other modes return the data source's list for a null
 * value unfiltered.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.impl.InitTeamValuesServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetTeamsForUserSelectionAction {

    private final AllDataSources allDataSources;

    public GetTeamsForUserSelectionAction(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    public List<Team> getTeamsForUserSelection() {
        Game game = allDataSources.getGameDataSource().getCurrent();
        List<Team> teamList = getTeamList(game);

        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            orderTeams(game, teamList);

            List<Team> resultTeamList = new ArrayList<>();
            for (int i = 0; i < teamList.size(); i++) {
                // Keeps even indexes only when eight or more teams came back. Example: 10 teams
                // keep indexes 0, 2, 4, 6 and 8, while 7 teams are all kept.
                if (((i % 2) == 0) || (teamList.size() < 8)) {
                    resultTeamList.add(teamList.get(i));
                }
            }

            addUserTeamIfNecessary(game, resultTeamList);
            teamList = resultTeamList;
        }

        return teamList;
    }

    private List<Team> getTeamList(Game game) {
        Integer teamValue = Game.GAME_MODE_CAREER.equals(game.getGameMode()) ? game.getGmValue() : null;
        return allDataSources.getTeamDataSource().getTeamsForUserSelection(teamValue);
    }

    private void orderTeams(Game game, List<Team> teamsByTeamValueList) {
        // A user short name of " ? " gives a random order; any other name gives an order by league
        // position.
        if (" ? ".equals(game.getUserTeamShortName())) {
            Collections.shuffle(teamsByTeamValueList);
        } else {
            Collections.sort(teamsByTeamValueList, new InitTeamValuesServiceImpl.TeamComparatorByPositionInLeague());
        }
    }

    private void addUserTeamIfNecessary(Game game, List<Team> resultTeamList) {
        if ((!" ? ".equals(game.getUserTeamShortName()))
                && (game.getGmValue() >= game.getGmTeamValue())) {
            Team userTeam = allDataSources.getTeamDataSource().getUserTeam();
            // Removing first keeps the user team from appearing twice once it is inserted at index
            // 0.
            if (resultTeamList.contains(userTeam)) {
                resultTeamList.remove(userTeam);
            }
            resultTeamList.add(0, userTeam);
        }
    }
}
