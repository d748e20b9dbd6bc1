/*
 * Contract for the playoffs. manageRounds takes the game, the game day and the playoff teams.
 * manageMatches handles one match on a game day and returns news items.
 */
package com.welrimex.btmanager.gameDomain.service.match;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface PlayoffsManagerService {
    void manageRounds(Game game, GameDay gameDay, List<Team> teamsPlayoff);

    List<News> manageMatches(Game game, GameDay gameDay, Match match);
}
