/*
 * Builds the basketball result body: a score line with the user's side in bold, then a
 * stat-leaders section filled into the MATCH_WON text template. loadMaxPlayers walks both lineups
 * once, recomputing each player's PER and keeping one leader per tracked statistic in instance
 * fields. getNewsResultBody then reads those fields, so the two steps share state and must run in
 * that order.
 */
package com.welrimex.btmanager.gameDomain.service.news.basket;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsBodyService;
import com.welrimex.btmanager.gameDomain.service.player.UpdatePlayersByGameDayService;

import java.util.ArrayList;
import java.util.List;

public class CreateMatchNewsBodyServiceBasketImpl implements CreateMatchNewsBodyService {

    private final AllDataSources allDataSources;
    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;

    /**
     * Leaders from the latest loadMaxPlayers run; reset to null at its start and read right after
     * by getNewsResultBody.
     */
    private Player playerMvp;
    private Player playerMaxPts;
    private Player playerMaxAsi;
    private Player playerMaxBlk;
    private Player playerMaxReb;
    private Player playerMaxStl;

    public CreateMatchNewsBodyServiceBasketImpl(AllDataSources allDataSources, UpdatePlayersByGameDayService updatePlayersByGameDayService) {
        this.allDataSources = allDataSources;
        this.updatePlayersByGameDayService = updatePlayersByGameDayService;
    }

    @Override
    public String getNewsResultBody(Match match) {
        String result;
        result = "";
        // userTeamLocal has three states: false bolds the visitor side, true bolds the local side,
        // null bolds neither. Example: visitor ABC 98, local XYZ 101, user local gives "ABC 98 @
        // <b>101 XYZ</b>".
        if (match.getUserTeamLocal() != null && !match.getUserTeamLocal()) {
            result += "<b>" + match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor() + "</b>";
        } else {
            result += match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor();
        }
        result += " @ ";
        if (match.getUserTeamLocal() != null && match.getUserTeamLocal()) {
            result += "<b>" + match.getResultFinalLocal() + " ";
            result += match.getTeamLocalShortName() + "</b>";
        } else {
            result += match.getResultFinalLocal() + " ";
            result += match.getTeamLocalShortName();
        }
        // Must run before the format call, which reads the leader fields it fills.
        loadMaxPlayers(match);
        String body = allDataSources.getTextDataSource().getNewsBody("MATCH_WON");
        // Arguments follow a fixed order: the score line, then name, team short name and value for
        // each of six leaders; newlines become <br/> only after formatting.
        return String.format(body,
                result,
                playerMvp.getShortName(), playerMvp.getTeam().getShortName(), playerMvp.getAuxSimulation().getMatchResult().getPer(),
                playerMaxPts.getShortName(), playerMaxPts.getTeam().getShortName(), getPoints(playerMaxPts),
                playerMaxReb.getShortName(), playerMaxReb.getTeam().getShortName(), playerMaxReb.getAuxSimulation().getMatchResult().getStatistic7(),
                playerMaxAsi.getShortName(), playerMaxAsi.getTeam().getShortName(), playerMaxAsi.getAuxSimulation().getMatchResult().getStatisticOk5(),
                playerMaxStl.getShortName(), playerMaxStl.getTeam().getShortName(), playerMaxStl.getAuxSimulation().getMatchResult().getStatistic8(),
                playerMaxBlk.getShortName(), playerMaxBlk.getTeam().getShortName(), playerMaxBlk.getAuxSimulation().getMatchResult().getStatistic6()).replace("\n", "<br/>");
    }

