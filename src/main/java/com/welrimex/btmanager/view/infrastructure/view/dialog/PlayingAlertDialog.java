/*
 * Shows a progress dialog while match results arrive: load builds and shows the dialog with an
 * empty list, the CallbackShowMatchResults methods update the total line and the match list, and
 * cancel ends it. All views are fields assigned in load, so load has to run before any callback or
 * cancel. The autoClose flag decides whether cancel closes the dialog and opens NewsActivity at
 * once, or switches it to a finished state whose Close button does that.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.Collections;
import java.util.List;

public class PlayingAlertDialog implements CallbackShowMatchResults {

    private final AlertDialog.Builder builder;
    private final BlankBaseActivity activity;
    private final GetGameDayActionAdapter getGameDayActionAdapter;
    private final MatchResultAlertDialog matchResultAlertDialog;
    private MatchAdapter matchAdapter;
    private LinearLayout linearLayout;
    private TextView textViewTitle;
    private TextView textViewTotalResults;
    private ProgressBar progressBarPlaying;
    private RecyclerView matchRecyclerView;
    private AlertDialog alertDialog;
    /**
     * Set to true in load and then overwritten by every showMatches call: true while the latest
     * list is empty.
     */
    private boolean autoClose;

    public PlayingAlertDialog(final BlankBaseActivity act) {
        activity = act;

        getGameDayActionAdapter = new GetGameDayActionAdapter(act);
        matchResultAlertDialog = new MatchResultAlertDialog(act);

        builder = DialogUtils.initAlertDialogBuilder(act);
    }

    public void load() {
        autoClose = true;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_playing, null);
        builder.setView(view);

        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTotalResults = (TextView) view.findViewById(R.id.textViewTotalResults);
        // Clears the total text; it must come after textViewTotalResults is looked up.
        showTotalResult("");

        progressBarPlaying = (ProgressBar) view.findViewById(R.id.progressBarPlaying);

        matchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        matchRecyclerView.setHasFixedSize(true);

        matchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Installs an empty adapter, which also leaves autoClose true until real matches arrive.
        showMatches(Collections.<Match>emptyList());

        builder.setView(view);

        // Close cancels the dialog and opens NewsActivity, the same outcome as a cancel while
        // autoClose is set.
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                NewsActivity.open(activity);
            }
        });

        alertDialog = DialogUtils.showAlertDialog(builder);
        // The Close button stays invisible until cancel()
        // switches the dialog to its finished state.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTotalResult(final String totalResult) {
        textViewTotalResults.setText(totalResult);
    }

    @Override
    public void showMatches(final List<Match> matchList) {
        // Any non-empty list keeps the dialog open after cancel so the results can still be read.
        autoClose = matchList.isEmpty();

        matchAdapter = new MatchAdapter(activity, matchList, R.color.app_background);
        matchAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                Match match = matchList.get(position);
                // Clicking a match reloads its game day by day number and opens the detailed
                // result dialog for it.
                GameDay gameDay = getGameDayActionAdapter.getGameDay(match.getGameDay().getDay());
                matchResultAlertDialog.load(gameDay, match);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        matchRecyclerView.setAdapter(matchAdapter);
    }

    /**
     * Does nothing when the dialog was never shown or is no longer showing. Otherwise it either
     * closes and navigates, or recolours the header, shows the finish title, hides the progress
     * bar and reveals Close.
     */
    public void cancel() {
        if (alertDialog != null && alertDialog.isShowing()) {
            if (autoClose) {
                alertDialog.dismiss();
                NewsActivity.open(activity);
            } else {
                linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_accent));
                textViewTitle.setText(activity.getString(R.string.finish));
                textViewTitle.setTextColor(ContextCompat.getColor(activity, R.color.app_title_text));
                textViewTotalResults.setTextColor(ContextCompat.getColor(activity, R.color.app_title_text));
                progressBarPlaying.setVisibility(ProgressBar.INVISIBLE);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
            }
        }
    }

}
