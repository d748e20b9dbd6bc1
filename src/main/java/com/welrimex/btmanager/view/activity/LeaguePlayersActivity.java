/*
 * Runs the drawer screen with two tabs over one content area: a list of league players and a
 * statistics card. Every switch goes through leaguePlayersPresenter.initialize(tab). The presenter
 * then calls back showLeaguePlayers or showStatistics to fill and reveal one panel while hiding
 * the other. It also calls setLeaguePlayersTabSelected or setStatisticsTabSelected to recolor the
 * tab buttons and show the filter menu item that matches the tab. Filter dialogs come from the
 * presenter, and confirming one re-initializes the tab it belongs to.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.PlayersRecyclerView;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.StatisticsRecyclerView;
import com.welrimex.btmanager.view.presenter.LeaguePlayersPresenter;

import java.util.List;

public class LeaguePlayersActivity extends BlankDrawerActivity implements LeaguePlayersPresenter.LeaguePlayersView {

    /**
     * Both lists and the card live in the same layout. Visibility, not separate screens, decides
     * which one the user sees.
     */
    private PlayersRecyclerView playersRecyclerView;
    private StatisticsRecyclerView statisticsRecyclerView;

    private LeaguePlayersPresenter leaguePlayersPresenter;
    private PlayerAlertDialog playerAlertDialog;

    /**
     * These three views are looked up in loadPage, and the tab and menu methods need them to be
     * set.
     */
    private CardView cardViewStatistics;
    private Button buttonLeaguePlayers;
    private Button buttonStatistics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.league_players);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_league_players;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_league_players;
    }

    @Override
    public void loadPage() {
        playerAlertDialog = new PlayerAlertDialog(this);
        playersRecyclerView = new PlayersRecyclerView(this);
        statisticsRecyclerView = new StatisticsRecyclerView(this);
        cardViewStatistics = (CardView) findViewById(R.id.cardViewStatistics);
        buttonLeaguePlayers = (Button) findViewById(R.id.buttonLeaguePlayers);
        buttonStatistics = (Button) findViewById(R.id.buttonStatistics);

        leaguePlayersPresenter = new LeaguePlayersPresenter(this, this);
        // The screen always opens on the players tab.
        leaguePlayersPresenter.initialize(LeaguePlayersPresenter.TAB_LEAGUE_PLAYERS);
    }

    @Override
    public void showLeaguePlayers(final List<Player> playerList) {
        playersRecyclerView.load(playerList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap and a long press do the same thing here: both show the read-only player
                // dialog.
                playerAlertDialog.load(playerList.get(position), null);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                playerAlertDialog.load(playerList.get(position), null);
            }
        });
        // Revealing the list and hiding the card after loading keeps exactly one panel visible.
        playersRecyclerView.getRecyclerView().setVisibility(View.VISIBLE);
        cardViewStatistics.setVisibility(View.GONE);
    }

    @Override
    public void showStatistics(List<StatisticResults> statisticsList) {
        statisticsRecyclerView.load(statisticsList);
        // The mirror of showLeaguePlayers, hiding the player list and showing the statistics card.
        playersRecyclerView.getRecyclerView().setVisibility(View.GONE);
        cardViewStatistics.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLeaguePlayersTabSelected() {
        // The selected tab takes the background color with dark text, while the other takes the
        // primary light color with title text. setStatisticsTabSelected swaps these pairs.
        buttonLeaguePlayers.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonStatistics.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonLeaguePlayers.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        buttonStatistics.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));

        updateMenu(LeaguePlayersPresenter.TAB_LEAGUE_PLAYERS);
    }

    @Override
    public void setStatisticsTabSelected() {
        buttonLeaguePlayers.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonStatistics.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonLeaguePlayers.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonStatistics.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));

        updateMenu(LeaguePlayersPresenter.TAB_STATISTICS);
    }

    /**
     * Does nothing when the inherited menu is null or lacks either filter item, so a tab change
     * before the options menu exists is harmless.
     */
    private void updateMenu(int tab) {
        if (menu != null) {
            MenuItem filterPlayerMenu = menu.findItem(R.id.action_filter_player);
            MenuItem filterStatisticsMenu = menu.findItem(R.id.action_filter_statistics);

            if (filterPlayerMenu != null && filterStatisticsMenu != null) {
                // With tab equal to TAB_STATISTICS, the player filter is hidden and the statistics
                // filter shown. Exactly one is visible whenever tab equals one of the two
                // constants.
                filterPlayerMenu.setVisible(LeaguePlayersPresenter.TAB_LEAGUE_PLAYERS == tab);
                filterStatisticsMenu.setVisible(LeaguePlayersPresenter.TAB_STATISTICS == tab);
            }
        }
    }

    @Override
    public Integer menuAppBar() {
        return R.menu.menu_filter;
    }

    @Override
    public void customOptionItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each filter item opens its own presenter-owned dialog. Confirming it re-initializes only
        // the tab that filter applies to.
        if (id == R.id.action_filter_player) {
            OnDialogListener callback = new OnDialogListener() {
                @Override
                public void onClick(View view) {
                    leaguePlayersPresenter.initialize(LeaguePlayersPresenter.TAB_LEAGUE_PLAYERS);
                }
            };

            leaguePlayersPresenter.getFilterPlayerAlertDialog().load(callback);
        } else if (id == R.id.action_filter_statistics) {
            OnDialogListener callback = new OnDialogListener() {
                @Override
                public void onClick(View view) {
                    leaguePlayersPresenter.initialize(LeaguePlayersPresenter.TAB_STATISTICS);
                }
            };

            leaguePlayersPresenter.getFilterStatisticsAlertDialog().load(callback);
        }
    }

    /**
     * Public with a single View parameter, the form Android requires for a handler named in a
     * layout onClick attribute. Both tab handlers just re-initialize, leaving recoloring to the
     * presenter's callbacks.
     */
    public void onClickLeaguePlayersTab(View view) {
        leaguePlayersPresenter.initialize(LeaguePlayersPresenter.TAB_LEAGUE_PLAYERS);
    }

    public void onClickStatisticsTab(View view) {
        leaguePlayersPresenter.initialize(LeaguePlayersPresenter.TAB_STATISTICS);
    }

    /**
     * Static entry point for starting this screen from any BlankBaseActivity.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, LeaguePlayersActivity.class);
        activity.startActivity(intent);
    }
}
