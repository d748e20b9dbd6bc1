package com.welrimex.btmanager.gameDomain.service.team.football;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;

import java.util.List;

/**
 * Football game configuration to find the position with less players.
 *
 */
public class FindLessPlayersPositionInTeamServiceFootballImpl implements FindLessPlayersPositionInTeamService {

    private final AllDataSources allDataSources;

    public FindLessPlayersPositionInTeamServiceFootballImpl(final AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    /**
     * Goal-keeper position is returned while it has less than 3 players; otherwise it counts
     * with 2 extra players.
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
            // p-1, and slot 0 is the goal-keeper. A position outside that range throws.
            double[] playersInPositions = new double[positions.size()];

            for (Player player : playersOfTeam) {
                // First position counts one player, second position half a player
                playersInPositions[player.getPositionFirst() - 1] += 1D;
                // A second position of 0 means there is none, so the player only adds a full count
                // to their first position.
                if (player.getPositionSecond() != 0) {
                    playersInPositions[player.getPositionSecond() - 1] += 0.5D;
                }
            }

            // Goal-keepers come first until they reach 3 weighted players, counting half-players
            // from second positions. For example, 2 keepers plus one field player whose second
            // position is keeper gives 2.5, which is under 3, so position 1 is returned.
            if (playersInPositions[0] < 3D) {
                // Less than 3 players on goal-keeper
                lessPlayersPosition = 1;
            } else {
                // Compare players in positions, with Goal-keeper counting 2 extra players
                playersInPositions[0] += 2D;
                double numPlayers = 100000D; // Fill with a big value, to looking for less
                int numPlayersPosition = -1;
                for (int i = 0; i < playersInPositions.length; i++) {
                    // The strict less-than keeps the first position on a tie, so the lowest
                    // position number wins.
                    if (playersInPositions[i] < numPlayers) {
                        numPlayersPosition = i;
                        numPlayers = playersInPositions[i];
                    }
                }
                lessPlayersPosition = numPlayersPosition + 1;
            }
        }

        return lessPlayersPosition;
    }
}
