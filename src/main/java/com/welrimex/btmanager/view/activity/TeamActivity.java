/*
 * Shows the team screen with two tabs, a lineup list and a statistics card, and passes every touch
 * to a TeamPresenter that decides what to show. loadPage builds the dialogs and recycler wrappers,
 * looks up the views, then creates the presenter and calls initialize(null). The presenter answers
 * through the TeamView callbacks below: lineup or statistics content, tab colouring, sub-tab
 * visibility and player dialogs. Lineup rows carry the player id and tactic position as text, and
 * the item listeners read that text back and send it to the presenter as strings.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.LineupPlayersAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.LineupRecyclerView;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.StatisticsRecyclerView;
import com.welrimex.btmanager.view.presenter.TeamPresenter;

import java.util.List;

public class TeamActivity extends BlankDrawerActivity implements TeamPresenter.TeamView {

    /**
     * Views looked up in loadPage and null until it runs, so the TeamView callbacks that use them
     * must not arrive before then.
     */
    private Button buttonLineup, buttonStatistics;
    private LinearLayout linearLayoutSubTabs;
    private TextView textViewLineupInfo;
    private CardView cardViewStatistics;

    /**
     * Created at the end of loadPage, after every view and helper it can call back into exists.
     */
    private TeamPresenter teamPresenter;
    private LineupRecyclerView lineupRecyclerView;
    private StatisticsRecyclerView statisticsRecyclerView;
    private PlayerAlertDialog playerAlertDialog;
    private LineupPlayersAlertDialog lineupPlayersAlertDialog;

    /**
     * Only sets the title here; views, helpers and the presenter are set up in loadPage.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.team);
    }

    /**
     * Resource ids handed to the base drawer activity: this screen's layout, the shared drawer
     * menu, and this screen's entry in that menu.
     */
    @Override
    public int contentViewFrame() {
        return R.layout.activity_team;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_team;
    }

    /**
     * Order matters: the dialogs, recycler wrappers and views must be assigned before initialize,
     * because the presenter may call showLineup or showStatistics at once and those use them.
     * Passing null instead of TAB_LINEUP or TAB_STATISTICS requests no particular tab.
     */
    @Override
    public void loadPage() {
        playerAlertDialog = new PlayerAlertDialog(this);
        lineupPlayersAlertDialog = new LineupPlayersAlertDialog(this);
        lineupRecyclerView = new LineupRecyclerView(this);
        statisticsRecyclerView = new StatisticsRecyclerView(this);

        cardViewStatistics = (CardView) findViewById(R.id.cardViewStatistics);
        buttonLineup = (Button) findViewById(R.id.buttonLineup);
        buttonStatistics = (Button) findViewById(R.id.buttonStatistics);
        textViewLineupInfo = (TextView) findViewById(R.id.texViewLineupInfo);
        linearLayoutSubTabs = (LinearLayout) findViewById(R.id.linearLayoutSubTabs);

        teamPresenter = new TeamPresenter(this, this);
        teamPresenter.initialize(null);
    }

    /**
     * Binds the squad rows and switches the page to lineup mode. The list and info text are shown,
     * and the statistics card is set to GONE so it takes no space.
     */
    @Override
    public void showLineup(List<Squad> squadList) {
        lineupRecyclerView.load(squadList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView textViewPlayerId = (TextView) view.findViewById(R.id.textViewPlayerId);
                TextView textViewTacticPosition = (TextView) view.findViewById(R.id.textViewTacticPosition);
                TextView textViewEmptyPosition = (TextView) view.findViewById(R.id.textViewPositionsEmpty);
                teamPresenter.onSquadItemClick(String.valueOf(textViewPlayerId.getText()),
                        String.valueOf(textViewTacticPosition.getText()), String.valueOf(textViewEmptyPosition.getText()));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                TextView textViewPlayerId = (TextView) view.findViewById(R.id.textViewPlayerId);
                TextView textViewTacticPosition = (TextView) view.findViewById(R.id.textViewTacticPosition);
                teamPresenter.onSquadItemLongClick(String.valueOf(textViewPlayerId.getText()),
                        String.valueOf(textViewTacticPosition.getText()));
            }
        });
        lineupRecyclerView.getRecyclerView().setVisibility(View.VISIBLE);
        textViewLineupInfo.setVisibility(View.VISIBLE);
        cardViewStatistics.setVisibility(View.GONE);
    }

    @Override
    public void showStatistics(List<StatisticResults> statisticsList) {
        statisticsRecyclerView.load(statisticsList);
        lineupRecyclerView.getRecyclerView().setVisibility(View.GONE);
        textViewLineupInfo.setVisibility(View.GONE);
        cardViewStatistics.setVisibility(View.VISIBLE);
    }

    /**
     * When hideRemoveButton is true the listener stays null and PlayerAlertDialog gets no remove
     * action. Otherwise the remove action replays the row long-press path with the player's id and
     * current match position.
     */
    @Override
    public void showPlayerDialog(final Player player, boolean hideRemoveButton) {
        OnDialogListener onDialogListener = null;
        if (!hideRemoveButton) {
            onDialogListener = new OnDialogListener() {
                @Override
                public void onClick(View view) {
                    teamPresenter.onSquadItemLongClick(String.valueOf(player.getId()),
                            String.valueOf(player.getAuxSimulation().getMatchPosition()));
                }
            };
        }
        playerAlertDialog.load(player, onDialogListener);
    }

    @Override
    public void showPlayersDialog(final List<Player> playerList, final int tacticPosition,
                                  String namePosition) {
        lineupPlayersAlertDialog.load(playerList, namePosition, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                Player selectedPlayer = playerList.get(position);
                if (!selectedPlayer.getIsLineupRest()) {
                    teamPresenter.removePlayerFromLineup(selectedPlayer);
                }
                teamPresenter.setPlayerInPosition(playerList.get(position).getId(), tacticPosition);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * The selected tab gets the app background with dark primary text, and the other tab gets the
     * light primary fill with title text; setStatisticsTabSelected swaps the two.
     */
    @Override
    public void setLineupTabSelected() {
        buttonLineup.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonStatistics.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonLineup.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        buttonStatistics.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
    }

    @Override
    public void setStatisticsTabSelected() {
        buttonLineup.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonStatistics.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonLineup.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonStatistics.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
    }

    /**
     * The lineup info text is shown and hidden together with the sub-tab row.
     */
    @Override
    public void showSubTabButtons() {
        textViewLineupInfo.setVisibility(View.VISIBLE);
        linearLayoutSubTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubTabButtons() {
        textViewLineupInfo.setVisibility(View.GONE);
        linearLayoutSubTabs.setVisibility(View.GONE);
    }

    /**
     * These handlers take a View to match the android:onClick method signature. The tab clicks
     * re-run initialize with an explicit tab, and the others each pass one action to the
     * presenter.
     */
    public void onClickLineupTab(View view) {
        teamPresenter.initialize(TeamPresenter.TAB_LINEUP);
    }

    public void onClickStatisticsTab(View view) {
        teamPresenter.initialize(TeamPresenter.TAB_STATISTICS);
    }

    public void onClickAutoLineupButton(View view) {
        teamPresenter.setAutoLineup();
    }

    public void onClickRemoveLineupButton(View view) {
        teamPresenter.removeLineup();
    }

    public void onClickTacticButton(View view) {
        teamPresenter.openTacticDialog();
    }

    public void onClickDraftRoundButton(View view) {
        teamPresenter.loadDraftRounds();
    }

    /**
     * Starts this screen from any base activity with a plain Intent that carries no extras.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, TeamActivity.class);
        activity.startActivity(intent);
    }

}
