/*
 * Deletes a game by handing it to a GameDataSourceImpl built from the Android context; this
 * adapter adds no checks of its own, and the work runs on the caller's thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.GameDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.model.Game;

public class DeleteGameActionAdapter {

    private final GameDataSource gameDataSource;

    public DeleteGameActionAdapter(Context context) {
        this.gameDataSource = new GameDataSourceImpl(context);
    }

    public void deleteGame(Game game) {
        this.gameDataSource.delete(game);
    }
}
