/*
 * Looks up the current game through the game data source of an AllDataSourcesImpl built on the
 * Android context; that data source decides which game counts as current.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;

public class GetCurrentGameActionAdapter {

    private final AllDataSources allDataSources;

    public GetCurrentGameActionAdapter(Context context) {
        allDataSources = new AllDataSourcesImpl(context);
    }

    public Game getCurrentGame() {
        return allDataSources.getGameDataSource().getCurrent();
    }
}
