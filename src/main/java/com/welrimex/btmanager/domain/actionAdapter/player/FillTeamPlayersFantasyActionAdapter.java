/*
 * Runs the three fantasy player-fill modes off the UI thread and signals completion through a
 * callback. The constructor builds one data-source bundle and hands it, together with three
 * services from ServiceProvider, to a FillTeamPlayersFantasyAction. Each public method creates a
 * fresh AsyncTask tagged with a FILL_OPTION_SELECTED value. doInBackground picks the matching
 * action method by that tag, and onPostExecute calls onResultOk with no data.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.action.player.FillTeamPlayersFantasyAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

public class FillTeamPlayersFantasyActionAdapter {

	/** Actions **/
	private final FillTeamPlayersFantasyAction fillTeamPlayersFantasyAction;

	/** Enums **/
	public enum FILL_OPTION_SELECTED {FIRST,OTHER,AUTO};

	/** Constructors **/
	public FillTeamPlayersFantasyActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.fillTeamPlayersFantasyAction = new FillTeamPlayersFantasyAction(
				ServiceProvider.provideFindLessPlayersPositionInTeamService(allDataSources),
				ServiceProvider.provideInitPlayerService(allDataSources),
				ServiceProvider.provideTacticService(allDataSources),
				allDataSources);
	}



	/** Methods **/
	public void fillFirstSelection(CallbackAction callbackAction) {
		AsyncActionFillTeamPlayers action = new AsyncActionFillTeamPlayers(FILL_OPTION_SELECTED.FIRST, callbackAction);
		// A new task is made for each call because an AsyncTask instance can be executed only
		// once.
		action.execute();
	}

	/**
	 * Passes the user's chosen player through to fillOtherPlayersFantasy; the first and auto modes
	 * use the two-argument constructor, which sets that player to null.
	 */
	public void fillOtherSelections(Player selectedUserPlayer, CallbackAction callbackAction) {
		AsyncActionFillTeamPlayers action = new AsyncActionFillTeamPlayers(FILL_OPTION_SELECTED.OTHER, selectedUserPlayer, callbackAction);
		action.execute();
	}

	public void fillAuto(CallbackAction callbackAction) {
		AsyncActionFillTeamPlayers action = new AsyncActionFillTeamPlayers(FILL_OPTION_SELECTED.AUTO, callbackAction);
		action.execute();
	}


	// Async Actions
	private class AsyncActionFillTeamPlayers extends AsyncTask<Void,Void,Void> {

		private final CallbackAction callbackAction;
		/**
		 * Compared with equals against each enum constant; a value that matches none makes
		 * doInBackground do nothing, yet onPostExecute still reports success.
		 */
		private final Enum fillOptionSelected;
		private final Player selectedUserPlayer;

		private AsyncActionFillTeamPlayers(Enum fillOptionSelected, CallbackAction callbackAction) {
			this.fillOptionSelected = fillOptionSelected;
			this.selectedUserPlayer = null;
			this.callbackAction = callbackAction;
		}

		private AsyncActionFillTeamPlayers(Enum fillOptionSelected, Player userPlayer, CallbackAction callbackAction) {
			this.fillOptionSelected = fillOptionSelected;
			this.selectedUserPlayer = userPlayer;
			this.callbackAction = callbackAction;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (FILL_OPTION_SELECTED.FIRST.equals(fillOptionSelected)) {
				fillTeamPlayersFantasyAction.fillFirstPlayersFantasy();
			} else if (FILL_OPTION_SELECTED.OTHER.equals(fillOptionSelected)) {
				fillTeamPlayersFantasyAction.fillOtherPlayersFantasy(this.selectedUserPlayer);
			} else if (FILL_OPTION_SELECTED.AUTO.equals(fillOptionSelected)) {
				fillTeamPlayersFantasyAction.fillAutoPlayersFantasy();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void param) {
			this.callbackAction.onResultOk();
		}
	}

}
