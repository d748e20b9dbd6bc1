/*
 * Contract for building a Trade: selecting a team, checking the trading day, adding, listing or
 * removing Team A's players or draft rounds, finding trades and accepting one.
 */
package com.welrimex.btmanager.gameDomain.service.market;

import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

import java.util.List;

public interface TradeService {

    Trade selectTeam(Team teamUpdated);

    boolean isValidTradeDay();

    void selectPlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound);

    List<BaseModel> getPlayersAndDraftRoundsOfTeamA(Trade trade);

    void removePlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound);

    void findTrades(Trade trade);

    void acceptTrade(Trade trade);
}
