/*
 * Records which team the player manages: setUserTeam unmarks a different previous user team, marks
 * the given one, and copies its short name and team value into the current game with the
 * must-select flag cleared. setUserTeamAndCreateMatches runs that first and hands the saved game
 * to the game-day service, so game days are built from a game that already names the user's team.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialGameDaysService;

public class SetUserTeamAction {

    private final SaveInitialGameDaysService saveInitialGameDaysService;
    private final AllDataSources allDataSources;

    public SetUserTeamAction(SaveInitialGameDaysService saveInitialGameDaysService,
                             AllDataSources allDataSources) {
        this.saveInitialGameDaysService = saveInitialGameDaysService;
        this.allDataSources = allDataSources;
    }

    public void setUserTeamAndCreateMatches(Team team) {
        Game game = setUserTeam(team);

        saveInitialGameDaysService.saveInitialGameDays(game);
    }

    public Game setUserTeam(Team team) {
        // Unmark the current user team if it is a different one
        Team userTeam = allDataSources.getTeamDataSource().getUserTeam();
        // Unmarking is skipped when the stored user team has no id or is the same team; once the
        // stored id is set, intValue() unboxes, so a null id on the given team throws here.
        if (userTeam.getId() != null && userTeam.getId().intValue() != team.getId().intValue()) {
            userTeam.setUserTeam(false);
            allDataSources.getTeamDataSource().save(userTeam);
        }

        // Set user team to given team
        allDataSources.getTeamDataSource().setUserTeam(team);

        // Store the selected team in the current game
        Game game = allDataSources.getGameDataSource().getCurrent();
        game.setUserTeamShortName(team.getShortName());
        game.setGmMustSelectTeam(false);
        game.setGmTeamValue(team.getTeamValue());
        allDataSources.getGameDataSource().save(game);

        return game;
    }
}
