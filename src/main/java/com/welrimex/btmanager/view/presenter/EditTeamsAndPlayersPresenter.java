/*
 * A two-tab screen that lists either league teams or league players. initialize stores the tab,
 * marks it selected, and then loads the matching list. The players tab reads its filter (position,
 * years in league, order field and direction) from a FilterPlayerAlertDialog that the presenter
 * owns and exposes through getFilterPlayerAlertDialog. This lets the activity change the filter
 * and call initialize again to apply it.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.player.GetLeaguePlayersFilterActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetLeagueTeamsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.EditTeamsAndPlayersActivity;
import com.welrimex.btmanager.view.infrastructure.view.dialog.FilterPlayerAlertDialog;

import java.util.List;

public class EditTeamsAndPlayersPresenter {
    public static final int TAB_LEAGUE_TEAMS = 1;
    public static final int TAB_LEAGUE_PLAYERS = 2;

    /**
     * Overwritten on every initialize call; it only remembers the last requested position.
     */
    private Integer currentTab = null;
    private final EditTeamsAndPlayersView editTeamsAndPlayersView;
    private final GetLeagueTeamsActionAdapter getLeagueTeamsActionAdapter;
    private final GetLeaguePlayersFilterActionAdapter getLeaguePlayersFilterActionAdapter;
    private final FilterPlayerAlertDialog filterPlayerAlertDialog;

    public EditTeamsAndPlayersPresenter(EditTeamsAndPlayersView editTeamsAndPlayersView, EditTeamsAndPlayersActivity editTeamsAndPlayersActivity) {
        this.editTeamsAndPlayersView = editTeamsAndPlayersView;

        getLeagueTeamsActionAdapter = new GetLeagueTeamsActionAdapter(editTeamsAndPlayersActivity);
        getLeaguePlayersFilterActionAdapter = new GetLeaguePlayersFilterActionAdapter(editTeamsAndPlayersActivity);

        filterPlayerAlertDialog = new FilterPlayerAlertDialog(editTeamsAndPlayersActivity);
    }

    /**
     * Positions other than 1 or 2 leave the view untouched, since neither branch here nor in
     * loadCurrentTab matches.
     */
    public void initialize(int position) {
        loadCurrentTab(position);

        if (currentTab == TAB_LEAGUE_TEAMS) {
            List<Team> teamList = getLeagueTeamsActionAdapter.getAllLeagueTeams();
            editTeamsAndPlayersView.showLeagueTeams(teamList);
        } else if (currentTab == TAB_LEAGUE_PLAYERS) {
            // The filter values are read at call time, so a reload after the dialog changes picks
            // up the new filter.
            List<Player> playerList = getLeaguePlayersFilterActionAdapter.getAllLeaguePlayersWithFilter(this.filterPlayerAlertDialog.getPosition(), this.filterPlayerAlertDialog.getYearsInLeague(), this.filterPlayerAlertDialog.getOrderBy(), this.filterPlayerAlertDialog.getOrderTypeAsc());
            editTeamsAndPlayersView.showLeaguePlayers(playerList);
        }
    }

    private void loadCurrentTab(int position) {
        this.currentTab = position;

        if (currentTab == TAB_LEAGUE_TEAMS) {
            editTeamsAndPlayersView.setLeagueTeamsTabSelected();
        } else if (currentTab == TAB_LEAGUE_PLAYERS) {
            editTeamsAndPlayersView.setLeaguePlayersTabSelected();
        }
    }

    /**
     * Returns the same instance on every call, so values set through it are the ones initialize
     * reads.
     */
    public FilterPlayerAlertDialog getFilterPlayerAlertDialog() {
        return this.filterPlayerAlertDialog;
    }

    public interface EditTeamsAndPlayersView {
        void showLeagueTeams(List<Team> teamList);

        void showLeaguePlayers(List<Player> playerList);

        void setLeagueTeamsTabSelected();

        void setLeaguePlayersTabSelected();
    }
}
