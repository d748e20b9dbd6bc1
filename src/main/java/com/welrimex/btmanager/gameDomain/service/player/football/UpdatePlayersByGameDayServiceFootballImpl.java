package com.welrimex.btmanager.gameDomain.service.player.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.player.UpdatePlayersByGameDayService;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class UpdatePlayersByGameDayServiceFootballImpl.
 */
public class UpdatePlayersByGameDayServiceFootballImpl implements UpdatePlayersByGameDayService
{
	/** Base value of a pass = 0.50 */
	double BASE_PASS_VALUE = 0.5d;

	@Override
	public List<MatchResult> updatePlayers(final List<Player> playerList)
	{
		// Per player, the order is injury days, expelled days, energy, then the match result.
		final List<MatchResult> matchResultList = new ArrayList<>();
		for (final Player player : playerList)
		{
			updateInjuryDays(player);
			updateExpelledDays(player);
			updateEnergy(player);
			obtainMatchResult(matchResultList, player);
		}
		return matchResultList;
	}

	@Override
	public void calculatePer(final MatchResult matchResult)
	{
		/*
		 * Rendimiento del jugador en el partido:
		 * 
		 * BASE: posición 1 +6 puntos, resto +5 puntos (por el multiplicador). 1 punto por cada 100 minutos jugados. ok1 +2, ok2 +1.75, ok3 +1, statistic7 +1.5, statistic6 +0.15, all4 +0.5. ok4, statistic8 y statistic9 -1. Cada falta -0.1. Según el porcentaje
		 * de pases buenos, entre -4 y +4 veces el valor base del pase (por el multiplicador).
		 */
		double per = 0;
		// Multiplicador por minutos jugados, como mínimo 1
		double multiplier = matchResult.getMinutesPlayed() / 90;
		if (multiplier < 1)
		{
			multiplier = 1;
		}
		if (matchResult.getMatchPosition() == 1)
		{
			per += 6 * multiplier;
		}
		else
		{
			// Assignment, not addition; per is still 0 here, so the result is the same.
			per = 5 * multiplier;
		}
		// Integer division: 1 point per full 100 minutes, so 99 minutes adds nothing.
		per += matchResult.getMinutesPlayed() / 100;
		per += 2 * matchResult.getStatisticOk1();
		per += 1.75d * matchResult.getStatisticOk2();
		per += 1 * matchResult.getStatisticOk3();
		per += 1.5d * matchResult.getStatistic7();
		per += 0.15d * matchResult.getStatistic6();
		per += 0.5d * matchResult.getStatisticAll4();
		per -= 1 * matchResult.getStatisticOk4();
		per -= 1 * matchResult.getStatistic8();
		per -= 1 * matchResult.getStatistic9();

		per -= 0.1d * matchResult.getFoulsMade();
		// Porcentaje de pases buenos
		// Sin pases intentados, se usa el tramo neutro (50-60) que no suma ni resta
		double passPercent = matchResult.getStatisticAll5() == 0 ? 50 : matchResult.getStatisticOk5() * 100 / matchResult.getStatisticAll5();
		// Bands 10 points wide map the pass percentage to -4..+4 times the pass base value and
		// multiplier. Example: 77% with multiplier 1 adds 2 * 0.5 = 1.0.
		if (passPercent < 20)
		{
			per -= BASE_PASS_VALUE * 4 * multiplier;
		}
		else if (passPercent < 30)
		{
			per -= BASE_PASS_VALUE * 3 * multiplier;
		}
		else if (passPercent < 40)
		{
			per -= BASE_PASS_VALUE * 2 * multiplier;
		}
		else if (passPercent < 50)
		{
			per -= BASE_PASS_VALUE * 1 * multiplier;
		}
		else if (passPercent < 60)
		{
			per += BASE_PASS_VALUE * 0 * multiplier;
		}
		else if (passPercent < 70)
		{
			per += BASE_PASS_VALUE * 1 * multiplier;
		}
		else if (passPercent < 80)
		{
			per += BASE_PASS_VALUE * 2 * multiplier;
		}
		else if (passPercent < 90)
		{
			per += BASE_PASS_VALUE * 3 * multiplier;
		}
		else
		{
			per += BASE_PASS_VALUE * 4 * multiplier;
		}
		matchResult.setPer(BlankUtils.round(per));
	}

