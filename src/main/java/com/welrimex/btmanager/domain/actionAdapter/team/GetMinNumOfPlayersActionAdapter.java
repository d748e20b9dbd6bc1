/*
 * Exposes two minimum player counts, an initial one and a current one, both read from a
 * GetMinNumOfPlayersAction that is wired with the tactic service from ServiceProvider.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetMinNumOfPlayersAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

public class GetMinNumOfPlayersActionAdapter {

    private final GetMinNumOfPlayersAction getMinNumOfPlayersAction;

    public GetMinNumOfPlayersActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        getMinNumOfPlayersAction = new GetMinNumOfPlayersAction(ServiceProvider.provideTacticService(allDataSources));
    }

    /**
     * This is separate from getMinNumOfPlayers, and the action decides each value, so callers
     * should not assume the two counts are equal.
     */
    public int getInitialMinNumOfPlayers(){
        return getMinNumOfPlayersAction.getInitialMinNumOfPlayers();
    }

    public int getMinNumOfPlayers(){
        return getMinNumOfPlayersAction.getMinNumOfPlayers();
    }

}
