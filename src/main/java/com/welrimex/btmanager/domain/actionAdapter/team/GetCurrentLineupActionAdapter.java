/*
 * Returns a team's current lineup as a list of Squad entries by delegating to a
 * GetCurrentLineupAction. The constructor gives that action the raw data sources together with a
 * player simulation values service and a tactic service, and all three are backed by one
 * AllDataSourcesImpl created from the Context.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetCurrentLineupAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

import java.util.List;

public class GetCurrentLineupActionAdapter {

    private final GetCurrentLineupAction getCurrentLineupAction;

    public GetCurrentLineupActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        getCurrentLineupAction = new GetCurrentLineupAction(allDataSources,
                ServiceProvider.provideCalculatePlayerSimulationValuesService(allDataSources),
                ServiceProvider.provideTacticService(allDataSources));
    }

    public List<Squad> getCurrentLineup(int teamId){
        return getCurrentLineupAction.getCurrentLineup(teamId);
    }

}
