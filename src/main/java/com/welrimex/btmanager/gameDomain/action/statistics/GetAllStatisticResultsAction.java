/*
 * Passes each statistics query straight to GetAllStatisticResultsService with the same arguments
 * and returns its result unchanged. Filtering, ordering and handling of null filter values all
 * happen in the service.
 */
package com.welrimex.btmanager.gameDomain.action.statistics;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.service.statistics.GetAllStatisticResultsService;

import java.util.List;

public class GetAllStatisticResultsAction {

    private final GetAllStatisticResultsService getAllStatisticResultsService;

    public GetAllStatisticResultsAction(GetAllStatisticResultsService getAllStatisticResultsService) {
        this.getAllStatisticResultsService = getAllStatisticResultsService;
    }

    public List<StatisticResults> getByTeam(int teamId) {
        return getAllStatisticResultsService.getByTeam(teamId);
    }

    /**
     * Position, years in league, order field and direction are forwarded unchanged; they are boxed
     * types, so the caller may pass null and the service decides what that means.
     */
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc) {
        return getAllStatisticResultsService.getFromLeaguePlayers(position, yearsInLeague, orderBy, orderTypeAsc);
    }

    public StatisticResults getByPlayer(Player player) {
        return getAllStatisticResultsService.getByPlayer(player);
    }

    public List<StatisticResults> getByMatch(Match match, boolean local) {
        return getAllStatisticResultsService.getByMatch(match, local);
    }
}
