/*
 * Shows a titled list of a round's matches in a dialog with a cancel button; tapping a match opens
 * MatchResultAlertDialog with its game day reloaded by id, but only for matches that have both
 * final scores. Each load inflates a new view and adapter but reuses the builder created in the
 * constructor.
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
import com.welrimex.btmanager.datasource.crud.GameDayDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.GameDayDataSource;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class PlayoffMatchesAlertDialog {

    private final AlertDialog.Builder builder;
    private final Activity activity;
    private final MatchResultAlertDialog matchResultAlertDialog;
    private final GameDayDataSource gameDayDataSource;
    private MatchAdapter matchAdapter;
    private RecyclerView matchRecyclerView;

    public PlayoffMatchesAlertDialog(final Activity act) {
        activity = act;

        builder = DialogUtils.initAlertDialogBuilder(act);

        matchResultAlertDialog = new MatchResultAlertDialog(act);
        gameDayDataSource = new GameDayDataSourceImpl(act);
    }

    /**
     * The same list is given to the adapter and indexed by the clicked position, so a click maps
     * to the match at that position in this list.
     */
    public void load(final List<Match> matchList) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);

        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(activity.getString(R.string.round_result));

        matchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        matchRecyclerView.setHasFixedSize(true);

        matchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        matchAdapter = new MatchAdapter(activity, matchList, R.color.app_background);
        matchAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                Match match = matchList.get(position);
                // A match missing either final score is ignored on click, so one with a local
                // score but a null visitor score does nothing.
                if (match.getResultFinalLocal() != null && match.getResultFinalVisitor() != null) {
                    // The game day is fetched by id from storage instead of using the object
                    // attached to the match.
                    GameDay gameDay = gameDayDataSource.getById(match.getGameDay().getId());
                    matchResultAlertDialog.load(gameDay, match);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        matchRecyclerView.setAdapter(matchAdapter);

        builder.setView(view);

        // The negative slot is labelled cancel and only closes the dialog.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

}
