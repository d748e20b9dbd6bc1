package com.welrimex.btmanager.gameDomain.service.gameDay;

public interface SaveInitialPlayoffsGameDaysService {

    /**
     * Each playoff series and the world final schedule this many matches.
     */
    int NUM_OF_PLAYOFFS_GAMES = 7;

    /**
     * Days a playoff round spans; seven matches on alternating days fit within it.
     */
    int NUM_OF_DAYS_IN_PLAYOFF_ROUND = 14;

    /**
     * Save the playoffs gameday
     *
     * @param lastLeagueGameDay League last Game Day
     * @return The last playoffs Game Day
     */
    int saveInitialPlayoffsGameDays(int lastLeagueGameDay);
}
