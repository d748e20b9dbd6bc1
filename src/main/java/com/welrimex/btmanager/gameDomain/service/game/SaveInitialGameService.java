/*
 * Declares the contract that turns a list of incoming game configurations into a stored Game, or
 * fails with a domain exception.
 */
package com.welrimex.btmanager.gameDomain.service.game;

import com.welrimex.btmanager.gameDomain.action.game.json.GameJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;

import java.util.List;

public interface SaveInitialGameService {

    Game saveInitialGame(List<GameJson> gameList) throws AppDomainException;

}
