/*
 * Binds the activity's news list to a NewsAdapter built from the news items and the current game
 * day. Each load sets a fresh LinearLayoutManager, a new adapter and the given listener. The
 * RecyclerView is only found inside load.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.view.infrastructure.view.adapter.NewsAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class NewsRecyclerView {

    private final Activity activity;

    private NewsAdapter newsAdapter;
    private RecyclerView newsRecyclerView;

    public NewsRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final int currentGameDay,
                     final List<News> newsList,
                     final OnAdapterListener onAdapterListener) {

        this.newsRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewNews);
        this.newsRecyclerView.setHasFixedSize(true);
        // The layout manager is replaced on every load, so the scroll position starts over.
        this.newsRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // The current game day is handed to the adapter along with the news list.
        this.newsAdapter = new NewsAdapter(this.activity, currentGameDay, newsList);
        this.newsAdapter.setOnAdapterListener(onAdapterListener);
        this.newsRecyclerView.setAdapter(this.newsAdapter);
    }

    /**
     * This is null until load has looked up the view.
     */
    public RecyclerView getRecyclerView() {
        return this.newsRecyclerView;
    }

}
