/*
 * Loads every game day off the UI thread and hands the list to a callback the caller supplies. The
 * constructor builds a data-source bundle from the Context and wraps it in a GetGameDaysAction.
 * getAllGameDays starts a one-shot AsyncTask: its background step fills gameDayList, and its
 * post-execute step passes that list to onResultOk.
 */
package com.welrimex.btmanager.domain.actionAdapter.gameDay;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.callback.CallbackObjectAction;
import com.welrimex.btmanager.gameDomain.action.gameDay.GetGameDaysAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;

import java.util.List;

public class GetAllGameDaysActionAdapter {

	/** Variables **/
	private final GetGameDaysAction getGameDaysAction;

	/** Constructors **/
	public GetAllGameDaysActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.getGameDaysAction = new GetGameDaysAction(allDataSources);
	}



	/** Methods **/
	// Get All Game Days
    public void getAllGameDays(CallbackObjectAction callbackAction) {
		AsyncActionGetAllGameDays action = new AsyncActionGetAllGameDays(callbackAction);
		action.execute();
	}

	// Async Actions
	private class AsyncActionGetAllGameDays extends AsyncTask<Void,Void,Void> {

		private final CallbackObjectAction callbackAction;
		/**
		 * Written on the background thread in doInBackground and read in onPostExecute; AsyncTask
		 * makes the assigned list visible by the time it is delivered.
		 */
		List<GameDay> gameDayList;

		private AsyncActionGetAllGameDays(CallbackObjectAction callbackAction) {
			this.callbackAction = callbackAction;
		}

		@Override
		protected Void doInBackground(Void... params) {
			gameDayList = getGameDaysAction.getAllGameDays();
			return null;
		}
		@Override
		protected void onPostExecute(Void param) {
			callbackAction.onResultOk(gameDayList);
		}
	}

}