	/**
	 * Obtain match result.
	 * 
	 * @param matchResultList
	 *            the match result list
	 * @param player
	 *            the player
	 */
	private void obtainMatchResult(final List<MatchResult> matchResultList, final Player player)
	{
		// Unlike the basketball version, results with no minutes played are skipped and stay on
		// the player.
		if (player.getAuxSimulation().getMatchResult() != null && player.getAuxSimulation().getMatchResult().getMinutesPlayed() > 0)
		{
			calculatePer(player.getAuxSimulation().getMatchResult());
			updateStreak(player);
			matchResultList.add(player.getAuxSimulation().getMatchResult());
			player.getAuxSimulation().setMatchResult(null);
		}
	}

	/**
	 * Update streak.
	 * 
	 * @param player
	 *            the player
	 */
	private void updateStreak(final Player player)
	{
		// A player on a +3 streak who is now injured loses it: 0 for up to 10 days out, -3 for
		// longer.
		if (player.getInjuryDays() > 0 && player.getStreak() == Player.STREAK_MAX)
		{
			if (player.getInjuryDays() > 10)
			{
				player.setStreak(Player.STREAK_MIN);
			}
			else
			{
				player.setStreak(Player.STREAK_MED);
			}
		}
		else
		{
			final List<Integer> list = new ArrayList<>();
			list.add(Player.STREAK_MIN);
			list.add(Player.STREAK_MED);
			list.add(Player.STREAK_MED);
			list.add(Player.STREAK_MAX);
			// Base odds are 1 in 4 each for -3 and +3, and 2 in 4 for 0; a rating of at least 20
			// adds a +3 (2 in 5), one of 0 or less adds a -3.
			if (player.getAuxSimulation().getMatchResult().getPer() >= 20.0)
			{
				list.add(Player.STREAK_MAX);
			}
			else if (player.getAuxSimulation().getMatchResult().getPer() <= 0.0)
			{
				list.add(Player.STREAK_MIN);
			}
			final int random = BlankUtils.getRandomValue(0, list.size() - 1);
			player.setStreak(list.get(random));
		}
	}

	/**
	 * Update injury days.
	 * 
	 * @param player
	 *            the player
	 */
	private void updateInjuryDays(final Player player)
	{
		if (player.getInjuryDays() > 0)
		{
			player.setInjuryDays(player.getInjuryDays() - 1);
		}
	}

	/**
	 * Update expelled days.
	 * 
	 * @param player
	 *            the player
	 */
	private void updateExpelledDays(final Player player)
	{
		if (player.getExpelledDays() > 0)
		{
			player.setExpelledDays(player.getExpelledDays() - 1);
		}
	}

	private void updateEnergy(Player player)
	{
		if (player.getEnergy() != Player.ENERGY_MAX)
		{
			// Recovery grows with the first defense skill and with how far energy is below 100.
			// Example: skill 60 and energy 55 gives 3 + 3 = 6, so the gain is drawn from 2..6.
			int newEnergy = player.getSkillsDefense().getSkill1() / 20; // Hasta 5
			newEnergy += (100 - player.getEnergy()) / 15; // Hasta 5
			player.setEnergy(player.getEnergy() + BlankUtils.getRandomValue(2, newEnergy));
			// Energy is kept within 20..99.
			if (player.getEnergy() > Player.ENERGY_MAX)
			{
				player.setEnergy(Player.ENERGY_MAX);
			}
			else if (player.getEnergy() < Player.ENERGY_MIN)
			{
				player.setEnergy(Player.ENERGY_MIN);
			}
		}
	}
}
