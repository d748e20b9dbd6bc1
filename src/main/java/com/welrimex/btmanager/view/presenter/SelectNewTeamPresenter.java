/*
 * Lets the user pick a new team when the current game requires one. initialize shows the
 * selectable teams if the game's must-select flag is set, and an empty list otherwise. Selecting a
 * team saves it through a direct call and then clears the list, leaving the view nothing more to
 * choose. getPlayers supports listing a team's players before picking.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetTeamsForUserSelectionActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetUserTeamActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;

import java.util.Collections;
import java.util.List;

public class SelectNewTeamPresenter {

    public interface SelectNewTeamView {
        void showTeams(List<Team> teams);
    }

    private final SelectNewTeamView selectNewTeamView;
    private final GetCurrentGameActionAdapter getCurrentGameActionAdapter;
    private final GetTeamsForUserSelectionActionAdapter getTeamsForUserSelectionActionAdapter;
    private final GetPlayersOfTeamActionAdapter getPlayersOfTeamActionAdapter;
    private final SetUserTeamActionAdapter setUserTeamActionAdapter;

    public SelectNewTeamPresenter(SelectNewTeamView selectNewTeamView, SelectNewTeamActivity selectNewTeamActivity) {
        this.selectNewTeamView = selectNewTeamView;
        this.getCurrentGameActionAdapter = new GetCurrentGameActionAdapter(selectNewTeamActivity);
        this.getTeamsForUserSelectionActionAdapter = new GetTeamsForUserSelectionActionAdapter(selectNewTeamActivity);
        this.getPlayersOfTeamActionAdapter = new GetPlayersOfTeamActionAdapter(selectNewTeamActivity);
        this.setUserTeamActionAdapter = new SetUserTeamActionAdapter(selectNewTeamActivity);
    }

    public void initialize() {
        Game game = this.getCurrentGameActionAdapter.getCurrentGame();
        // The empty default means the view always receives a list, even when no selection is
        // required.
        List<Team> teams = Collections.emptyList();
        if(game.getGmMustSelectTeam()) {
            teams = this.getTeamsForUserSelectionActionAdapter.getTeamsForUserSelection();
        }
        this.selectNewTeamView.showTeams(teams);
    }

    public List<Player> getPlayers(Team team) {
        return this.getPlayersOfTeamActionAdapter.getPlayersOfTeam(team);
    }

    public void selectTeam(Team team) {
        // This call takes no callback, so the list is cleared as soon as it returns.
        this.setUserTeamActionAdapter.setUserTeam(team);
        // The explicit Team type argument lets the empty list match showTeams' List<Team>
        // parameter under older Java type inference.
        this.selectNewTeamView.showTeams(Collections.<Team>emptyList());
    }
}
