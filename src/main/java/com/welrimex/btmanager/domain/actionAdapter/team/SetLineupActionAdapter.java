/*
 * Changes a team's lineup, either automatically for a whole team or one player at a time, through
 * a SetLineupAction. The constructor passes it the simulation values service, the lineup service
 * and the data sources, all built over one AllDataSourcesImpl.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.SetLineupAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

public class SetLineupActionAdapter {

    private final SetLineupAction setLineupAction;

    public SetLineupActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        setLineupAction = new SetLineupAction(ServiceProvider.provideCalculatePlayerSimulationValuesService(allDataSources), ServiceProvider.provideLineupService(allDataSources), allDataSources);
    }

    public void auto(int teamId) {
        setLineupAction.auto(teamId);
    }

    /**
     * newPosition is forwarded to the action without any range check in this adapter.
     */
    public void setPlayerInPosition(int playerId, int newPosition) {
        setLineupAction.setPlayerInPosition(playerId, newPosition);
    }

}
