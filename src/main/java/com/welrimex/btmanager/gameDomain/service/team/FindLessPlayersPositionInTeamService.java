package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

/**
 * Service to find less players in some position in a team
 *
 */
public interface FindLessPlayersPositionInTeamService {

    /**
     * Finds in which position there are less players. If there are no players, returns a random position.
     *
     * @param playersOfTeam Players to check
     * @return int position less populated.
     */
    int findLessPlayerPosition(List<Player> playersOfTeam);
}
