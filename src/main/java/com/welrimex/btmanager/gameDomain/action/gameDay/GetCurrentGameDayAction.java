/*
 * Returns the game day that the game-day data source reports as current, without loading its
 * matches or processing it further.
 */
package com.welrimex.btmanager.gameDomain.action.gameDay;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;

public class GetCurrentGameDayAction {

    private final AllDataSources allDataSources;

    public GetCurrentGameDayAction(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    public GameDay getCurrentGameDay() {
        return allDataSources.getGameDayDataSource().getCurrent();
    }
}
