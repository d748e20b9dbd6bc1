package com.welrimex.btmanager.gameDomain.service.game;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Season rollover step run from a game day; returns the news it produces, possibly none.
 */
public interface EndSeasonService {

    /**
     * The first list holds all teams and the second all players.
     */
    List<News> endSeason(Game currentGame, GameDay gameDay, List<Team> teamList,
                         List<Player> playerList);

}
