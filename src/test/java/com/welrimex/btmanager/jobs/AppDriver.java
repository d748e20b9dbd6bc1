package com.welrimex.btmanager.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.view.activity.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Drives the app as a user would under Robolectric: the system's part (install-time permissions,
 * starting the activities the app asks for) and taps on views, list rows and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    @Before
    public void install() {
        // Grants the network permissions the way an install would, without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // AsyncTask background work runs on the calling thread as soon as it is executed, so tests
        // never wait on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Lets a snackbar still up time out and hide while its screen lives: the design library's
     * SnackbarManager is one for the whole run and would otherwise hold it, so that the next
     * test's snackbars wait behind a screen that is gone.
     */
    @After
    public void hideSnackbar() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static void idle() {
        // Runs only the main-looper tasks that are already due; tasks with a delay need idleFor to
        // move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> type) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for, as the system would; null if none. */
    static Activity next(Activity activity) throws Exception {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started or the intent names no component. The intent is still
        // taken off the queue, so callers that need it must read it themselves.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the new screen sees the extras it was started with.
        Activity started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /** Follows the chain of started activities to the last one. */
    static Activity follow(Activity activity) throws Exception {
        // Each step takes the next started intent; the loop stops at the first screen that starts
        // nothing.
        for (Activity started = next(activity); started != null; started = next(started)) {
            activity = started;
        }
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // Scrolls, then measures and lays out at a fixed 1000x4000, so the row at this position
        // gets a bound holder. Without that layout pass the holder is null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void longTap(View view) {
        view.performLongClick();
        idle();
    }

    static Dialog dialog() {
        // The latest dialog may already be dismissed, so callers check isShowing or compare it
        // with an earlier one.
        return ShadowDialog.getLatestDialog();
    }

    static void button(int which) {
        // Fails with a ClassCastException if the latest dialog is not an AlertDialog.
        tap(((AlertDialog) dialog()).getButton(which));
    }

    static void accept() {
        button(AlertDialog.BUTTON_POSITIVE);
    }

    /** The visible texts of a view tree, joined by " | ". */
    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder text) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown()) {
            return;
        }
        // Each non-empty text is followed by " | ", so the result ends with " | " and is empty
        // when nothing shows. Callers split on " \\| ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The first view in the tree showing exactly this text (for buttons without an id). */
    static View byText(View view, String text) {
        // contentEquals compares by content, so styled CharSequences also match. Parents are
        // checked before their children, depth first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tapText(Activity activity, String text) {
        View view = byText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        tap(view);
    }

    static int count(Activity activity, int listId) {
        // The adapter's item count, not just the rows laid out on screen.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    static Menu drawer(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.drawer_navigation_view)).getMenu();
    }

    /** Taps a drawer item and returns the screen it starts, null if none. */
    static Activity navigate(Activity activity, int itemId) throws Exception {
        drawer(activity).performIdentifierAction(itemId, 0);
        return next(activity);
    }

    /** Creates a game with "+" in the given mode radio (0 for the default) and returns the next screen. */
    static Activity newGame(int modeRadioId) throws Exception {
        GameActivity games = launch(GameActivity.class);
        tap(games.findViewById(R.id.app_bar_fab));
        // Resource ids are never 0, so 0 can mean that no mode radio is tapped.
        if (modeRadioId != 0) {
            tap(dialog().findViewById(modeRadioId));
        }
        accept();
        return next(games);
    }

    /** Picks the first listed team on the team selection screen and returns the screen it leads to. */
    static Activity pickFirstTeam(Activity selectTeam) throws Exception {
        // Row 0 is tapped, then the confirmation dialog is accepted.
        tap(row(selectTeam, R.id.recyclerViewTeams, 0));
        accept();
        return next(selectTeam);
    }
}
