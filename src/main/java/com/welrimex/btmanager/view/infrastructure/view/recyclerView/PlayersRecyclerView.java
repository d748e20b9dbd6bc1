/*
 * Binds the activity's player list to a new PlayerAdapter on each load, using a fresh
 * LinearLayoutManager and the supplied click listener. The RecyclerView is resolved inside load.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class PlayersRecyclerView {

    private final Activity activity;
    private PlayerAdapter playerAdapter;

    private RecyclerView playersRecyclerView;

    public PlayersRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Player> playerList, final OnAdapterListener onAdapterListener) {
        this.playersRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewPlayers);
        this.playersRecyclerView.setHasFixedSize(true);
        // A new manager on every load drops any previous scroll position.
        this.playersRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // The adapter holds the given list and receives the listener.
        this.playerAdapter = new PlayerAdapter(this.activity, playerList);
        this.playerAdapter.setOnAdapterListener(onAdapterListener);
        this.playersRecyclerView.setAdapter(this.playerAdapter);
    }

    /**
     * This stays null until load has been called.
     */
    public RecyclerView getRecyclerView() {
        return this.playersRecyclerView;
    }

}
