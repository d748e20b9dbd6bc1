/*
 * Moves each basketball player forward one game day and collects the match statistics the
 * simulation left on the player. For each player, updatePlayers runs the injury and suspension
 * countdowns and energy recovery, then obtainMatchResult. That step rates the pending MatchResult
 * with calculatePer, rerolls the streak, adds the result to the returned list and clears it from
 * the player. Players with no pending result are still updated but add nothing to the list.
 */
package com.welrimex.btmanager.gameDomain.service.player.basket;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.player.UpdatePlayersByGameDayService;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class UpdatePlayersByGameDayServiceBasketImpl.
 */
public class UpdatePlayersByGameDayServiceBasketImpl implements UpdatePlayersByGameDayService
{
	@Override
	public List<MatchResult> updatePlayers(List<Player> playerList)
	{
		List<MatchResult> matchResultList = new ArrayList<>();
		for (Player player : playerList)
		{
			updateInjuryDays(player);
			updateExpelledDays(player);
			updateEnergy(player);
			obtainMatchResult(matchResultList, player);
		}
		return matchResultList;
	}

	@Override
	public void calculatePer(MatchResult matchResult)
	{
		// Example: 3 of 5 first-type and 2 of 3 second-type attempts made give ok1AndOk2 = 5 and
		// ko1AndKo2 = 3. With every other statistic at zero and 20 minutes played, per = (5*85 -
		// 3*39) / 20 = 308 / 20 = 15.4.
		int ok1AndOk2 = matchResult.getStatisticOk1() + matchResult.getStatisticOk2();
		int attempt1AndAttempt2 = matchResult.getStatisticAll1() + matchResult.getStatisticAll2();
		int ko1AndKo2 = attempt1AndAttempt2 - ok1AndOk2;
		int ko3 = matchResult.getStatisticAll3() - matchResult.getStatisticOk3();
		int ko4 = matchResult.getStatisticAll4() - matchResult.getStatisticOk4();
		// The weighted sum is an int cast to double before the division, so the result is not
		// truncated. Zero minutes played gives infinity or NaN instead of an exception.
		Double per = (double) (ok1AndOk2 * 85 + matchResult.getStatisticOk3() * 52 + matchResult.getStatisticOk4() * 47 + matchResult.getStatisticOk5() * 35 + matchResult.getStatistic6() * 39 + matchResult.getStatistic7() * 27 + matchResult.getStatistic8() * 54 - matchResult.getFoulsMade() * 17 - ko1AndKo2 * 39 - ko3 * 39 - ko4
				* 20)
				/ matchResult.getMinutesPlayed();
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
	private void obtainMatchResult(List<MatchResult> matchResultList, Player player)
	{
		if (player.getAuxSimulation().getMatchResult() != null)
		{
			calculatePer(player.getAuxSimulation().getMatchResult());
			// Must follow calculatePer, because updateStreak reads the per just set, and must come
			// before the result is cleared below.
			updateStreak(player);
			matchResultList.add(player.getAuxSimulation().getMatchResult());
			// Clearing the result keeps the next game day from rating and listing it again.
			player.getAuxSimulation().setMatchResult(null);
		}
	}

	/**
	 * Update streak.
	 * 
	 * @param player
	 *            the player
	 */
	private void updateStreak(Player player)
	{
		// Injury days have already been decremented for this game day when this check runs.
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
			List<Integer> list = new ArrayList<>();
			list.add(Player.STREAK_MIN);
			list.add(Player.STREAK_MED);
			list.add(Player.STREAK_MED);
			list.add(Player.STREAK_MAX);
			// The base draw is 1 MIN, 2 MED and 1 MAX out of 4. A per of 20 or more adds a fifth
			// MAX entry, and a per of 0 or less adds a fifth MIN entry.
			if (player.getAuxSimulation().getMatchResult().getPer() >= 20.0)
			{
				list.add(Player.STREAK_MAX);
			}
			else if (player.getAuxSimulation().getMatchResult().getPer() <= 0.0)
			{
				list.add(Player.STREAK_MIN);
			}
			int random = BlankUtils.getRandomValue(0, list.size() - 1);
			player.setStreak(list.get(random));
		}
	}

	/**
	 * Update injury days.
	 * 
	 * @param player
	 *            the player
	 */
	private void updateInjuryDays(Player player)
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
	private void updateExpelledDays(Player player)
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
			int newEnergy = player.getSkillsDefense().getSkill1() / 20; // Hasta 5
			// Example: defense skill1 60 and energy 70 give 3 + 2 = 5, so the gain is
			// getRandomValue(2, 5), then clamped to ENERGY_MIN..ENERGY_MAX.
			newEnergy += (100 - player.getEnergy().intValue()) / 15; // Hasta 5
			player.setEnergy(player.getEnergy() + BlankUtils.getRandomValue(2, newEnergy));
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
