package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

/**
 * The Interface UpdatePlayersByGameDayService.
 */
public interface UpdatePlayersByGameDayService
{
	/**
	 * Calculate per (rate) only for matches.
	 * 
	 * @param matchResult
	 *            the result of one player match
	 */
	void calculatePer(MatchResult matchResult);

	/**
	 * Update players. Fatigue, injury days, etc...
	 * 
	 * @param teamPlayerList
	 *            the team player list
	 * @return the list
	 */
	List<MatchResult> updatePlayers(List<Player> teamPlayerList);
}
