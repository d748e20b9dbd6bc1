/*
 * Resets the basketball statistics accumulator so totals built by StatisticsUtils.addToTotal start
 * from zero; every counter is set to 0 and statistic9 to null.
 */
package com.welrimex.btmanager.gameDomain.service.statistics.basket;

import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.service.statistics.InitStatisticsService;

public class InitStatisticsServiceBasketImpl implements InitStatisticsService {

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
        // Null here matches the basketball rows, which also leave statistic9 empty, while the
        // football reset sets it to 0.
        totalStatistics.setStatistic9(null);
    }
}
