/*
 * Contract for free-agency rounds: one over a game day and its players, and one around a user's
 * offer that returns a boolean.
 */
package com.welrimex.btmanager.gameDomain.service.market;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

public interface FreeAgencyService {

    void doRoundOffers(GameDay gameDay, List<Player> playerList);

    boolean doRoundOffer(Offer userOffer);
}
