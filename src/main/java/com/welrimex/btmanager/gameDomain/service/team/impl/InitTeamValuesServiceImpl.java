/*
 * Gives each league team a value tier from 1 to 3 and a team order, then passes the ordered teams
 * to the draft round service. initTeamValues scores each team from its players' skills and sorts
 * the scores ascending. It splits the sorted teams into thirds for the tiers, uses each team's
 * rank as its order, and saves the teams. updateTeamValues uses league points instead, fewest
 * first, and gives the first five teams a random order from 1 to 5. Both methods rely on
 * InitDraftRoundValuesService receiving the teams in the order set here.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.draftRound.InitDraftRoundValuesService;
import com.welrimex.btmanager.gameDomain.service.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitTeamValuesServiceImpl implements InitTeamValuesService {

    private final AllDataSources allDataSources;
    private final TacticService tacticService;
    private final InitDraftRoundValuesService initDraftRoundValuesService;

    public InitTeamValuesServiceImpl(AllDataSources allDataSources, TacticService tacticService,
                                     InitDraftRoundValuesService initDraftRoundValuesService) {
        this.allDataSources = allDataSources;
        this.tacticService = tacticService;
        this.initDraftRoundValuesService = initDraftRoundValuesService;
    }

    @Override
    public void initTeamValues() {
        List<Team> leagueTeams = allDataSources.getTeamDataSource().getAllLeagueTeams();
        // Shuffling before the sort leaves teams with equal values in random order, because
        // Collections.sort is stable.
        Collections.shuffle(leagueTeams);

        // set the temporal values
        for (Team team : leagueTeams) {
            setTemporalTeamValue(team);
        }

        // Ascending order puts the lowest scores first, so those teams get tier 1 and the lowest
        // team orders.
        Collections.sort(leagueTeams, new TeamComparatorByTeamValue());

        // set the final values
        int valueDivider = leagueTeams.size() / 3;
        int valueCounter = 0;
        // Example: 32 teams gives a divider of 10, so positions 0-9 get tier 1, 10-19 tier 2 and
        // 20-31 tier 3. With fewer than three teams the divider is 0 and every team gets tier 3.
        for (Team team : leagueTeams) {
            // The tier uses the 0-based counter before it is incremented, while the team order
            // becomes 1-based.
            setFinalTeamValue(valueDivider, valueCounter, team);
            team.setTeamOrder(++valueCounter);
        }

        initDraftRoundValuesService.initDraftRoundValues(leagueTeams);

        // save changes in teams
        allDataSources.getTeamDataSource().save(leagueTeams);
    }

    @Override
    public void updateTeamValues(List<Team> teamList) {
        List<Team> leagueTeams = getLeagueTeams(teamList);

        // Fewest league points come first. Teams with equal points keep their input order.
        Collections.sort(leagueTeams, new TeamComparatorByPositionInLeague());
        // The five lowest-placed teams get 1 to 5 in random order, and every later team gets its
        // position plus one. Arrays.asList is fixed-size but can still be shuffled in place.
        List<Integer> first5Values = Arrays.asList(1,2,3,4,5);
        Collections.shuffle(first5Values);

        int valueDivider = leagueTeams.size() / 3;
        for (int i = 0; i < leagueTeams.size(); i++) {
            Team team = leagueTeams.get(i);
            setFinalTeamValue(valueDivider, i, team);
            if (i < first5Values.size()) {
                team.setTeamOrder(first5Values.get(i));
            } else {
                team.setTeamOrder(i+1);
            }
        }

        // Changes stay on the Team objects, and nothing is saved in this method.
        initDraftRoundValuesService.initDraftRoundValues(leagueTeams);
    }

    private List<Team> getLeagueTeams(List<Team> teamList) {
        List<Team> leagueTeams = new ArrayList<>();
        for (Team team : teamList) {
            // just set the value to league teams
            if ("LEAGUE".equals(team.getType())) {
                leagueTeams.add(team);
            }
        }
        return leagueTeams;
    }

    // weighted sum of the skills of the best starters and substitutes, the best player weighing most;
    // a team without players gets a random value
    private void setTemporalTeamValue(Team team) {
        List<Player> leaguePlayers = allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);

        if (leaguePlayers.size() > 0) {
            int teamValue = 0;
            // Weights count down from starters plus substitutes and the loop stops when the weight
            // reaches zero. Example: with 3 places and averages 80, 70 and 60, the value is 80*3 +
            // 70*2 + 60*1 = 440.
            int numOfPlayers = tacticService.getNumOfStarters() + tacticService.getNumOfSubstitutes();
            for (Player player : leaguePlayers){
                teamValue += player.getSkillsAverage() * numOfPlayers;
                if (--numOfPlayers == 0) break;
            }
            team.setTeamValue(teamValue);
        } else {
            team.setTeamValue(BlankUtils.getRandomValue(0, 100));
        }
    }

    // splits the sorted teams into three value groups: 1, 2 and 3
    private void setFinalTeamValue(int valueDivider, int valueCounter, Team team) {
        if (valueCounter < valueDivider) {
            team.setTeamValue(1);
        } else if (valueCounter < valueDivider*2) {
            team.setTeamValue(2);
        } else {
            team.setTeamValue(3);
        }
    }


    /**
     * Compares teamValue ascending.
     */
    private class TeamComparatorByTeamValue implements Comparator<Team>
    {
        @Override
        public int compare(Team team1, Team team2)
        {
            return team1.getTeamValue().compareTo(team2.getTeamValue());
        }
    }

    /**
     * Compares league points ascending with no tie-break, so teams with equal points compare as 0.
     */
    public static class TeamComparatorByPositionInLeague implements Comparator<Team>
    {
        @Override
        public int compare(Team team1, Team team2)
        {
            // a win is worth 3 points, a tie 1
            Integer value1 = (team1.getLeague().getGamesWon() * 3) +
                    team1.getLeague().getGamesTied();
            Integer value2 = (team2.getLeague().getGamesWon() * 3) +
                    team2.getLeague().getGamesTied();

            return value1.compareTo(value2);
        }
    }

}
