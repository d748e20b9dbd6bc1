/*
 * Represents a trade offer of up to three players and up to three draft rounds, with a value held
 * alongside them. Slots are set one by one. getAllTradeOffer then gathers the filled slots into
 * one list typed by their shared BaseModel parent, so callers can treat players and draft rounds
 * alike, for example through BaseModel's id-based equals.
 */
package com.welrimex.btmanager.gameDomain.model.base;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.ArrayList;
import java.util.List;

public class TradeOffer {

    /**
     * Set by callers and not derived from the offered items; changing a slot leaves it as it was.
     */
    private Integer value;
    private Player player1;
    private Player player2;
    private Player player3;
    private DraftRound draftRound1;
    private DraftRound draftRound2;
    private DraftRound draftRound3;

    /**
     * Builds a new list on each call in a fixed order, players 1 to 3 then draft rounds 1 to 3,
     * skipping null slots. An offer with only player2 and draftRound1 yields [player2,
     * draftRound1], and an empty offer yields an empty list. The same object put in two slots
     * appears twice.
     */
    public List<BaseModel> getAllTradeOffer() {
        final List<BaseModel> tradeOfferList = new ArrayList<>();
        if (this.player1 != null) {
            tradeOfferList.add(this.player1);
        }
        if (this.player2 != null) {
            tradeOfferList.add(this.player2);
        }
        if (this.player3 != null) {
            tradeOfferList.add(this.player3);
        }
        if (this.draftRound1 != null) {
            tradeOfferList.add(this.draftRound1);
        }
        if (this.draftRound2 != null) {
            tradeOfferList.add(this.draftRound2);
        }
        if (this.draftRound3 != null) {
            tradeOfferList.add(this.draftRound3);
        }
        return tradeOfferList;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(final Integer value) {
        this.value = value;
    }

    public Player getPlayer1() {
        return player1;
    }

    public void setPlayer1(final Player player1) {
        this.player1 = player1;
    }

    public Player getPlayer2() {
        return player2;
    }

    public void setPlayer2(final Player player2) {
        this.player2 = player2;
    }

    public Player getPlayer3() {
        return player3;
    }

    public void setPlayer3(final Player player3) {
        this.player3 = player3;
    }

    public DraftRound getDraftRound1() {
        return draftRound1;
    }

    public void setDraftRound1(final DraftRound draftRound1) {
        this.draftRound1 = draftRound1;
    }

    public DraftRound getDraftRound2() {
        return draftRound2;
    }

    public void setDraftRound2(final DraftRound draftRound2) {
        this.draftRound2 = draftRound2;
    }

    public DraftRound getDraftRound3() {
        return draftRound3;
    }

    public void setDraftRound3(final DraftRound draftRound3) {
        this.draftRound3 = draftRound3;
    }

}
