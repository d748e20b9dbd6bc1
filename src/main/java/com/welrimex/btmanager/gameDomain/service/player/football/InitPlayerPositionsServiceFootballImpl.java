/*
 * Checks a football player's primary position against the configured position list. When it is
 * missing or unlisted, it clears the second position and all eight attack and defense skills,
 * draws a random listed first position and calls initPositionSecond. initPositionSecond acts only
 * on a null second position, or one that is not POSITION_NULL and not listed. It sets it to
 * POSITION_NULL and, when getRandomValue(0, 5) gives 0 or 1 and the first position isn't 1,
 * replaces it with a related position.
 */
package com.welrimex.btmanager.gameDomain.service.player.football;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerPositionsService;

import java.util.List;

/**
 * The Class InitPlayerPositionsServiceFootballImpl.
 */
public class InitPlayerPositionsServiceFootballImpl implements InitPlayerPositionsService
{
	/** The all data sources. */
	private final AllDataSources allDataSources;

	/**
	 * Instantiates a new initialize player positions service football impl.
	 *
	 * @param allDataSources the all data sources
	 */
	public InitPlayerPositionsServiceFootballImpl(final AllDataSources allDataSources)
	{
		this.allDataSources = allDataSources;
	}

	@Override
	public void initPositionFirst(final Player player)
	{
		final List<Integer> positions = allDataSources.getConfigSkillDataSource().getPositions();
		if (player.getPositionFirst() == null || !positions.contains(player.getPositionFirst()))
		{
			// Nulling the second position makes the initPositionSecond call below always reassign
			// it.
			player.setPositionSecond(null);

			player.getSkillsAttack().setSkill1(null);
			player.getSkillsAttack().setSkill2(null);
			player.getSkillsAttack().setSkill3(null);
			player.getSkillsAttack().setSkill4(null);
			player.getSkillsDefense().setSkill1(null);
			player.getSkillsDefense().setSkill2(null);
			player.getSkillsDefense().setSkill3(null);
			player.getSkillsDefense().setSkill4(null);

			// Elige al azar una posición principal válida.
			if (!positions.isEmpty())
			{
				final int randomPosition = BlankUtils.getRandomValue(0, positions.size() - 1);
				player.setPositionFirst(positions.get(randomPosition));
			}
			initPositionSecond(player);
		}
	}

	@Override
	public void initPositionSecond(final Player player)
	{
		final List<Integer> positions = allDataSources.getConfigSkillDataSource().getPositions();
		if (player.getPositionSecond() == null || player.getPositionSecond() != Player.POSITION_NULL && !positions.contains(player.getPositionSecond()))
		{
			// When getPositionSecond() == getPositionFirst() holds, as when both are null after an
			// empty position list, the result is POSITION_NULL with no draw.
			if (player.getPositionSecond() == player.getPositionFirst())
			{
				player.setPositionSecond(Player.POSITION_NULL);
			}
			else
			{
				player.setPositionSecond(Player.POSITION_NULL);
				final Integer aux = BlankUtils.getRandomValue(0, 5);
				// Segunda posición en 2 de cada 6 casos, nunca para la posición 1.
				if (aux <= 1 && player.getPositionFirst() != 1)
				{
					// Positions 2 and 4 both map to 3. Any other first position gets one below or
					// one above, so 3 gives 2 or 4.
					if (player.getPositionFirst() == 2 || player.getPositionFirst() == 4)
					{
						player.setPositionSecond(3);
					}
					else
					{
						int random = BlankUtils.getRandomValue(0, 1);
						if (random == 0)
						{
							random = -1;
						}
						player.setPositionSecond(player.getPositionFirst() + random);
					}
				}
			}
		}
	}
}
