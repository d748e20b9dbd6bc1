package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.Player;

/**
 * The Interface CalculatePlayerAveragesService.
 */
public interface CalculatePlayerAveragesService
{
	/** The average skill divisor. */
	int AVERAGE_SKILL_DIVISOR = 11;

	/**
	 * Calcula la media de habilidad teniendo en cuenta el puesto de los jugadores.
	 * 
	 * @param player
	 *            the player
	 */
	void calculateSkillsAverageSwapPositions(Player player);

	/**
	 * Media de las habilidades teniendo en cuenta el histï¿½rico del jugador y la confianza.
	 * 
	 * @param player
	 *            the player
	 */
	void calculateSkillsAverageWithHistoryAndPotential(Player player);
}
