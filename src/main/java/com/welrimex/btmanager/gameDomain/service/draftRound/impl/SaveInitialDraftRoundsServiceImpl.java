/*
 * Reads the league teams, builds two draft rounds for each team of type LEAGUE, and saves them all
 * in one call. Each round starts with the team as both owner and current user. Position and market
 * value are not set here; InitDraftRoundValuesServiceImpl sets them from team order.
 */
package com.welrimex.btmanager.gameDomain.service.draftRound.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.draftRound.SaveInitialDraftRoundsService;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialDraftRoundsServiceImpl implements SaveInitialDraftRoundsService {

    private final AllDataSources allDataSources;

    public SaveInitialDraftRoundsServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public void saveInitialDraftRounds() {

        List<Team> teamList = allDataSources.getTeamDataSource().getAllLeagueTeams();
        createDraftRounds(teamList);
    }

    private void createDraftRounds(List<Team> teams) {
        List<DraftRound> draftRoundList = new ArrayList<DraftRound>();

        for(Team team : teams ) {
            // Teams of any other type get no rounds, even if the data source returned them.
            if("LEAGUE".equals(team.getType())) {
                DraftRound draftRound = new DraftRound();
                draftRound.setRound(DraftRound.ROUND_ONE);
                draftRound.setTeamOwner(team);
                // A non-null teamUser marks a pick as still open in
                // SelectDraftRoundPlayersServiceImpl, so both new rounds start open.
                draftRound.setTeamUser(team);
                draftRoundList.add(draftRound);

                DraftRound draftRound2 = new DraftRound();
                draftRound2.setRound(DraftRound.ROUND_TWO);
                draftRound2.setTeamOwner(team);
                draftRound2.setTeamUser(team);
                draftRoundList.add(draftRound2);
            }
        }
        allDataSources.getDraftRoundDataSource().save(draftRoundList);
    }
}
