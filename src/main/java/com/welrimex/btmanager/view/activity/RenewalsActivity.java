/*
 * Lists the players whose contracts are up for renewal and lets the user make offers. loadPage
 * builds the list view, both dialogs and the presenter, then starts the presenter, which is
 * expected to call showRenewals. A tap opens the signing dialog for that player. The dialog
 * reports the outcome through the clicked view's content description. Either outcome shows a
 * message and then reruns the presenter so the list is reloaded. A long press opens a player
 * information dialog.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SignPlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.PlayersRecyclerView;
import com.welrimex.btmanager.view.presenter.RenewalsPresenter;

import java.util.List;

public class RenewalsActivity extends BlankDrawerActivity implements RenewalsPresenter.RenewalsView {

    private RenewalsPresenter renewalsPresenter;
    private PlayersRecyclerView playersRecyclerView;
    /**
     * Offer dialog for a tapped player; its listener receives the outcome after the user acts.
     */
    private SignPlayerAlertDialog signPlayerAlertDialog;
    private PlayerAlertDialog playerAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.renewals);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_renewals;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_renewals;
    }

    @Override
    public void loadPage() {
        // All views and dialogs exist before initialize, because the presenter's callbacks use
        // them.
        this.playersRecyclerView = new PlayersRecyclerView(this);
        this.signPlayerAlertDialog = new SignPlayerAlertDialog(this);
        this.playerAlertDialog = new PlayerAlertDialog(this);
        this.renewalsPresenter = new RenewalsPresenter(this, this);
        this.renewalsPresenter.initialize();
    }

    @Override
    public void showRenewals(final List<Player> playerList) {
        this.playersRecyclerView.load(playerList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position is captured as final because the dialog listener runs later and looks
                // the player up again.
                signPlayerAlertDialog.load(playerList.get(position), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        String playerName = playerList.get(position).getShortName();
                        // The dialog signals its result as text: parseBoolean gives true only for
                        // "true" in any case, so any other text is treated as a rejected offer.
                        boolean signDone = Boolean.parseBoolean(view.getContentDescription().toString());

                        if (signDone) {
                            showSnackBarAlert(String.format(getString(R.string.info_player_accept_offer), playerName));
                        } else {
                            showSnackBarError(String.format(getString(R.string.info_player_rejected_offer), playerName));
                        }

                        // Reinitializing the presenter rebuilds the renewals list after both
                        // outcomes, so the list reflects the result.
                        renewalsPresenter.initialize();
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Passes a null listener, so nothing is called back when this dialog is used.
                playerAlertDialog.load(playerList.get(position), null);
            }
        });
    }

    /**
     * Starts the renewals screen with no extras.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, RenewalsActivity.class);
        activity.startActivity(intent);
    }
}
