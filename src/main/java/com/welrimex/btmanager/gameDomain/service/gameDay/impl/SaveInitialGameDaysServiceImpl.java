/*
 * Builds the whole season calendar. It pairs every league team into daily match lists with a
 * rotating round-robin, and sizes and mirrors those lists into two halves around an All-Star
 * break. It saves two GameDay records per list, splitting the matches across them, then appends
 * playoff, end-of-league, optional team-selection, renewal, draft and free-agency days. Day
 * numbers form one running counter: each step takes the last day used and returns the new last
 * day, so the steps must run in the order saveInitialGameDays calls them.
 */
package com.welrimex.btmanager.gameDomain.service.gameDay.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialPlayoffsGameDaysService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveInitialGameDaysServiceImpl implements SaveInitialGameDaysService {

    private final SaveInitialPlayoffsGameDaysService saveInitialPlayoffsGameDaysService;

    private final AllDataSources allDataSources;

    public SaveInitialGameDaysServiceImpl(SaveInitialPlayoffsGameDaysService saveInitialPlayoffsGameDaysService,
                                          AllDataSources allDataSources) {
        this.saveInitialPlayoffsGameDaysService = saveInitialPlayoffsGameDaysService;
        this.allDataSources = allDataSources;
    }

    @Override
    public void saveInitialGameDays(Game game) {
        // The EAST and WEST lists become the two rows of the round-robin, and each day pairs equal
        // row positions. moveTeams rearranges both lists in place, and the WEST list must hold at
        // least as many teams as the EAST list.
        List<Team> teamListA = allDataSources.getTeamDataSource().getAllLeagueTeamsByConference("EAST");
        List<Team> teamListB = allDataSources.getTeamDataSource().getAllLeagueTeamsByConference("WEST");

        Integer numOfMatches = game.getNumOfRegularLeagueMatches();

        // The rotation itself is fixed by list order, so shuffling first is what varies which
        // teams meet on which day.
        Collections.shuffle(teamListA);
        Collections.shuffle(teamListB);

        List<List<Match>> resultList = iterateTeams(teamListA, teamListB);

        // With equal conferences each team plays once per day, so cutting the first half to
        // numOfMatches / 2 days leaves that many games per team before the break; the mirrored
        // half supplies the rest.
        resultList = setNumOfMatches(resultList, numOfMatches);

        resultList = duplicateResultList(resultList);

        // saveAll numbers days from 1 and returns the last one; 7 first-half lists become 15 lists
        // with the break, ending on day 30.
        int lastGameDay = saveAll(resultList);

        lastGameDay = saveInitialPlayoffsGameDaysService.saveInitialPlayoffsGameDays(lastGameDay);

        lastGameDay = createEndLeagueDay(lastGameDay);

        // Adds a day only in career mode; otherwise the counter passes through unchanged, so the
        // following days stay contiguous.
        lastGameDay = createSelectTeamDay(game, lastGameDay);

        lastGameDay = createRenewsGameDay(lastGameDay);

        lastGameDay = createDraftRoundsGameDay(lastGameDay);

        createFreeAgencyGameDay(lastGameDay);
    }

    private int createEndLeagueDay(int day) {
        GameDay endLeagueGameDay = new GameDay();

        endLeagueGameDay.setDay(++day);
        endLeagueGameDay.setType("END_LEAGUE");
        allDataSources.getGameDayDataSource().save(endLeagueGameDay);
        return day;
    }

    private int createSelectTeamDay(Game game, int day) {
        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            GameDay selectTeamDay = new GameDay();
            selectTeamDay.setDay(++day);
            selectTeamDay.setType("SELECT_TEAM");
            allDataSources.getGameDayDataSource().save(selectTeamDay);
        }
        return day;
    }

    private int createRenewsGameDay(int day) {
        GameDay renewsGameDay = new GameDay();
        renewsGameDay.setDay(++day);
        renewsGameDay.setType("RENEWALS");
        allDataSources.getGameDayDataSource().save(renewsGameDay);
        return day;
    }

    private int createDraftRoundsGameDay(int day) {
        GameDay draftGameDay1 = new GameDay();
        draftGameDay1.setDay(++day);
        draftGameDay1.setType("DRAFT_ROUND");
        draftGameDay1.setSubType("DRAFT_ROUND_1");
        allDataSources.getGameDayDataSource().save(draftGameDay1);

        GameDay draftGameDay2 = new GameDay();
        draftGameDay2.setDay(++day);
        draftGameDay2.setType("DRAFT_ROUND");
        draftGameDay2.setSubType("DRAFT_ROUND_2");
        allDataSources.getGameDayDataSource().save(draftGameDay2);
        return day;
    }

    private int createFreeAgencyGameDay(int day) {
        GameDay renewsGameDay = new GameDay();

        renewsGameDay.setDay(++day);
        renewsGameDay.setType("FREE_AGENCY");
        allDataSources.getGameDayDataSource().save(renewsGameDay);
        return day;
    }

    /**
     * Takes numOfMatches / 2 day lists from the start of originalList, wrapping back to its first
     * day when more are needed. For example, 5 available days and numOfMatches 14 give the days at
     * indexes 0,1,2,3,4,0,1. A null count keeps the list as it is, and 0 or 1 gives an empty list.
     */
    private List<List<Match>> setNumOfMatches(List<List<Match>> originalList, Integer numOfMatches) {
        if (numOfMatches != null) {
            Integer finalListSize = numOfMatches / 2;

            List<List<Match>> resultList = new ArrayList<>();

            for (int i = 0; i < finalListSize; ++i) {
                // Wrap around to the start when more days are needed than available
                if (i >= originalList.size()) {
                    // Once wrapping starts, i keeps being reset, so the loop condition can no
                    // longer end the loop; the size check below is what stops it.
                    i = 0;
                }

                resultList.add(originalList.get(i));

                if (resultList.size() == finalListSize) {
                    break;
                }
            }

            return resultList;
        }

        return originalList;

    }

    /**
     * Circle-method round-robin with one day fewer than the total team count. With 2 teams per
     * list, [a0,a1]/[b0,b1] gives a0-b0 and a1-b1 on the first day, a0-b1 and b0-a1 on the second,
     * and a0-a1 and b1-b0 on the third, so each pair meets once.
     */
    private List<List<Match>> iterateTeams(List<Team> teamListLocal, List<Team> teamListVisitor) {
        List<List<Match>> resultList = new ArrayList<>();

        int numberOfGameDays = teamListLocal.size() + teamListVisitor.size() - 1;

        for (int i = 0; i < numberOfGameDays; ++i) {
            List<Match> matchList = createMatchesInDay(teamListLocal, teamListVisitor);

            resultList.add(matchList);

            moveTeams(teamListLocal, teamListVisitor);
        }

        return resultList;
    }

    /**
     * The last local team moves to the end of the visitor list and the first visitor moves into
     * local slot 1. Slot 0 therefore never changes, and both lists keep their sizes.
     */
    private void moveTeams(List<Team> teamListA, List<Team> teamListB) {
        Team teamToMoveA = teamListA.remove(teamListA.size() - 1);
        Team teamToMoveB = teamListB.remove(0);

        teamListA.add(1, teamToMoveB);
        teamListB.add(teamToMoveA);
    }

    private List<Match> createMatchesInDay(List<Team> teamListLocal, List<Team> teamListVisitor) {
        List<Match> matchList = new ArrayList<>();

        for (int i = 0; i < teamListLocal.size(); ++i) {
            Match match = new Match();
            Team teamLocal;
            Team teamVisitor;
            // A random pick decides which team of the pair is at home, so row position does not
            // fix the home side.
            if (BlankUtils.getRandomValue(0, 1) == 0) {
                teamLocal = teamListLocal.get(i);
                teamVisitor = teamListVisitor.get(i);
            } else {
                teamLocal = teamListVisitor.get(i);
                teamVisitor = teamListLocal.get(i);
            }

            match.setTeamLocalShortName(teamLocal.getShortName());
            match.setTeamVisitorShortName(teamVisitor.getShortName());
            // userTeamLocal is set only for matches involving the user's team, recording whether
            // that team is at home.
            if (teamLocal.getUserTeam() || teamVisitor.getUserTeam()) {
                match.setUserTeamLocal(teamLocal.getUserTeam());
            }
            match.setTeamLocal(teamLocal);
            match.setTeamVisitor(teamVisitor);
            matchList.add(match);
        }
        return matchList;
    }

    private List<List<Match>> duplicateResultList(List<List<Match>> originalList) {
        List<List<Match>> resultList = new ArrayList<>();
        resultList.addAll(originalList);
        // The empty list marks the All-Star break. The second half repeats the first in the same
        // order, using new Match objects with home and away swapped.
        resultList.add(Collections.<Match>emptyList());
        for (List<Match> matchList : originalList) {
            resultList.add(createInverse(matchList));
        }
        return resultList;
    }

    private List<Match> createInverse(List<Match> matchList) {
        List<Match> inverseList = new ArrayList<>();
        for (Match aux : matchList) {
            Match match = new Match();
            Team teamLocal = aux.getTeamVisitor();
            Team teamVisitor = aux.getTeamLocal();
            match.setTeamLocalShortName(teamLocal.getShortName());
            match.setTeamVisitorShortName(teamVisitor.getShortName());
            if (teamLocal.getUserTeam() || teamVisitor.getUserTeam()) {
                match.setUserTeamLocal(teamLocal.getUserTeam());
            }
            match.setTeamLocal(teamLocal);
            match.setTeamVisitor(teamVisitor);
            inverseList.add(match);
        }
        return inverseList;
    }

    /**
     * Each list takes two consecutive day numbers. League days before the break carry the
     * LEAGUE_TRADES subtype; once the empty list is reached, gameSubType becomes null for every
     * later league day.
     */
    private int saveAll(List<List<Match>> resultList) {
        int day = 0;
        String gameSubType = "LEAGUE_TRADES";
        String gameType;
        for (List<Match> matchList : resultList) {

            if (matchList.isEmpty()) {
                gameType = "ALL_STARS";
            } else {
                gameType = "LEAGUE";
            }

            GameDay gameDay1 = new GameDay();
            gameDay1.setDay(++day);
            gameDay1.setType(gameType);
            if ("ALL_STARS".equals(gameType)) {
                gameDay1.setSubType("ALL_STARS_1");
                gameSubType = null;
            } else {
                gameDay1.setSubType(gameSubType);
            }

            //GameDay1
            allDataSources.getGameDayDataSource().save(gameDay1);

            GameDay gameDay2 = new GameDay();
            gameDay2.setDay(++day);
            gameDay2.setType(gameType);
            if ("ALL_STARS".equals(gameType)) {
                gameDay2.setSubType("ALL_STARS_2");
            } else {
                gameDay2.setSubType(gameSubType);
            }

            //GameDay2
            allDataSources.getGameDayDataSource().save(gameDay2);

            // The shuffled matches alternate between the two days, so 8 matches put 4 on each. A
            // team appears at most once per list, so it plays on only one day of the pair.
            int i = 0;
            if (!matchList.isEmpty()) {
                Collections.shuffle(matchList);
                for (Match match : matchList) {
                    if (i % 2 == 0) {
                        match.setGameDay(gameDay1);
                    } else {
                        match.setGameDay(gameDay2);
                    }
                    ++i;
                }
            }

            allDataSources.getMatchDataSource().save(matchList);

        }
        return day;
    }
}
