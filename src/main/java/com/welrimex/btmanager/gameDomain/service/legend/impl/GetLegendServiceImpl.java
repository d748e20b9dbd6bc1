/*
 * Produces at most one new legend Player per call, by random chance. getProbability picks a draw
 * bound from pro status, and a special game name forces it to 0. Only a draw of 0 goes on. A
 * legend is then picked at random among those whose name no current legend player has, copied into
 * a new Player and passed to initPlayerService. Otherwise the method returns null.
 */
package com.welrimex.btmanager.gameDomain.service.legend.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Legend;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.legend.GetLegendService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;

import java.util.Collections;
import java.util.List;

public class GetLegendServiceImpl implements GetLegendService {

    /**
     * Upper bounds for the draw in getNewLegendPlayer: 20 when the service locator reports pro,
     * otherwise 30.
     */
    private static final int PROBABILITY_PRO = 20;
    private static final int PROBABILITY_FREE = 30;

    /**
     * Game name compared in upper case, so any casing of it sets the bound to 0.
     */
    private static final String EASTER_EGG = "LEGENDS";

    private final AllDataSources allDataSources;
    private final InitPlayerService initPlayerService;

    public GetLegendServiceImpl(final AllDataSources allDataSources, InitPlayerService initPlayerService) {
        this.allDataSources = allDataSources;
        this.initPlayerService = initPlayerService;
    }

    @Override
    public Player getNewLegendPlayer() {
        Player legendPlayer = null;

        int probability = getProbability();

        // Only a draw of 0 goes on; with a bound of 0 the range starts and ends at 0.
        int random = BlankUtils.getRandomValue(0, probability);
        if (random == 0) {
            final List<Player> playerList = allDataSources.getPlayerDataSource().getLegendPlayers();
            final List<Legend> legendList = allDataSources.getLegendDataSource().getLegends();
            // Null when every legend is taken or a list is missing, and then no Player is built.
            final Legend legend = getNewLegendPlayer(playerList, legendList);
            if (legend != null) {
                legendPlayer = new Player();
                legendPlayer.setLegend(true);
                legendPlayer.setLeaguePlayer(false);
                legendPlayer.setName(legend.getName());
                legendPlayer.setPositionFirst(legend.getPositionFirst());
                legendPlayer.setPositionSecond(legend.getPositionSecond());
                legendPlayer.setPotential(legend.getPotential());
                legendPlayer.setSkillsAttack(legend.getSkillsAttack());
                legendPlayer.setSkillsDefense(legend.getSkillsDefense());

                initPlayerService.initPlayer(legendPlayer);
            }
        }

        return legendPlayer;
    }

    private int getProbability() {
        int probability = allDataSources.getServiceLocatorDataSource().isPro() ? PROBABILITY_PRO : PROBABILITY_FREE;
        final Game game = allDataSources.getGameDataSource().getCurrent();
        if (game != null && game.getName() != null && game.getName().toUpperCase().equals(EASTER_EGG)) {
            return 0;
        }
        return probability;
    }

    /**
     * Returns the first shuffled legend whose name no legend player has; e.g. legends A, B, C with
     * players named A and C leave only B.
     */
    private Legend getNewLegendPlayer(final List<Player> playerList, final List<Legend> legendList) {
        Legend newLegend = null;

        if (playerList != null && legendList != null && !legendList.isEmpty()) {
            // Shuffles the data source's list in place, which is what makes the pick random.
            Collections.shuffle(legendList);
            for (final Legend legend : legendList) {
                if (!existsInLeague(legend, playerList)) {
                    newLegend = legend;
                    break;
                }
            }
        }

        return newLegend;
    }

    private boolean existsInLeague(final Legend legend, final List<Player> playerList) {
        for (final Player player : playerList) {
            // An exact, case-sensitive name match is the only link between a legend and a player.
            if (player.getName().equals(legend.getName())) {
                return true;
            }
        }
        return false;
    }
}
