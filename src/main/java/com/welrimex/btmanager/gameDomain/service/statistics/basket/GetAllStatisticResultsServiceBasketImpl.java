/*
 * Builds basketball statistic rows from the data sources. Each query loads Statistics or
 * MatchResult rows and applies calculatePer to the Statistics rows. It then converts every row
 * into a StatisticResults, passing the match count to StatisticsUtils.getValueDouble. Team and
 * match queries also keep a totals row, which InitStatisticsService zeroes and
 * StatisticsUtils.addToTotal fills, and append it last. Player rows are sorted before the totals
 * row is appended. Points weight the four made counters by 2, 2, 3 and 1.
 */
package com.welrimex.btmanager.gameDomain.service.statistics.basket;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.StatisticsUtils;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.service.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.service.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.service.statistics.InitStatisticsService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.List;

public class GetAllStatisticResultsServiceBasketImpl implements GetAllStatisticResultsService {

    /**
     * Supplies the roster size that turns the summed team match count into a per-player figure.
     */
    private final TacticService tacticService;

    /**
     * Zeroes the accumulator before team or match totals are summed into it.
     */
    private final InitStatisticsService initStatisticsService;

    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;

    private final AllDataSources allDataSources;

    public GetAllStatisticResultsServiceBasketImpl(TacticService tacticService, InitStatisticsService initStatisticsService, UpdatePlayersByGameDayService updatePlayersByGameDayService, AllDataSources allDataSources) {
        this.tacticService = tacticService;
        this.initStatisticsService = initStatisticsService;
        this.updatePlayersByGameDayService = updatePlayersByGameDayService;
        this.allDataSources = allDataSources;
    }

    @Override
    public List<Statistics> getAll() {
        // Returns the loaded Statistics objects themselves, after calculatePer has been applied to
        // each; nothing is converted or sorted here.
        List<Statistics> statisticsList = allDataSources.getStatisticsDataSource().getAllStatisticsForAllPlayers();
        for (Statistics statistics : statisticsList) {
            updatePlayersByGameDayService.calculatePer(statistics);
        }
        return statisticsList;
    }

    @Override
    public List<StatisticResults> getByTeam(int teamId) {
        // Loads by team with no position or years filter; rows are sorted by PER descending and
        // end with a totals row.
        List<Statistics> statisticsList = allDataSources.getStatisticsDataSource().getAllStatisticsByTeam(allDataSources.getTeamDataSource().getTeamById(teamId), null, null);
        return getAllStatisticsByTeamId(statisticsList, true, GetAllStatisticResultsService.ORDER_BY_PER, GetAllStatisticResultsService.ORDER_TYPE_DESC);
    }

