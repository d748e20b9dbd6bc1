/*
 * Assigns a team to the user in one of two ways. setUserTeam works synchronously and returns the
 * resulting Game, while setUserTeamAndCreateMatches also has matches created. The asynchronous
 * path runs the action on an AsyncTask background thread and then reports completion to a
 * CallbackAction on the main thread. Both paths share one SetUserTeamAction, which is wired with
 * the initial game days service and the data sources.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.action.team.SetUserTeamAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

public class SetUserTeamActionAdapter {

    private final SetUserTeamAction setUserTeamAction;

    public SetUserTeamActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        setUserTeamAction = new SetUserTeamAction(ServiceProvider.provideSaveInitialGameDaysService(allDataSources), allDataSources);
    }

    /**
     * This returns at once and the work finishes later; onResultOk is called only after that, so
     * callers must wait for the callback before reading the new user team or its matches.
     */
    public void setUserTeamAndCreateMatches(Team team, CallbackAction callbackAction) {
        AsyncActionSetUserTeam asyncActionSetUserTeam = new AsyncActionSetUserTeam(team, callbackAction);
        asyncActionSetUserTeam.execute();
    }

    private class AsyncActionSetUserTeam extends AsyncTask<Void, Void, Void> {
        private final Team team;
        private final CallbackAction callbackAction;

        private AsyncActionSetUserTeam(Team team, CallbackAction callbackAction) {
            this.team = team;
            this.callbackAction = callbackAction;
        }

        /**
         * This runs off the main thread, so the action's work does not block the UI while matches
         * are created.
         */
        @Override
        protected Void doInBackground(Void... params) {
            setUserTeamAction.setUserTeamAndCreateMatches(team);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            callbackAction.onResultOk();
        }

    }

    public Game setUserTeam(Team team) {
        return setUserTeamAction.setUserTeam(team);
    }

}
