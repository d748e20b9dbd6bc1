/*
 * Builds the user's squad in fantasy mode. initialize compares the user team's roster size with
 * the adapter's initial minimum. If the minimum is met, the view navigates on; otherwise a first
 * fill runs and the page is shown with the roster fetched before that fill. Picking a player or
 * asking for an automatic fill each run a fill step and then call initialize again, which
 * navigates once the minimum is met. The position used to list free players is kept in the public
 * currentPosition field, which callers may change.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.configSkill.GetConfigSkillPositionsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.FillTeamPlayersFantasyActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersWithoutTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.SelectPlayersActivity;

import java.util.List;

public class SelectPlayersPresenter {

    public interface SelectPlayersView {
        void showPage(List<Player> players);
        void showEmptyPage(Team userTeam);
        void showPlayers();
        void navigate();
        void showOtherPlayersDialog(List<Integer> configSkillPositions, List<Player> playersWithoutTeam);
    }

    /**
     * Starts at 1. loadPlayersToSelect reads it at each call, so changing it first decides which
     * free players are listed.
     */
    public int currentPosition = 1;
    private final SelectPlayersView selectPlayersView;
    private final GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter;
    private final GetConfigSkillPositionsActionAdapter getConfigSkillPositionsActionAdapter;
    private final GetPlayersOfTeamActionAdapter getPlayersOfTeamActionAdapter;
    private final GetPlayersWithoutTeamActionAdapter getPlayersWithoutTeamActionAdapter;
    private final GetUserTeamActionAdapter getUserTeamActionAdapter;
    private final FillTeamPlayersFantasyActionAdapter fillTeamPlayersFantasyActionAdapter;

    public SelectPlayersPresenter(SelectPlayersView selectPlayersView, SelectPlayersActivity selectPlayersActivity) {
        this.selectPlayersView = selectPlayersView;
        this.getMinNumOfPlayersActionAdapter = new GetMinNumOfPlayersActionAdapter(selectPlayersActivity);
        this.getConfigSkillPositionsActionAdapter = new GetConfigSkillPositionsActionAdapter(selectPlayersActivity);
        this.getPlayersOfTeamActionAdapter = new GetPlayersOfTeamActionAdapter(selectPlayersActivity);
        this.getPlayersWithoutTeamActionAdapter = new GetPlayersWithoutTeamActionAdapter(selectPlayersActivity);
        this.getUserTeamActionAdapter = new GetUserTeamActionAdapter(selectPlayersActivity);
        this.fillTeamPlayersFantasyActionAdapter = new FillTeamPlayersFantasyActionAdapter(selectPlayersActivity);
    }

    public void initialize() {
        Team userTeam = this.getUserTeamActionAdapter.getUserTeam();
        // Final so the callback can read it. It holds the roster as it stood before
        // fillFirstSelection ran.
        final List<Player> leaguePlayers = this.getPlayersOfTeamActionAdapter.getPlayersOfTeam(userTeam);
        int numOfPlayers = this.getMinNumOfPlayersActionAdapter.getInitialMinNumOfPlayers();
        // For example, with a minimum of 12 and 12 players on the team, the view navigates and no
        // fill is attempted; with 11 players, the fill runs.
        if (leaguePlayers.size() >= numOfPlayers) {
            this.selectPlayersView.navigate();
        } else {
            // A copy the anonymous callback can capture, since Java requires captured locals to be
            // effectively final.
            final Team finalUserTeam = userTeam;
            this.fillTeamPlayersFantasyActionAdapter.fillFirstSelection(new CallbackAction() {
                @Override
                public void onResultOk() {
                    // showPage always runs first. An empty roster then shows the team-only empty
                    // page; otherwise the player list is shown.
                    selectPlayersView.showPage(leaguePlayers);
                    if (leaguePlayers.isEmpty()) {
                        selectPlayersView.showEmptyPage(finalUserTeam);
                    } else {
                        selectPlayersView.showPlayers();
                    }
                }

                @Override
                public void onError(String message) {
                    // An error is handled like success, so the page still appears with the roster
                    // already loaded.
                    onResultOk();
                }
            });
        }
    }

    public void selectPlayer(Player player) {
        this.fillTeamPlayersFantasyActionAdapter.fillOtherSelections(player, new CallbackAction() {
            @Override
            public void onResultOk() {
                // Re-runs the whole size check, so after each pick the view either navigates or is
                // refreshed.
                initialize();
            }

            // On error the screen stays as it is, with no refresh.
            @Override
            public void onError(String message) {

            }
        });
    }

    public void loadPlayersToSelect() {
        // Both lists go to the dialog together. The skill positions come from configuration and do
        // not depend on currentPosition.
        List<Player> playersWithoutTeam = this.getPlayersWithoutTeamActionAdapter.getPlayersWithoutTeam(this.currentPosition);
        List<Integer> configSkillPositions = this.getConfigSkillPositionsActionAdapter.getConfigSkillPositions();
        this.selectPlayersView.showOtherPlayersDialog(configSkillPositions, playersWithoutTeam);
    }

    public void auto() {
        this.fillTeamPlayersFantasyActionAdapter.fillAuto(new CallbackAction() {
            @Override
            public void onResultOk() {
                // As after a manual pick, initialize decides whether to navigate or show the
                // updated roster.
                initialize();
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
