/*
 * Returns draft players filtered by a team through a GetDraftPlayersAction built over a
 * data-source bundle from the Context; the query runs on the calling thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.player.GetDraftPlayersAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public class GetDraftPlayersActionAdapter {

	/** Actions **/
		private final GetDraftPlayersAction getDraftPlayersAction;


	/** Constructors **/
		public GetDraftPlayersActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.getDraftPlayersAction = new GetDraftPlayersAction(allDataSources);
	}



	/** Methods **/
		public List<Player> getDraftPlayersFilterByTeam(Team team) {
		// The list comes back as the action produced it, with no copying or sorting here.
		return this.getDraftPlayersAction.getDraftPlayersFilterByTeam(team);
	}

}
