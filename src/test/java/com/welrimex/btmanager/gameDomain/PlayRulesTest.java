/*
 * Plays a created basic game through PlayActionAdapter and checks standings, playoff seeding and
 * series, the days where play stops, and the start of a new season. Before each test, newGame
 * makes Robolectric's paused AsyncTask executor run inline, so the create, set-team and play
 * adapters finish before the next line runs. After each test, tearDown deletes every database.
 * Tests move the calendar by writing the game's current day through setDay, then call play, which
 * returns the day on which the adapter stopped. The assertions reload teams, leagues and matches
 * through the data sources.
 */
package com.welrimex.btmanager.gameDomain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.actionAdapter.game.CreateGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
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
import java.util.Arrays;
import java.util.List;

/** Simulation, standings, playoffs, day stops and season end through PlayActionAdapter, as the play dialog runs them. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Data sources the test reads and writes alongside the adapters, which are built from the same
     * context.
     */
    private final AllDataSources ds = new AllDataSourcesImpl(context);
    /**
     * Created in newGame once the game exists; the same instance serves every play call in a test.
     */
    private PlayActionAdapter play;

    /**
     * Fails the test at once on any error an adapter reports through its callback.
     */
    private static final CallbackAction OK = new CallbackAction() {
        public void onResultOk() {
        }

        public void onError(String message) {
            throw new AssertionError(message);
        }
    };

    /**
     * Match display callbacks do nothing, because results are checked through the data sources
     * instead.
     */
    private static final CallbackShowMatchResults IGNORE = new CallbackShowMatchResults() {
        public void showTotalResult(String totalResult) {
        }

        public void showMatches(List<Match> matchList) {
        }
    };

    @Before
    public void newGame() {
        // Runs AsyncTask work on the calling thread, so each adapter call has finished when it
        // returns. Without this, the reads that follow could see earlier data.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new CreateGameActionAdapter(context).createGame("rules", Game.GAME_MODE_BASIC, OK);
        // The user takes the first league team, and this call also creates the matches that the
        // tests play.
        new SetUserTeamActionAdapter(context).setUserTeamAndCreateMatches(ds.getTeamDataSource().getAllLeagueTeams().get(0), OK);
        play = new PlayActionAdapter(context);
    }

    @After
    public void tearDown() {
        for (String database : DaoManager.getDatabaseList(context)) {
            DaoManager.deleteDatabase(context, database);
        }
    }

    /**
     * Asks to play up to days days and returns the current day afterwards. That day shows where
     * play stopped, which can come before the requested count is used up.
     */
    private int play(int days) {
        play.playDays(days, IGNORE, OK);
        return ds.getGameDataSource().getCurrent().getCurrentDay();
    }

    /**
     * Jumps the calendar without playing the days in between, so the standings stay as last saved.
     */
    private void setDay(int day) {
        Game game = ds.getGameDataSource().getCurrent();
        game.setCurrentDay(day);
        ds.getGameDataSource().save(game);
    }

    /**
     * Returns the first game day of the given type, also matching subType unless it is null. It
     * fails with the type if no such day exists.
     */
    private GameDay day(String type, String subType) {
        for (GameDay gameDay : ds.getGameDayDataSource().getAll()) {
            if (type.equals(gameDay.getType()) && (subType == null || subType.equals(gameDay.getSubType()))) {
                return gameDay;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Reloads the team so its league record reflects what play saved, not the test's in-memory
     * copy.
     */
    private League league(Team team) {
        return ds.getTeamDataSource().getTeamById(team.getId()).getLeague();
    }

    private List<Match> matches(int day) {
        return ds.getMatchDataSource().getMatchesByGameDay(ds.getGameDayDataSource().getByDay(day));
    }

    @Test
    public void aPlayedDayCountsOnceForBothTeamsAndTheNextPlayGoesOn() {
        assertEquals(2, play(1));
        // Everyone starts day 2 rested, so a player below 99 afterwards spent it in a day-2 match.
        List<Player> players = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(null);
        for (Player player : players) {
            player.setEnergy(99);
        }
        // Saved so that the next play loads these players at 99 energy.
        ds.getPlayerDataSource().save(players);
        // The same adapter, as from one screen after Back: day 2 only, day 1 not again.
        assertEquals(3, play(1));
        int won = 0;
        for (int day = 1; day <= 2; day++) {
            for (Match match : matches(day)) {
                League local = league(match.getTeamLocal());
                League visitor = league(match.getTeamVisitor());
                boolean localWon = match.getResultFinalLocal() > match.getResultFinalVisitor();
                assertEquals(localWon ? 1 : 0, local.getGamesWon().intValue());
                assertEquals(localWon ? 0 : 1, visitor.getGamesWon().intValue());
                // Each team appears in exactly one match across days 1 and 2, so its record is one
                // game and its points are that match's points.
                assertEquals(1, local.getGamesWon() + local.getGamesLost());
                assertEquals(1, visitor.getGamesWon() + visitor.getGamesLost());
                assertEquals(match.getResultFinalLocal(), local.getPointsScored());
                assertEquals(match.getResultFinalLocal(), visitor.getPointsAllowed());
                assertEquals(match.getResultFinalVisitor(), visitor.getPointsScored());
                won++;
            }
        }
        // Ten matches over the two days means each of the 20 teams played once.
        assertEquals(10, won);
        // The second play works on freshly loaded players: day-2 players keep the energy they spent.
        // About two thirds end below 99 (a fifth if stale copies were saved); 40% is far from both.
        int results = 0;
        int tired = 0;
        for (Match match : matches(2)) {
            for (MatchResult result : ds.getMatchResultDataSource().getAllMatchResultsByMatch(match)) {
                results++;
                tired += ds.getPlayerDataSource().getPlayerById(result.getPlayer().getId()).getEnergy() < 99 ? 1 : 0;
            }
        }
        // tired * 5 > results * 2 means more than 40% of the players are tired. For example, 30 of
        // 60 passes (150 > 120), while 20 of 60 fails (100 < 120).
        assertTrue(tired + " of " + results, tired * 5 > results * 2);
    }

    @Test
    public void theBestFourOfEachConferenceMeetOneAgainstFourAndASeriesEndsAtFourWins() {
        List<Team> teams = ds.getTeamDataSource().getAllLeagueTeams();
        // Team i gets 2i wins, so teams later in the list rank higher.
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).getLeague().setGamesWon(2 * i);
        }
        // The first ten are the east; level on wins, the better point difference ranks first.
        teams.get(9).getLeague().setGamesWon(16);
        // Teams 8 and 9 both have 16 wins, and ten points scored give team 8 the better
        // difference, so table[0] and table[1] must be teams 8 and 9.
        teams.get(8).getLeague().setPointsScored(10);
        // Entry 0 of the classification is the east table.
        List<Team> table = ServiceProvider.provideGetClassificationService(ds).getClassification(teams).get(0).getTeams();
        assertEquals(teams.subList(8, 10), Arrays.asList(table.get(0), table.get(1)));
        // The tie is undone before saving: team 9 has 18 wins and team 8 goes back to 0 points,
        // which makes the east's top four teams 9, 8, 7 and 6.
        teams.get(9).getLeague().setGamesWon(18);
        teams.get(8).getLeague().setPointsScored(0);
        ds.getTeamDataSource().save(teams);
        int calculate = day("PLAYOFFS", "PLAYOFFS_CALCULATE").getDay();
        // Starting one day before the calculation day makes the next play cover the last league
        // day.
        setDay(calculate - 1);
        // The last league day is played; play stops before the playoffs calculation day.
        assertEquals(calculate, play(1000));
        // That day is played first, then the whole first round until the next calculation day.
        assertEquals(calculate + 15, play(1000));
        // Inserting at index 0 reverses the list order, so east.get(0) is the best seed, because
        // wins rise with the index.
        List<Team> east = new ArrayList<>();
        for (Team team : teams) {
            if ("EAST".equals(team.getConference())) {
                east.add(0, team);
            }
        }
        List<String> winners = new ArrayList<>();
        // Every match on the first day after the calculation is expected to be an east match
        // hosted by seed index 0 or 1.
        for (Match match : matches(calculate + 1)) {
            int seed = east.indexOf(match.getTeamLocal());
            assertTrue(seed == 0 || seed == 1);
            // 3 - seed gives the opponent: seed 0 meets seed 3, and seed 1 meets seed 2.
            assertEquals(east.get(3 - seed), match.getTeamVisitor());
            League local = league(match.getTeamLocal());
            League visitor = league(match.getTeamVisitor());
            assertEquals(4, Math.max(local.getPlayoffsGamesWon(), visitor.getPlayoffsGamesWon()));
            assertTrue(local.getEliminatedOfPlayoffs() != visitor.getEliminatedOfPlayoffs());
            // The games left after the fourth win are removed.
            assertEquals(4 + Math.min(local.getPlayoffsGamesWon(), visitor.getPlayoffsGamesWon()),
                    ServiceProvider.provideGetPlayoffService(ds).getPlayoffMatches(match.getTeamLocal().getId().toString(),
                            match.getTeamVisitor().getId().toString()).size());
            winners.add((local.getEliminatedOfPlayoffs() ? match.getTeamVisitor() : match.getTeamLocal()).getShortName());
        }
        // Seed indices 4 and beyond never entered the playoffs, so they must be marked as
        // eliminated.
        for (int i = 4; i < east.size(); i++) {
            assertTrue(league(east.get(i)).getEliminatedOfPlayoffs());
        }
        // One more play moves a single day, onto the next round's first day.
        assertEquals(calculate + 16, play(1));
        Match final1 = matches(calculate + 16).get(0);
        // Both teams in that day's first match must be first-round winners.
        assertTrue(winners.contains(final1.getTeamLocalShortName()) && winners.contains(final1.getTeamVisitorShortName()));
    }

    @Test
    public void theLeagueEndsWhenNoPlayerReachedFortyMatches() {
        // Nobody has played, so no position of the best team has a player to show.
        int endLeague = day("END_LEAGUE", null).getDay();
        // Starting on the end-of-league day itself, play must stop on the very next day.
        setDay(endLeague);
        assertEquals(endLeague + 1, play(1000));
    }

    @Test
    public void oneDayOnlyDaysStopAfterThemselvesAndFreeAgencyStartsTheNextSeason() {
        List<Team> teams = ds.getTeamDataSource().getAllLeagueTeams();
        // Twenty saved wins let the test check that the new season resets them.
        teams.get(0).getLeague().setGamesWon(20);
        ds.getTeamDataSource().save(teams);
        int renewals = day("RENEWALS", null).getDay();
        setDay(renewals);
        // From renewals, each play of up to 1000 days advances only one day, three times in a row,
        // and the third lands on free agency.
        assertEquals(renewals + 1, play(1000));
        assertEquals(renewals + 2, play(1000));
        assertEquals(renewals + 3, play(1000));
        assertEquals("FREE_AGENCY", ds.getGameDayDataSource().getCurrent().getType());
        // Playing the free-agency day rolls over to day 1 of the next season.
        assertEquals(1, play(1000));
        assertEquals(2, ds.getGameDataSource().getCurrent().getCurrentSeason().intValue());
        assertEquals(0, league(teams.get(0)).getGamesWon().intValue());
        // The new schedule again has ten matches over days 1 and 2, and none of them has a result
        // yet.
        assertEquals(10, matches(1).size() + matches(2).size());
        assertEquals(null, matches(1).get(0).getResultFinalLocal());
    }
}
