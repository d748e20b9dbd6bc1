package com.welrimex.btmanager.gameDomain.service.gameDay;

import com.welrimex.btmanager.gameDomain.model.Game;

/**
 * Contract for building the whole season calendar: league days, playoffs and the off-season days
 * that follow.
 */
public interface SaveInitialGameDaysService {
    /**
     * Create and save the initial gameDays and matches for the game
     *
     * @param game The game in progress
     */
    void saveInitialGameDays(Game game);
}
