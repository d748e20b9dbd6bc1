/*
 * Declares the statistics queries that each sport implementation supplies: raw rows for all
 * players, display rows per team, league, player or match, and the points that one match result is
 * worth.
 */
package com.welrimex.btmanager.gameDomain.service.statistics;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;

import java.util.List;

public interface GetAllStatisticResultsService {

    /**
     * Sort keys passed through to the ordering step, plus the flag values for ascending (true) and
     * descending (false) order.
     */
    String ORDER_BY_STATISTIC_5 = "statisticOk5";
    String ORDER_BY_STATISTIC_6 = "statistic6";
    String ORDER_BY_STATISTIC_7 = "statistic7";
    String ORDER_BY_STATISTIC_8 = "statistic8";
    String ORDER_BY_PTS = "PTS";
    String ORDER_BY_PER = "PER";
    Boolean ORDER_TYPE_ASC = true;
    Boolean ORDER_TYPE_DESC = false;

    List<Statistics> getAll();

    List<StatisticResults> getByTeam(int teamId);

    List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc);

    StatisticResults getByPlayer(Player player);

    List<StatisticResults> getByMatch(Match match, boolean isLocal);

    int getPoints(MatchResult matchResult);
}
