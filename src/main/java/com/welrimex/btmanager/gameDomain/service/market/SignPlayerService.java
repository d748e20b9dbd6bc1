/*
 * Contract for signing players: applying an offer, checking whether a team may sign a player at a
 * salary, and scoring the chance of acceptance from years, salary and attempt count.
 * playerCouldSignByTeam returns a String. The ERROR_ constants are error codes, each equal to its
 * own name.
 */
package com.welrimex.btmanager.gameDomain.service.market;

import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

public interface SignPlayerService {

    String ERROR_MAX_OFFERS_PER_DAY = "ERROR_MAX_OFFERS_PER_DAY";
    String ERROR_NO_ACCEPT_MORE_OFFERS = "ERROR_NO_ACCEPT_MORE_OFFERS";
    String ERROR_NOT_ENOUGH_SALARY_CAP = "ERROR_NOT_ENOUGH_SALARY_CAP";
    String ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM = "ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM";
    String ERROR_INVALID_GAME_DAY = "ERROR_INVALID_GAME_DAY";
    String ERROR_RENEWALS_END = "ERROR_RENEWALS_END";

    boolean signPlayer(Offer offer);

    String playerCouldSignByTeam(Team team, Player player, int playerSalaryOffer);

    int getProbabilityToAccept(Team team, Player player, Integer yearsContract, Integer salaryOffer,
                               int numOfAttempts);
}
