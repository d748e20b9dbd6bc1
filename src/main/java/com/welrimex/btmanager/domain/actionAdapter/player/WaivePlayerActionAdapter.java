/*
 * Lets the finances screen waive a player from the user team and ask whether waiving is allowed.
 * Both go through a WaivePlayerService that ServiceProvider builds over a data-source bundle.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.player.WaivePlayerService;
import com.welrimex.btmanager.view.activity.FinancesActivity;

public class WaivePlayerActionAdapter {

	/** Services **/
	private final WaivePlayerService waivePlayerService;


	/** Constructors **/
	public WaivePlayerActionAdapter(FinancesActivity context) {
		// The constructor takes a FinancesActivity rather than a plain Context, so the adapter can
		// be built only from that activity or a subclass.
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.waivePlayerService = ServiceProvider.provideWaivePlayerService(allDataSources);
	}


	/** Methods **/
	public void waivePlayer(Team userTeam, Player pickedPlayer) {
		this.waivePlayerService.waivePlayer(userTeam, pickedPlayer);
	}

	/**
	 * waivePlayer does not call this check itself, so any gating is left to the caller or the
	 * service.
	 */
	public boolean allowUserTeamToWaivePlayer() {
		return this.waivePlayerService.allowUserTeamToWaivePlayer();
	}

}
