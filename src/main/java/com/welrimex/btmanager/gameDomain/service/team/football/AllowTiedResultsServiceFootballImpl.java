/*
 * Tells callers that a football match may end in a tie.
 */
package com.welrimex.btmanager.gameDomain.service.team.football;

import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;

/**
 * Valid in Football
 *
 */
public class AllowTiedResultsServiceFootballImpl implements AllowTiedResultsService {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean allowTiedResults() {
        // Constant result, independent of any team or match state.
        return true;
    }
}
