/*
 * Forwards a player to the averages service that ServiceProvider builds over a data-source bundle
 * from the Context.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerAveragesService;

public class CalculatePlayerAveragesActionAdapter {

	/** Services **/
	private final CalculatePlayerAveragesService calculatePlayerAveragesService;

	/** Constructors **/
	public CalculatePlayerAveragesActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.calculatePlayerAveragesService = ServiceProvider.provideCalculatePlayerAveragesService(allDataSources);
	}

	/** Methods **/
	public void calculateSkillsAverageSwapPositions(Player player) {
		// Returns nothing, so the result of the calculation reaches the caller only through
		// changes the service makes to the passed Player or to stored data.
		this.calculatePlayerAveragesService.calculateSkillsAverageSwapPositions(player);
	}

}
