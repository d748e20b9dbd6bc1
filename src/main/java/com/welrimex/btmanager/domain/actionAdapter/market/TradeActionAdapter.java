package com.welrimex.btmanager.domain.actionAdapter.market;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.market.TradeService;

import java.util.List;

/**
 * Wraps the trade service; the Trade object carries state between steps, so callers pass the same
 * instance to each call.
 */
public class TradeActionAdapter {

	/** Services **/
	private final TradeService tradeService;

	/** Constructors **/
	public TradeActionAdapter(Context context) {
		AllDataSources allDataSources = new AllDataSourcesImpl(context);
		this.tradeService = ServiceProvider.provideTradeService(allDataSources);
	}



	/** Methods **/
	// Select the team for a trade
	public Trade selectTeam(Team team) {
		// Starts a trade with the given team and returns the Trade used by the later calls.
		return this.tradeService.selectTeam(team);
	}

	// Get all players and draft rounds of Team A
	public List<BaseModel> getPlayersAndDraftRoundsOfTeamA(Trade trade) {
		return this.tradeService.getPlayersAndDraftRoundsOfTeamA(trade);
	}

	// Select a player or draft round for Team A
	public void selectPlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound) {
		// Items are BaseModel because a player and a draft round can both be offered.
		this.tradeService.selectPlayerOrDraftRoundForTeamA(trade, playerOrDraftRound);
	}

	// Remove a selected player or draft round for Team A
	public void removePlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound) {
		this.tradeService.removePlayerOrDraftRoundForTeamA(trade, playerOrDraftRound);
	}

	// Find possible trades
	public void findTrades(Trade trade) {
		// Fills the possible trades into the passed Trade instead of returning them.
		this.tradeService.findTrades(trade);
	}

	// Accept a trade
	public void acceptTrade(Trade trade) {
		this.tradeService.acceptTrade(trade);
	}

	// Check if actual day is valid to make a trade
	public boolean isValidTradeDay() {
		// Check this before offering trades, since the service decides which days allow them.
		return this.tradeService.isValidTradeDay();
	}

}
