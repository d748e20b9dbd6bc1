/*
 * Lists the players available in the draft and lets the user's team pick one. loadPage builds the
 * list and dialogs, then creates the presenter and calls initialize, and showDraft is the view
 * method that receives the players. A tap shows the player's details or, when the presenter
 * returns a draft round for the user's team, asks for confirmation before making the pick.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.WarningAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.PlayersRecyclerView;
import com.welrimex.btmanager.view.presenter.DraftPlayersPresenter;

import java.util.List;

public class DraftPlayersActivity extends BlankDrawerActivity implements DraftPlayersPresenter.DraftPlayersView {

    private DraftPlayersPresenter draftPlayersPresenter;
    private PlayersRecyclerView playersRecyclerView;
    private PlayerAlertDialog playerAlertDialog;
    private WarningAlertDialog warningAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.draft_players);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_draft_players;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_draft_players;
    }

    @Override
    public void loadPage() {
        playersRecyclerView = new PlayersRecyclerView(this);
        playerAlertDialog = new PlayerAlertDialog(this);
        warningAlertDialog = new WarningAlertDialog(this);
        draftPlayersPresenter = new DraftPlayersPresenter(this, this);
        draftPlayersPresenter.initialize();
    }

    @Override
    public void showDraft(final List<Player> playerList) {
        // Positions index playerList directly, so the adapter must show the players in list order.
        playersRecyclerView.load(playerList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Player player = playerList.get(position);
                // A null round leads only to the details dialog; a non-null round leads to the
                // warning that asks the user to confirm the pick.
                DraftRound draftRound = draftPlayersPresenter.getDraftRoundOfUserTeam(player);
                if (draftRound == null) {
                    playerAlertDialog.load(playerList.get(position), null);
                } else {
                    // The warning text is the warning_select string with the player's short name
                    // filled into its format placeholder.
                    String message = String.format(getString(R.string.warning_select),
                            player.getShortName());
                    warningAlertDialog.load(message, new OnDialogListener() {
                        @Override
                        public void onClick(View view) {
                            // The round is looked up again on confirmation, since state may have
                            // changed while the dialog was open; the pick is made only if the
                            // lookup still returns a round.
                            DraftRound draftRound = draftPlayersPresenter
                                    .getDraftRoundOfUserTeam(player);
                            if (draftRound != null) {
                                draftPlayersPresenter.selectDraftPlayer(draftRound, player);
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press always shows details, whatever the draft round, passing null as the
                // dialog's second argument just as the plain tap does.
                playerAlertDialog.load(playerList.get(position), null);
            }
        });
    }

    /**
     * Opens the draft screen from any base activity with an intent that carries no extras.
     */
    public static void open(BlankBaseActivity openActivity) {
        Intent intent = new Intent(openActivity, DraftPlayersActivity.class);
        openActivity.startActivity(intent);
    }
}
