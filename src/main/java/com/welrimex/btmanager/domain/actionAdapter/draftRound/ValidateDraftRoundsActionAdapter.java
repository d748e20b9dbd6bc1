/*
 * Checks the draft rounds of a game day by delegating to one ValidateDraftRoundsAction built from
 * the data sources of the Android context.
 */
package com.welrimex.btmanager.domain.actionAdapter.draftRound;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.draftRound.ValidateDraftRoundsAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;

public class ValidateDraftRoundsActionAdapter {

    private final ValidateDraftRoundsAction validateDraftRoundsAction;

    public ValidateDraftRoundsActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        this.validateDraftRoundsAction = new ValidateDraftRoundsAction(allDataSources);
    }

    /**
     * The string is the action's own result, returned unchanged; this adapter gives it no meaning
     * of its own.
     */
    public String validateDraftRounds(GameDay gameDay) {
        return this.validateDraftRoundsAction.validateDraftRounds(gameDay);
    }
}
