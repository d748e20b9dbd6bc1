/*
 * Reports the largest number of players a team may have, as given by the TacticService that
 * ServiceProvider builds over a new AllDataSourcesImpl.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

public class GetMaxNumOfPlayersByTeamActionAdapter {

    private final TacticService tacticService;

    public GetMaxNumOfPlayersByTeamActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        tacticService = ServiceProvider.provideTacticService(allDataSources);
    }

    /**
     * No team argument is taken, so this adapter returns the same limit whichever team the caller
     * has in mind.
     */
    public int getMaxNumOfPlayersByTeam(){
        return tacticService.getMaxNumOfPlayers();
    }

}
