/*
 * Builds playoff series views from stored matches. getPlayoffs reads matches one round at a time
 * until a round comes back empty. It folds each round's matches into one Playoff per pair of
 * teams, counting wins for each side and ties. Team details come from a list of all league teams,
 * loaded on first use and kept in the teamList field for the life of the instance.
 * getPlayoffMatches returns the games between two teams in both home/away directions, ordered by
 * match id.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Playoff;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.service.team.GetPlayoffsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetPlayoffsServiceImpl implements GetPlayoffsService {

    private final AllowTiedResultsService allowTiedResultsService;
    private final AllDataSources allDataSources;
    /**
     * Loaded lazily by getTeam and never refreshed afterwards, so later changes to teams are not
     * seen by this instance.
     */
    private List<Team> teamList;

    public GetPlayoffsServiceImpl(AllowTiedResultsService allowTiedResultsService, AllDataSources allDataSources) {
        this.allowTiedResultsService = allowTiedResultsService;
        this.allDataSources = allDataSources;
    }

    @Override
    public List<Match> getPlayoffMatches(String teamLocal, String teamVisitor) {
        // The list returned here is appended to by addAll, so the data source must return a
        // modifiable list.
        List<Match> matchList = allDataSources.getMatchDataSource().getPlayoffMatchesByTeams(teamLocal, teamVisitor);
        matchList.addAll(allDataSources.getMatchDataSource().getPlayoffMatchesByTeams(teamVisitor, teamLocal));

        Collections.sort(matchList, new MatchOrder());

        return matchList;
    }

    @Override
    public List<Classification> getPlayoffs() {
        List<Classification> classificationList = new ArrayList<>();
        List<Match> matchList;
        int round = 1;

        // The loop stops after the first round with no matches, so rounds after a gap are never
        // read. When round 1 is empty the result is an empty list.
        do{
            matchList = allDataSources.getMatchDataSource().getMatchesByPlayoffRound(round);
            addMatchesToClassification(classificationList, matchList, round);
            round++;
        } while(!matchList.isEmpty());

        return classificationList;
    }

    private void addMatchesToClassification(List<Classification> classificationList, List<Match> matchList, int round) {
        if (!matchList.isEmpty()) {
            List<Playoff> playoffList = new ArrayList<Playoff>();
            Playoff playoff;

            for(Match match : matchList) {
                // Matches missing either team, or either team's id, are ignored.
                if (isCorrectMatch(match)) {
                    playoff = getPlayoffOfTeam(playoffList, match);
                    updatePlayoff(playoff, match);
                }
            }

            // A round whose matches were all ignored adds no entry.
            if (!playoffList.isEmpty()) {
                Classification classification = new Classification();
                classification.setName(allDataSources.getTextDataSource().getRound(false) + " " + round);
                Collections.sort(playoffList, new PlayoffOrder());
                classification.setPlayoffs(playoffList);
                // Inserting at index 0 puts the latest round first. Example: rounds 1, 2, 3 end up
                // as [3, 2, 1].
                classificationList.add(0, classification);
            }
        }
    }

    private boolean isCorrectMatch(Match match) {
        return match.getTeamLocal() != null &&
                match.getTeamVisitor() != null &&
                match.getTeamLocal().getId() != null &&
                match.getTeamVisitor().getId() != null;
    }

    /**
     * Only finished matches count, meaning both final results are set. A win is credited to the
     * series side the winner belongs to, whichever side was home in this game. Example: a series
     * holds team A as local and team B as visitor, and B wins at home 80 to 70; the third branch
     * then adds one to the visitor side. Equal scores reach the last branch and count as a tie
     * only when ties are allowed.
     */
    private void updatePlayoff(Playoff playoff, Match match) {
        if (match.getResultFinalLocal() != null && match.getResultFinalVisitor() != null) {
            if (playoff.getTeamLocalName().equals(match.getTeamLocalShortName()) &&
                    match.getResultFinalLocal() > match.getResultFinalVisitor()) {
                playoff.setTeamLocalGamesWon(playoff.getTeamLocalGamesWon()+1);
            } else if (playoff.getTeamLocalName().equals(match.getTeamVisitorShortName()) &&
                       match.getResultFinalLocal() < match.getResultFinalVisitor()) {
                playoff.setTeamLocalGamesWon(playoff.getTeamLocalGamesWon()+1);
            } else if (playoff.getTeamVisitorName().equals(match.getTeamLocalShortName()) &&
                       match.getResultFinalLocal() > match.getResultFinalVisitor()) {
                playoff.setTeamVisitorGamesWon(playoff.getTeamVisitorGamesWon()+1);
            } else if (playoff.getTeamVisitorName().equals(match.getTeamVisitorShortName()) &&
                       match.getResultFinalLocal() < match.getResultFinalVisitor()) {
                playoff.setTeamVisitorGamesWon(playoff.getTeamVisitorGamesWon()+1);
            } else if (allowTiedResultsService.allowTiedResults()) {
                playoff.setTeamsGamesTied(playoff.getTeamsGamesTied()+1);
            }
        }
    }

    /**
     * Finds the series for the pair whichever team played at home. Otherwise it creates one whose
     * local and visitor sides follow the first match seen, using team data from the cached league
     * list.
     */
    private Playoff getPlayoffOfTeam(List<Playoff> playoffList, Match match) {
        boolean userTeamInMatch = true;
        String teamLocalName = match.getTeamLocalShortName();
        String teamVisitorName = match.getTeamVisitorShortName();

        for (Playoff playoff : playoffList) {
            if ((playoff.getTeamLocalName().equals(teamLocalName) &&
                    playoff.getTeamVisitorName().equals(teamVisitorName)) ||
                    (playoff.getTeamLocalName().equals(teamVisitorName) &&
                     playoff.getTeamVisitorName().equals(teamLocalName))) {
                return playoff;
            }
        }

        // if not exist
        Team teamLocal = getTeam(match.getTeamLocal());
        Team teamVisitor = getTeam(match.getTeamVisitor());
        Playoff playoff = new Playoff();

        // Teams from different conferences get the text from getRound(true) instead of a
        // conference name.
        if (teamLocal.getConference().equals(teamVisitor.getConference())) {
            playoff.setConference(allDataSources.getTextDataSource().getConference(teamLocal.getConference()));
        } else {
            playoff.setConference(allDataSources.getTextDataSource().getRound(true));
        }
        // The flag is true when either team is the user's team.
        playoff.setUserTeam(!teamLocal.getUserTeam() && !teamVisitor.getUserTeam() ? false : userTeamInMatch);
        playoff.setTeamLocalName(teamLocalName);
        playoff.setTeamVisitorName(teamVisitorName);
        playoff.setTeamLocalId(teamLocal.getId());
        playoff.setTeamVisitorId(teamVisitor.getId());
        // These positions are what PlayoffOrder sorts on.
        playoff.setTeamLocalPosition(teamLocal.getLeague().getPlayoffsPosition());
        playoff.setTeamVisitorPosition(teamVisitor.getLeague().getPlayoffsPosition());
        playoff.setTeamLocalGamesWon(0);
        playoff.setTeamVisitorGamesWon(0);
        playoff.setTeamsGamesTied(0);

        playoffList.add(playoff);

        return playoff;
    }

    /**
     * Ids are compared as int values, because == on two Integer objects would compare references.
     * Returns null when no league team has the id.
     */
    public Team getTeam(Team team) {
        if (teamList == null) {
            teamList = allDataSources.getTeamDataSource().getAllLeagueTeams();
        }
        for(Team team1 : teamList) {
            if (team1.getId().intValue() == team.getId().intValue()) {
                return team1;
            }
        }
        return null;
    }

    /**
     * Sorts series by conference text, then by the local team's playoff position ascending.
     */
    private class PlayoffOrder implements Comparator<Playoff>{

        @Override
        public int compare(Playoff p1, Playoff p2) {
            int result = p1.getConference().compareTo(p2.getConference());

            if (result == 0) {
                result = p1.getTeamLocalPosition().compareTo(p2.getTeamLocalPosition());
            }

            return result;
        }
    }

    /**
     * Sorts matches by ascending id.
     */
    private class MatchOrder implements Comparator<Match>{

        @Override
        public int compare(Match m1, Match m2) {
            return m1.getId().compareTo(m2.getId());
        }
    }
}
