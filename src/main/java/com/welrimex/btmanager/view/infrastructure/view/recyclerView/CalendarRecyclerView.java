/*
 * Binds the activity's calendar grid to a CalendarAdapter over the game days. The grid's column
 * count depends on screen orientation, and the grid scrolls back from the current game day. The
 * RecyclerView is looked up only in load, so getRecyclerView returns null until load has run.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.view.infrastructure.generalUtils.ActivityUtils;
import com.welrimex.btmanager.view.infrastructure.view.adapter.CalendarAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class CalendarRecyclerView {

    /**
     * These are the grid column counts: seven in landscape and four otherwise. The chosen count
     * also sets how far before the current day the grid scrolls.
     */
    private static final int NUMBER_OF_ELEMENTS_HORIZONTAL = 7;
    private static final int NUMBER_OF_ELEMENTS_VERTICAL = 4;
    private final Activity activity;
    private CalendarAdapter calendarAdapter;

    private RecyclerView calendarRecyclerView;

    public CalendarRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final int currentGameDay, final List<GameDay> gameDayList, final OnAdapterListener onAdapterListener) {
        this.calendarRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewCalendar);
        this.calendarRecyclerView.setHasFixedSize(true);
        // Nothing here sets a layout manager, so the view's existing one must be a
        // GridLayoutManager for this cast to succeed.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) this.calendarRecyclerView.getLayoutManager();

        // The scroll position is applied before the span count and the adapter are set.
        gridLayoutManager.scrollToPosition(this.getCurrentPosition(currentGameDay));

        gridLayoutManager.setSpanCount(this.getNumOfElements(this.activity));

        this.calendarAdapter = new CalendarAdapter(this.activity, currentGameDay, gameDayList);
        this.calendarAdapter.setOnAdapterListener(onAdapterListener);
        this.calendarRecyclerView.setAdapter(this.calendarAdapter);
    }

    /**
     * The scroll target is the current day minus one column count minus one, clamped at zero. For
     * example, day 20 in landscape gives 20 - 7 - 1 = 12, and day 3 in portrait gives 3 - 4 - 1 =
     * -2, which becomes 0.
     */
    private int getCurrentPosition(int currentGameDay) {
        int currentDay = currentGameDay;
        currentDay = currentDay - this.getNumOfElements(this.activity) - 1;
        if (currentDay < 0) {
            currentDay = 0;
        }
        return currentDay;
    }

    private int getNumOfElements(final Context context) {
        int numOfElements = NUMBER_OF_ELEMENTS_HORIZONTAL;
        if (!ActivityUtils.isOrientationLandscape(context)) {
            numOfElements = NUMBER_OF_ELEMENTS_VERTICAL;
        }
        return numOfElements;
    }

    public RecyclerView getRecyclerView() {
        return this.calendarRecyclerView;
    }

}
