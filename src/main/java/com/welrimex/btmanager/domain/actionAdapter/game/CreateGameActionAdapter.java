/*
 * Creates a new game off the main thread. createGame starts an AsyncTask that loads the initial
 * game data as JSON, stamps the chosen name and mode on its first game, and hands it to
 * CreateGameAction, which saves it through the initial-data services built in the constructor. The
 * data comes from a URL or, in self-generated player mode or when that load fails, from a raw
 * resource picked by the roster id. The caller learns the outcome only through the CallbackAction,
 * on the main thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.domain.infrastructure.LogError;
import com.welrimex.btmanager.gameDomain.action.game.CreateGameAction;
import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.google.gson.Gson;

public class CreateGameActionAdapter {

    private final CreateGameAction gameAction;
    private final Context context;
    /**
     * Supplies the roster id that picks which raw resource is read.
     */
    private final ServiceLocatorDataSource serviceLocatorDataSource;

    public CreateGameActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);

        this.context = context;
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        this.gameAction = new CreateGameAction(allDataSources,
                ServiceProvider.provideSaveInitialGameService(allDataSources),
                ServiceProvider.provideSaveInitialConfigSkillsService(allDataSources),
                ServiceProvider.provideSaveInitialTeamsService(allDataSources),
                ServiceProvider.provideSaveInitialDraftRoundsService(allDataSources),
                ServiceProvider.provideSaveInitialPlayersService(allDataSources),
                ServiceProvider.provideSaveInitialNewsService(allDataSources),
                ServiceProvider.provideSaveInitialLegendsService(allDataSources));
    }

    /**
     * Returns at once and makes a new task for each call, since an AsyncTask instance can be
     * executed only once.
     */
    public void createGame(String gameName, String gameMode, CallbackAction callbackAction) {
        AsyncAction action = new AsyncAction(gameName, gameMode, callbackAction);
        action.execute();
    }

    private class AsyncAction extends AsyncTask<Void, Void, String> {

        private final String gameName;
        private final String gameMode;
        private final CallbackAction callbackAction;

        private AsyncAction(String gameName, String gameMode, CallbackAction callbackAction) {
            this.gameName = gameName;
            this.gameMode = gameMode;
            this.callbackAction = callbackAction;
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                // Loading, naming and saving share one try block, so a failure at any step ends as
                // an error callback rather than a crash.
                CreateGameJson createGameJson = loadJson();

                //Initialize data:
                createGameJson.getGames().get(0).setGameName(this.gameName);
                // Only the first game in the JSON gets the name and mode; if the list holds no
                // game this throws, and the failure is reported as an error.
                createGameJson.getGames().get(0).setGameMode(this.gameMode);

                //Save games on database:
                gameAction.createGame(createGameJson);

                // Null means success to onPostExecute; a failure returns its message.
                return null;

            } catch (Exception e) {
                LogError.log(CreateGameActionAdapter.class, e);
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // onPostExecute runs on the main thread, so the callbacks may touch the UI.
            if (error == null) {
                callbackAction.onResultOk();
            } else {
                callbackAction.onError(error);
            }
        }

        /**
         * Tries the primary source first. Any exception there, whether from reading, parsing or an
         * empty game list, switches to the raw resource for this roster, and an exception from
         * that second try propagates to doInBackground.
         */
        private CreateGameJson loadJson() throws Exception {

            Gson gson = new Gson();
            CreateGameJson createGameJson;
            String data;

            try {
                if (Game.GAME_MODE_SELF_GENERATED_PLAYERS.equals(gameMode)) {
                    data = Json.getDataFromRaw(context, serviceLocatorDataSource.getRosterId());
                } else {
                    data = Json.getDataFromUrl(context);
                }
                createGameJson = gson.fromJson(data, CreateGameJson.class);
                createGameJson.getGames().get(0).setGameSource(Game.GAME_SOURCE_ONLINE);
            } catch (Exception e) {
                LogError.log(CreateGameActionAdapter.class, e);
                //Try loading local json:
                data = Json.getDataFromRaw(context, serviceLocatorDataSource.getRosterId());
                createGameJson = gson.fromJson(data, CreateGameJson.class);
                // The source flag records which path produced the data, so later code can tell the
                // fallback data from the primary load.
                createGameJson.getGames().get(0).setGameSource(Game.GAME_SOURCE_LOCAL);
            }

            return createGameJson;
        }
    }
}
