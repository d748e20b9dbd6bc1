/*
 * Fetches the team currently assigned to the user straight from a TeamDataSourceImpl built on the
 * Context, with no service or action layer in between.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.model.Team;

public class GetUserTeamActionAdapter {

    private final TeamDataSource teamDataSource;

    public GetUserTeamActionAdapter(Context context) {
        teamDataSource = new TeamDataSourceImpl(context);
    }

    public Team getUserTeam() {
        return teamDataSource.getUserTeam();
    }
}
