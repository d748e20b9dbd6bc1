/*
 * Supplies the teams a user can choose from by delegating to a GetTeamsForUserSelectionAction.
 * That action receives the whole AllDataSources set directly rather than a service from
 * ServiceProvider.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetTeamsForUserSelectionAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public class GetTeamsForUserSelectionActionAdapter {

    private final GetTeamsForUserSelectionAction getTeamsForUserSelectionAction;

    /**
     * Each adapter instance creates its own AllDataSourcesImpl from the given Context.
     */
    public GetTeamsForUserSelectionActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        getTeamsForUserSelectionAction = new GetTeamsForUserSelectionAction(allDataSources);
    }

    public List<Team> getTeamsForUserSelection() {
        return getTeamsForUserSelectionAction.getTeamsForUserSelection();
    }

}
