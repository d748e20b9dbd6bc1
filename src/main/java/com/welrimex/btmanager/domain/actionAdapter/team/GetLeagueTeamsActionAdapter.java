/*
 * Lists the league teams by calling a TeamDataSourceImpl built directly from the Context, which
 * bypasses the AllDataSources aggregate and the ServiceProvider that the other adapters use.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public class GetLeagueTeamsActionAdapter {

    private final TeamDataSource teamDataSource;

    public GetLeagueTeamsActionAdapter(Context context) {
        teamDataSource = new TeamDataSourceImpl(context);
    }

    public List<Team> getAllLeagueTeams() {
        return teamDataSource.getAllLeagueTeams();
    }
}
