/*
 * Answers whether the user team's lineup is valid by forwarding to an IsValidUserTeamLineupAction.
 * That action is given both the lineup service and the data sources the service was built from.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.IsValidUserTeamLineupAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

public class IsValidUserTeamLineupActionAdapter {

    private final IsValidUserTeamLineupAction isValidUserTeamLineupAction;

    public IsValidUserTeamLineupActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        isValidUserTeamLineupAction = new IsValidUserTeamLineupAction(ServiceProvider.provideLineupService(allDataSources), allDataSources);
    }

    /**
     * No team id is taken here, so the action itself determines which team counts as the user
     * team.
     */
    public boolean isValidUserTeamLineup() {
        return isValidUserTeamLineupAction.isValidUserTeamLineup();
    }

}
