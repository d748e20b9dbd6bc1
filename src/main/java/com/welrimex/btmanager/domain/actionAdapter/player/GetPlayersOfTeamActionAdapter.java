/*
 * Lists a team's players, or the user team's players due for renewal, from a player data source. A
 * team data source supplies the user team for the renewal query.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.PlayerDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public class GetPlayersOfTeamActionAdapter {

	/** Variables **/
		private final PlayerDataSource playerDataSource;
		private final TeamDataSource teamDataSource;

	/** Constructors **/
		public GetPlayersOfTeamActionAdapter(Context context) {
		this.teamDataSource = new TeamDataSourceImpl(context);
		this.playerDataSource = new PlayerDataSourceImpl(context);
	}



	/** Methods **/
		// Get team player list
	public List<Player> getPlayersOfTeam(Team team) {
		return this.playerDataSource.getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
	}

	// Get players to renew
	public List<Player> getPlayersToRenew() {
		// The user team is looked up on every call rather than cached, so the result follows
		// whichever team the store marks as the user's at that moment.
		Team team = teamDataSource.getUserTeam();
		return this.playerDataSource.getLeaguePlayersToRenewFilterByTeamOrderByAverageDesc(team);
	}

}
