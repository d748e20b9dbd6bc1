/*
 * Handles the opening team choice of a game. initialize shows the selectable teams only when the
 * game is on day 1 and still requires the user to pick a team; otherwise it goes straight to
 * navigation. Picking a team saves it and creates matches through a callback. On success, the same
 * navigate step closes the loading dialog and routes fantasy games to player selection and all
 * others to news. The current game is fetched once and cached for every later check.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetTeamsForUserSelectionActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.SelectFirstTeamActivity;

import java.util.List;

public class SelectFirstTeamPresenter {

    public interface SelectFirstTeamView {
        void showPage(List<Team> teams);
        void closeLoadingAlertDialog();
        void navigateToSelectPlayers();
        void navigateToNews();
    }

    /**
     * Filled lazily by getCurrentGame and not refreshed afterwards, so later checks see the game
     * as it was first loaded.
     */
    private Game game;
    private final SelectFirstTeamView selectFirstTeamView;
    private final GetCurrentGameActionAdapter getCurrentGameActionAdapter;
    private final SetUserTeamActionAdapter setUserTeamActionAdapter;
    private final GetPlayersOfTeamActionAdapter getPlayersOfTeamActionAdapter;
    private final GetTeamsForUserSelectionActionAdapter getTeamsForUserSelectionActionAdapter;

    public SelectFirstTeamPresenter(SelectFirstTeamView selectFirstTeamView, SelectFirstTeamActivity selectFirstTeamActivity) {
        this.selectFirstTeamView = selectFirstTeamView;
        this.getCurrentGameActionAdapter = new GetCurrentGameActionAdapter(selectFirstTeamActivity);
        this.setUserTeamActionAdapter = new SetUserTeamActionAdapter(selectFirstTeamActivity);
        this.getPlayersOfTeamActionAdapter = new GetPlayersOfTeamActionAdapter(selectFirstTeamActivity);
        this.getTeamsForUserSelectionActionAdapter = new GetTeamsForUserSelectionActionAdapter(selectFirstTeamActivity);
    }

    public void initialize() {
        // Both conditions must hold. A game past day 1, or one with no pending selection, never
        // shows the team page.
        if (this.getCurrentGame().getCurrentDay() == 1 && this.getCurrentGame().getGmMustSelectTeam()) {
            this.selectFirstTeamView.showPage(this.getTeamsForUserSelectionActionAdapter.getTeamsForUserSelection());
        } else {
            this.navigate();
        }
    }

    public void selectTeam(Team team) {
        // Navigation happens only after the team is set and the matches are created. On error
        // the loading dialog is closed and the user stays on this screen.
        this.setUserTeamActionAdapter.setUserTeamAndCreateMatches(team, new CallbackAction() {
            @Override
            public void onResultOk() {
                navigate();
            }

            @Override
            public void onError(String message) {
                selectFirstTeamView.closeLoadingAlertDialog();
            }
        });
    }

    /**
     * Lets the view list a team's players before choosing it. It changes no presenter state.
     */
    public List<Player> getPlayers(Team team) {
        return this.getPlayersOfTeamActionAdapter.getPlayersOfTeam(team);
    }

    private void navigate() {
        // Runs before either route, on the success callback as well as on the direct skip from
        // initialize.
        this.selectFirstTeamView.closeLoadingAlertDialog();
        // The constant comes first in equals, so a null game mode routes to news instead of
        // throwing.
        if (Game.GAME_MODE_FANTASY.equals(this.getCurrentGame().getGameMode())) {
            this.selectFirstTeamView.navigateToSelectPlayers();
        } else {
            this.selectFirstTeamView.navigateToNews();
        }
    }

    private Game getCurrentGame() {
        if(game == null) {
            game = this.getCurrentGameActionAdapter.getCurrentGame();
        }
        return game;
    }
}
