/*
 * Runs the drawer screen that lists free agents, where a tap opens a signing offer and a long
 * press shows player details. loadPage builds the list, both dialogs and a FreeAgencyPresenter,
 * then initializes it. The presenter feeds the list back through showFreeAgency. Both a finished
 * signing attempt and a confirmed filter end in freeAgencyPresenter.initialize, so the list is
 * always re-fetched rather than edited in place.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.welrimex.btmanager.view.presenter.FreeAgencyPresenter;

import java.util.List;

public class FreeAgencyActivity extends BlankDrawerActivity implements FreeAgencyPresenter.FreeAgencyView {

    /**
     * This field and the components below are set only in loadPage, which must run before any list
     * or menu callback fires.
     */
    private FreeAgencyPresenter freeAgencyPresenter;
    private PlayersRecyclerView playersRecyclerView;
    private SignPlayerAlertDialog signPlayerAlertDialog;
    private PlayerAlertDialog playerAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.free_agency);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_free_agency;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_free_agency;
    }

    @Override
    public void loadPage() {
        playersRecyclerView = new PlayersRecyclerView(this);
        signPlayerAlertDialog = new SignPlayerAlertDialog(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        freeAgencyPresenter = new FreeAgencyPresenter(this, this);
        freeAgencyPresenter.initialize();
    }

    @Override
    public void showFreeAgency(final List<Player> playerList) {
        playersRecyclerView.load(playerList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Built per tap so that it captures the tapped position and the current
                // playerList.
                OnDialogListener signDialogCallback = new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        String playerName = playerList.get(position).getShortName();
                        // The sign dialog reports its result through the clicked view's content
                        // description. Boolean.parseBoolean gives true only for the text "true" in
                        // any letter case, so "TRUE" counts as accepted and "no" or any other text
                        // counts as rejected.
                        boolean signDone = Boolean.parseBoolean(view.getContentDescription().toString());

                        if (signDone)
                            showSnackBarAlert(String.format(getString(R.string.info_player_accept_offer), playerName));
                        else
                            showSnackBarError(String.format(getString(R.string.info_player_rejected_offer), playerName));

                        // Reloads after either outcome, since an accepted offer changes who is
                        // still a free agent.
                        freeAgencyPresenter.initialize();
                    }
                };
                signPlayerAlertDialog.load(playerList.get(position), signDialogCallback);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press opens the read-only player dialog with no callback, so nothing is
                // signed.
                playerAlertDialog.load(playerList.get(position), null);
            }
        });
    }

    @Override
    public Integer menuAppBar() {
        // Supplies the filter menu for the app bar. customOptionItemSelected below handles its
        // filter entry.
        return R.menu.menu_filter;
    }

    @Override
    public void customOptionItemSelected(MenuItem item) {
        // Only the player-filter item is handled; any other item id falls through and does nothing
        // here.
        if (item.getItemId() == R.id.action_filter_player) {
            OnDialogListener callback = new OnDialogListener() {
                @Override
                public void onClick(View view) {
                    freeAgencyPresenter.initialize();
                }
            };

            // The filter dialog is owned by the presenter. Confirming it only re-initializes,
            // which makes the presenter reload the list with the new filter.
            freeAgencyPresenter.getFilterPlayerAlertDialog().load(callback);
        }
    }

    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, FreeAgencyActivity.class);
        activity.startActivity(intent);
    }
}
