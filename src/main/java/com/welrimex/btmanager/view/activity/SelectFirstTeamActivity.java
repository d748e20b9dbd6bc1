/*
 * Lets a new player pick their first team on an app-bar screen that has no drawer and no floating
 * button. The presenter supplies the team list through showPage. Tapping a team fetches that
 * team's players and shows them in a confirmation dialog. Confirming opens the loading dialog and
 * hands the team to the presenter. The presenter then either closes that dialog or sends the user
 * on to player selection or the news screen. Both navigation callbacks finish this activity, so
 * Back does not return to team selection.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SelectTeamAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.SelectTeamRecyclerView;
import com.welrimex.btmanager.view.presenter.SelectFirstTeamPresenter;

import java.util.List;

public class SelectFirstTeamActivity extends BlankAppBarActivity implements SelectFirstTeamPresenter.SelectFirstTeamView {

    private SelectFirstTeamPresenter selectFirstTeamPresenter;
    private SelectTeamRecyclerView selectTeamRecyclerView;
    private SelectTeamAlertDialog selectTeamAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_team);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_select_team;
    }

    @Override
    public boolean isFabVisible() {
        // Keeps the floating action button hidden on this screen.
        return false;
    }

    @Override
    public void loadPage() {
        this.selectTeamRecyclerView = new SelectTeamRecyclerView(this);
        this.selectTeamAlertDialog = new SelectTeamAlertDialog(this);
        this.selectFirstTeamPresenter = new SelectFirstTeamPresenter(this, this);
        this.selectFirstTeamPresenter.initialize();
    }

    @Override
    public void showPage(final List<Team> teamList) {
        this.selectTeamRecyclerView.load(teamList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Team team = teamList.get(position);

                // Players are fetched from the presenter synchronously on each tap, before the
                // dialog opens.
                showAlertDialog(
                        team,
                        selectFirstTeamPresenter.getPlayers(team));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void showAlertDialog(final Team team, List<Player> playerList) {
        this.selectTeamAlertDialog.load(team, playerList, new OnDialogListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog opens before selectTeam, so the presenter must later call
                // closeLoadingAlertDialog or one of the navigate methods.
                loadLoadingAlertDialog();
                selectFirstTeamPresenter.selectTeam(team);
            }
        });
    }

    @Override
    public void navigateToSelectPlayers() {
        // finish() after opening the next screen removes team selection from the back stack.
        SelectPlayersActivity.open(this);
        finish();
    }

    @Override
    public void navigateToNews() {
        NewsActivity.open(this);
        finish();
    }

    /**
     * Lets the presenter dismiss the loading dialog that the confirm click opened.
     */
    @Override
    public void closeLoadingAlertDialog() {
        this.cancelLoadingAlertDialog();
    }

    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, SelectFirstTeamActivity.class);
        activity.startActivity(intent);
    }
}
