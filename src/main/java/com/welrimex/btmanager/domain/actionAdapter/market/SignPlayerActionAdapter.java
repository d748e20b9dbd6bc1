/*
 * Wraps the market signing service, which ServiceProvider builds over a data-source bundle from
 * the Context. Callers can sign a player from an Offer or ask whether a team may sign a player at
 * a given salary.
 */
package com.welrimex.btmanager.domain.actionAdapter.market;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.market.SignPlayerService;

public class SignPlayerActionAdapter {

	/** Services **/
	private final SignPlayerService signPlayerService;

	/** Constructors **/
	public SignPlayerActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.signPlayerService = ServiceProvider.provideSignPlayerService(allDataSources);
	}



	/** Methods **/
	// Sign a player
	public boolean signPlayer(Offer offer) {
		return this.signPlayerService.signPlayer(offer);
	}

	// Check if a player could be signed by a certain team with a salary offer
	public String playerCouldSignByTeam(Team team, Player player, int playerSalaryOffer) {
		// Returns the service's String verdict as is; its meaning, including any null result, is
		// defined by SignPlayerService.
		return this.signPlayerService.playerCouldSignByTeam(team, player, playerSalaryOffer);
	}

}
