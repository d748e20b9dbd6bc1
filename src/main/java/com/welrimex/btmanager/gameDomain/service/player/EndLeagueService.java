package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * The Interface EndLeagueService.
 */
public interface EndLeagueService
{
	/** The years in league all. */
	Integer YEARS_IN_LEAGUE_ALL = null;

	/** The years in league rookies. */
	Integer YEARS_IN_LEAGUE_ROOKIES = 1;

	/** The years in league sophomores. */
	Integer YEARS_IN_LEAGUE_SOPHOMORES = 2;

	/**
	 * Años jugadores echados, retirados, años de estar sin equipo, experiencia. Comprueba los jugadores que están en equipos de blankball, resta uno a sus años de contrato. Actualiza la experiencia del jugador.
	 *
	 * @param game             the game
	 * @param gameDay          the game day
	 * @param teamList         the team list
	 * @param playerList       the player list
	 * @return lista de noticias
	 */
	List<News> endLeague(Game game, GameDay gameDay, List<Team> teamList, List<Player> playerList);
}
