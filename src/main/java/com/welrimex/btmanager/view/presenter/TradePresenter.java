/*
 * Builds a trade offer step by step: the user picks a partner team, adds up to three players or
 * draft rounds from team A, asks TradeActionAdapter to find matching offers, and finally accepts
 * one. All steps work on the single Trade held in the trade field, which the adapter fills or
 * changes and which initialize redraws through the TradeView. selectTeam replaces it with the
 * adapter's result, and acceptTrade replaces it with a new empty Trade so the next offer starts
 * with no team and no items.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.market.TradeActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetLeagueTeamsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.TradeActivity;

import java.util.Collections;
import java.util.List;

public class TradePresenter {

    private final TradeView tradeView;
    private final GetLeagueTeamsActionAdapter getLeagueTeamsActionAdapter;
    private final TradeActionAdapter tradeActionAdapter;

    /**
     * Starts empty, so the first initialize shows a trade with no team selected.
     */
    private Trade trade = new Trade();
    private List<Team> teamList;

    public TradePresenter(TradeView tradeView, TradeActivity tradeActivity) {
        this.tradeView = tradeView;
        this.getLeagueTeamsActionAdapter = new GetLeagueTeamsActionAdapter(tradeActivity);
        this.tradeActionAdapter = new TradeActionAdapter(tradeActivity);
    }

    public void initialize() {
        tradeView.showTrade(trade);
    }

    public void selectTeam(Team team) {
        this.trade = tradeActionAdapter.selectTeam(team);
        initialize();
    }

    /**
     * The league teams are fetched once and cached for the presenter's lifetime.
     */
    public List<Team> getTeams() {
        if (teamList == null) {
            this.teamList = getLeagueTeamsActionAdapter.getAllLeagueTeams();
        }

        return teamList;
    }

    /**
     * Returns an empty list with an alert when no team is chosen or team A's offer already holds
     * three items; with two items the adapter is still asked and a third can be added.
     */
    public List<BaseModel> getPlayersAndDraftRoundsOfTeamA() {
        List<BaseModel> rtn;

        if (trade.getTeamA() == null) {
            tradeView.showAlert(R.string.select_team);
            rtn = Collections.emptyList();
        } else if (trade.getTradeOfferA().getAllTradeOffer().size() >= 3) {
            tradeView.showAlert(R.string.error_max_trade_elements);
            rtn = Collections.emptyList();
        } else {
            rtn = tradeActionAdapter.getPlayersAndDraftRoundsOfTeamA(trade);
        }

        return rtn;
    }

    public void selectPlayerOrDraftRound(BaseModel playerOrDraftRound) {
        tradeActionAdapter.selectPlayerOrDraftRoundForTeamA(trade, playerOrDraftRound);
        initialize();
    }

    public void removePlayerOrDraftRound(BaseModel playerOrDraftRound) {
        tradeActionAdapter.removePlayerOrDraftRoundForTeamA(trade, playerOrDraftRound);
        initialize();
    }

    /**
     * The empty-offer check comes before the team check, so with neither set the user is told to
     * add a player or draft round first.
     */
    public void findTrades() {
        if (trade.getTradeOfferA().getAllTradeOffer().isEmpty()) {
            tradeView.showAlert(R.string.add_player_or_draft_round);
        } else if (trade.getTeamA() == null) {
            tradeView.showAlert(R.string.select_team);
        } else {
            // The results are read back from the same trade object afterwards, so the adapter
            // writes its offers into it.
            tradeActionAdapter.findTrades(trade);

            if (trade.getTradeOfferList().isEmpty()) {
                tradeView.showAlert(R.string.error_no_trades_found);
                // Both branches show the trade; the empty case adds the alert before redrawing.
                initialize();
            } else {
                tradeView.showTrade(trade);
            }
        }
    }

    public boolean validateTrade() {
        boolean rtn = true;

        if (trade.getTradeOfferList().isEmpty()) {
            tradeView.showAlert(R.string.error_accept_trade_error);
            rtn = false;
        }

        return rtn;
    }

    public void acceptTrade() {
        // Without any found offer the trade is not sent to the adapter and the current trade is
        // kept.
        if (validateTrade()) {
            tradeActionAdapter.acceptTrade(trade);
            trade = new Trade();
            initialize();
        }
    }

    public interface TradeView {
        void showTrade(Trade trade);
        void showAlert(int resId);
    }
}
