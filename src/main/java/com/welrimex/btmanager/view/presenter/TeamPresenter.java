/*
 * Drives the team screen: initialize picks a tab, loads either the team's lineup or its statistics
 * through action adapters, and pushes the result to the TeamView. The lineup from the last load is
 * kept in squadList, which the click handlers search and which getLineupPlayers splits by the
 * STARTER, SUBSTITUTE and REST indices. The lineup-changing calls (setPlayerInPosition,
 * setAutoLineup, removeLineup, a long click) end with initialize(currentTab), so the view is
 * rebuilt from freshly loaded data. removePlayerFromLineup is the exception and leaves the refresh
 * to its caller.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.draftRound.GetDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetCurrentLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.RemoveLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetLineupActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.dialog.DraftRoundsAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.TacticAlertDialog;
import com.welrimex.dao.ParseObj;

import java.util.ArrayList;
import java.util.List;

public class TeamPresenter {

    /**
     * Tab ids accepted by initialize; any other non-null value selects no tab and loads no
     * content.
     */
    public static final int TAB_LINEUP = 1;
    public static final int TAB_STATISTICS = 2;

    /**
     * Positions of the three squads inside squadList as the lineup adapter returns it, so that
     * list needs at least three entries for getLineupPlayers to work.
     */
    public static final int STARTER_PLAYERS = 0;
    public static final int SUBSTITUTE_PLAYERS = 1;
    public static final int REST_PLAYERS = 2;

    /**
     * Null until the first initialize; the later refresh calls pass it back in, and a null there
     * falls back to TAB_LINEUP.
     */
    private Integer currentTab = null;
    private final TeamView teamView;
    private final NavigationTeamId navigationTeamId;
    private final GetCurrentLineupActionAdapter getCurrentLineupActionAdapter;
    private final SetLineupActionAdapter setLineupActionAdapter;
    private final RemoveLineupActionAdapter removeLineupActionAdapter;
    private final GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;
    private final GetDraftRoundsActionAdapter getDraftRoundsActionAdapter;
    private final DraftRoundsAlertDialog draftRoundsAlertDialog;
    private final TacticAlertDialog tacticAlertDialog;

    /**
     * Set only when the lineup tab loads, so it stays null if only the statistics tab has been
     * opened.
     */
    private List<Squad> squadList;

    public TeamPresenter(TeamView teamView, TeamActivity activity) {
        this.teamView = teamView;
        this.navigationTeamId = new NavigationTeamId(activity);
        this.getCurrentLineupActionAdapter = new GetCurrentLineupActionAdapter(activity);
        this.setLineupActionAdapter = new SetLineupActionAdapter(activity);
        this.removeLineupActionAdapter = new RemoveLineupActionAdapter(activity);
        this.getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(activity);
        this.getDraftRoundsActionAdapter = new GetDraftRoundsActionAdapter(activity);
        this.draftRoundsAlertDialog = new DraftRoundsAlertDialog(activity);
        this.tacticAlertDialog = new TacticAlertDialog(activity);
    }

    /**
     * loadCurrentTab must run first because the branches below read currentTab, not the raw
     * argument.
     */
    public void initialize(Integer tab) {
        loadCurrentTab(tab);

        // currentTab is unboxed here, so the Integer is compared by value with the int constants.
        if (currentTab == TAB_LINEUP) {
            // A team that is not the user's gets an automatic lineup before loading, so there is
            // always a lineup to show for it.
            if (!navigationTeamId.isUserTeam()) {
                setLineupActionAdapter.auto(navigationTeamId.get());
            }

            this.squadList = getCurrentLineupActionAdapter.getCurrentLineup(navigationTeamId.get());
            teamView.showLineup(squadList);
        } else if (currentTab == TAB_STATISTICS) {
            teamView.showStatistics(getAllStatisticResultsActionAdapter.getByTeamId(navigationTeamId.get()));
        }

        // The sub-tab buttons show only for the user's own team on the lineup tab; the statistics
        // tab and other teams hide them.
        if (navigationTeamId.isUserTeam() && currentTab == TAB_LINEUP) {
            teamView.showSubTabButtons();
        } else {
            teamView.hideSubTabButtons();
        }
    }

    /**
     * A filled slot carries a player id and opens that player's dialog; an empty slot carries only
     * a tactic position and, for the user's team, opens the picker of players to place there.
     */
    public void onSquadItemClick(String playerId, String tacticPosition, String positionStr) {
        Integer idPlayerSelected = ParseObj.toInteger(playerId);
        Integer tacticPositionSelected = ParseObj.toInteger(tacticPosition);

        if (idPlayerSelected != null && squadList != null) {
            // The label lets the inner match leave both loops at once, so only the first matching
            // player gets a dialog.
            to:
            for (Squad squad : squadList) {
                for (Player player : squad.getPlayers()) {
                    if (isTheSelectedPlayer(idPlayerSelected, player)) {
                        // The escalate option shows for a player without a match position, or for
                        // any player when this is not the user's team.
                        boolean showEscalate = player.getAuxSimulation().getMatchPosition() == null || !navigationTeamId.isUserTeam();
                        teamView.showPlayerDialog(player, showEscalate);
                        break to;
                    }
                }
            }
        } else if (tacticPositionSelected != null && navigationTeamId.isUserTeam()) {
            teamView.showPlayersDialog(getLineupPlayers(), tacticPositionSelected, positionStr);
        }
    }

    private List<Player> getLineupPlayers() {
        List<Player> rtn = new ArrayList<>();

        // Players from the rest squad go first, then starters and substitutes, so unplaced players
        // head the picker list.
        for (Player player : squadList.get(REST_PLAYERS).getPlayers()) {
            if (isValidPlayer(player)) {
                rtn.add(player);
            }
        }

        List<Player> aux = new ArrayList<>();
        aux.addAll(squadList.get(STARTER_PLAYERS).getPlayers());
        aux.addAll(squadList.get(SUBSTITUTE_PLAYERS).getPlayers());

        for (Player player : aux) {
            if (isValidPlayer(player)) {
                rtn.add(player);
            }
        }

        return rtn;
    }

    /**
     * A player is offered only when both the injury and the expelled counts are present and equal
     * EXPELLED_AND_INJURY_DAYS_OK.
     */
    private boolean isValidPlayer(Player player) {
        return player.getInjuryDays() != null && player.getExpelledDays() != null &&
                player.getInjuryDays() == Player.EXPELLED_AND_INJURY_DAYS_OK && player.getExpelledDays() == Player.EXPELLED_AND_INJURY_DAYS_OK;
    }

    /**
     * Comparing intValue values avoids an Integer reference comparison, which can be false for
     * equal ids outside the small cached range.
     */
    private boolean isTheSelectedPlayer(Integer idPlayer, Player player) {
        return player != null && player.getId() != null && player.getId().intValue() == idPlayer.intValue();
    }

    /**
     * Long click removes a placed player from the lineup; it does nothing for other teams or when
     * either string fails to parse to an Integer.
     */
    public void onSquadItemLongClick(String playerId, String tacticPosition) {
        if (navigationTeamId.isUserTeam()) {
            Integer idPlayerSelected = ParseObj.toInteger(playerId);
            Integer tacticPositionSelected = ParseObj.toInteger(tacticPosition);

            if (idPlayerSelected != null && tacticPositionSelected != null) {
                removeLineupActionAdapter.removePlayer(idPlayerSelected);
                initialize(currentTab);
            }
        }
    }

    /**
     * Does not call initialize, so the shown lineup stays as it was until another refresh.
     */
    public void removePlayerFromLineup(Player selectedPlayer) {
        removeLineupActionAdapter.removePlayer(selectedPlayer.getId());
    }

    /**
     * Reloads through the current tab; if initialize was never called, currentTab is null and the
     * lineup tab is loaded.
     */
    public void setPlayerInPosition(int playerId, int tacticPosition) {
        setLineupActionAdapter.setPlayerInPosition(playerId, tacticPosition);
        initialize(currentTab);
    }

    public void setAutoLineup() {
        int teamId = navigationTeamId.get();
        setLineupActionAdapter.auto(teamId);
        initialize(currentTab);
    }

    public void removeLineup() {
        int teamId = navigationTeamId.get();
        removeLineupActionAdapter.removeTeam(teamId);
        initialize(currentTab);
    }

    public void openTacticDialog() {
        int teamId = navigationTeamId.get();
        tacticAlertDialog.load(teamId);
    }

    public void loadDraftRounds() {
        int teamId = navigationTeamId.get();
        draftRoundsAlertDialog.load(getDraftRoundsActionAdapter.getDraftRoundsByTeamUser(teamId));
    }

    /**
     * Null defaults to the lineup tab, for example when the screen opens without a saved tab;
     * otherwise the given id is kept as is.
     */
    private void loadCurrentTab(Integer tab) {
        if (tab == null) {
            currentTab = TAB_LINEUP;
        } else {
            this.currentTab = tab;
        }

        if (currentTab == TAB_LINEUP) {
            teamView.setLineupTabSelected();
        } else if (currentTab == TAB_STATISTICS) {
            teamView.setStatisticsTabSelected();
        }
    }

    /**
     * Implemented by the screen; the presenter only calls these and holds no view state of its
     * own.
     */
    public interface TeamView {
        void setLineupTabSelected();
        void setStatisticsTabSelected();
        void showLineup(List<Squad> squad);
        void showPlayerDialog(Player player, boolean showEscalate);
        void showPlayersDialog(List<Player> players, int tacticPosition, String positionStr);
        void showStatistics(List<StatisticResults> statistics);
        void showSubTabButtons();
        void hideSubTabButtons();
    }
}
