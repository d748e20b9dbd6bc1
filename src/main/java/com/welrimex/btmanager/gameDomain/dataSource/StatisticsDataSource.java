package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * matchPositionType and yearInLeague limit team statistics to players with that first position and
 * years in league; a null filter is not applied.
 */
public interface StatisticsDataSource {

    List<Statistics> getAllStatisticsForAllPlayers();

    List<Statistics> getStatisticsHistoryBy(Player player);

    Statistics getStatisticsByPlayer(Player player);

    void save(List<Statistics> statisticsList);

    List<Statistics> getAllStatisticsByTeam(Team team, Integer matchPositionType, Integer yearInLeague);

    void deletePlayerStatistics(Player player);
}
