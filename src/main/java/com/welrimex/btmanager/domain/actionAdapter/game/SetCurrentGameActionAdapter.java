/*
 * Marks a game as the current one by passing it to a GameDataSourceImpl built from the Android
 * context, on the caller's thread, with no checks of its own.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.GameDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.model.Game;

public class SetCurrentGameActionAdapter {

    private final GameDataSource gameDataSource;

    public SetCurrentGameActionAdapter(Context context) {
        this.gameDataSource = new GameDataSourceImpl(context);
    }

    public void setCurrentGame(Game game){
        this.gameDataSource.setCurrent(game);
    }
}
