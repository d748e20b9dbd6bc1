/*
 * Drives the roster-building step that follows choosing a first team. The floating add button asks
 * the presenter for candidates, and the presenter answers through showOtherPlayersDialog with the
 * open positions and the league players. In that dialog, a position button sets the presenter's
 * currentPosition from the button hint and reloads the candidates. The auto button and a player
 * tap both open the loading dialog before calling the presenter. showPage closes that dialog and
 * refreshes the chosen players. showPlayers and showEmptyPage switch between the list and an info
 * text, and navigate moves on to the news screen.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SelectPlayersAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.PlayersRecyclerView;
import com.welrimex.btmanager.view.presenter.SelectPlayersPresenter;
import com.welrimex.dao.ParseObj;

import java.util.List;

public class SelectPlayersActivity extends BlankAppBarActivity implements SelectPlayersPresenter.SelectPlayersView {

    private SelectPlayersPresenter selectPlayersPresenter;
    private PlayersRecyclerView playersRecyclerView;
    private SelectPlayersAlertDialog selectPlayersAlertDialog;
    /**
     * Info text shown in place of the list when no players are chosen yet; showPlayers and
     * showEmptyPage toggle the two views.
     */
    private TextView textViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super, so unlike the other screens this one sets no title of its own.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_select_players;
    }

    @Override
    public Integer getFabIconImageResource() {
        return R.drawable.ic_add;
    }

    /**
     * The floating button never selects a player directly; it only asks the presenter for
     * candidates, which arrive in showOtherPlayersDialog.
     */
    @Override
    public void getFabAction(View view) {
        selectPlayersPresenter.loadPlayersToSelect();
    }

    @Override
    public void loadPage() {
        this.playersRecyclerView = new PlayersRecyclerView(this);
        this.selectPlayersAlertDialog = new SelectPlayersAlertDialog(this);
        this.textViewInfo = (TextView) this.findViewById(R.id.textViewFantasyInfo);
        this.selectPlayersPresenter = new SelectPlayersPresenter(this, this);
        this.selectPlayersPresenter.initialize();
    }

    @Override
    public void navigate() {
        NewsActivity.open(this);
        finish();
    }

    @Override
    public void showOtherPlayersDialog(final List<Integer> positions, final List<Player> leaguePlayers) {
        SelectPlayersAlertDialog.OnClickListener onPlayersAlertDialogClick =
                new SelectPlayersAlertDialog.OnClickListener() {
                    @Override
                    public void onClickAuto(View view) {
                        loadLoadingAlertDialog();
                        selectPlayersPresenter.auto();
                    }

                    @Override
                    public void onClickPositions(View view) {
                        Button button = (Button) view;
                        // currentPosition is a public presenter field and is written before the
                        // reload, so loadPlayersToSelect uses the position stored in the button's
                        // hint.
                        selectPlayersPresenter.currentPosition = ParseObj.toInteger(button.getHint());
                        selectPlayersPresenter.loadPlayersToSelect();
                    }
                };

        OnAdapterListener onSelectPlayerListener = new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The loading dialog is opened before selectPlayer; showPage is the callback here
                // that cancels it.
                loadLoadingAlertDialog();
                // position indexes the leaguePlayers list passed to this call, so the dialog must
                // display players in that same order.
                Player leaguePlayer = leaguePlayers.get(position);
                selectPlayersPresenter.selectPlayer(leaguePlayer);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };

        this.selectPlayersAlertDialog.load(positions, leaguePlayers,
                onPlayersAlertDialogClick, onSelectPlayerListener);
    }

    @Override
    public void showPage(List<Player> leaguePlayers) {
        // Cancelling first closes any loading dialog left open by auto or selectPlayer before the
        // list is redrawn.
        cancelLoadingAlertDialog();
        loadPlayersRecyclerView(leaguePlayers);
    }

    @Override
    public void showPlayers() {
        textViewInfo.setVisibility(View.GONE);
        playersRecyclerView.getRecyclerView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyPage(Team userTeam) {
        textViewInfo.setVisibility(View.VISIBLE);
        // The message is formatted with the user team's order, converted to text by ParseObj.
        textViewInfo.setText(
                getString(R.string.info_fantasy_select_players,
                        ParseObj.toString(userTeam.getTeamOrder())));
        playersRecyclerView.getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * The chosen players list is display-only; both listeners are empty.
     */
    private void loadPlayersRecyclerView(final List<Player> playerList) {
        this.playersRecyclerView.load(playerList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Starts the player selection screen with no extras.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, SelectPlayersActivity.class);
        activity.startActivity(intent);
    }
}
