/*
 * Resets the football statistics accumulator so totals built by StatisticsUtils.addToTotal start
 * from zero; every counter, statistic9 included, is set to 0.
 */
package com.welrimex.btmanager.gameDomain.service.statistics.football;

import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.service.statistics.InitStatisticsService;

public class InitStatisticsServiceFootballImpl implements InitStatisticsService {

    @Override
    public void initStatistics(Statistics totalStatistics) {
        totalStatistics.setMatches(0);
        totalStatistics.setMinutesPlayed(0);
        totalStatistics.setFoulsMade(0);
        totalStatistics.setStatisticAll1(0);
        totalStatistics.setStatisticOk1(0);
        totalStatistics.setStatisticAll2(0);
        totalStatistics.setStatisticOk2(0);
        totalStatistics.setStatisticAll3(0);
        totalStatistics.setStatisticOk3(0);
        totalStatistics.setStatisticAll4(0);
        totalStatistics.setStatisticOk4(0);
        totalStatistics.setStatisticAll5(0);
        totalStatistics.setStatisticOk5(0);
        totalStatistics.setStatistic6(0);
        totalStatistics.setStatistic7(0);
        totalStatistics.setStatistic8(0);
        // Statistic9 is zeroed here because football rows print it with String.valueOf, so the
        // totals row shows 0 for it.
        totalStatistics.setStatistic9(0);
    }
}
