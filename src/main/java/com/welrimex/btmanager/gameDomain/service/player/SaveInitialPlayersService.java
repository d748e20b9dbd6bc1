package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * The Interface SaveInitialPlayersService.
 */
public interface SaveInitialPlayersService
{
	/**
	 * Complete draft players for teams without the desired amount.
	 *
	 * @param game the game
	 * @param teamList the team list
	 */
	void completeDraftPlayers(Game game, List<Team> teamList);

	/**
	 * Save initial players for the initial league.
	 * 
	 * @param initialPlayerList
	 *            the initial player list
	 * @throws AppDomainException
	 *             the blank ball domain exception
	 */
	void saveInitialPlayers(List<PlayerJson> initialPlayerList) throws AppDomainException;
}
