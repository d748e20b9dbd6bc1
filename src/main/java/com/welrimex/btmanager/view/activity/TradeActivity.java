/*
 * Shows a trade builder: one side lists what team A offers, the other shows the first offer
 * returned for it, and a TradePresenter holds the Trade state. loadPage creates the dialogs, binds
 * two TradeRecyclerView wrappers to their RecyclerViews and then initializes the presenter, which
 * draws through showTrade and showAlert. The button handlers pick a team, add a player or draft
 * round to offer A, ask for trades, and accept after validation and a confirmation dialog. The
 * lists mix Player and draft round entries as BaseModel, and only Player entries open a details
 * dialog.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SelectPlayerOrDraftRoundForTradeAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SelectTeamForTradeAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.WarningAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.TradeRecyclerView;
import com.welrimex.btmanager.view.presenter.TradePresenter;

import java.util.Collections;
import java.util.List;

public class TradeActivity extends BlankDrawerActivity implements TradePresenter.TradeView {

    private TradePresenter tradePresenter;
    /**
     * Side A shows the offer being built and side B the first offer found; each is bound to its
     * own RecyclerView in loadPage.
     */
    private TradeRecyclerView tradeRecyclerViewA;
    private TradeRecyclerView tradeRecyclerViewB;

    private PlayerAlertDialog playerAlertDialog;
    private SelectTeamForTradeAlertDialog selectTeamForTradeAlertDialog;
    private SelectPlayerOrDraftRoundForTradeAlertDialog selectPlayerOrDraftRoundForTradeAlertDialog;
    private WarningAlertDialog warningAlertDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.trades);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_trades;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_trades;
    }

    /**
     * Both recycler wrappers get their RecyclerView before initialize, because the presenter may
     * call showTrade straight away.
     */
    @Override
    public void loadPage() {
        playerAlertDialog = new PlayerAlertDialog(this);
        warningAlertDialog = new WarningAlertDialog(this);
        selectTeamForTradeAlertDialog = new SelectTeamForTradeAlertDialog(this);
        selectPlayerOrDraftRoundForTradeAlertDialog = new SelectPlayerOrDraftRoundForTradeAlertDialog(this);

        tradeRecyclerViewA = new TradeRecyclerView(this);
        tradeRecyclerViewA.setRecyclerView((RecyclerView) findViewById(R.id.recyclerViewTradeA));
        tradeRecyclerViewB = new TradeRecyclerView(this);
        tradeRecyclerViewB.setRecyclerView((RecyclerView) findViewById(R.id.recyclerViewTradeB));

        tradePresenter = new TradePresenter(this, this);
        tradePresenter.initialize();
    }

    /**
     * Redraws the whole trade from the given snapshot. The header shows team A's short name, or
     * the select-team prompt while no team is chosen.
     */
    @Override
    public void showTrade(final Trade trade) {
        TextView textView = (TextView) findViewById(R.id.textViewSelectTeam);
        if (trade.getTeamA() == null) {
            textView.setText(getString(R.string.select_team));
        } else {
            textView.setText(trade.getTeamA().getShortName());
        }

        tradeRecyclerViewA.load(trade.getTradeOfferA().getAllTradeOffer(), new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Offer A is read again from trade at click time, and position indexes that list.
                // Draft round entries are not Player, so tapping them does nothing.
                BaseModel playerOrDraftRound = trade.getTradeOfferA().getAllTradeOffer().get(position);
                if (playerOrDraftRound instanceof Player) {
                    playerAlertDialog.load((Player) playerOrDraftRound, null);
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press removes that entry from offer A through the presenter, which can
                // then redraw with showTrade.
                BaseModel playerOrDraftRound = trade.getTradeOfferA().getAllTradeOffer().get(position);
                tradePresenter.removePlayerOrDraftRound(playerOrDraftRound);
            }
        }, null);

        // Only the first element of the trade offer list is shown on side B. That side is
        // read-only, so a long press there does nothing.
        if (!trade.getTradeOfferList().isEmpty()) {
            final TradeOffer tradeOfferB = trade.getTradeOfferList().get(0);
            tradeRecyclerViewB.load(tradeOfferB.getAllTradeOffer(), new OnAdapterListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BaseModel playerOrDraftRound = tradeOfferB.getAllTradeOffer().get(position);
                    if (playerOrDraftRound instanceof Player) {
                        playerAlertDialog.load((Player) playerOrDraftRound, null);
                    }
                }
                @Override
                public void onItemLongClick(View view, int position) {
                }
            }, null);
        } else {
            // With no offers, side B is loaded with an empty list and no listeners, which clears
            // the rows of any earlier offer.
            tradeRecyclerViewB.load(Collections.<BaseModel>emptyList(), null, null);
        }
    }

    /**
     * Resolves the string resource id and shows the text as a snackbar.
     */
    @Override
    public void showAlert(int messageId) {
        showSnackBarAlert(getString(messageId));
    }

    public void onClickSelectTeam(View view) {
        // The team list is kept in a local so that position maps to the Team shown when the dialog
        // opened.
        final List<Team> teamList = tradePresenter.getTeams();
        selectTeamForTradeAlertDialog.load(teamList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                Team team = teamList.get(position);
                tradePresenter.selectTeam(team);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public void onClickAddPlayerOrDraftRound(View view) {
        // No dialog opens when team A has no players or draft rounds to offer. A tap adds the
        // chosen entry to the offer, and a long press only previews a Player.
        final List<BaseModel> playerAndDraftRoundsList = tradePresenter.getPlayersAndDraftRoundsOfTeamA();
        if (!playerAndDraftRoundsList.isEmpty()) {
            selectPlayerOrDraftRoundForTradeAlertDialog.load(playerAndDraftRoundsList, new OnAdapterListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BaseModel playerOrDraftRound = playerAndDraftRoundsList.get(position);
                    tradePresenter.selectPlayerOrDraftRound(playerOrDraftRound);
                }
                @Override
                public void onItemLongClick(View view, int position) {
                    BaseModel playerOrDraftRound = playerAndDraftRoundsList.get(position);
                    if (playerOrDraftRound instanceof Player) {
                        playerAlertDialog.load((Player) playerOrDraftRound, null);
                    }
                }
            });
        }
    }

    public void onClickFindTrades(View view) {
        tradePresenter.findTrades();
    }

    public void onClickAcceptTrade(View view) {
        // acceptTrade runs only if validateTrade returns true and the user then confirms the
        // warning; a failed validation opens no dialog.
        if (tradePresenter.validateTrade()) {
            warningAlertDialog.load(getString(R.string.warning_confirm_trade),
                    new OnDialogListener() {
                        @Override
                        public void onClick(View view) {
                            tradePresenter.acceptTrade();
                        }
                    });
        }
    }

    /**
     * Starts the trade screen with a plain Intent that carries no extras.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, TradeActivity.class);
        activity.startActivity(intent);
    }

}
