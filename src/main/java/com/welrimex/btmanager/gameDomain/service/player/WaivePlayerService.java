package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

/**
 * The Interface WaivePlayerService.
 */
public interface WaivePlayerService
{
	/**
	 * Permitir despedir el jugador al equipo del usuario.
	 * 
	 * @return true, if successful
	 */
	boolean allowUserTeamToWaivePlayer();

	/**
	 * Waive player.
	 * 
	 * @param team
	 *            the team
	 * @param waivedPlayer
	 *            the waived player
	 */
	void waivePlayer(Team team, Player waivedPlayer);
}
