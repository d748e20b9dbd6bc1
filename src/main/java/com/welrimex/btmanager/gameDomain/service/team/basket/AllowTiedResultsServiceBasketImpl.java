/*
 * Tells callers that a basketball match may not end in a tie.
 */
package com.welrimex.btmanager.gameDomain.service.team.basket;

import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;

/**
 * Non-valid in Basketball
 *
 */
public class AllowTiedResultsServiceBasketImpl implements AllowTiedResultsService {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean allowTiedResults() {
        // Constant result, independent of any team or match state.
        return false;
    }
}
