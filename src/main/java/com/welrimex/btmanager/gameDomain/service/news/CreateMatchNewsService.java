/*
 * Builds News entries for match events: a result, a player's injury or expulsion, a playoff round
 * outcome and the final winner.
 */
package com.welrimex.btmanager.gameDomain.service.news;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

public interface CreateMatchNewsService {

    News createResultNews(Match match);

    News createInjuryNews(Match match, Player player);

    News createExpelledNews(Match match, Player player);

    News createPlayoffsResultNews(GameDay gameDay, Team teamWinner, Team teamEliminated);

    News createWorldFinalWinnerNews(GameDay gameDay, Team teamWinner);
}
