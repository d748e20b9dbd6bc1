/*
 * Gives synchronous access to game days, both the current one and one chosen by day number. Both
 * are read through actions built over a single shared data-source bundle made from the Context.
 */
package com.welrimex.btmanager.domain.actionAdapter.gameDay;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.gameDay.GetCurrentGameDayAction;
import com.welrimex.btmanager.gameDomain.action.gameDay.GetGameDaysAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;

public class GetGameDayActionAdapter {

	/** Variables **/
	private final GetCurrentGameDayAction getCurrentGameDayAction;
	private final GetGameDaysAction getGameDaysAction;

	/** Constructors **/
	public GetGameDayActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.getCurrentGameDayAction = new GetCurrentGameDayAction(allDataSources);
		this.getGameDaysAction = new GetGameDaysAction(allDataSources);
	}



	/** Methods **/
	// Get Current Game Day
	public GameDay getCurrentGameDay() {
		return this.getCurrentGameDayAction.getCurrentGameDay();
	}

	// Get Game Day
	public GameDay getGameDay(int day) {
		// Delegates to getGameDayWithMatches, and the lookup runs on the calling thread, unlike
		// GetAllGameDaysActionAdapter, which loads in an AsyncTask.
		return this.getGameDaysAction.getGameDayWithMatches(day);
	}

}
