/*
 * Shows the season calendar as a list of game days inside the drawer layout and sends taps on a
 * day to one of two dialogs. loadPage builds the list view and both dialogs, then creates the
 * presenter if needed and calls initialize; the presenter is given this activity as its view, and
 * showCalendar and the loading-dialog methods are how it reports back. showCalendar uses the list
 * built in loadPage, so loadPage has to run before any data is reported.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.GameDayMatchesAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayUntilDayAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.CalendarRecyclerView;
import com.welrimex.btmanager.view.presenter.CalendarPresenter;

import java.util.List;

public class CalendarActivity extends BlankDrawerActivity implements CalendarPresenter.CalendarView {

    /**
     * Created lazily by loadPresenter and then kept, so a repeated loadPage reuses it while the
     * list and dialogs are rebuilt.
     */
    private CalendarPresenter calendarPresenter;
    private CalendarRecyclerView calendarRecyclerView;
    private GameDayMatchesAlertDialog gameDayMatchesAlertDialog;
    private PlayUntilDayAlertDialog playUntilDayAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.calendar);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_calendar;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_calendar;
    }

    @Override
    public void loadPage() {
        calendarRecyclerView = new CalendarRecyclerView(this);
        gameDayMatchesAlertDialog = new GameDayMatchesAlertDialog(this);
        playUntilDayAlertDialog = new PlayUntilDayAlertDialog(this);
        loadPresenter();
        // Runs last so the list and dialogs already exist if the presenter calls back into
        // showCalendar straight away.
        calendarPresenter.initialize();
    }

    @Override
    public void showCalendar(final int currentGameDay, final List<GameDay> gameDayList) {
        // The listener indexes gameDayList by adapter position, so the recycler view must show the
        // days in list order. A tap at position 2 opens the matches of gameDayList.get(2) along
        // with the current day, and a long press passes that day's number to the play-until
        // dialog.
        calendarRecyclerView.load(currentGameDay, gameDayList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                gameDayMatchesAlertDialog.load(gameDayList.get(position), currentGameDay);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                GameDay clickedGameDay = gameDayList.get(position);
                playUntilDayAlertDialog.load(clickedGameDay.getDay());
            }
        });
    }

    @Override
    public void showLoadingAlertDialog() { loadLoadingAlertDialog(); }

    @Override
    public void hideLoadingAlertDialog() { cancelLoadingAlertDialog(); }

    private void loadPresenter() {
        if (calendarPresenter == null) {
            calendarPresenter = new CalendarPresenter(this, this);
        }
    }

    public static void open(BlankBaseActivity openActivity) {
        Intent intent = new Intent(openActivity, CalendarActivity.class);
        openActivity.startActivity(intent);
    }
}
