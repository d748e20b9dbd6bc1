package com.welrimex.btmanager.gameDomain.service.team;

/**
 * Service to implement allow or not if tied results are valid.
 * Non-valid in Basketball and valid in Football
 *
 */
public interface AllowTiedResultsService {

    /**
     * Returns a boolean if the game allows tied results. In Basketball is a non-valid result and in Football it is a valid result. <br>
     * In Basketball the game does overtime and in football remains the tied result.
     *
     * @return boolean Returns true if the game allows tied results, otherwise false.
     */
    boolean allowTiedResults();
}
