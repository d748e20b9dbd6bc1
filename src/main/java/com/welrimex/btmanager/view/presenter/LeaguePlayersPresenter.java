/*
 * Drives a two-tab league screen. initialize records the requested tab, marks it selected on the
 * view, then loads either filtered league players or statistic results and hands them to the view.
 * Both queries take their position, years-in-league, order-by and ascending values from the two
 * filter dialogs built in the constructor and exposed through getters. Those dialogs are therefore
 * the filter state shared between the screen and every reload, and calling initialize again is how
 * a tab switch or filter change refreshes the data.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.player.GetLeaguePlayersFilterActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;
import com.welrimex.btmanager.view.infrastructure.view.dialog.FilterPlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.FilterStatisticsAlertDialog;

import java.util.List;

public class LeaguePlayersPresenter {

    /**
     * Tab identifiers accepted by initialize. Any other value selects no tab and loads nothing.
     */
    public static final int TAB_LEAGUE_PLAYERS = 1;
    public static final int TAB_STATISTICS = 2;

    public interface LeaguePlayersView {
        void setLeaguePlayersTabSelected();
        void setStatisticsTabSelected();
        void showLeaguePlayers(List<Player> players);
        void showStatistics(List<StatisticResults> statisticResults);
    }

    /**
     * Stays null until the first initialize call. After that it holds the last requested tab.
     */
    private Integer currentTab = null;
    private final LeaguePlayersView leaguePlayersView;
    private final GetLeaguePlayersFilterActionAdapter getLeaguePlayersFilterActionAdapter;
    private final GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;
    private final FilterPlayerAlertDialog filterPlayerAlertDialog;
    private final FilterStatisticsAlertDialog filterStatisticsAlertDialog;

    public LeaguePlayersPresenter(LeaguePlayersView leaguePlayersView, LeaguePlayersActivity leaguePlayersActivity) {
        this.leaguePlayersView = leaguePlayersView;
        this.getLeaguePlayersFilterActionAdapter = new GetLeaguePlayersFilterActionAdapter(leaguePlayersActivity);
        this.getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(leaguePlayersActivity);
        this.filterPlayerAlertDialog = new FilterPlayerAlertDialog(leaguePlayersActivity);
        this.filterStatisticsAlertDialog = new FilterStatisticsAlertDialog(leaguePlayersActivity);
    }

    public void initialize(int currentTab) {
        loadCurrentTab(currentTab);
        // This comparison runs after loadCurrentTab, so currentTab is non-null here. Unboxing a
        // null Integer would throw.
        if(this.currentTab == TAB_LEAGUE_PLAYERS) {
            // The filter values are read from the dialog at each call, so whatever the user last
            // set in it applies.
            List<Player> playerList = this.getLeaguePlayersFilterActionAdapter.getAllLeaguePlayersWithFilter(
                    this.filterPlayerAlertDialog.getPosition(),
                    this.filterPlayerAlertDialog.getYearsInLeague(),
                    this.filterPlayerAlertDialog.getOrderBy(),
                    this.filterPlayerAlertDialog.getOrderTypeAsc());
            // The list goes to the view unchanged; any ordering comes from the adapter's orderBy
            // and ascending arguments.
            this.leaguePlayersView.showLeaguePlayers(playerList);
        } else if(this.currentTab == TAB_STATISTICS) {
            // Uses the statistics dialog, not the player dialog, so each tab keeps its own
            // independent filter settings.
            List<StatisticResults> statisticResultsList = this.getAllStatisticResultsActionAdapter.getFromLeaguePlayers(
                    this.filterStatisticsAlertDialog.getPosition(),
                    this.filterStatisticsAlertDialog.getYearsInLeague(),
                    this.filterStatisticsAlertDialog.getOrderBy(),
                    this.filterStatisticsAlertDialog.getOrderTypeAsc());
            this.leaguePlayersView.showStatistics(statisticResultsList);
        }
    }

    /**
     * Only updates the tab highlight. The data load stays in initialize so that both follow the
     * same tab value.
     */
    private void loadCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if(this.currentTab == TAB_LEAGUE_PLAYERS) {
            this.leaguePlayersView.setLeaguePlayersTabSelected();
        } else if(this.currentTab == TAB_STATISTICS) {
            this.leaguePlayersView.setStatisticsTabSelected();
        }
    }

    /**
     * Gives the activity the same instance that initialize reads, so settings changed in the
     * dialog affect the next load.
     */
    public FilterPlayerAlertDialog getFilterPlayerAlertDialog() {
        return filterPlayerAlertDialog;
    }

    public FilterStatisticsAlertDialog getFilterStatisticsAlertDialog() {
        return filterStatisticsAlertDialog;
    }
}
