/*
 * Lets a player change team from the drawer menu, sharing its layout, list view and confirmation
 * dialog with the first-team screen. The presenter fills the list through showTeams. A tap shows
 * the team's players in a dialog, and confirming passes the team to
 * selectNewTeamPresenter.selectTeam. No loading dialog is opened and no navigation callback is
 * declared here. When the team list is empty, a message text in the layout is made visible.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SelectTeamAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.SelectTeamRecyclerView;
import com.welrimex.btmanager.view.presenter.SelectNewTeamPresenter;

import java.util.List;

public class SelectNewTeamActivity extends BlankDrawerActivity implements SelectNewTeamPresenter.SelectNewTeamView {

    private SelectNewTeamPresenter selectNewTeamPresenter;
    private SelectTeamRecyclerView selectTeamRecyclerView;
    private SelectTeamAlertDialog selectTeamAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_team);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_select_team;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        // Marks the select-team entry as current in the shared drawer menu.
        return R.id.nav_select_team;
    }

    @Override
    public void loadPage() {
        // Views and the dialog are created before the presenter starts, because showTeams uses
        // them.
        this.selectTeamRecyclerView = new SelectTeamRecyclerView(this);
        this.selectTeamAlertDialog = new SelectTeamAlertDialog(this);
        this.selectNewTeamPresenter = new SelectNewTeamPresenter(this, this);
        this.selectNewTeamPresenter.initialize();
    }

    @Override
    public void showTeams(final List<Team> teamList) {
        this.selectTeamRecyclerView.load(teamList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Team team = teamList.get(position);

                showAlertDialog(
                        team,
                        selectNewTeamPresenter.getPlayers(team));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The message is only switched on here, for an empty list; nothing in this class sets it
        // back to hidden.
        if (teamList.isEmpty()) {
            TextView textView = (TextView) findViewById(R.id.textViewSelectTeam);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void showAlertDialog(final Team team, List<Player> playerList) {
        this.selectTeamAlertDialog.load(team, playerList, new OnDialogListener() {
            @Override
            public void onClick(View view) {
                // The selection goes straight to the presenter without a loading dialog, unlike
                // the first-team screen.
                selectNewTeamPresenter.selectTeam(team);
            }
        });
    }


    /**
     * Starts the team change screen with no extras.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, SelectNewTeamActivity.class);
        activity.startActivity(intent);
    }
}
