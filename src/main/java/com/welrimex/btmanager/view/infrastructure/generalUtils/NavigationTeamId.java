/*
 * Keeps a team id in preferences that defaults to the user's team, which is loaded once when the
 * object is built. get returns the stored id, or the user's team id if none is stored; reset
 * writes the user's id back, and isUserTeam compares the two.
 */
package com.welrimex.btmanager.view.infrastructure.generalUtils;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.dao.DaoPreferences;

public class NavigationTeamId {

    private final String TEAM_ID = "TEAM_ID";
    private final Context context;
    private final Team userTeam;

    public NavigationTeamId(Context context) {
        this.context = context;
        TeamDataSource teamDataSource = new TeamDataSourceImpl(context);
        // userTeam is fixed at construction, so a later change of the user's team needs a new
        // instance.
        userTeam = teamDataSource.getUserTeam();
    }

    public int get() {
        return DaoPreferences.getInt(context, TEAM_ID, userTeam.getId());
    }

    public void set(int teamId) {
        DaoPreferences.setInt(context, TEAM_ID, teamId);
    }

    public void reset() {
        DaoPreferences.setInt(context, TEAM_ID, userTeam.getId());
    }

    public boolean isUserTeam() {
        return get() == userTeam.getId();
    }

    public Team getUserTeam() {
        return userTeam;
    }
}
