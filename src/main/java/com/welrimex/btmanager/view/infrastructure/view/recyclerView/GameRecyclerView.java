/*
 * Binds the activity's games list to a new GameAdapter on each load, with a fresh
 * LinearLayoutManager and the given click listener.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.infrastructure.view.adapter.GameAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class GameRecyclerView {

    private final Activity activity;
    private GameAdapter gameAdapter;

    private RecyclerView gameRecyclerView;

    public GameRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Game> gameList, final OnAdapterListener onAdapterListener) {
        this.gameRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewGames);
        this.gameRecyclerView.setHasFixedSize(true);
        // Replacing the layout manager every time resets scroll position on each load.
        this.gameRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // The adapter is rebuilt from gameList, and the listener goes on the adapter, not on the
        // RecyclerView.
        this.gameAdapter = new GameAdapter(this.activity, gameList);
        this.gameAdapter.setOnAdapterListener(onAdapterListener);
        this.gameRecyclerView.setAdapter(this.gameAdapter);
    }

}
