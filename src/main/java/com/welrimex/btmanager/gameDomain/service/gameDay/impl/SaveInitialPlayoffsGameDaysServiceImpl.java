/*
 * Lays out the playoff calendar after the league: a calculation day, then elimination rounds of
 * seven-game series between seeds of the same conference, then a seven-game final between the two
 * conferences' top seeds. Match sides are labels made from a conference short name plus a seed
 * number. Match days are created on demand and cached by day number in gameDayList, so matches on
 * the same day share one record.
 */
package com.welrimex.btmanager.gameDomain.service.gameDay.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialPlayoffsGameDaysService;
import com.welrimex.btmanager.gameDomain.service.team.NumberOfPlayoffsTeamsByConferenceService;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialPlayoffsGameDaysServiceImpl implements SaveInitialPlayoffsGameDaysService {

    private final NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService;

    private final AllDataSources allDataSources;

    /**
     * Never cleared, so cached days last as long as this service instance.
     */
    private List<GameDay> gameDayList;

    public SaveInitialPlayoffsGameDaysServiceImpl(NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService,
                                                  AllDataSources allDataSources) {
        this.numberOfPlayoffsTeamsByConferenceService = numberOfPlayoffsTeamsByConferenceService;
        this.allDataSources = allDataSources;
    }

    @Override
    public int saveInitialPlayoffsGameDays(int lastLeagueGameDay) {
        List<Team> someTeamList = allDataSources.getTeamDataSource().getAllLeagueTeamsByConference("EAST");
        // The qualifier count comes from the EAST list alone and is used for both conferences.
        int numOfClassifieds = numberOfPlayoffsTeamsByConferenceService.getNumber(someTeamList);

        List<Match> matchList = createPlayoffsRounds(lastLeagueGameDay + 1, numOfClassifieds);

        allDataSources.getMatchDataSource().save(matchList);

        // The list always ends with the last final game, so its day is returned.
        return matchList.get(matchList.size() - 1).getGameDay().getDay();
    }

    private List<Match> createPlayoffsRounds(int day, int numOfClassifieds) {
        List<Match> matchList = new ArrayList<>();

        // The post-increment saves the calculate day on the first day and starts matches on the
        // next one.
        createPlayoffsCalculateDay(day++);

        String eastConference = allDataSources.getTextDataSource().getConferenceShort("EAST");
        String westConference = allDataSources.getTextDataSource().getConferenceShort("WEST");
        GameDay initGameDay;

        int round = 0;
        int num = numOfClassifieds;
        // Each pass is one round, halving num until fewer than two seeds remain. For example, 8
        // qualifiers after league day 30 give calculate day 31, rounds on days 32-45, 47-60 and
        // 62-75 with calculate days 46, 61 and 76, and the final starting on day 77.
        while (num >= 2) {

            round++;
            int last = num;

            // Pairs seed 1 with seed num, 2 with num-1, and so on inward.
            for (int first = 1; first < last; first++, last--) {
                initGameDay = new GameDay();
                initGameDay.setPlayoffsRound(round);
                initGameDay.setDay(day);

                matchList.addAll(createMatches(initGameDay, eastConference, eastConference, first, last)); //EAST seeds

                // initGameDay is only an unsaved template. EAST series use even offsets from day
                // and WEST series use odd ones, so the conferences alternate across day to day+13.
                initGameDay.setDay(day + 1);
                matchList.addAll(createMatches(initGameDay, westConference, westConference, first, last)); //WEST seeds

            }

            // A round spans 14 days, its calculate day follows, and the next round starts the day
            // after that.
            int finalDay = day += (NUM_OF_DAYS_IN_PLAYOFF_ROUND);
            day = finalDay + 1;
            createPlayoffsCalculateDay(finalDay);

            num = num / 2;
        }

        round++;

        GameDay gameDay;

        //Final game
        gameDay = getGameDay(day, round, "PLAYOFFS_WORLD_FINAL");
        // Final games fall on day, day+2 and so on up to day+12, with home sides EAST, EAST, WEST,
        // WEST, WEST, EAST, EAST. The odd-offset calls save playoff days that hold no match.
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));

        gameDay = getGameDay(day + 1, round, "PLAYOFFS_WORLD_FINAL");

        gameDay = getGameDay(day + 2, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));

        gameDay = getGameDay(day + 3, round, "PLAYOFFS_WORLD_FINAL");

        gameDay = getGameDay(day + 4, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, westConference, eastConference, 1, 1));

        gameDay = getGameDay(day + 5, round, "PLAYOFFS_WORLD_FINAL");

        gameDay = getGameDay(day + 6, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, westConference, eastConference, 1, 1));

        gameDay = getGameDay(day + 7, round, "PLAYOFFS_WORLD_FINAL");

        gameDay = getGameDay(day + 8, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, westConference, eastConference, 1, 1));

        gameDay = getGameDay(day + 9, round, "PLAYOFFS_WORLD_FINAL");

        gameDay = getGameDay(day + 10, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));

        gameDay = getGameDay(day + 11, round, "PLAYOFFS_WORLD_FINAL");

        gameDay = getGameDay(day + 12, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));

        return matchList;
    }

    private void createPlayoffsCalculateDay(int day) {
        GameDay calculateGameDay = new GameDay();
        calculateGameDay.setDay(day);
        calculateGameDay.setType("PLAYOFFS");
        calculateGameDay.setSubType("PLAYOFFS_CALCULATE");
        allDataSources.getGameDayDataSource().save(calculateGameDay);
    }

    /**
     * Seven games fall on every other day from the template's day, with home sides local twice,
     * visitor three times, then local twice.
     */
    private List<Match> createMatches(GameDay initGameDay, String teamLocalShort, String teamVisitorShort, int localSeeds, int visitorSeeds) {
        List<Match> matchList = new ArrayList<>();
        GameDay gameDay;

        gameDay = getGameDay(initGameDay.getDay(), initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamLocalShort, teamVisitorShort, localSeeds, visitorSeeds));

        gameDay = getGameDay(initGameDay.getDay() + 2, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamLocalShort, teamVisitorShort, localSeeds, visitorSeeds));

        gameDay = getGameDay(initGameDay.getDay() + 4, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamVisitorShort, teamLocalShort, visitorSeeds, localSeeds));

        gameDay = getGameDay(initGameDay.getDay() + 6, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamVisitorShort, teamLocalShort, visitorSeeds, localSeeds));

        gameDay = getGameDay(initGameDay.getDay() + 8, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamVisitorShort, teamLocalShort, visitorSeeds, localSeeds));

        gameDay = getGameDay(initGameDay.getDay() + 10, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamLocalShort, teamVisitorShort, localSeeds, visitorSeeds));

        gameDay = getGameDay(initGameDay.getDay() + 12, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, teamLocalShort, teamVisitorShort, localSeeds, visitorSeeds));

        return matchList;
    }

    private Match createMatch(GameDay day, String teamLocalShort, String teamVisitorShort, int teamLocalNum, int teamVisitorNum) {
        Match match = new Match();
        match.setGameDay(day);

        match.setTeamLocalShortName(teamLocalShort + teamLocalNum);
        match.setTeamVisitorShortName(teamVisitorShort + teamVisitorNum);

        return match;
    }

    /**
     * An existing day with this number is returned as cached, keeping its first round and subtype.
     * Because EAST and WEST use different days, later series in a round reuse the days their
     * conference's first series created.
     */
    private GameDay getGameDay(int dayNum, int roundNum, String subType) {
        if (gameDayList == null) {
            gameDayList = new ArrayList<>();
        }
        for (GameDay aux : gameDayList) {
            if (dayNum == aux.getDay()) {
                return aux;
            }
        }
        GameDay day = new GameDay();
        day.setDay(dayNum);
        day.setType("PLAYOFFS");
        day.setSubType(subType);
        day.setPlayoffsRound(roundNum);
        allDataSources.getGameDayDataSource().save(day);
        gameDayList.add(day);
        return day;
    }
}
