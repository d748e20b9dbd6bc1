package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Service to manage basic crude of tactics
 *
 */
public interface TacticService {

    /**
     * Gets tactic list. All available strategies.
     *
     * @return List of tactics with players in each position.
     */
    List<List<Integer>> getTacticList();

    /**
     * Get current tactic. Represents the tactic of team for next match.
     *
     * @param team to know current tactic
     * @return tactic of team for next match.
     */
    List<Integer> getCurrentTactic(Team team);

    /**
     * Number of players in field
     *
     * @return number of players on field.
     */
    int getNumOfStarters();

    /**
     * Number of players in bench position.
     *
     * @return number of players in the bench.
     */
    int getNumOfSubstitutes();

    /**
     * Min number of players allow to play a match
     *
     * @return number players in team.
     */
    int getMinNumOfPlayers();

    /**
     * Max number of players allow to play a match
     *
     * @return number players in team.
     */
    int getMaxNumOfPlayers();

    /**
     * Calculates number of minutes of every player after match. Modifies de team lineup.
     *
     * @param team team to update
     */
    void calculateMinutesOfPlayers(Team team);

}
