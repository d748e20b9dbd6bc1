/*
 * Lets the user rename league teams and players, switching between two lists that share one
 * RecyclerView. loadPage looks up the views, creates the presenter and initializes it on the teams
 * tab; the presenter holds this activity as its view, and the view methods here fill the list and
 * mark the selected tab. Every click reported by the rename dialog, and every confirmed player
 * filter, calls initialize again for the matching tab so the list is rebuilt from the presenter's
 * current data. The filter-player menu item is visible only while the players tab is selected.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.SelectTeamAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.EditNameAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.presenter.EditTeamsAndPlayersPresenter;

import java.util.List;

// Tab ids: 1 league teams, 2 league players
public class EditTeamsAndPlayersActivity extends BlankDrawerActivity implements EditTeamsAndPlayersPresenter
        .EditTeamsAndPlayersView {

    /**
     * Shared by both tabs; loadRecyclerView swaps in the adapter for whichever list was shown
     * last.
     */
    private RecyclerView recyclerViewTeamAndPlayers;
    private Button buttonLeagueTeams;
    private Button buttonLeaguePlayers;

    private PlayerAlertDialog playerAlertDialog;
    private EditNameAlertDialog editNameAlertDialog;

    private EditTeamsAndPlayersPresenter editTeamsAndPlayersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.edit_names);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_edit_team_and_players;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_edit;
    }

    @Override
    public void loadPage() {
        playerAlertDialog = new PlayerAlertDialog(this);
        editNameAlertDialog = new EditNameAlertDialog(this);
        recyclerViewTeamAndPlayers = (RecyclerView) findViewById(R.id.recyclerViewTeamsAndPlayers);
        buttonLeagueTeams = (Button) findViewById(R.id.buttonLeagueTeams);
        buttonLeaguePlayers = (Button) findViewById(R.id.buttonLeaguePlayers);
        editTeamsAndPlayersPresenter = new EditTeamsAndPlayersPresenter(this, this);
        // Starts on the teams tab explicitly; the views above are found first because the
        // presenter may call back into them during initialize.
        editTeamsAndPlayersPresenter.initialize(EditTeamsAndPlayersPresenter.TAB_LEAGUE_TEAMS);
    }

    @Override
    public void showLeagueTeams(final List<Team> teamList) {
        SelectTeamAdapter teamAdapter = new SelectTeamAdapter(this, teamList);
        teamAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Team team = teamList.get(pos);
                // The rename dialog takes a team or a player: here the team is passed with null
                // for the player, and the listener reloads the teams tab once the dialog reports a
                // click.
                editNameAlertDialog.load(team, null, new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        editTeamsAndPlayersPresenter.initialize(EditTeamsAndPlayersPresenter.TAB_LEAGUE_TEAMS);
                    }
                });
            }

            @Override
            public void onItemLongClick(View v, int pos) { }
        });

        loadRecyclerView(teamAdapter);
    }

    @Override
    public void showLeaguePlayers(final List<Player> playerList) {
        PlayerAdapter playerAdapter = new PlayerAdapter(this, playerList);
        playerAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Player player = playerList.get(pos);
                // The same dialog with the roles swapped: a null team, the tapped player, and a
                // reload of the players tab afterwards.
                editNameAlertDialog.load(null, player, new OnDialogListener() {
                    @Override
                    public void onClick(View v) {
                        editTeamsAndPlayersPresenter.initialize(EditTeamsAndPlayersPresenter.TAB_LEAGUE_PLAYERS);
                    }
                });
            }

            @Override
            public void onItemLongClick(View v, int pos) {
                // A long press shows the player's details instead of renaming.
                playerAlertDialog.load(playerList.get(pos), null);
            }
        });

        loadRecyclerView(playerAdapter);
    }

    /**
     * Each call sets a fresh LinearLayoutManager and replaces the adapter, so the previous tab's
     * rows are dropped rather than merged.
     */
    private void loadRecyclerView(RecyclerView.Adapter adapter) {
        recyclerViewTeamAndPlayers.setHasFixedSize(true);
        recyclerViewTeamAndPlayers.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTeamAndPlayers.setAdapter(adapter);
    }

    /**
     * Highlights the teams button with app_background and app_primary_dark text, dims the players
     * button, then hides the filter-player menu item.
     */
    @Override
    public void setLeagueTeamsTabSelected() {
        buttonLeagueTeams.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonLeaguePlayers.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonLeagueTeams.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        buttonLeaguePlayers.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        updateMenu(EditTeamsAndPlayersPresenter.TAB_LEAGUE_TEAMS);
    }

    /**
     * Mirrors the teams-tab method; here updateMenu makes the filter-player item visible.
     */
    @Override
    public void setLeaguePlayersTabSelected() {
        buttonLeagueTeams.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonLeaguePlayers.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonLeagueTeams.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonLeaguePlayers.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        updateMenu(EditTeamsAndPlayersPresenter.TAB_LEAGUE_PLAYERS);
    }

    /**
     * Does nothing when the inherited menu field is still null or either filter item is missing,
     * so a tab change before the options menu exists leaves the items as they are. The statistics
     * filter is hidden on both tabs; the player filter is visible only when tab equals
     * TAB_LEAGUE_PLAYERS.
     */
    private void updateMenu(int tab) {
        if (menu != null) {
            MenuItem playerMenuItem = menu.findItem(R.id.action_filter_player);
            MenuItem statisticsMenuItem = menu.findItem(R.id.action_filter_statistics);

            if (playerMenuItem != null && statisticsMenuItem != null) {
                playerMenuItem.setVisible((EditTeamsAndPlayersPresenter.TAB_LEAGUE_PLAYERS == tab));
                statisticsMenuItem.setVisible(false);
            }
        }
    }

    /**
     * Supplies the filter menu whose two items updateMenu toggles.
     */
    @Override
    public Integer menuAppBar() { return R.menu.menu_filter; }

    /**
     * Only the filter-player item is handled, and any other item id has no effect. The filter
     * dialog comes from the presenter, and once it is confirmed the players tab is reloaded.
     */
    @Override
    public void customOptionItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter_player) {
            editTeamsAndPlayersPresenter.getFilterPlayerAlertDialog()
                    .load(new OnDialogListener() {
                        @Override
                        public void onClick(View v) {
                            editTeamsAndPlayersPresenter.initialize(EditTeamsAndPlayersPresenter.TAB_LEAGUE_PLAYERS);
                        }
                    });
        }
    }

    /**
     * Both tab handlers ignore their View argument and go through initialize, the same path that
     * the first load and every rename take.
     */
    public void onClickLeagueTeamsTab(View view) {
        editTeamsAndPlayersPresenter.initialize(EditTeamsAndPlayersPresenter.TAB_LEAGUE_TEAMS);
    }

    public void onClickLeaguePlayersTab(View view) {
        editTeamsAndPlayersPresenter.initialize(EditTeamsAndPlayersPresenter.TAB_LEAGUE_PLAYERS);
    }

    /**
     * Opens this screen from any base activity with an intent that carries no extras.
     */
    public static void open(BlankBaseActivity openActivity) {
        Intent intent = new Intent(openActivity, EditTeamsAndPlayersActivity.class);
        openActivity.startActivity(intent);
    }
}
