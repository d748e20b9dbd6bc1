/*
 * Builds a player-picking dialog with up to five position buttons above a list of league players,
 * plus Auto and Cancel buttons. load inflates dialog_select_players and takes the current position
 * from the first player. It then styles the position buttons, binds the player list, and shows the
 * dialog, storing it in the dialog field. A position tap, and a player or Auto choice confirmed
 * through the activity's warning dialog, each cancel that stored dialog and notify the caller.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.dao.ParseObj;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class SelectPlayersAlertDialog {

    private final BlankAppBarActivity activity;

    private final AlertDialog.Builder builder;

    private RecyclerView playerRecyclerView;
    private PlayerAdapter playerAdapter;

    /**
     * Callbacks for the controls outside the list. onClickPositions receives the tapped position
     * Button, and onClickAuto receives the view from the confirmed Auto warning.
     */
    public interface OnClickListener {
        void onClickPositions(View view);

        void onClickAuto(View view);
    }

    /**
     * Assigned at the end of load and read by the button and list callbacks, which run only after
     * the dialog is shown.
     */
    private AlertDialog dialog;

    public SelectPlayersAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(final List<Integer> positions, final List<Player> leaguePlayers,
                     final OnClickListener onClickListener,
                     final OnAdapterListener onAdapterListener) {

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_players, null);

        int currentPosition = getCurrentPosition(leaguePlayers);

        loadPositions(view, currentPosition, positions, onClickListener);
        loadPlayers(view, leaguePlayers, onAdapterListener);

        builder.setView(view);

        // Auto needs a second confirmation. The caller gets onClickAuto only when the warning
        // dialog's listener fires, and this dialog is cancelled after the caller has run.
        builder.setNeutralButton(R.string.auto, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {

                activity.loadWarningAlertDialog(activity.getString(R.string.warning_auto), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {

                        onClickListener.onClickAuto(view);
                        dialog.cancel();
                    }
                });
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        dialog = DialogUtils.showAlertDialogWithoutAnimation(builder);
    }

    /**
     * Only the first player's getPositionFirst is consulted. A null or empty list gives 0, which
     * matches none of the buttons 1 to 5, so no button is highlighted.
     */
    private int getCurrentPosition(List<Player> leaguePlayers) {
        int currentPosition;

        if (leaguePlayers == null || leaguePlayers.isEmpty()) {
            currentPosition = 0;
        } else {
            currentPosition = leaguePlayers.get(0).getPositionFirst();
        }

        return currentPosition;
    }

    /**
     * Button numbers 1 to 5 are fixed here. positions decides which buttons are visible, and
     * currentPosition decides which one is highlighted.
     */
    private void loadPositions(View view, int currentPosition, List<Integer> positions, OnClickListener onClickListener) {
        loadButton(view, R.id.buttonPosition1, 1, currentPosition,
                positions, onClickListener);
        loadButton(view, R.id.buttonPosition2, 2, currentPosition,
                positions, onClickListener);
        loadButton(view, R.id.buttonPosition3, 3, currentPosition,
                positions, onClickListener);
        loadButton(view, R.id.buttonPosition4, 4, currentPosition,
                positions, onClickListener);
        loadButton(view, R.id.buttonPosition5, 5, currentPosition,
                positions, onClickListener);
    }

    private void loadButton(View view, int id, Integer buttonPosition, Integer currentPosition,
                            List<Integer> positions, final OnClickListener onClickListener) {
        Button button = view.findViewById(id);
        button.setHint(ParseObj.toString(buttonPosition));

        // A tap cancels the dialog before reporting. The caller receives the Button itself, so it
        // has to identify the position from that view.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

                onClickListener.onClickPositions(view);
            }
        });

        // Integer.equals compares values. With currentPosition 3, button 3 gets the white
        // background and primary text, while buttons 1, 2, 4 and 5 get the accent background and
        // title text.
        if (currentPosition.equals(buttonPosition)) {
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_white));
            button.setTextColor(ContextCompat.getColor(activity, R.color.app_primary_text));
        } else {
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_accent));
            button.setTextColor(ContextCompat.getColor(activity, R.color.app_title_text));
        }

        // Buttons whose number is not in positions are GONE and take no space. With positions [1,
        // 3], only buttons 1 and 3 remain on screen.
        if (positions.contains(buttonPosition))
            button.setVisibility(View.VISIBLE);
        else
            button.setVisibility(View.GONE);
    }

    private void loadPlayers(View view, final List<Player> playerList, final OnAdapterListener onAdapterListener) {
        playerRecyclerView = view.findViewById(R.id.recyclerViewList);
        playerRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        playerRecyclerView.setLayoutManager(linearLayoutManager);

        playerAdapter = new PlayerAdapter(activity, playerList, R.color.app_background);
        // Wraps the caller's listener. A tap looks up the player at that adapter position and asks
        // for confirmation using the player's short name. Long presses are ignored.
        final OnAdapterListener onAdapterListener1 = new OnAdapterListener() {
            @Override
            public void onItemClick(View view1, final int position) {
                final Player leaguePlayer = playerList.get(position);

                activity.loadWarningAlertDialog(
                        activity.getString(R.string.warning_select, leaguePlayer.getShortName()),
                        new OnDialogListener() {
                            @Override
                            public void onClick(View view) {
                                // The view forwarded here is the one passed in by the warning
                                // dialog's listener, not the tapped row, while position is still
                                // the tapped adapter position. The caller is notified before this
                                // dialog is cancelled.
                                onAdapterListener.onItemClick(view, position);
                                dialog.cancel();
                            }
                        });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        };
        playerAdapter.setOnAdapterListener(onAdapterListener1);
        playerRecyclerView.setAdapter(playerAdapter);
    }
}
