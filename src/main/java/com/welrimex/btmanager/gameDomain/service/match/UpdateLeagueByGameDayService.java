/*
 * Contract for updating league data from a single match.
 */
package com.welrimex.btmanager.gameDomain.service.match;

import com.welrimex.btmanager.gameDomain.model.Match;

public interface UpdateLeagueByGameDayService {

    public void updateLeague(Match match);
}
