/*
 * Builds conference standings and marks which teams reach the playoffs. One path reads each
 * conference's teams from the team data source and keeps their order. The other path filters a
 * given team list by conference and sorts it with ClassificationOrder. Both paths pass the ordered
 * list to updateConferencePosition, which writes positions, league points and playoff flags
 * straight into each team's League object. The number of playoff places comes from
 * NumberOfPlayoffsTeamsByConferenceService. getClassificationByConference runs the same pass on
 * one conference and then regroups its teams into one Classification per division.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.service.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.service.team.NumberOfPlayoffsTeamsByConferenceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetClassificationServiceImpl implements GetClassificationService {

    private final NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService;
    private final AllDataSources allDataSources;

    public GetClassificationServiceImpl(
            NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService, AllDataSources allDataSources) {
        this.numberOfPlayoffsTeamsByConferenceService = numberOfPlayoffsTeamsByConferenceService;
        this.allDataSources = allDataSources;
    }

    @Override
    public List<Classification> getClassification() {
        List<Classification> classificationList = new ArrayList<>();

        // No sorting happens on this path, so positions follow exactly the order the data source
        // returns.
        List<Team> conferenceEastList = allDataSources.getTeamDataSource().getClassificationByConference("EAST");
        List<Team> conferenceWestList = allDataSources.getTeamDataSource().getClassificationByConference("WEST");

        classificationList.addAll(updateConferencePosition(conferenceEastList, "EAST"));
        classificationList.addAll(updateConferencePosition(conferenceWestList, "WEST"));

        return classificationList;
    }

    @Override
    public List<Classification> getClassification(List<Team> teamList) {
        List<Classification> classificationList = new ArrayList<>();

        List<Team> conferenceEastList = getTeamsByConference(teamList, "EAST");
        List<Team> conferenceWestList = getTeamsByConference(teamList, "WEST");

        // Sorting must come before updateConferencePosition, because positions and playoff places
        // are handed out by list order.
        Collections.sort(conferenceEastList, new ClassificationOrder());
        Collections.sort(conferenceWestList, new ClassificationOrder());

        classificationList.addAll(updateConferencePosition(conferenceEastList, "EAST"));
        classificationList.addAll(updateConferencePosition(conferenceWestList, "WEST"));

        return classificationList;
    }

    /**
     * Keeps teams whose conference equals the given code exactly. Teams with a null or other
     * conference are dropped, and the input list is not changed.
     */
    private List<Team> getTeamsByConference(List<Team> teamList, String conference) {
        List<Team> resultTeamList = new ArrayList<>();

        for(Team team : teamList) {
            if (conference.equals(team.getConference())) {
                resultTeamList.add(team);
            }
        }

        return resultTeamList;
    }

    /**
     * Returns a one-element list holding every team of the conference in list order. The first
     * pass sets positions, league points and division leaders. The second pass fills the remaining
     * playoff places in list order. Example: three divisions with teams and 6 places gives 3
     * leaders already flagged, so the next three unflagged teams in the list are marked.
     */
    private List<Classification> updateConferencePosition(List<Team> conferenceTeamList, String conference) {
        List<Classification> classificationList = new ArrayList<>();
        int conferencePosition = 0;
        int division1Position = 0;
        int division2Position = 0;
        int division3Position = 0;

        Classification classification = new Classification();
        classification.setName(allDataSources.getTextDataSource().getConference(conference));


        for (Team team : conferenceTeamList) {
            League league = team.getLeague();
            // The pre-increment makes positions start at 1.
            league.setConferencePosition(++conferencePosition);
            // a win is worth 3 points, a tie 1
            team.getLeague().setLeaguePoints(
                    (team.getLeague().getGamesWon() * 3) + team.getLeague().getGamesTied());
            // Every team goes through all three division updates, but only the call matching its
            // division moves that counter. Each counter is shared by the EAST and WEST code of the
            // same division number.
            division1Position = updateDivisionPosition(division1Position,
                    "EAST_1", "WEST_1", team);
            division2Position = updateDivisionPosition(division2Position,
                    "EAST_2", "WEST_2", team);
            division3Position = updateDivisionPosition(division3Position,
                    "EAST_3", "WEST_3", team);
            classification.getTeams().add(team);
        }

        // One place is counted for each division that had at least one team, since its leader was
        // already flagged.
        int numOfClassifieds = getNumOfClassifieds(division1Position, division2Position, division3Position);
        int totalClassifieds = numberOfPlayoffsTeamsByConferenceService.getNumber(conferenceTeamList);

        // This pass relies on the flags set in the first pass. It skips teams that are already
        // flagged and stops marking once the count reaches the total.
        for (Team team : conferenceTeamList) {
            if (!team.getLeague().getClassifiedToPlayoffs()) {
                if (numOfClassifieds < totalClassifieds) {
                    team.getLeague().setClassifiedToPlayoffs(true);
                    numOfClassifieds++;
                }
            }
        }

        classificationList.add(classification);

        return classificationList;
    }
    
    /**
     * A counter of 0 means the team is the first of its division in list order, so it becomes the
     * division leader and is flagged for the playoffs. Every later team of the division is reset
     * to false, which clears old flags before the second pass. The counter is returned
     * incremented, or unchanged when the division does not match.
     */
    private int updateDivisionPosition(int divisionPosition, String divisionEast, String divisionWest, Team team){
        if (divisionEast.equals(team.getDivision()) ||
                divisionWest.equals(team.getDivision())) {
            if (divisionPosition == 0) {
                team.getLeague().setClassifiedToPlayoffs(true);
            } else {
                team.getLeague().setClassifiedToPlayoffs(false);
            }
            League league = team.getLeague();
            league.setDivisionPosition(++divisionPosition);
        }
        
        return divisionPosition;
    }
    
    // each division with teams has its leader already classified
    private int getNumOfClassifieds(int division1Position, int division2Position, int division3Position){
        int numOfClassifieds = 0;
        
        if (division1Position > 0) {
            numOfClassifieds++;
        }
        if (division2Position > 0) {
            numOfClassifieds++;
        }
        if (division3Position > 0) {
            numOfClassifieds++;
        }
        
        return numOfClassifieds;
    }


    /**
     * The teams keep the data-source order and pass through updateConferencePosition, so positions
     * and playoff flags are written here too.
     */
    @Override
    public List<Classification> getClassificationByConference(String conference) {
        List<Classification> classificationList = new ArrayList<>();

        List<Team> conferenceList = allDataSources.getTeamDataSource().getClassificationByConference(conference);

        List<Team> division1List = new ArrayList<>();
        List<Team> division2List = new ArrayList<>();
        List<Team> division3List = new ArrayList<>();

        List<Classification> tempList = updateConferencePosition(conferenceList, conference);

        if (tempList.isEmpty()) {
            classificationList = Collections.emptyList();
        } else {
            // A team whose division is neither a division 1 nor a division 2 code, including a
            // null division, falls into the third group.
            for (Team team : tempList.get(0).getTeams()) {
                if ("EAST_1".equals(team.getDivision()) ||
                        "WEST_1".equals(team.getDivision())) {
                    division1List.add(team);
                } else if ("EAST_2".equals(team.getDivision()) ||
                        "WEST_2".equals(team.getDivision())) {
                    division2List.add(team);
                } else {
                    division3List.add(team);
                }
            }

            // Groups are added in the order division 1, 2, 3. An empty group adds no entry.
            createClassification(classificationList, division1List);
            createClassification(classificationList, division2List);
            createClassification(classificationList, division3List);
        }

        return classificationList;
    }

    /**
     * The group's name comes from the division code of its first team.
     */
    private void createClassification(List<Classification> classificationList, List<Team> division1List) {
        if (!division1List.isEmpty()) {
            Classification classification = new Classification();
            classification.setTeams(division1List);
            classification.setName(allDataSources.getTextDataSource().getDivision(division1List.get(0).getDivision()));
            classificationList.add(classification);
        }
    }


    /**
     * Orders teams best first by league points (3 per win plus 1 per tie), then points difference,
     * then points scored, then games won. Example: 5 wins and 1 tie against 4 wins and 4 ties
     * gives 16 each, so a difference of +20 ranks ahead of +15.
     */
    private class ClassificationOrder implements Comparator<Team>{

        @Override
        public int compare(Team t1, Team t2) {
            League l1 = t1.getLeague();
            League l2 = t2.getLeague();

            int value1 = (l1.getGamesWon()*3) + l1.getGamesTied();
            int value2 = (l2.getGamesWon()*3) + l2.getGamesTied();
            int result = compareInts(value1, value2);

            if (result == 0) {
                value1 = l1.getPointsScored() - l1.getPointsAllowed();
                value2 = l2.getPointsScored() - l2.getPointsAllowed();
                result = compareInts(value1, value2);

                if (result == 0) {
                    value1 = l1.getPointsScored();
                    value2 = l2.getPointsScored();
                    result = compareInts(value1, value2);

                    if (result == 0) {
                        value1 = l1.getGamesWon();
                        value2 = l2.getGamesWon();
                        result = compareInts(value1, value2);
                    }
                }
            }

            return result;
        }

        private int compareInts(int first, int second) {
            // Returns -1 when the first value is larger, which makes the sort descending.
            // Comparing directly avoids the overflow a subtraction could cause.
            return first > second ? -1 : first < second ? 1 : 0;
        }
    }
}
