package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * The game day range limits team statistics to the days between gameDayFrom and gameDayTo.
 */
public interface StatisticsDataSource {

    List<Statistics> getAllStatisticsForAllPlayers();

    List<Statistics> getStatisticsHistoryBy(Player player);

    Statistics getStatisticsByPlayer(Player player);

    void save(List<Statistics> statisticsList);

    List<Statistics> getAllStatisticsByTeam(Team team, Integer gameDayFrom, Integer gameDayTo);

    void deletePlayerStatistics(Player player);
}