    @Override
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc) {
        // A null team selects league players, narrowed by the optional position and years filters;
        // the caller picks the sort, and no totals row is added.
        List<Statistics> statisticsList = allDataSources.getStatisticsDataSource().getAllStatisticsByTeam(null, position, yearsInLeague);
        return getAllStatisticsByTeamId(statisticsList, false, orderBy, orderTypeAsc);
    }

    @Override
    public StatisticResults getByPlayer(Player player) {
        Statistics statistics = allDataSources.getStatisticsDataSource().getStatisticsByPlayer(player);
        // A player with no stored statistics yields null instead of a row.
        if (statistics == null) {
            return null;
        }
        updatePlayersByGameDayService.calculatePer(statistics);
        return getStatisticResults(statistics);
    }

    @Override
    public List<StatisticResults> getByMatch(Match match, boolean isLocal) {
        List<MatchResult> matchResultList = allDataSources.getMatchResultDataSource().getAllMatchResultsByMatch(match);
        return getAllStatisticsByMatch(matchResultList, isLocal);
    }

    /**
     * Produces one row per match result on the requested side, each converted with a match count
     * of 1, then a totals row for that side; an empty list still yields the zeroed totals row.
     */
    private List<StatisticResults> getAllStatisticsByMatch(List<MatchResult> matchResultList, boolean local) {
        List<StatisticResults> statisticResultsList = new ArrayList<>();
        Statistics totalStatistics = new Statistics();
        initStatisticsService.initStatistics(totalStatistics);
        for (MatchResult matchResult : matchResultList) {
            // Only rows whose local flag equals the requested side are counted, both for player
            // rows and for the totals.
            if (matchResult.getLocal() == local) {
                statisticResultsList.add(getStatisticResults(Integer.valueOf(1), matchResult));
                StatisticsUtils.addToTotal(totalStatistics, matchResult);
            }
        }
        // The totals cover a single match, so the count is forced to 1, which the conversion then
        // uses like the player rows.
        totalStatistics.setMatches(1);
        statisticResultsList.add(getStatisticResults(totalStatistics));
        return statisticResultsList;
    }

    /**
     * When total is false, totalStatistics is never initialised or read, and no totals row is
     * appended.
     */
    private List<StatisticResults> getAllStatisticsByTeamId(List<Statistics> statisticsList, boolean total, String orderBy, Boolean orderTypeAsc) {
        List<StatisticResults> statisticResultsList = new ArrayList<>();
        Statistics totalStatistics = new Statistics();
        if (total) {
            initStatisticsService.initStatistics(totalStatistics);
        }
        // Each row gets calculatePer before it is summed into the total and before the next loop
        // converts it.
        for (Statistics statistics : statisticsList) {
            updatePlayersByGameDayService.calculatePer(statistics);
            if (total) {
                StatisticsUtils.addToTotal(totalStatistics, statistics);
            }
        }
        for (Statistics statistics : statisticsList) {
            statisticResultsList.add(getStatisticResults(statistics));
        }
        // Only the player rows are sorted; the totals row is appended afterwards, so the sort
        // never moves it.
        StatisticsUtils.orderStatistics(orderBy, orderTypeAsc, statisticResultsList);
        if (total) {
            // The summed match count of all players is divided, as integers, by starters plus
            // substitutes; e.g. 12 players with 10 matches each sum to 120, and with 5 starters
            // and 7 substitutes the totals row shows 10. A roster size of zero makes this division
            // throw ArithmeticException.
            totalStatistics.setMatches(totalStatistics.getMatches() / (tacticService.getNumOfStarters() + tacticService.getNumOfSubstitutes()));
            statisticResultsList.add(getStatisticResults(totalStatistics));
        }
        return statisticResultsList;
    }

    /**
     * Statistics is passed as a MatchResult with its own match count, then the match count, last
     * team and year are added; a null year becomes an empty string.
     */
    private StatisticResults getStatisticResults(Statistics origin) {
        if (origin == null) {
            return null;
        }
        StatisticResults statisticResults = getStatisticResults(origin.getMatches(), origin);
        statisticResults.setMatches(String.valueOf(origin.getMatches()));
        statisticResults.setLastTeam(origin.getLastTeam());
        statisticResults.setYear(origin.getYear() == null ? "" : String.valueOf(origin.getYear()));
        return statisticResults;
    }

    /**
     * Copies the identity fields and turns each counter into text through getValueDouble with the
     * given match count; PER is copied as text, or as an empty string when null.
     */
    private StatisticResults getStatisticResults(Integer matches, MatchResult origin) {
        StatisticResults statisticResults = new StatisticResults();

        statisticResults.setLocal(origin.getLocal());
        statisticResults.setMatchPosition(origin.getMatchPosition());
        statisticResults.setName(origin.getName());
        statisticResults.setFoulsMade(String.valueOf(origin.getFoulsMade()));
        statisticResults.setMinutesPlayed(StatisticsUtils.getValueDouble(origin.getMinutesPlayed(), matches));
        statisticResults.setPoints(StatisticsUtils.getValueDouble(getPoints(origin), matches));
        statisticResults.setPer(origin.getPer() == null ? "" : String.valueOf(origin.getPer()));
        statisticResults.setStatisticAll1(StatisticsUtils.getValueDouble(origin.getStatisticAll1(), matches));
        statisticResults.setStatisticAll2(StatisticsUtils.getValueDouble(origin.getStatisticAll2(), matches));
        statisticResults.setStatisticAll3(StatisticsUtils.getValueDouble(origin.getStatisticAll3(), matches));
        statisticResults.setStatisticAll4(StatisticsUtils.getValueDouble(origin.getStatisticAll4(), matches));
        statisticResults.setStatisticAll5(StatisticsUtils.getValueDouble(origin.getStatisticAll5(), matches));
        // Made counters use the same weights as getPoints: 2, 2, 3 and 1.
        statisticResults.setStatisticOk1(StatisticsUtils.getValueDouble(origin.getStatisticOk1() * 2, matches));
        statisticResults.setStatisticOk2(StatisticsUtils.getValueDouble(origin.getStatisticOk2() * 2, matches));
        statisticResults.setStatisticOk3(StatisticsUtils.getValueDouble(origin.getStatisticOk3() * 3, matches));
        statisticResults.setStatisticOk4(StatisticsUtils.getValueDouble(origin.getStatisticOk4() * 1, matches));
        statisticResults.setStatisticOk5(StatisticsUtils.getValueDouble(origin.getStatisticOk5(), matches));
        statisticResults.setStatistic6(StatisticsUtils.getValueDouble(origin.getStatistic6(), matches));
        statisticResults.setStatistic7(StatisticsUtils.getValueDouble(origin.getStatistic7(), matches));
        statisticResults.setStatistic8(StatisticsUtils.getValueDouble(origin.getStatistic8(), matches));
        // This sport leaves statistic9 null in every row.
        statisticResults.setStatistic9(null);
        statisticResults.setPlayer(origin.getPlayer());
        statisticResults.setMatch(origin.getMatch());

        return statisticResults;
    }

    @Override
    public int getPoints(MatchResult matchResult) {
        int points = matchResult.getStatisticOk1() * 2;
        points += (matchResult.getStatisticOk2() * 2);
        points += (matchResult.getStatisticOk3() * 3);
        points += (matchResult.getStatisticOk4() * 1);
        return points;
    }
}
