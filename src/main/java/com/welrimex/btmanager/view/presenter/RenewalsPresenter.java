/*
 * Fetches the getPlayersToRenew list from the team-players adapter when initialize is called and
 * passes it unchanged to the view. The presenter keeps no other state and does no filtering, so
 * calling initialize again is the only way it refreshes that list.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.activity.RenewalsActivity;

import java.util.List;

public class RenewalsPresenter {

    public interface RenewalsView {
        void showRenewals(List<Player> players);
    }

    private final RenewalsView renewalsView;
    private final GetPlayersOfTeamActionAdapter getPlayersOfTeamActionAdapter;

    public RenewalsPresenter(RenewalsView renewalsView, RenewalsActivity renewalsActivity) {
        this.renewalsView = renewalsView;
        this.getPlayersOfTeamActionAdapter = new GetPlayersOfTeamActionAdapter(renewalsActivity);
    }

    public void initialize() {
        List<Player> playerList = this.getPlayersOfTeamActionAdapter.getPlayersToRenew();
        this.renewalsView.showRenewals(playerList);
    }
}
