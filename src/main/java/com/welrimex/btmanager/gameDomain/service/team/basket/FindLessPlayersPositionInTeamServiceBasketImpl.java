package com.welrimex.btmanager.gameDomain.service.team.basket;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;

import java.util.List;

/**
 * Basketball game configuration to find the position with less players.
 *
 */
public class FindLessPlayersPositionInTeamServiceBasketImpl implements FindLessPlayersPositionInTeamService {

    private final AllDataSources allDataSources;

    public FindLessPlayersPositionInTeamServiceBasketImpl(final AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    /**
     * {@inheritDoc}
     *
     * @param playersOfTeam Players to check
     * @return int position less populated. Returns a random position if there are no players.
     */
    @Override
    public int findLessPlayerPosition(final List<Player> playersOfTeam) {
        List<Integer> positions = allDataSources.getConfigSkillDataSource().getPositions();
        int lessPlayersPosition;

        if (playersOfTeam == null || playersOfTeam.isEmpty()) {
            // With no players, a position is drawn at random from the configured positions, using
            // indexes 0 to size-1.
            lessPlayersPosition = positions.get(BlankUtils.getRandomValue(0, positions.size() - 1));
        } else {
            // Positions are assumed to be numbered from 1 upward, so position p is counted in slot
            // p-1. A position outside that range throws.
            double[] playersInPositions = new double[positions.size()];

            for (Player player : playersOfTeam) {
                // First position counts one player, second position half a player
                playersInPositions[player.getPositionFirst() - 1] += 1D;
                // A second position of 0 means there is none. A player with first position 2 and
                // second position 3 adds 1 to slot 1 and 0.5 to slot 2.
                if (player.getPositionSecond() != 0) {
                    playersInPositions[player.getPositionSecond() - 1] += 0.5D;
                }
            }

            // This starting value only works while every count stays below 100000.
            double numPlayers = 100000D; // Fill with a big value, to looking for less
            int numPlayersPosition = -1;
            for (int i = 0; i < playersInPositions.length; i++) {
                // The strict less-than keeps the first position on a tie, so the lowest position
                // number wins.
                if (playersInPositions[i] < numPlayers) {
                    numPlayersPosition = i;
                    numPlayers = playersInPositions[i];
                }
            }
            lessPlayersPosition = numPlayersPosition + 1;
        }

        return lessPlayersPosition;
    }
}
