/*
 * Reports the tactic's minimum number of players and, separately, an initial count two higher, the
 * same target the fantasy draft fills each team to.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.service.team.TacticService;

public class GetMinNumOfPlayersAction {

    private final TacticService tacticService;

    public GetMinNumOfPlayersAction(TacticService tacticService) {
        this.tacticService = tacticService;
    }

    public int getInitialMinNumOfPlayers() {
        return tacticService.getMinNumOfPlayers() + 2;
    }

    public int getMinNumOfPlayers() {
        return tacticService.getMinNumOfPlayers();
    }
}
