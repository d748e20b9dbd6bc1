/*
 * Creates a fresh basic game before each test, makes the first league team the user's, and deletes
 * every game database afterwards. The tests then drive the lineup action adapters and read the
 * results back through the data sources. slots turns a team's lineup into player ids by slot,
 * valid asks whether the user's lineup is valid, and fit stores injury and energy on a player. The
 * third test feeds unsaved players straight to the tactic service to check the minutes split.
 */
package com.welrimex.btmanager.gameDomain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.actionAdapter.game.CreateGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.IsValidUserTeamLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.RemoveLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LineupRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AllDataSources ds = new AllDataSourcesImpl(context);
    private SetLineupActionAdapter setLineup;
    private Team team;

    @Before
    public void newGame() {
        // Runs AsyncTask background work on the calling thread, so game creation has done its work
        // before createGame returns and the next line can read the teams.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new CreateGameActionAdapter(context).createGame("rules", Game.GAME_MODE_BASIC, new CallbackAction() {
            public void onResultOk() {
            }

            public void onError(String message) {
                // A creation error fails the test at setup instead of leaving a half-built game.
                throw new AssertionError(message);
            }
        });
        new SetUserTeamActionAdapter(context).setUserTeam(ds.getTeamDataSource().getAllLeagueTeams().get(0));
        team = ds.getTeamDataSource().getUserTeam();
        setLineup = new SetLineupActionAdapter(context);
    }

    @After
    public void tearDown() {
        // Each game database is deleted, and its cached helper is closed first, so the next test
        // starts with no saved games.
        for (String database : DaoManager.getDatabaseList(context)) {
            DaoManager.deleteDatabase(context, database);
        }
    }

    /**
     * Reloads the team, so the result reflects what was stored, and keeps empty slots as null so
     * that positions can be compared; the assertions treat the lineup as 20 slots.
     */
    private List<Integer> slots(int teamId) {
        List<Integer> ids = new ArrayList<>();
        for (Player player : ds.getTeamDataSource().getTeamById(teamId).getLineup().getPlayers()) {
            ids.add(player == null ? null : player.getId());
        }
        return ids;
    }

    private boolean valid() {
        return new IsValidUserTeamLineupActionAdapter(context).isValidUserTeamLineup();
    }

    /**
     * Saving right away means later reads through the data sources and adapters see the new injury
     * and energy.
     */
    private Player fit(Player player, int injuryDays, int energy) {
        player.setInjuryDays(injuryDays);
        player.setEnergy(energy);
        ds.getPlayerDataSource().save(player);
        return player;
    }

    @Test
    public void autoLeavesOutUnfitPlayersBenchesTiredOnesAndPicksStarsOnlyForOtherTeams() {
        // Ordered by skills average, highest first, so the top three are the players an automatic
        // lineup would otherwise favour.
        List<Player> best = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
        Player injured = fit(best.get(0), 2, 100);
        Player exhausted = fit(best.get(1), 0, 19);
        // Far ahead of the others in the sort, yet too tired to start.
        best.get(2).setSkillsAverage(150);
        Player tired = fit(best.get(2), 0, 49);

        setLineup.auto(team.getId());
        List<Integer> lineup = slots(team.getId());
        // Slots 0 to 9 must all be filled and slots 10 to 19 all empty.
        assertFalse(lineup.subList(0, 10).contains(null));
        assertEquals(Collections.nCopies(10, null), lineup.subList(10, 20));
        // Two injury days or energy 19 keep a player out of the lineup entirely.
        assertFalse(lineup.contains(injured.getId()) || lineup.contains(exhausted.getId()));
        // Energy 49 still places the player, but only among slots 5 to 9, despite the highest
        // average.
        assertTrue(lineup.subList(5, 10).contains(tired.getId()));
        assertTrue(valid());
        // The user's team gets no star, while an automatic lineup for another team picks both
        // stars from its ten filled slots.
        assertNull(ds.getTeamDataSource().getUserTeam().getLineup().getStar1());

        Team other = ds.getTeamDataSource().getAllLeagueTeams().get(1);
        setLineup.auto(other.getId());
        Lineup otherLineup = ds.getTeamDataSource().getTeamById(other.getId()).getLineup();
        assertTrue(slots(other.getId()).subList(0, 10).contains(otherLineup.getStar1().getId()));
        assertTrue(slots(other.getId()).subList(0, 10).contains(otherLineup.getStar2().getId()));
    }

    @Test
    public void slotsKeepTheirPlaceAndAnEmptyOrUnfitSlotMakesTheLineupInvalid() {
        RemoveLineupActionAdapter removeLineup = new RemoveLineupActionAdapter(context);
        setLineup.auto(team.getId());
        List<Integer> lineup = slots(team.getId());

        // Removing the player in slot 2 empties only that slot; the others do not shift up.
        removeLineup.removePlayer(lineup.get(2));
        List<Integer> expected = new ArrayList<>(lineup);
        expected.set(2, null);
        assertEquals(expected, slots(team.getId()));
        assertFalse(valid());
        // Putting the same player back in slot 2 gives back the exact earlier list, and the lineup
        // is valid again.
        setLineup.setPlayerInPosition(lineup.get(2), 2);
        assertEquals(lineup, slots(team.getId()));
        assertTrue(valid());

        Player starter = ds.getPlayerDataSource().getPlayerById(lineup.get(0));
        // One injury day or energy 19 makes a filled lineup invalid, while energy 20 with no
        // injury is accepted, so 20 is the lowest energy allowed.
        fit(starter, 1, 100);
        assertFalse(valid());
        fit(starter, 0, 19);
        assertFalse(valid());
        fit(starter, 0, 20);
        assertTrue(valid());

        // Removing the team's lineup empties all 20 slots.
        removeLineup.removeTeam(team.getId());
        assertEquals(Collections.nCopies(20, null), slots(team.getId()));
    }

    @Test
    public void theSavedBenchDepthSetsTheStartersMinutesInTheMatch() {
        // Runs once at the lowest and once at the highest bench depth.
        for (int benchDeep : new int[]{Lineup.BENCH_DEEP_MIN, Lineup.BENCH_DEEP_MAX}) {
            team.getLineup().setBenchDeep(benchDeep);
            // Saved and read back, so the depth used below is the stored one.
            ds.getTeamDataSource().save(team);
            Team saved = ds.getTeamDataSource().getTeamById(team.getId());
            // Starters and substitutes of equal value: only the bench depth moves the minutes.
            List<Player> players = new ArrayList<>();
            // Ten unsaved players with an average of 70, each given a MatchResult to receive the
            // computed minutes.
            for (int i = 0; i < 10; i++) {
                Player player = new Player();
                player.setSkillsAverage(70);
                player.getAuxSimulation().setMatchResult(new MatchResult());
                players.add(player);
            }
            saved.getLineup().setPlayers(players);
            ServiceProvider.provideTacticService(ds).calculateMinutesOfPlayers(saved);
            for (int i = 0; i < 5; i++) {
                // Each starter i and substitute i + 5 share 48 minutes: (28 + d) + (20 - d) = 48
                // for bench depth d.
                assertEquals(Integer.valueOf(28 + benchDeep), players.get(i).getAuxSimulation().getMatchResult().getMinutesPlayed());
                assertEquals(Integer.valueOf(20 - benchDeep), players.get(i + 5).getAuxSimulation().getMatchResult().getMinutesPlayed());
            }
            // A starter with no substitute plays the whole 48-minute game.
            players.set(9, null);
            // With slot 9 emptied, starter 4 has no substitute, so the calculation gives it the
            // full 48.
            ServiceProvider.provideTacticService(ds).calculateMinutesOfPlayers(saved);
            assertEquals(Integer.valueOf(48), players.get(4).getAuxSimulation().getMatchResult().getMinutesPlayed());
        }
    }
}
