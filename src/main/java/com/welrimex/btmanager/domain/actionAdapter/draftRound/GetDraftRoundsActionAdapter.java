/*
 * Exposes two draft round queries for a team, building the data sources and one
 * GetDraftRoundsAction from the Android context and delegating each call to that action.
 */
package com.welrimex.btmanager.domain.actionAdapter.draftRound;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.draftRound.GetDraftRoundsAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;

import java.util.List;

public class GetDraftRoundsActionAdapter {

    private final GetDraftRoundsAction getDraftRoundsAction;

    public GetDraftRoundsActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        this.getDraftRoundsAction = new GetDraftRoundsAction(allDataSources);
    }

    public List<DraftRound> getDraftRoundsByTeamUser(int teamId) {
        return this.getDraftRoundsAction.getDraftRoundsByTeamUser(teamId);
    }

    /**
     * Passes the team id through unchanged; which rounds belong to the current game day is decided
     * inside the action, not here.
     */
    public List<DraftRound> getDraftRoundsForCurrentGameDayByTeamUser(int teamId) {
        return this.getDraftRoundsAction.getDraftRoundsForCurrentGameDayByTeamUser(teamId);
    }
}
