/*
 * Binds the activity's team selection list to a SelectTeamAdapter on each load, with a fresh
 * LinearLayoutManager and the given listener.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.SelectTeamAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class SelectTeamRecyclerView {

    private final Activity activity;
    private SelectTeamAdapter teamAdapter;

    private RecyclerView teamRecyclerView;

    public SelectTeamRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Team> teamList, final OnAdapterListener onAdapterListener) {
        this.teamRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewTeams);
        this.teamRecyclerView.setHasFixedSize(true);
        // Setting a new layout manager each time resets the list to its initial scroll state.
        this.teamRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // Every load builds a new adapter from teamList and attaches the listener to it before it
        // is installed.
        this.teamAdapter = new SelectTeamAdapter(this.activity, teamList);
        this.teamAdapter.setOnAdapterListener(onAdapterListener);
        this.teamRecyclerView.setAdapter(this.teamAdapter);
    }

}
