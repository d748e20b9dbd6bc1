/*
 * Fetches players without a team for a given position from a PlayerDataSourceImpl made from the
 * Context, using the data source's average-descending query.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.PlayerDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

public class GetPlayersWithoutTeamActionAdapter {

	/** Variables **/
		private final PlayerDataSource playerDataSource;

	/** Constructors **/
		public GetPlayersWithoutTeamActionAdapter(Context context) {
		this.playerDataSource = new PlayerDataSourceImpl(context);
	}


	/** Methods **/
		public List<Player> getPlayersWithoutTeam(Integer position) {
		// position is boxed and handed on as is, so null handling belongs to the data source.
		return this.playerDataSource.getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(position);
	}

}
