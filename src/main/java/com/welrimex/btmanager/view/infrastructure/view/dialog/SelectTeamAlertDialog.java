/*
 * Shows a confirmation dialog for choosing a team, titled with the team's name. It lists the given
 * fantasy players, or shows an info text when there are none. Accept calls the caller's
 * OnDialogListener with the inflated content view and then cancels the dialog, while Cancel only
 * cancels. The shown dialog is not kept, and no click listener is set on the list rows.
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
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.List;

public class SelectTeamAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;

    private RecyclerView playerRecyclerView;
    private PlayerAdapter playerAdapter;

    public SelectTeamAlertDialog(Activity activity) {
        this.activity = activity;
        builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(Team teamToSelect, List<Player> fantasyPlayers, final OnDialogListener onDialogListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_team, null);

        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        // warning_select is formatted with the team name, the same string resource the player
        // dialog formats with a player's short name.
        String title = activity.getString(R.string.warning_select, teamToSelect.getName());
        textViewTitle.setText(title);

        TextView textViewInfo = view.findViewById(R.id.textViewFantasyInfo);
        playerRecyclerView = view.findViewById(R.id.recyclerViewList);

        // fantasyPlayers must not be null. An empty list hides the RecyclerView and shows
        // textViewFantasyInfo instead, and no adapter is created in that case.
        if (fantasyPlayers.isEmpty()) {
            textViewInfo.setVisibility(View.VISIBLE);
            playerRecyclerView.setVisibility(View.GONE);
        } else {
            textViewInfo.setVisibility(View.GONE);
            playerRecyclerView.setVisibility(View.VISIBLE);
            playerRecyclerView.setHasFixedSize(true);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            playerRecyclerView.setLayoutManager(linearLayoutManager);

            playerAdapter = new PlayerAdapter(activity, fantasyPlayers, R.color.app_background);
            playerRecyclerView.setAdapter(playerAdapter);
        }

        builder.setView(view);

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // The caller runs before the dialog is cancelled, and it receives the whole dialog
                // view rather than the button.
                onDialogListener.onClick(view);
                dialogInterface.cancel();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // The returned dialog is discarded, since only the builder's own button handlers close it.
        DialogUtils.showAlertDialog(builder);
    }
}
