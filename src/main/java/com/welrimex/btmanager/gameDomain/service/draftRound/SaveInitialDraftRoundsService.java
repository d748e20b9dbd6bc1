/*
 * Creates and stores the starting draft rounds for the league's teams.
 */
package com.welrimex.btmanager.gameDomain.service.draftRound;

public interface SaveInitialDraftRoundsService {

    public void saveInitialDraftRounds();
}
