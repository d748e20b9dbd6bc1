/*
 * Builds an empty basketball match result for one player and attaches it to the player's
 * simulation helper instead of returning or saving it. Every counter starts at zero, the match
 * position is copied from that helper, and the local flag is set by comparing the player's team
 * with the home team.
 */
package com.welrimex.btmanager.gameDomain.service.match.basket;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.match.InitMatchResultService;

public class InitMatchResultServiceBasketImpl implements InitMatchResultService {

    @Override
    public void initMatchResult(Match match, Player player) {
        MatchResult matchResult = new MatchResult();
        matchResult.setName(player.getShortName());
        matchResult.setMinutesPlayed(0);
        matchResult.setFoulsMade(0);
        matchResult.setMatchPosition(player.getAuxSimulation().getMatchPosition());
        // Needs the player to have a team. Ids are compared as int values.
        matchResult.setLocal(match.getTeamLocal().getId().intValue() == player.getTeam().getId().intValue());
        matchResult.setStatisticAll1(0);
        matchResult.setStatisticOk1(0);
        matchResult.setStatisticAll2(0);
        matchResult.setStatisticOk2(0);
        matchResult.setStatisticAll3(0);
        matchResult.setStatisticOk3(0);
        matchResult.setStatisticAll4(0);
        matchResult.setStatisticOk4(0);
        matchResult.setStatisticAll5(0);
        matchResult.setStatisticOk5(0);
        matchResult.setStatistic6(0);
        matchResult.setStatistic7(0);
        matchResult.setStatistic8(0);
        matchResult.setStatistic9(null);
        matchResult.setMatch(match);
        matchResult.setPlayer(player);
        // No other object keeps a reference to this result, so it can only be reached through the
        // player's helper.
        player.getAuxSimulation().setMatchResult(matchResult);
    }
}
