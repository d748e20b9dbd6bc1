/*
 * Builds football statistic rows with the same query flow as the basketball version: load rows,
 * apply calculatePer, convert, sort, then append a totals row for team and match queries. Attempt
 * counters and minutes go through StatisticsUtils.getValueInteger with the match count. Made
 * counters and the statistic6 to statistic9 fields are shown as raw totals. PER is passed to
 * getValueDouble with played minutes divided by 90, never less than 1, and statisticOk5 is shown
 * as a percentage of statisticAll5. Points are the unweighted sum of the first three made
 * counters.
 */
package com.welrimex.btmanager.gameDomain.service.statistics.football;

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

public class GetAllStatisticResultsServiceFootballImpl implements GetAllStatisticResultsService {

    /**
     * Supplies the roster size that turns the summed team match count into a per-player figure.
     */
    private final TacticService tacticService;

    private final InitStatisticsService initStatisticsService;

    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;

    private final AllDataSources allDataSources;

    public GetAllStatisticResultsServiceFootballImpl(TacticService tacticService, InitStatisticsService initStatisticsService, UpdatePlayersByGameDayService updatePlayersByGameDayService, AllDataSources allDataSources) {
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
     * Produces one row per match result on the requested side with a match count of 1, then a
     * totals row for that side; an empty list still yields the zeroed totals row.
     */
    private List<StatisticResults> getAllStatisticsByMatch(List<MatchResult> matchResultList, boolean local) {
        List<StatisticResults> statisticResultsList = new ArrayList<>();
        Statistics totalStatistics = new Statistics();
        initStatisticsService.initStatistics(totalStatistics);
        for (MatchResult matchResult : matchResultList) {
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
            // Integer division of the summed match count by starters plus substitutes; e.g. 11
            // players with 4 matches each sum to 44, and a roster of 11 gives 4. A roster size of
            // zero makes this division throw ArithmeticException.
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
     * Copies the identity fields and converts counters to text; only minutes and the attempt
     * counters receive the match count.
     */
    private StatisticResults getStatisticResults(Integer matches, MatchResult origin) {
        StatisticResults statisticResults = new StatisticResults();

        statisticResults.setLocal(origin.getLocal());
        statisticResults.setMatchPosition(origin.getMatchPosition());
        statisticResults.setName(origin.getName());
        statisticResults.setFoulsMade(String.valueOf(origin.getFoulsMade()));
        statisticResults.setMinutesPlayed(StatisticsUtils.getValueInteger(origin.getMinutesPlayed(), matches));
        // Points are the plain total from getPoints and are not scaled by the match count.
        statisticResults.setPoints(String.valueOf(getPoints(origin)));
        if (origin.getPer() == null) {
            statisticResults.setPer("");
        } else {
            // PER is shown per full 90 minutes played, at least one
            double divider = origin.getMinutesPlayed() / 90;
            // Under 90 minutes the divider would fall below 1, e.g. 45 minutes gives 0.5 or 0, so
            // it is raised to 1 and a short appearance is not scaled up.
            if (divider < 1d) {
                divider = 1d;
            }
            statisticResults.setPer(StatisticsUtils.getValueDouble(origin.getPer(), divider));
        }
        statisticResults.setStatisticAll1(StatisticsUtils.getValueInteger(origin.getStatisticAll1(), matches));
        statisticResults.setStatisticAll2(StatisticsUtils.getValueInteger(origin.getStatisticAll2(), matches));
        statisticResults.setStatisticAll3(StatisticsUtils.getValueInteger(origin.getStatisticAll3(), matches));
        statisticResults.setStatisticAll4(StatisticsUtils.getValueInteger(origin.getStatisticAll4(), matches));
        statisticResults.setStatisticAll5(StatisticsUtils.getValueInteger(origin.getStatisticAll5(), matches));
        statisticResults.setStatisticOk1(String.valueOf(origin.getStatisticOk1()));
        statisticResults.setStatisticOk2(String.valueOf(origin.getStatisticOk2()));
        statisticResults.setStatisticOk3(String.valueOf(origin.getStatisticOk3()));
        statisticResults.setStatisticOk4(String.valueOf(origin.getStatisticOk4()));
        // Made count times 100 is passed with the attempt count, and a percent sign is appended;
        // e.g. 3 made of 4 passes 300 and 4.
        statisticResults.setStatisticOk5(StatisticsUtils.getValueInteger(origin.getStatisticOk5() * 100, origin.getStatisticAll5()) + "%");
        statisticResults.setStatistic6(String.valueOf(origin.getStatistic6()));
        statisticResults.setStatistic7(String.valueOf(origin.getStatistic7()));
        statisticResults.setStatistic8(String.valueOf(origin.getStatistic8()));
        // Unlike basketball, statistic9 is shown; the totals row reads 0 because the football
        // reset sets it to 0.
        statisticResults.setStatistic9(String.valueOf(origin.getStatistic9()));
        statisticResults.setPlayer(origin.getPlayer());
        statisticResults.setMatch(origin.getMatch());

        return statisticResults;
    }

    @Override
    public int getPoints(MatchResult matchResult) {
        // Unweighted sum of the first three made counters; statisticOk4 is not counted. E.g.
        // Ok1=1, Ok2=0, Ok3=2 gives 3.
        int points = matchResult.getStatisticOk1();
        points += matchResult.getStatisticOk2();
        points += matchResult.getStatisticOk3();
        return points;
    }
}
