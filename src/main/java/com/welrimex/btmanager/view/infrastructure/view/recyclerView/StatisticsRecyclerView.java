/*
 * Binds the activity's statistics list to a StatisticsAdapter and sets no click listener. It
 * creates a LinearLayoutManager only when the view has none. On later loads it keeps the current
 * manager and scrolls it to its first visible row, and it builds a new adapter each time.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.infrastructure.view.adapter.StatisticsAdapter;

import java.util.List;

public class StatisticsRecyclerView {

    private final Activity activity;
    private StatisticsAdapter statisticsAdapter;

    private RecyclerView statisticsRecyclerView;

    public StatisticsRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<StatisticResults> statisticsList) {
        this.statisticsRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewStatistics);
        this.statisticsRecyclerView.setHasFixedSize(true);

        // An existing layout manager has to be a LinearLayoutManager, or a subclass of it, for
        // this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.statisticsRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this.activity);
            this.statisticsRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // Reusing the manager and scrolling to the first visible row keeps the view in place
            // when the data is reloaded.
            final int scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            linearLayoutManager.scrollToPosition(scrollPosition);
        }

        // A new adapter replaces the previous one on each load, built straight from
        // statisticsList.
        this.statisticsAdapter = new StatisticsAdapter(this.activity, statisticsList);
        this.statisticsRecyclerView.setAdapter(this.statisticsAdapter);
    }

}
