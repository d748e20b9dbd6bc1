/*
 * Gives a basketball player a primary position from the config skill data source's position list,
 * plus an optional secondary one. initPositionFirst does nothing when the first position is
 * already listed. Otherwise it wipes the second position and all attack and defense skills, draws
 * a random listed first position and hands over to initPositionSecond. initPositionSecond sets a
 * null or unlisted second position to POSITION_NULL, or on some draws to a position next to the
 * first.
 */
package com.welrimex.btmanager.gameDomain.service.player.basket;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerPositionsService;

import java.util.List;

/**
 * The Class InitPlayerPositionsServiceBasketImpl.
 */
public class InitPlayerPositionsServiceBasketImpl implements InitPlayerPositionsService
{
	/** The all data sources. */
	private final AllDataSources allDataSources;

	/**
	 * Instantiates a new initialize player positions service basket impl.
	 *
	 * @param allDataSources the all data sources
	 */
	public InitPlayerPositionsServiceBasketImpl(AllDataSources allDataSources)
	{
		this.allDataSources = allDataSources;
	}

	@Override
	public void initPositionFirst(Player player)
	{
		List<Integer> positions = allDataSources.getConfigSkillDataSource().getPositions();
		if (player.getPositionFirst() == null || !positions.contains(player.getPositionFirst()))
		{
			// Nulling the second position first makes the initPositionSecond call below always
			// reassign it.
			player.setPositionSecond(null);

			// All eight skill values are left null here, and nothing in this class refills them.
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
				int randomPosition = BlankUtils.getRandomValue(0, positions.size() - 1);
				player.setPositionFirst(positions.get(randomPosition));
			}
			initPositionSecond(player);
		}
	}

	@Override
	public void initPositionSecond(Player player)
	{
		List<Integer> positions = allDataSources.getConfigSkillDataSource().getPositions();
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
				Integer aux = BlankUtils.getRandomValue(0, 4);
				// Segunda posición contigua a la principal en 2 de cada 5 casos.
				if (aux <= 1)
				{
					if (player.getPositionFirst() == 1)
					{
						player.setPositionSecond(2);
					}
					else if (player.getPositionFirst() == 5)
					{
						player.setPositionSecond(4);
					}
					else
					{
						int random = BlankUtils.getRandomValue(0, 1);
						if (random == 0)
						{
							random = -1;
						}
						// Picks the neighbour one below or one above, so first position 3 gives 2
						// or 4. Positions 1 and 5 were handled above and only ever get 2 and 4.
						player.setPositionSecond(player.getPositionFirst() + random);
					}
				}
			}
		}
	}
}
