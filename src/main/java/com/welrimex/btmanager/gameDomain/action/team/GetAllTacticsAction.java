/*
 * Exposes TacticService's tactic list, each tactic being a list of integers.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.List;

public class GetAllTacticsAction {

    private final TacticService tacticService;

    public GetAllTacticsAction(TacticService tacticService) {
        this.tacticService = tacticService;
    }

    /**
     * This method is package-private, so only classes in this package can call it.
     */
    List<List<Integer>> getAllTactics() {
        return tacticService.getTacticList();
    }
}