    /**
     * On equal values the earlier player stays leader, and local players come first, so they win
     * ties against visitors. Null lineup slots are skipped.
     */
    private void loadMaxPlayers(Match match) {
        Team teamWinner = null;
        playerMvp = null;
        playerMaxPts = null;
        playerMaxAsi = null;
        playerMaxBlk = null;
        playerMaxReb = null;
        playerMaxStl = null;
        // A draw leaves teamWinner null, which lets players of either team become MVP.
        if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
            teamWinner = match.getTeamLocal();
        } else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
            teamWinner = match.getTeamVisitor();
        }

        List<Player> allPlayersOfMatch = new ArrayList<>();
        allPlayersOfMatch.addAll(match.getTeamLocal().getLineup().getPlayers());
        allPlayersOfMatch.addAll(match.getTeamVisitor().getLineup().getPlayers());
        for (Player player : allPlayersOfMatch) {
            if (player != null) {
                // Copies the match's short name onto the player's Team object, matched by id
                // value, so leader lines print the same names as the score line.
                if (player.getTeam().getId().intValue() == match.getTeamLocal().getId().intValue()) {
                    player.getTeam().setShortName(match.getTeamLocal().getShortName());
                } else {
                    player.getTeam().setShortName(match.getTeamVisitor().getShortName());
                }

                // PER is recomputed here, before the MVP comparison reads it.
                updatePlayersByGameDayService.calculatePer(player.getAuxSimulation().getMatchResult());
                // The first player with 20 or more minutes becomes MVP whatever their team; later
                // players replace them only if on the winning team (either on a draw), with 20
                // minutes and a higher PER. The else branch skips a null playerMvp because the
                // minutes test fails first. getNewsResultBody dereferences playerMvp, so at least
                // one player must reach 20 minutes.
                if (playerMvp == null && playMoreThan20Min(player)) {
                    playerMvp = player;
                } else if (isPlayerOfWinnerTeam(teamWinner, player) && playMoreThan20Min(player) &&
                        playerMvp.getAuxSimulation().getMatchResult().getPer().intValue() < player.getAuxSimulation().getMatchResult().getPer()) {
                    playerMvp = player;
                }

                // Each leader starts as the first player and changes only on a strictly greater
                // value; the four blocks below repeat this.
                if (playerMaxPts == null) {
                    playerMaxPts = player;
                } else if (getPoints(playerMaxPts) < getPoints(player)) {
                    playerMaxPts = player;
                }

                if (playerMaxAsi == null) {
                    playerMaxAsi = player;
                } else if (playerMaxAsi.getAuxSimulation().getMatchResult().getStatisticOk5() < player.getAuxSimulation().getMatchResult().getStatisticOk5()) {
                    playerMaxAsi = player;
                }

                if (playerMaxBlk == null) {
                    playerMaxBlk = player;
                } else if (playerMaxBlk.getAuxSimulation().getMatchResult().getStatistic6() < player.getAuxSimulation().getMatchResult().getStatistic6()) {
                    playerMaxBlk = player;
                }

                if (playerMaxReb == null) {
                    playerMaxReb = player;
                } else if (playerMaxReb.getAuxSimulation().getMatchResult().getStatistic7() < player.getAuxSimulation().getMatchResult().getStatistic7()) {
                    playerMaxReb = player;
                }

                if (playerMaxStl == null) {
                    playerMaxStl = player;
                } else if (playerMaxStl.getAuxSimulation().getMatchResult().getStatistic8() < player.getAuxSimulation().getMatchResult().getStatistic8()) {
                    playerMaxStl = player;
                }
            }
        }
    }

    /**
     * Weights: StatisticOk4 counts 1, Ok1 and Ok2 count 2, Ok3 counts 3. Example: Ok4=4, Ok1=3,
     * Ok2=2, Ok3=1 gives 4+6+4+3 = 17.
     */
    private int getPoints(Player player) {
        int points = 0;
        points += player.getAuxSimulation().getMatchResult().getStatisticOk4() * 1;
        points += player.getAuxSimulation().getMatchResult().getStatisticOk1() * 2;
        points += player.getAuxSimulation().getMatchResult().getStatisticOk2() * 2;
        points += player.getAuxSimulation().getMatchResult().getStatisticOk3() * 3;
        return points;
    }

    /**
     * Exactly 20 minutes qualifies.
     */
    private boolean playMoreThan20Min(Player player) {
        return player.getAuxSimulation().getMatchResult().getMinutesPlayed() >= 20;
    }

    /**
     * A null winner accepts every player; otherwise team ids are compared by int value.
     */
    private boolean isPlayerOfWinnerTeam(Team teamWinner, Player player) {
        return teamWinner == null || player.getTeam().getId().intValue() == teamWinner.getId().intValue();
    }

}
