/*
 * Exposes statistic-result queries by forwarding each call unchanged to one
 * GetAllStatisticResultsAction, which is built once in the constructor. That action gets a
 * statistics service from ServiceProvider over a new AllDataSourcesImpl bound to the given
 * Context, so each adapter instance owns its own data-source set.
 */
package com.welrimex.btmanager.domain.actionAdapter.statistics;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.statistics.GetAllStatisticResultsAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

import java.util.List;

public class GetAllStatisticResultsActionAdapter {

    private final GetAllStatisticResultsAction getAllStatisticResultsAction;

    public GetAllStatisticResultsActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        getAllStatisticResultsAction = new GetAllStatisticResultsAction(ServiceProvider.provideGetAllStatisticsResultsService(allDataSources));
    }

    public List<StatisticResults> getByTeamId(int teamId){
        return getAllStatisticResultsAction.getByTeam(teamId);
    }

    /**
     * All four filter and ordering arguments are boxed types and are passed through as given, so
     * null values reach the action unchanged.
     */
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc){
        return getAllStatisticResultsAction.getFromLeaguePlayers(position, yearsInLeague, orderBy, orderTypeAsc);
    }

    public StatisticResults getByPlayer(Player player){
        return getAllStatisticResultsAction.getByPlayer(player);
    }

    /**
     * The local flag is forwarded as is; what it selects is decided by the action.
     */
    public List<StatisticResults> getByMatch(Match match, boolean local){
        return getAllStatisticResultsAction.getByMatch(match, local);
    }

}
