/*
 * Wraps an Android RecyclerView that shows players and draft rounds together in one vertical list.
 * The caller must pass the view in through setRecyclerView before calling load, because load
 * configures whatever view that field holds. Each load call builds a new adapter from the given
 * list, attaches the listener to it and installs it in place of any earlier adapter.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class TradeRecyclerView {
    private final Activity activity;
    private RecyclerView playerOrDraftRoundsRecyclerView;
    private PlayerOrDraftRoundAdapter playerOrDraftRoundAdapter;

    public TradeRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(List<BaseModel> playerAndDraftRoundsList, OnAdapterListener onAdapterListener, Integer notSelectedBackground) {
        // Tells RecyclerView that changes to the items do not change the size of the view itself,
        // so it can skip measuring the view again.
        playerOrDraftRoundsRecyclerView.setHasFixedSize(true);
        playerOrDraftRoundsRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // The notSelectedBackground value goes to the adapter unchanged; it is an Integer, so it
        // may be null.
        playerOrDraftRoundAdapter = new PlayerOrDraftRoundAdapter(activity, playerAndDraftRoundsList, notSelectedBackground);
        playerOrDraftRoundAdapter.setOnAdapterListener(onAdapterListener);
        playerOrDraftRoundsRecyclerView.setAdapter(playerOrDraftRoundAdapter);
    }

    public RecyclerView getRecyclerView() {
        return playerOrDraftRoundsRecyclerView;
    }

    public void setRecyclerView(RecyclerView playerOrDraftRoundsRecyclerView) {
        this.playerOrDraftRoundsRecyclerView = playerOrDraftRoundsRecyclerView;
    }
}
