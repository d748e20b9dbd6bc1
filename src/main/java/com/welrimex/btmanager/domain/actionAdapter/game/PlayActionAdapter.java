/*
 * Plays a number of game days in the background and streams the user team's running results to the
 * screen. playDays starts an AsyncTask that runs PlayAction and passes the task itself as the
 * PublishProgress sink. PlayAction bumps the won, tied and lost counters, adds matches, and calls
 * publish, which makes onProgressUpdate rebuild the summary text and match list on the main
 * thread. Completion or failure is reported once through the CallbackAction.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.gameDomain.action.game.PlayAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.PublishProgress;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;

import java.util.ArrayList;
import java.util.List;

public class PlayActionAdapter {

    private final PlayAction playAction;
    /**
     * Consulted on every progress update to decide whether the tied count appears in the summary.
     */
    private final AllowTiedResultsService allowTiedResultsService;
    private final Context context;

    public PlayActionAdapter(Context context) {
        this.context = context;
        AllDataSources allDataSources = new AllDataSourcesImpl(context);

        this.allowTiedResultsService = ServiceProvider.provideAllowTiedResultsService(allDataSources);

        this.playAction = new PlayAction(allDataSources,
                ServiceProvider.providePlayMatchService(allDataSources),
                ServiceProvider.provideLineupService(allDataSources),
                ServiceProvider.provideCalculatePlayerSimulationValuesService(allDataSources),
                ServiceProvider.provideInitMatchResultService(allDataSources),
                ServiceProvider.provideTacticService(allDataSources),
                ServiceProvider.provideUpdatePlayerByGameDayService(allDataSources),
                ServiceProvider.provideUpdateLeagueByGameDayService(allDataSources),
                ServiceProvider.providePlayoffsManagerService(allDataSources),
                ServiceProvider.provideEvolutionPlayerService(allDataSources),
                ServiceProvider.provideEndLeagueService(allDataSources),
                ServiceProvider.provideRenewPlayersService(allDataSources),
                ServiceProvider.provideSelectDraftRoundPlayersService(allDataSources),
                ServiceProvider.provideFreeAgencyService(allDataSources),
                ServiceProvider.provideEndSeasonService(allDataSources));
    }

    public void playDays(int numOfDays,
                         CallbackShowMatchResults callbackShowMatchResults,
                         CallbackAction callbackAction) {
        AsyncAction action = new AsyncAction(numOfDays, callbackShowMatchResults, callbackAction);
        action.execute();
    }

    /**
     * Each call to playDays gets a fresh task, so the counters and the match list start from zero
     * for every run.
     */
    private class AsyncAction extends AsyncTask<Void, String, String> implements PublishProgress {

        private final int numOfDays;
        private final CallbackShowMatchResults callbackShowMatchResults;
        private final CallbackAction callbackAction;
        private List<Match> matchList;
        private int gamesWon = 0;
        private int gamesTied = 0;
        private int gamesLost = 0;
        /**
         * The labels are read from resources in the constructor, which runs on the caller's
         * thread, so the background work never needs the context for them.
         */
        private String won;
        private String tied;
        private String lost;

        private AsyncAction(int numOfDays,
                            CallbackShowMatchResults callbackShowMatchResults,
                            CallbackAction callbackAction) {
            this.numOfDays = numOfDays;
            this.callbackShowMatchResults = callbackShowMatchResults;
            this.callbackAction = callbackAction;
            this.won = context.getString(R.string.won);
            this.tied = context.getString(R.string.tied);
            this.lost = context.getString(R.string.lost);
            this.matchList = new ArrayList<>();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                playAction.playDays(numOfDays, this);
            } catch (Exception e) {
                // toString gives the exception class as well as its message, and that text becomes
                // the error passed to the callback.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Built from the counters, not from the published values. With labels W, T and L and
            // counts 3, 1 and 2 the text is W: 3 / T: 1 / L: 2, or W: 3 / L: 2 when ties are not
            // allowed.
            String totalResult = won + ": " + gamesWon;
            if (allowTiedResultsService.allowTiedResults()) {
                totalResult = totalResult + " / " + tied + ": " + gamesTied;
            }
            totalResult = totalResult + " / " + lost + ": " + gamesLost;
            callbackShowMatchResults.showTotalResult(totalResult);
            List<Match> matches;
            // matchList gets additions from the background thread, so the copy is taken under the
            // same lock that addMatch holds, and the callback gets a snapshot it can keep.
            synchronized (matchList) {
                matches = new ArrayList<>(matchList);
            }
            callbackShowMatchResults.showMatches(matches);
        }

        @Override
        protected void onPostExecute(String error) {
            if (error == null) {
                callbackAction.onResultOk();
            } else {
                callbackAction.onError(error);
            }
        }

        @Override
        public void addGamesWon() {
            gamesWon++;
        }

        @Override
        public void addGamesTied() {
            gamesTied++;
        }

        @Override
        public void addGamesLost() {
            gamesLost++;
        }

        @Override
        public void addMatch(Match userTeamMatch) {
            synchronized (matchList) {
                this.matchList.add(0, userTeamMatch);
            }
        }

        @Override
        public void publish() {
            publishProgress();
        }
    }
}
