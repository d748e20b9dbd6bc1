package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

/**
 * Service to manage team lineup
 *
 */
public interface LineupService {

    /**
     * Adds in position some player to the team lineup used for the next match
     *
     * @param team     team player's
     * @param player   player to add to the lineup
     * @param position position to add player
     */
    void setPlayerInPosition(Team team, Player player, int position);

    /**
     * Auto-match team to adjust players in tactic positions.
     *
     * @param team team to adjust for match
     */
    void auto(Team team);

    /**
     * Removes a player from the team
     * @param team team to remove player
     * @param player player to remove
     */
    void removePlayer(Team team, Player player);

    /**
     * Removes a team
     * @param team team to remove
     */
    void removeTeam(Team team);

    /**
     * Check if team lineup is valid.
     *
     * @param team Team to check
     * @return boolean valid or not, true if valid, false otherwise
     */
    boolean isValid(final Team team);
}
