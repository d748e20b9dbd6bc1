/*
 * Runs filtered, ordered league player queries on a PlayerDataSourceImpl made from the Context,
 * one over all league players and one over players without a team.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.PlayerDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

public class GetLeaguePlayersFilterActionAdapter {

	/** Variables **/
		private final PlayerDataSource playerDataSource;

	/** Constructors **/
		public GetLeaguePlayersFilterActionAdapter(Context context) {
		this.playerDataSource = new PlayerDataSourceImpl(context);
	}



	/** Methods **/
		// Get league player list filtered
	public List<Player> getAllLeaguePlayersWithFilter(Integer position, Integer yearsInLeague, String orderBy, Boolean orderAsc) {
		// The boxed Integer and Boolean parameters are passed through untouched, so how a null
		// filter or order flag is read is up to the data source.
		return this.playerDataSource.getLeaguePlayersFilterAndOrderBy(position, yearsInLeague, orderBy, orderAsc);
	}

	// Get players without team list filtered
	public List<Player> getLeaguePlayersWithoutTeamWithFilter(Integer position, String orderBy, Boolean orderAsc) {
		return this.playerDataSource.getLeaguePlayersWithoutTeamFilterAndOrderBy(position, orderBy, orderAsc);
	}

}
