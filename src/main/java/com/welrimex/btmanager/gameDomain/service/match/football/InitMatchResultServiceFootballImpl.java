/*
 * Creates a fresh MatchResult for one player before a football match is simulated. Minutes, fouls
 * and every statistic start at zero, while name and match position are copied from the player. The
 * result is linked to both match and player and stored in the player's auxSimulation.
 */
package com.welrimex.btmanager.gameDomain.service.match.football;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.match.InitMatchResultService;

public class InitMatchResultServiceFootballImpl implements InitMatchResultService {

    @Override
    public void initMatchResult(Match match, Player player) {
        MatchResult matchResult = new MatchResult();
        matchResult.setName(player.getShortName());
        matchResult.setMinutesPlayed(0);
        matchResult.setFoulsMade(0);

        matchResult.setMatchPosition(player.getAuxSimulation().getMatchPosition());
        // Local when the player's team id equals the local team's id, compared as int values so
        // distinct Integer objects with equal ids match.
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
        matchResult.setStatistic9(0);

        matchResult.setMatch(match);
        matchResult.setPlayer(player);
        player.getAuxSimulation().setMatchResult(matchResult);
    }
}
