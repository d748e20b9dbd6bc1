/*
 * Contract for setting up a player's starting result record in a given match.
 */
package com.welrimex.btmanager.gameDomain.service.match;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;

public interface InitMatchResultService {
    void initMatchResult(Match match, Player player);
}
