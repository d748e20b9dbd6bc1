/*
 * Stores and reads player statistics by turning domain Statistics objects into StatisticsDao rows
 * and back. Each public method builds a new BlankDaoManager from the shared context and fills a
 * StatisticsDao that describes the filter or query. It then maps the returned rows with
 * toStatisticsList. The aggregate reads all go through getAllStatisticsBy, which sums match
 * results per player, joins them to the player table and narrows them by whichever optional
 * arguments are non-null. The static converters copy fields one by one in each direction and hand
 * player and match conversion to the player and match data sources.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.StatisticsDao;
import com.welrimex.btmanager.gameDomain.dataSource.StatisticsDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsDataSourceImpl implements StatisticsDataSource {

    /**
     * Kept so each call can create its own DAO manager; no manager outlives a single method call.
     */
    private final Context context;

    public StatisticsDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<Statistics> getStatisticsHistoryBy(Player player) {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        StatisticsDao statisticsDao = new StatisticsDao();
        // The converted player is the filter key, so only rows belonging to this player are
        // returned.
        statisticsDao.setPlayerDao(PlayerDataSourceImpl.toPlayerDao(player));
        statisticsDao.setOrderTypeDesc();
        // Sorts on the year column in the order type set just above.
        statisticsDao.orderBy = "year";
        List<Statistics> result = toStatisticsList(daoManager.getFiltered(statisticsDao));
        // Overwrites the player that toStatistics built from the row with the caller's own
        // instance, so every returned entry refers to the object passed in.
        for (Statistics statistics : result) {
            statistics.setPlayer(player);
        }
        return result;
    }

    @Override
    public void save(List<Statistics> statistics) {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        // A null list becomes an empty list, and null elements are dropped before the save.
        daoManager.saveOrUpdate(toStatisticsDaoList(statistics));
    }

    @Override
    public void deletePlayerStatistics(Player player) {
        StatisticsDao statisticsDao = new StatisticsDao();
        statisticsDao.setPlayerDao(PlayerDataSourceImpl.toPlayerDao(player));
        BlankDaoManager daoManager = new BlankDaoManager(context);
        // Looks up the rows first so that delete is called with concrete rows rather than a
        // filter.
        List<StatisticsDao> deleteList = daoManager.getFiltered(statisticsDao);
        // Skips the delete call entirely when the player has no statistics.
        if (!deleteList.isEmpty()) {
            daoManager.delete(deleteList);
        }
    }

    @Override
    public List<Statistics> getAllStatisticsForAllPlayers() {
        // With every argument null, the where clause is only "1 = 1" plus the grouping, so the
        // result holds one summed row per player across all match results.
        return getAllStatisticsBy(null, null, null, null);
    }

    @Override
    public List<Statistics> getAllStatisticsByTeam(Team team, Integer matchPositionType, Integer yearInLeague) {
        return getAllStatisticsBy(team, null, matchPositionType, yearInLeague);
    }

    @Override
    public Statistics getStatisticsByPlayer(Player selectedPlayer) {
        // Filtering on one player id and grouping by player leaves at most one group, so the first
        // element is the whole answer.
        List<Statistics> list = getAllStatisticsBy(null, selectedPlayer, null, null);
        return !list.isEmpty() ? list.get(0) : null;
    }

    private List<Statistics> getAllStatisticsBy(Team team, Player player, Integer matchPositionType, Integer yearInLeague) {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        StatisticsDao statisticsDao = new StatisticsDao();
        // Builds one row per player: id is the constant 0, so no row matches a stored statistics
        // id. matches counts that player's match results, and each other column is a sum. The
        // aliases match the names the converters read, such as minutesPlayed and statisticOk5.
        // name and matchPosition come from the player's short name and first position.
        statisticsDao.customSelect = "0 as id, MatchResultDao.playerDao"
                + ", PlayerDao.shortName as name"
                + ", PlayerDao.positionFirst as matchPosition"
                + ", COUNT(MatchResultDao.playerDao) as matches"
                + ", SUM(MatchResultDao.minutesPlayed) as minutesPlayed"
                + ", SUM(MatchResultDao.statistic6) as statistic6"
                + ", SUM(MatchResultDao.foulsMade) as foulsMade"
                + ", SUM(MatchResultDao.statisticOk5) as statisticOk5"
                + ", SUM(MatchResultDao.statisticAll5) as statisticAll5"
                + ", SUM(MatchResultDao.statistic7) as statistic7"
                + ", SUM(MatchResultDao.statistic8) as statistic8"
                + ", SUM(MatchResultDao.statistic9) as statistic9"
                + ", SUM(MatchResultDao.statisticOk4) as statisticOk4"
                + ", SUM(MatchResultDao.statisticAll4) as statisticAll4"
                + ", SUM(MatchResultDao.statisticOk1) as statisticOk1"
                + ", SUM(MatchResultDao.statisticAll1) as statisticAll1"
                + ", SUM(MatchResultDao.statisticOk2) as statisticOk2"
                + ", SUM(MatchResultDao.statisticAll2) as statisticAll2"
                + ", SUM(MatchResultDao.statisticOk3) as statisticOk3"
                + ", SUM(MatchResultDao.statisticAll3) as statisticAll3 ";
        // The inner join keeps only match results whose player row exists.
        statisticsDao.customFrom = "MatchResultDao" +
                " INNER JOIN PlayerDao ON " +
                "MatchResultDao.playerDao = PlayerDao.id ";
        // The always-true start lets each optional filter below be added as " AND ..." without
        // tracking whether it is the first condition.
        statisticsDao.customWhere = "1 = 1";

        if (player != null) {
            statisticsDao.customWhere += " AND PlayerDao.id = " + player.getId();
        }

        if (team != null) {
            statisticsDao.customWhere += " AND PlayerDao.teamDao = " + team.getId();
        }

        // Compares against the player's first position, the same column returned as matchPosition.
        if (matchPositionType != null) {
            statisticsDao.customWhere += " AND PlayerDao.positionFirst = " + matchPositionType;
        }

        if (yearInLeague != null) {
            statisticsDao.customWhere += " AND PlayerDao.yearsInLeague = " + yearInLeague;
        }

        // The grouping is appended to the where text, so it must come after every AND condition.
        // For example, team 3 and position 2 give "1 = 1 AND PlayerDao.teamDao = 3 AND
        // PlayerDao.positionFirst = 2 GROUP BY MatchResultDao.playerDao".
        statisticsDao.customWhere += " GROUP BY MatchResultDao.playerDao";

        return toStatisticsList(daoManager.getFiltered(statisticsDao));
    }

    /**
     * A null input yields Collections.emptyList(), which cannot be added to. Otherwise a new
     * ArrayList is returned, with null elements skipped, so it can be shorter than the input.
     */
    public static List<StatisticsDao> toStatisticsDaoList(List<Statistics> statistics) {
        List<StatisticsDao> result;
        if (statistics == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();
            for (Statistics statistic : statistics) {
                StatisticsDao statisticsDao = toStatisticsDao(statistic);
                if (statisticsDao != null) {
                    result.add(statisticsDao);
                }
            }
        }
        return result;
    }

    /**
     * Same contract in the other direction: null gives an unmodifiable empty list, and rows that
     * convert to null are left out.
     */
    public static List<Statistics> toStatisticsList(List<StatisticsDao> statisticsDaoList) {
        List<Statistics> result;
        if (statisticsDaoList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();
            for (StatisticsDao statistic : statisticsDaoList) {
                Statistics statistics = toStatistics(statistic);
                if (statistics != null) {
                    result.add(statistics);
                }
            }
        }
        return result;
    }

    /**
     * Returns null for null input; otherwise it copies every scalar field. The player and match
     * fields go through the player and match data sources' converters.
     */
    public static StatisticsDao toStatisticsDao(Statistics statistics) {
        StatisticsDao result;
        if (statistics == null) {
            result = null;
        } else {
            result = new StatisticsDao();
            result.setId(statistics.getId());
            result.setName(statistics.getName());
            result.setLocal(statistics.getLocal());
            result.setFoulsMade(statistics.getFoulsMade());
            result.setMatchPosition(statistics.getMatchPosition());
            result.setMinutesPlayed(statistics.getMinutesPlayed());
            result.setPer(statistics.getPer());
            result.setStatisticAll1(statistics.getStatisticAll1());
            result.setStatisticOk1(statistics.getStatisticOk1());
            result.setStatisticAll2(statistics.getStatisticAll2());
            result.setStatisticOk2(statistics.getStatisticOk2());
            result.setStatisticAll3(statistics.getStatisticAll3());
            result.setStatisticOk3(statistics.getStatisticOk3());
            result.setStatisticAll4(statistics.getStatisticAll4());
            result.setStatisticOk4(statistics.getStatisticOk4());
            result.setStatisticAll5(statistics.getStatisticAll5());
            result.setStatisticOk5(statistics.getStatisticOk5());
            result.setStatistic6(statistics.getStatistic6());
            result.setStatistic7(statistics.getStatistic7());
            result.setStatistic8(statistics.getStatistic8());
            result.setStatistic9(statistics.getStatistic9());
            result.setPlayerDao(PlayerDataSourceImpl.toPlayerDao(statistics.getPlayer()));
            result.setMatchDao(MatchDataSourceImpl.toMatchDao(statistics.getMatch()));
            result.setYear(statistics.getYear());
            result.setMatches(statistics.getMatches());
            result.setLastTeam(statistics.getLastTeam());
        }
        return result;
    }

    /**
     * Mirror of toStatisticsDao: it reads the same fields in the same order, so a field added to
     * one converter needs adding to the other to survive a save and reload.
     */
    public static Statistics toStatistics(StatisticsDao statisticsDao) {
        Statistics result;
        if (statisticsDao == null) {
            result = null;
        } else {
            result = new Statistics();
            result.setId(statisticsDao.getId());
            result.setName(statisticsDao.getName());
            result.setLocal(statisticsDao.getLocal());
            result.setFoulsMade(statisticsDao.getFoulsMade());
            result.setMatchPosition(statisticsDao.getMatchPosition());
            result.setMinutesPlayed(statisticsDao.getMinutesPlayed());
            result.setPer(statisticsDao.getPer());
            result.setStatisticAll1(statisticsDao.getStatisticAll1());
            result.setStatisticOk1(statisticsDao.getStatisticOk1());
            result.setStatisticAll2(statisticsDao.getStatisticAll2());
            result.setStatisticOk2(statisticsDao.getStatisticOk2());
            result.setStatisticAll3(statisticsDao.getStatisticAll3());
            result.setStatisticOk3(statisticsDao.getStatisticOk3());
            result.setStatisticAll4(statisticsDao.getStatisticAll4());
            result.setStatisticOk4(statisticsDao.getStatisticOk4());
            result.setStatisticAll5(statisticsDao.getStatisticAll5());
            result.setStatisticOk5(statisticsDao.getStatisticOk5());
            result.setStatistic6(statisticsDao.getStatistic6());
            result.setStatistic7(statisticsDao.getStatistic7());
            result.setStatistic8(statisticsDao.getStatistic8());
            result.setStatistic9(statisticsDao.getStatistic9());
            result.setPlayer(PlayerDataSourceImpl.toPlayer(statisticsDao.getPlayerDao()));
            result.setMatch(MatchDataSourceImpl.toMatch(statisticsDao.getMatchDao()));
            result.setYear(statisticsDao.getYear());
            result.setMatches(statisticsDao.getMatches());
            result.setLastTeam(statisticsDao.getLastTeam());
        }
        return result;
    }
}
