/*
 * Lists players without a team, filtered and sorted by the current settings of a
 * FilterPlayerAlertDialog that the presenter owns. getFilterPlayerAlertDialog exposes that dialog
 * so the activity can change the filter and run initialize again.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.player.GetLeaguePlayersFilterActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.infrastructure.view.dialog.FilterPlayerAlertDialog;

import java.util.List;

public class FreeAgencyPresenter {
    private final FreeAgencyView freeAgencyView;
    private final GetLeaguePlayersFilterActionAdapter getLeaguePlayersFilterActionAdapter;
    private final FilterPlayerAlertDialog filterPlayerAlertDialog;

    public FreeAgencyPresenter(FreeAgencyView freeAgencyView, FreeAgencyActivity freeAgencyActivity) {
        this.freeAgencyView = freeAgencyView;

        getLeaguePlayersFilterActionAdapter = new GetLeaguePlayersFilterActionAdapter(freeAgencyActivity);
        filterPlayerAlertDialog = new FilterPlayerAlertDialog(freeAgencyActivity);
    }

    public void initialize() {
        // Only position and the ordering settings are passed on; the dialog's years-in-league
        // value is not used for this list.
        List<Player> playerList = this.getLeaguePlayersFilterActionAdapter.getLeaguePlayersWithoutTeamWithFilter(this.filterPlayerAlertDialog.getPosition(), this.filterPlayerAlertDialog.getOrderBy(), this.filterPlayerAlertDialog.getOrderTypeAsc());

        this.freeAgencyView.showFreeAgency(playerList);
    }

    public FilterPlayerAlertDialog getFilterPlayerAlertDialog() {
        return filterPlayerAlertDialog;
    }

    public interface FreeAgencyView {
        void showFreeAgency(List<Player> playerList);
    }
}
