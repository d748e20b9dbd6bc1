package com.welrimex.btmanager.gameDomain.service.player;

import com.welrimex.btmanager.gameDomain.model.Player;

/**
 * The Interface InitPlayerPositionsService.
 */
public interface InitPlayerPositionsService
{
	/**
	 * Init Player position first, fix the skills attack and defense if the positions change, and set the second position. The first position has to have correct skills. The second position maybe has to be elsewhere. The characteristic will be determined mostly by
	 * the first position skills, dever for example.
	 *
	 * @param player
	 *            the player
	 */
	void initPositionFirst(Player player);

	/**
	 * Init position second.
	 * 
	 * @param player
	 *            the player
	 */
	void initPositionSecond(Player player);
}
