/*
 * Lists the players available in the draft and lets the user's team pick one. initialize fetches
 * the player list through the draft players adapter and hands it to the view.
 * getDraftRoundOfUserTeam finds the round in which the user's team may pick, or null.
 * selectDraftPlayer records the pick for that round and then reloads the list through initialize,
 * so the view reflects the selection.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.draftRound.GetDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.SelectPlayerForDraftRoundActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetDraftPlayersActionAdapter;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;

import java.util.List;

public class DraftPlayersPresenter {
    private final DraftPlayersView draftPlayersView;
    private final NavigationTeamId navigationTeamId;
    private final GetDraftPlayersActionAdapter getDraftPlayersActionAdapter;
    private final GetDraftRoundsActionAdapter getDraftRoundsActionAdapter;
    private final GetGameDayActionAdapter getGameDayActionAdapter;
    private final SelectPlayerForDraftRoundActionAdapter selectPlayerForDraftRoundActionAdapter;


    public DraftPlayersPresenter(DraftPlayersView draftPlayersView, DraftPlayersActivity draftPlayersActivity) {
        this.draftPlayersView = draftPlayersView;

        navigationTeamId = new NavigationTeamId(draftPlayersActivity);

        getDraftPlayersActionAdapter = new GetDraftPlayersActionAdapter(draftPlayersActivity);
        getDraftRoundsActionAdapter = new GetDraftRoundsActionAdapter(draftPlayersActivity);
        getGameDayActionAdapter = new GetGameDayActionAdapter(draftPlayersActivity);
        selectPlayerForDraftRoundActionAdapter = new SelectPlayerForDraftRoundActionAdapter(draftPlayersActivity);
    }

    public void initialize() {
        // The team filter always receives null here.
        Team team = null;
        List<Player> playerList = getDraftPlayersActionAdapter.getDraftPlayersFilterByTeam(team);

        this.draftPlayersView.showDraft(playerList);
    }

    public DraftRound getDraftRoundOfUserTeam(Player player) {
        DraftRound draftRound = null;

        // Both conditions must hold: the player has no team and the current game day is of type
        // DRAFT_ROUND; otherwise null is returned. The && stops early, so the game day is only
        // looked up for players without a team.
        if ((player.getTeam() == null) && ("DRAFT_ROUND".equals(getGameDayActionAdapter.getCurrentGameDay().getType()))) {
            List<DraftRound> draftRoundList = getDraftRoundsActionAdapter.getDraftRoundsForCurrentGameDayByTeamUser(this.navigationTeamId.getUserTeam().getId());

            if (!draftRoundList.isEmpty()) {
                // Only the first round in the adapter's order is used; if the user team has two
                // rounds left that day, the earlier-listed one is returned, and an empty list
                // gives null.
                draftRound = draftRoundList.get(0);
            }
        }

        return draftRound;
    }

    public void selectDraftPlayer(DraftRound draftRound, Player player) {
        selectPlayerForDraftRoundActionAdapter.selectUserDraftRoundPlayer(draftRound, player);

        // Re-fetches and redisplays the list after the pick is recorded.
        initialize();
    }

    public interface DraftPlayersView {
        void showDraft(List<Player> playerList);
    }
}
