/*
 * Persists offers; reads return those since a given game day for one team, optionally narrowed to
 * one player, and deleteAll clears every offer.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface OfferDataSource {

    List<Offer> getSinceByTeam(int sinceGameDay, Team team);

    List<Offer> getSinceByTeamAndPlayer(int sinceGameDay, Team team, Player player);

    void save(Offer offer);

    void save(List<Offer> offers);

    void deleteAll();
}
