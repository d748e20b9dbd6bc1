/*
 * Lists a team's draft rounds, either all of them or only those of the round set by the current
 * game day, and swaps each kept round's user and owner teams for the full league team objects.
 * Both public methods delegate to getDraftRounds, which loads the rounds and all league teams and
 * then calls loadTeamsInDraftRounds on each kept round.
 */
package com.welrimex.btmanager.gameDomain.action.draftRound;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.List;

public class GetDraftRoundsAction {

    private final AllDataSources allDataSources;

    public GetDraftRoundsAction(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    /**
     * Se obtienen todas las rondas del destino.
     * 
     */
    public List<DraftRound> getDraftRoundsByTeamUser(int teamId) {

        return getDraftRounds(teamId, null);
    }

    /**
     * Se obtienen las rondas del destino para la ronda actual.
     * 
     */
    public List<DraftRound> getDraftRoundsForCurrentGameDayByTeamUser(int teamId) {

        // A current game day with subtype DRAFT_ROUND_1 selects round 1; any other subtype, null
        // included, selects round 2.
        return getDraftRounds(teamId,
                "DRAFT_ROUND_1".equals(allDataSources.getGameDayDataSource().getCurrent().getSubType()) ? 1 : 2);
    }

    private List<DraftRound> getDraftRounds(int teamId, Integer round) {

        // A team holding only its id serves as the lookup key for the data source.
        Team team = new Team();
        team.setId(teamId);
        List<DraftRound> allDraftRoundList = allDataSources.getDraftRoundDataSource().getDraftRoundsByTeamUser(team);
        List<Team> leagueTeamList = allDataSources.getTeamDataSource().getAllLeagueTeams();

        List<DraftRound> currentDraftRounds = new ArrayList<DraftRound>();
        for (DraftRound draftRound : allDraftRoundList) {
            // A null round keeps every draft round; otherwise only rounds whose number equals the
            // requested one are loaded and kept.
            if (round == null || !(draftRound.getRound() != round)) {
                loadTeamsInDraftRounds(draftRound, leagueTeamList);
                currentDraftRounds.add(draftRound);
            }
        }

        return currentDraftRounds;
    }

    /**
     * Each team of the round is replaced by the league team with the same int id; a team with no
     * match in the list stays as it was.
     */
    private void loadTeamsInDraftRounds(DraftRound draftRound, List<Team> leagueTeamList) {

        for (Team team : leagueTeamList) {
            if (team.getId().intValue() == draftRound.getTeamUser().getId().intValue()) {
                draftRound.setTeamUser(team);
            }

            if (team.getId().intValue() == draftRound.getTeamOwner().getId().intValue()) {
                draftRound.setTeamOwner(team);
            }
        }
    }
}
