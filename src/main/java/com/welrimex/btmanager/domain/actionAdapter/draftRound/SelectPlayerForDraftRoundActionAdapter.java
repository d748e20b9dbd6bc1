/*
 * Records the user's pick in a draft round: the constructor builds the data sources from the
 * Android context and gets the select-players service from ServiceProvider, and each call is
 * handed to that service.
 */
package com.welrimex.btmanager.domain.actionAdapter.draftRound;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.draftRound.SelectDraftRoundPlayersService;

public class SelectPlayerForDraftRoundActionAdapter {

    private final SelectDraftRoundPlayersService selectDraftRoundPlayersService;

    public SelectPlayerForDraftRoundActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        this.selectDraftRoundPlayersService = ServiceProvider.provideSelectDraftRoundPlayersService(allDataSources);
    }

    /**
     * Runs on the caller's thread with no callback or result, so any exception from the service
     * reaches the caller directly.
     */
    public void selectUserDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer)
    {
        selectDraftRoundPlayersService.selectUserDraftRoundPlayer(draftRound, selectedDraftPlayer);
    }
}
