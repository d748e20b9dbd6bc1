/*
 * Orders teams by team order and gives each team's draft rounds a pick position and a market value
 * that falls with each later team, then saves all touched rounds in one call. A team's rounds come
 * from the team itself or, when its list is empty, from the data source by owner.
 */
package com.welrimex.btmanager.gameDomain.service.draftRound.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.draftRound.InitDraftRoundValuesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitDraftRoundValuesServiceImpl implements InitDraftRoundValuesService {

    private static final int MAX_DRAFT_ROUND_ONE_VALUE = 140;
    private static final int MAX_DRAFT_ROUND_TWO_VALUE = 60;

    private final AllDataSources allDataSources;

    public InitDraftRoundValuesServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public void initDraftRoundValues(List<Team> teamList) {
        List<DraftRound> draftRoundList = new ArrayList<DraftRound>();
        // Sorts the caller's list in place; the loop below depends on this order because market
        // values fall step by step per team.
        Collections.sort(teamList, new TeamComparatorByTeamOrder());
        // Round 1 starts at 140 and drops by 2 per team; round 2 starts at 60 and drops by 1,
        // e.g. first team 140 and 60, second 138 and 59.
        int marketValue1 = MAX_DRAFT_ROUND_ONE_VALUE;
        int marketValue2 = MAX_DRAFT_ROUND_TWO_VALUE;
        for(Team team : teamList) {
            loadDraftRoundsByTeamOwner(team);
            draftRoundList.addAll(team.getDraftRounds());
            for(DraftRound draftRound : team.getDraftRounds()) {
                // Position equals the team order, so a team holds the same position in round one
                // and round two.
                draftRound.setPosition(team.getTeamOrder());
                // Any round number other than 1 gets the round-two value.
                if(1 == draftRound.getRound()) {
                    draftRound.setMarketValue(marketValue1);
                } else {
                    draftRound.setMarketValue(marketValue2);
                }
            }
            // The decrements happen once per team, whatever number of rounds it holds; with 20
            // teams, the last one gets 102 and 41.
            marketValue1 -= 2;
            marketValue2 -= 1;
        }

        allDataSources.getDraftRoundDataSource().save(draftRoundList);
    }

    private void loadDraftRoundsByTeamOwner(Team team) {
        // Loads only when the team holds no rounds yet, and stores the loaded list on the team,
        // where the caller then reads it back.
        if(team.getDraftRounds().isEmpty()) {
            team.setDraftRounds(allDataSources.getDraftRoundDataSource().getDraftRoundsByTeamOwner(team));
        }
    }

    private class TeamComparatorByTeamOrder implements Comparator<Team> {

        @Override
        public int compare(Team team1, Team team2) {
            return team1.getTeamOrder().compareTo(team2.getTeamOrder());
        }
    }
}
