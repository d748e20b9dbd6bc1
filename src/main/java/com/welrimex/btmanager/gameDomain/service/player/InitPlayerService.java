package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.Player;

/**
 * The Interface InitPlayerService.
 */
public interface InitPlayerService
{

	/**
	 * Inicializaciï¿½n por defecto para un jugador que acaba de entrar en la liga.
	 * 
	 * @param player
	 *            the player
	 */
	void initPlayer(Player player);

	/**
	 * Sets the fantasy team salary and years contract.
	 * 
	 * @param player
	 *            the new fantasy team salary and years contract
	 */
	void setFantasyTeamSalaryAndYearsContract(Player player);
}
