package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

/**
 * Values necessary to calculate the match and/or training results.
 */
public interface CalculatePlayerSimulationValuesService
{
	/**
	 * Calculate all the values for a team.
	 * 
	 * @param team
	 *            the team
	 */
	void calculateLineupValues(Team team);

	/**
	 * Init the match position for all players of a team, based in player first position.
	 * 
	 * @param team
	 *            the team
	 * @param forMatch
	 *            the for match
	 */
	void calculateMatchPositionOfPlayers(Team team, boolean forMatch);

	/**
	 * Depending on the player position, return the team value modifiers. Some positions, when they are lost, penalize more on that value too.
	 * 
	 * @param team
	 *            the team
	 * @param playerToRemove
	 *            the player to remove
	 * @return the team value modifier
	 */
	int getTeamValueModifier(Team team, Player playerToRemove);
}
