/*
 * Reads finance data for the user's team through a GetFinancesService taken directly from
 * ServiceProvider, with no action object in between.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;

import java.util.List;

public class GetFinancesActionAdapter {

    private final GetFinancesService getFinancesService;

    public GetFinancesActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        getFinancesService = ServiceProvider.provideGetFinancesService(allDataSources);
    }

    public  List<Finance> getUserTeamFinances() {
        return getFinancesService.getUserTeamFinances();
    }

    /**
     * Despite the method name, any Team passed in is forwarded to getTeamCurrentSalary.
     */
    public int getUserTeamCurrentSalary(Team userTeam) {
        return getFinancesService.getTeamCurrentSalary(userTeam);
    }

    /**
     * The current salary is taken as an argument rather than computed here; the value that
     * getUserTeamCurrentSalary returns for the same team is the one that fits.
     */
    public int getUserTeamSalaryCapPercent(Team userTeam, int teamCurrentSalary) {
        return getFinancesService.getTeamSalaryCapPercent(userTeam, teamCurrentSalary);
    }
}
