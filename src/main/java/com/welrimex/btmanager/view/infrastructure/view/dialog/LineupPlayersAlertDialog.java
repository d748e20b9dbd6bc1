/*
 * Lets the user pick one player for a lineup position from a list dialog. load titles the dialog
 * with the prompt followed by namePosition, builds the list through loadPlayers and keeps the
 * shown AlertDialog in a field. A tap is forwarded to the caller's listener with the adapter
 * position and then closes that stored dialog. The caller maps the position back into the
 * leaguePlayers list it passed in.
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
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class LineupPlayersAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;

    private RecyclerView playerRecyclerView;

    private PlayerAdapter playerAdapter;

    /**
     * Set by load once the dialog is shown; the item tap handler closes the dialog through this
     * reference.
     */
    private AlertDialog dialog;

    public LineupPlayersAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(List<Player> leaguePlayers, String namePosition, final OnAdapterListener onAdapterListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);
        final TextView textView = (TextView) view.findViewById(R.id.textViewTitle);
        // No separator is inserted between the prompt string and namePosition.
        textView.setText(activity.getString(R.string.select_lineup_player) + namePosition);
        loadPlayers(view, leaguePlayers, onAdapterListener);
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Taps can only arrive after the dialog is shown, and by then this field holds it.
        this.dialog = DialogUtils.showAlertDialogWithoutAnimation(builder);
    }

    private void loadPlayers(View dialogView, List<Player> playerList, final OnAdapterListener onAdapterListener) {
        playerRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerViewList);
        playerRecyclerView.setHasFixedSize(true);
        playerRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        playerAdapter = new PlayerAdapter(activity, playerList, R.color.app_background);
        playerAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The caller is notified first and the dialog closed afterwards; position refers
                // to playerList in the order given to the adapter.
                onAdapterListener.onItemClick(view, position);
                dialog.cancel();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        playerRecyclerView.setAdapter(playerAdapter);
    }

}
