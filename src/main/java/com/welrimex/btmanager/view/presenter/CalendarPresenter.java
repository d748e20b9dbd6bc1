/*
 * Shows the calendar of the current game and keeps the list of game days in memory after the first
 * successful load. initialize reads the current day synchronously. If nothing is cached yet, it
 * shows a loading dialog and starts an asynchronous fetch; otherwise it shows the cached list at
 * once. The fetch callback fills the cache that later initialize calls read, and it drives the
 * same CalendarView dialog and calendar calls.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetAllGameDaysActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackObjectAction;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.view.activity.CalendarActivity;

import java.util.List;

public class CalendarPresenter {
    /**
     * Null means not loaded yet. It stays null after a failed fetch, which is what makes the next
     * initialize fetch again.
     */
    private List<GameDay> gameDayList = null;
    private final CalendarView calendarView;
    private final GetCurrentGameActionAdapter getCurrentGameActionAdapter;
    private final GetAllGameDaysActionAdapter getAllGameDaysActionAdapter;

    public CalendarPresenter(CalendarView calendarView, CalendarActivity calendarActivity) {
        this.calendarView = calendarView;

        getCurrentGameActionAdapter = new GetCurrentGameActionAdapter(calendarActivity);
        getAllGameDaysActionAdapter = new GetAllGameDaysActionAdapter(calendarActivity);
    }

    public void initialize() {
        // Read before the cache check so both branches show the same day; the callback receives it
        // as a final parameter copy.
        int currentDay = getCurrentGameActionAdapter.getCurrentGame().getCurrentDay();

        if (gameDayList == null) {
            calendarView.showLoadingAlertDialog();
            loadGameDayList(currentDay);
        } else {
            // The dialog is hidden on the cached path too, so a dialog left open from an earlier
            // call is closed.
            calendarView.hideLoadingAlertDialog();
            calendarView.showCalendar(currentDay, gameDayList);
        }
    }

    /**
     * Fills the cache asynchronously. On error the dialog is hidden and the list stays null,
     * so the next initialize retries.
     */
    private void loadGameDayList(final int currentDay) {
        getAllGameDaysActionAdapter.getAllGameDays(new CallbackObjectAction() {
            @Override
            public void onResultOk(Object object) {
                // Cast without a type check; it relies on the adapter delivering a List of
                // GameDay.
                gameDayList = (List<GameDay>) object;

                calendarView.hideLoadingAlertDialog();
                calendarView.showCalendar(currentDay, gameDayList);
            }

            @Override
            public void onError(String message) {
                calendarView.hideLoadingAlertDialog();
            }
        });
    }
    public interface CalendarView {
        void showCalendar(int currentDay, List<GameDay> gameDayList);

        void hideLoadingAlertDialog();

        void showLoadingAlertDialog();
    }
}
