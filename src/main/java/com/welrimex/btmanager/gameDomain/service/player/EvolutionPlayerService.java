package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * The Interface EvolutionPlayerService.
 */
public interface EvolutionPlayerService
{
	/**
	 * Evoluciona todos los jugadores de la liga. Actualiza la lista pasada por referencia. Devuelve una lista con las noticias generadas.
	 * 
	 * @param gameDay
	 *            the game day
	 * @param teamList
	 *            the team list
	 * @param playerList
	 *            the player list
	 * @return the list
	 */
	List<News> evolveAllPlayers(GameDay gameDay, List<Team> teamList, List<Player> playerList);

	/**
	 * Evolución de equipo al acabar la liga.
	 * 
	 * @param player
	 *            the player
	 * @return modificador al valor de la plantilla
	 */
	int endSeasonEvolution(Player player);

	/**
	 * Injury evolution.
	 * 
	 * @param player
	 *            the player
	 * @param damageType
	 *            the damage type roll, 0 to 100
	 */
	void injuryEvolution(Player player, int damageType);

	/**
	 * Evolución de equipo al acabar un campeonato.
	 * 
	 * @param player
	 *            the player
	 * @return modificador al valor de la plantilla
	 */
	int midSeasonEvolution(Player player);
}
