/*
 * Mutable holder shared by the trade steps. It validates nothing, so either team may be null until
 * it is set.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * A trade between teamA and teamB: tradeOfferA is what teamA offers, tradeOfferList holds
 * the counter-offers of teamB.
 */
public class Trade {

    private Team teamA;
    private Team teamB;
    /**
     * There is no setter: the offer exists from construction on and is edited in place through
     * getTradeOfferA.
     */
    private TradeOffer tradeOfferA = new TradeOffer();
    /**
     * Starts empty; setTradeOfferList can replace it as a whole.
     */
    private List<TradeOffer> tradeOfferList = new ArrayList<>();

    public Team getTeamA() {
        return teamA;
    }

    public void setTeamA(Team teamA) {
        this.teamA = teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

    public void setTeamB(Team teamB) {
        this.teamB = teamB;
    }

    public TradeOffer getTradeOfferA() {
        return tradeOfferA;
    }

    public List<TradeOffer> getTradeOfferList() {
        return tradeOfferList;
    }

    public void setTradeOfferList(List<TradeOffer> tradeOfferList) {
        this.tradeOfferList = tradeOfferList;
    }
}
