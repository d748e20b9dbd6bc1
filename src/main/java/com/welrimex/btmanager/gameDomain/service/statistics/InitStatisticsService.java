/*
 * Declares resetting a statistics accumulator before totals are summed into it.
 */
package com.welrimex.btmanager.gameDomain.service.statistics;

import com.welrimex.btmanager.gameDomain.model.Statistics;

public interface InitStatisticsService {

    void initStatistics(Statistics totalStatistics);
}
