/*
 * Shows the matches of one game day in a list dialog and opens the result dialog of a tapped match
 * when that day has already been played. load titles the dialog with the day number, binds the
 * day's match list to a MatchAdapter and shows it. The tap handler compares the day with
 * currentGameDay, then passes the same gameDay and the tapped match to the shared
 * MatchResultAlertDialog.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

public class GameDayMatchesAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;

    private RecyclerView matchRecyclerView;

    private MatchAdapter matchAdapter;

    /**
     * Created once and reused for every tapped match; each load call on it builds a new view.
     */
    private final MatchResultAlertDialog matchResultAlertDialog;

    public GameDayMatchesAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.matchResultAlertDialog = new MatchResultAlertDialog(activity);
    }

    public void load(final GameDay gameDay, final int currentGameDay) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);
        final TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(activity.getString(R.string.gameDay) + " " + gameDay.getDay());
        matchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        matchRecyclerView.setHasFixedSize(true);
        matchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        matchAdapter = new MatchAdapter(activity, gameDay.getMatches(), R.color.app_background);
        matchAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only days before the current one have results. Example: with currentGameDay 5,
                // tapping a match of day 3 opens its result, while a tap on day 5 or later does
                // nothing.
                if (gameDay.getDay() < currentGameDay) {
                    // position indexes the same list that was given to the adapter, so it picks
                    // the tapped match.
                    Match match = gameDay.getMatches().get(position);
                    matchResultAlertDialog.load(gameDay, match);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        matchRecyclerView.setAdapter(matchAdapter);
        builder.setView(view);
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }
}
