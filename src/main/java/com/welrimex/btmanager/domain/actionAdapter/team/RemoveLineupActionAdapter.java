/*
 * Clears lineup assignments, either for a whole team or for a single player, through a
 * RemoveLineupAction. The action shares one lineup service and data-source set created from the
 * Context.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.RemoveLineupAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

public class RemoveLineupActionAdapter {

    private final RemoveLineupAction removeLineupAction;

    public RemoveLineupActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        removeLineupAction = new RemoveLineupAction(ServiceProvider.provideLineupService(allDataSources), allDataSources);
    }

    /**
     * Neither method returns anything, so callers learn the result only by reading the lineup
     * again, for example through GetCurrentLineupActionAdapter.
     */
    public void removeTeam(int teamId) {
        removeLineupAction.removeTeam(teamId);
    }

    public void removePlayer(int playerId){
        removeLineupAction.removePlayer(playerId);
    }

}
