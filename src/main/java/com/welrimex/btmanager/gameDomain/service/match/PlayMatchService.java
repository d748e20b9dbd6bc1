/*
 * Contract for playing one match of the current game and returning the news items it produces,
 * with two shared damage-type constants.
 */
package com.welrimex.btmanager.gameDomain.service.match;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;

import java.util.List;

public interface PlayMatchService {

    int DAMAGE_TYPE_MIN = 80;
    int DAMAGE_TYPE_MED = 98;

    List<News> playMatch(Game currentGame, Match match);

}
