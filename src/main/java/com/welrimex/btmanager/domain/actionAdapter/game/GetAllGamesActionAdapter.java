/*
 * Lists all stored games by delegating to a GameDataSourceImpl built from the Android context,
 * returning its list as given and running on the caller's thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.GameDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.model.Game;

import java.util.List;

public class GetAllGamesActionAdapter {

    private final GameDataSource gameDataSource;

    public GetAllGamesActionAdapter(Context context) {
        this.gameDataSource = new GameDataSourceImpl(context);
    }

    public List<Game> getAllGames(){
        return this.gameDataSource.getAll();
    }
}
