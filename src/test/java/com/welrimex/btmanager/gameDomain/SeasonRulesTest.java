/*
 * Checks season rules on a game created the way the app creates one, and supplies createGame and
 * createGameAction to the other rule tests. createGame replaces the bundled roster's players with
 * the given list, runs creation, and returns the data sources over the new game. createGameAction
 * wires the seven initial-save services into CreateGameAction. The draft test reads round-two
 * market values. The free-agency test frees players until 100 are free agents, runs the
 * end-of-season service for a free-agency day, and checks which players are dropped.
 */
package com.welrimex.btmanager.gameDomain;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.gameDomain.action.game.CreateGameAction;
import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SeasonRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A game made as the app makes it, from the bundled roster plus the given players.
     */
    static AllDataSources createGame(Context context, List<PlayerJson> players) throws Exception {
        AllDataSources ds = new AllDataSourcesImpl(context);
        JsonObject roster = JsonParser.parseString(Json.getDataFromRaw(context, R.raw.basketdata)).getAsJsonObject();
        // The roster's players array is replaced by the given list rather than extended.
        roster.add("players", new Gson().toJsonTree(players));
        // Any creation failure surfaces as an exception from this call.
        createGameAction(ds).createGame(new Gson().fromJson(roster, CreateGameJson.class));
        return ds;
    }

    /** CreateGameAction as CreateGameActionAdapter builds it. */
    static CreateGameAction createGameAction(AllDataSources ds) {
        return new CreateGameAction(ds, ServiceProvider.provideSaveInitialGameService(ds),
                ServiceProvider.provideSaveInitialConfigSkillsService(ds),
                ServiceProvider.provideSaveInitialTeamsService(ds),
                ServiceProvider.provideSaveInitialDraftRoundsService(ds),
                ServiceProvider.provideSaveInitialPlayersService(ds),
                ServiceProvider.provideSaveInitialNewsService(ds),
                ServiceProvider.provideSaveInitialLegendsService(ds));
    }

    @After
    public void tearDown() {
        for (String database : DaoManager.getDatabaseList(context)) {
            DaoManager.deleteDatabase(context, database);
        }
    }

    @Test
    public void roundTwoPicksKeepTheirWholeValue() throws Exception {
        AllDataSources ds = createGame(context, Collections.<PlayerJson>emptyList());
        List<DraftRound> roundTwo = ds.getDraftRoundDataSource().getDraftRoundsByRound(2);
        assertEquals(Integer.valueOf(60), roundTwo.get(0).getMarketValue());
        assertEquals(Integer.valueOf(59), roundTwo.get(1).getMarketValue());
    }

    @Test
    public void freeAgencyDayTrimsTheWorstFreeAgents() throws Exception {
        AllDataSources ds = createGame(context, Collections.<PlayerJson>emptyList());
        // As PlayAction loads them: best first. Released team players make 100 free agents.
        List<Player> players = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(null);
        // Counts the players who already have no team.
        int free = 0;
        for (Player player : players) {
            free += player.getTeam() == null ? 1 : 0;
        }
        List<Player> freeAgents = new ArrayList<>();
        for (Player player : players) {
            // Walking best first, team players are released until 100 players are free, so the
            // best team players are the ones released.
            if (player.getTeam() != null && free < 100) {
                player.setTeam(null);
                free++;
            }
            // Every free player, whether already free or just released, goes into freeAgents in
            // best-first order.
            if (player.getTeam() == null) {
                freeAgents.add(player);
            }
        }
        GameDay freeAgency = new GameDay();
        freeAgency.setType(GameDay.TYPE_FREE_AGENCY);
        // Passes the in-memory players list, from which the service is expected to remove the
        // dropped players.
        ServiceProvider.provideEndSeasonService(ds).endSeason(ds.getGameDataSource().getCurrent(), freeAgency,
                ds.getTeamDataSource().getAllTeams(), players);

        List<Integer> ascending = new ArrayList<>();
        for (Player player : freeAgents) {
            ascending.add(player.getSkillsAverage());
        }
        // The free agents' averages sorted ascending, where index 15 is the 16th worst.
        Collections.sort(ascending);
        // 100 free agents lose 10, all of them among the 16 worst.
        freeAgents.removeAll(players);
        assertEquals(10, freeAgents.size());
        for (Player removed : freeAgents) {
            assertTrue(removed.getSkillsAverage() <= ascending.get(15));
        }
    }
}
