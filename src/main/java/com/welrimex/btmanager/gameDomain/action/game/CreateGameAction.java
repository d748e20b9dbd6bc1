/*
 * Creates a new game by saving its initial data in a fixed order: the game first, then config
 * skills, teams, draft rounds, legends, players and news, each taken from its part of a
 * CreateGameJson. If any step throws AppDomainException, the game saved at the start is deleted
 * through the game data source and the same exception is rethrown. Exception types other than
 * AppDomainException pass through without that delete.
 */
package com.welrimex.btmanager.gameDomain.action.game;

import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.service.configSkill.SaveInitialConfigSkillsService;
import com.welrimex.btmanager.gameDomain.service.draftRound.SaveInitialDraftRoundsService;
import com.welrimex.btmanager.gameDomain.service.game.SaveInitialGameService;
import com.welrimex.btmanager.gameDomain.service.legend.SaveInitialLegendsService;
import com.welrimex.btmanager.gameDomain.service.news.SaveInitialNewsService;
import com.welrimex.btmanager.gameDomain.service.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.service.team.SaveInitialTeamsService;

public class CreateGameAction {

    private final AllDataSources allDataSources;
    private final SaveInitialGameService saveInitialGameService;
    private final SaveInitialConfigSkillsService saveInitialConfigSkillsService;
    private final SaveInitialTeamsService saveInitialTeamsService;
    private final SaveInitialDraftRoundsService saveInitialDraftRoundsService;
    private final SaveInitialPlayersService saveInitialPlayersService;
    private final SaveInitialNewsService saveInitialNewsService;
    private final SaveInitialLegendsService saveInitialLegendsService;

    /**
     * Each collaborator is stored as given; the class keeps no other state.
     */
    public CreateGameAction(AllDataSources allDataSources, SaveInitialGameService saveInitialGameService,
	    SaveInitialConfigSkillsService saveInitialConfigSkillsService, SaveInitialTeamsService saveInitialTeamsService,
	    SaveInitialDraftRoundsService saveInitialDraftRoundsService, SaveInitialPlayersService saveInitialPlayersService,
	    SaveInitialNewsService saveInitialNewsService, SaveInitialLegendsService saveInitialLegendsService) {
	this.allDataSources = allDataSources;
	this.saveInitialGameService = saveInitialGameService;
	this.saveInitialConfigSkillsService = saveInitialConfigSkillsService;
	this.saveInitialTeamsService = saveInitialTeamsService;
	this.saveInitialDraftRoundsService = saveInitialDraftRoundsService;
	this.saveInitialPlayersService = saveInitialPlayersService;
	this.saveInitialNewsService = saveInitialNewsService;
	this.saveInitialLegendsService = saveInitialLegendsService;
    }

    /**
     * Se guardan los datos iniciales del juego; si algo falla, se borra el juego creado.
     */
    public void createGame(CreateGameJson createGameJson) throws AppDomainException {

	// Declared outside the try so the catch block can reach the saved game; it is still null if
	// the first save throws.
	Game game = null;
	try {
	    game = saveInitialGameService.saveInitialGame(createGameJson.getGames());
	    saveInitialConfigSkillsService.saveInitialConfigSkills(createGameJson.getConfigSkills());
	    saveInitialTeamsService.saveInitialTeams(createGameJson.getTeams());
	    // Draft rounds and news are saved without any input from the JSON.
	    saveInitialDraftRoundsService.saveInitialDraftRounds();
	    saveInitialLegendsService.saveInitialLegends(createGameJson.getLegends());
	    saveInitialPlayersService.saveInitialPlayers(createGameJson.getPlayers());
	    saveInitialNewsService.saveInitialNews();
	} catch (AppDomainException appDomainException) {
	    // The delete runs before the rethrow so the caller still gets the original exception after
	    // the partly created game is removed.
	    allDataSources.getGameDataSource().delete(game);
	    throw appDomainException;
	}
    }
}
