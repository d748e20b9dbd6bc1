/*
 * Robolectric tests check BlankDaoManager against a real SQLite database. They cover filters built
 * from set fields, booleans and references; custom select, from and where clauses; ids written
 * back on insert; updates that store nulls; deletes; how deep referenced objects load; and one
 * database per game. setUp selects the database named GAME and saves two teams with one player
 * each; tearDown deletes that database so that each test starts empty.
 */
package com.welrimex.dao;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.datasource.model.GameDayDao;
import com.welrimex.btmanager.datasource.model.MatchDao;
import com.welrimex.btmanager.datasource.model.MatchResultDao;
import com.welrimex.btmanager.datasource.model.NewsDao;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.StatisticsDao;
import com.welrimex.btmanager.datasource.model.TeamDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DaoManagerTest {

    /**
     * The game name is also the database name and is passed to every DaoManager call.
     */
    private static final String GAME = "01-02-2020 10:11:12";

    private Context context;
    private BlankDaoManager dao;
    private TeamDao lakers;
    private TeamDao celtics;
    private PlayerDao magic;
    private PlayerDao bird;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DaoManager.setCurrentDatabaseName(context, GAME);
        dao = new BlankDaoManager(context);
        // player() saves each team before its player so the player row can refer to the team's id.
        // The final save then updates both teams with their players, since they already have ids
        // (1 and 2, as a later test checks).
        lakers = team("LAL", true);
        celtics = team("BOS", null);
        magic = player("Magic", lakers, false, 10);
        bird = player("Bird", celtics, true, 20);
        lakers.setPlayerDao1(magic);
        celtics.setPlayerDao1(bird);
        dao.saveOrUpdate(Arrays.asList(lakers, celtics));
    }

    @After
    public void tearDown() {
        DaoManager.deleteDatabase(context, GAME);
    }

    @Test
    public void filtersByFieldsBooleansAndReferences() {
        TeamDao filter = new TeamDao();
        filter.setUserTeam(true);
        // Only fields set on the filter become conditions: userTeam true matches LAL but not BOS,
        // whose value is null.
        assertEquals(Collections.singletonList("LAL"), shortNames(dao.getFiltered(filter)));

        List<TeamDao> all = dao.getAll(new TeamDao());
        assertEquals(2, all.size());
        assertNull("a NULL Boolean reads back as null", all.get(1).getUserTeam());

        PlayerDao byTeam = new PlayerDao();
        // A reference filter matches on the team's id; with leaguePlayer false, Bird no longer
        // matches.
        byTeam.setTeamDao(celtics);
        byTeam.setLeaguePlayer(true);
        assertEquals(Collections.singletonList("Bird"), shortNames(dao.getFiltered(byTeam)));
        byTeam.setLeaguePlayer(false);
        assertTrue(dao.getFiltered(byTeam).isEmpty());

        PlayerDao ordered = new PlayerDao();
        // Ages 20 and 10 both pass age > 5, and the descending order on age gives Bird before
        // Magic. Both players have a team, so a "teamDao is null" filter finds nothing.
        ordered.customWhere = "age > 5";
        ordered.orderBy = "age";
        ordered.setOrderTypeDesc();
        assertEquals(Arrays.asList("Bird", "Magic"), shortNames(dao.getFiltered(ordered)));
        ordered.customWhere = "teamDao is null";
        assertTrue(dao.getFiltered(ordered).isEmpty());
    }

    @Test
    public void customSelectWithGroupByAndAliases() {
        // Two results of 30 and 12 minutes for Magic should group into one row with 2 matches and
        // 42 minutes.
        for (int minutes : new int[]{30, 12}) {
            MatchResultDao result = new MatchResultDao();
            result.setPlayerDao(magic);
            result.setMinutesPlayed(minutes);
            dao.saveOrUpdate(result);
        }
        StatisticsDao filter = new StatisticsDao();
        // The column aliases have to match StatisticsDao field names, since the test reads them
        // back through its getters.
        filter.customSelect = "0 as id, MatchResultDao.playerDao, PlayerDao.shortName as name"
                + ", COUNT(MatchResultDao.playerDao) as matches, SUM(MatchResultDao.minutesPlayed) as minutesPlayed ";
        filter.customFrom = "MatchResultDao INNER JOIN PlayerDao ON MatchResultDao.playerDao = PlayerDao.id ";
        filter.customWhere = "1 = 1 AND PlayerDao.teamDao = " + lakers.getId() + " GROUP BY MatchResultDao.playerDao";

        List<StatisticsDao> rows = dao.getFiltered(filter);
        assertEquals(1, rows.size());
        StatisticsDao row = rows.get(0);
        assertEquals(Integer.valueOf(0), row.getId());
        assertEquals("Magic", row.getName());
        assertEquals(Integer.valueOf(2), row.getMatches());
        assertEquals(Integer.valueOf(42), row.getMinutesPlayed());
        assertEquals("Magic", row.getPlayerDao().getShortName());
        // The playerDao column comes back as a loaded player with its short name; year, which is
        // never selected, stays null.
        assertNull(row.getYear());
    }

    @Test
    public void insertWritesIdBackAndUpdateWritesEveryColumn() {
        // Ids are numbered from 1 in insert order and written back into the saved objects.
        assertEquals(Integer.valueOf(1), lakers.getId());
        assertEquals(Integer.valueOf(2), celtics.getId());

        // Setting the team and the flag to null and saving has to store the nulls, so an update
        // writes every column, not only the non-null ones.
        magic.setTeamDao(null);
        magic.setLeaguePlayer(null);
        dao.saveOrUpdate(magic);
        PlayerDao loaded = new PlayerDao();
        loaded.setId(magic.getId());
        assertTrue(dao.get(loaded));
        assertEquals("Magic", loaded.getShortName());
        assertNull(loaded.getTeamDao());
        assertNull(loaded.getLeaguePlayer());

        StatisticsDao statistics = new StatisticsDao();
        // With an id already set, the save takes the update path; there is no row to update, so
        // nothing is stored.
        statistics.setId(0);
        dao.saveOrUpdate(statistics);
        assertTrue("a non-null id never inserts", dao.getAll(new StatisticsDao()).isEmpty());

        List<NewsDao> news = new ArrayList<>();
        for (int day = 1; day <= 3; day++) {
            NewsDao item = new NewsDao();
            item.setDay(day);
            news.add(item);
        }
        dao.saveOrUpdate(news);
        // Saving an empty list must not fail.
        dao.saveOrUpdate(Collections.<NewsDao>emptyList());
        NewsDao recent = new NewsDao();
        // day < 3 keeps days 1 and 2, and the order has to give day 2 first, then day 1.
        recent.customWhere = "day < 3";
        recent.orderBy = "day DESC, id";
        recent.setOrderTypeDesc();
        List<NewsDao> found = dao.getFiltered(recent);
        assertEquals(Arrays.asList(news.get(1).getId(), news.get(0).getId()),
                Arrays.asList(found.get(0).getId(), found.get(1).getId()));

        // A single delete and a list delete remove one row each, leaving the third row;
        // deleteTable removes it.
        dao.delete(news.get(0));
        dao.delete(news.subList(1, 2));
        assertEquals(1, dao.getAll(new NewsDao()).size());
        dao.deleteTable(new NewsDao());
        assertTrue(dao.getAll(new NewsDao()).isEmpty());

        NewsDao missing = new NewsDao();
        missing.setDay(99);
        // A filter that matches nothing returns false and leaves the id null.
        assertFalse(dao.get(missing));
        assertNull(missing.getId());
    }

    @Test
    public void referencesLoadOneLevelAndIdsBelow() {
        PlayerDao filter = new PlayerDao();
        filter.setId(magic.getId());
        TeamDao team = dao.getFiltered(filter).get(0).getTeamDao();
        assertEquals(lakers.getId(), team.getId());
        // The team is loaded with its id only, because TeamDao refers back to PlayerDao; the
        // team's player likewise holds only his id.
        assertNull("a class that refers back holds only the id", team.getShortName());
        TeamDao lineup = new TeamDao();
        lineup.setId(lakers.getId());
        assertTrue(dao.get(lineup));
        assertEquals(magic.getId(), lineup.getPlayerDao1().getId());
        assertNull(lineup.getPlayerDao1().getShortName());

        MatchResultDao result = new MatchResultDao();
        result.setPlayerDao(magic);
        dao.saveOrUpdate(result);
        MatchResultDao loaded = dao.getFiltered(result).get(0);
        // A match result loads its player in full, but the player's team holds only its id.
        assertEquals("Magic", loaded.getPlayerDao().getShortName());
        assertEquals(lakers.getId(), loaded.getPlayerDao().getTeamDao().getId());
        assertNull("the second level holds only the id", loaded.getPlayerDao().getTeamDao().getShortName());

        GameDayDao gameDay = new GameDayDao();
        gameDay.setDay(4);
        dao.saveOrUpdate(gameDay);
        MatchDao match = new MatchDao();
        match.setGameDayDao(gameDay);
        match.setTeamDaoLocal(lakers);
        match.setTeamDaoVisitor(celtics);
        dao.saveOrUpdate(match);

        MatchDao found = new MatchDao();
        // A custom select of md.* with a join still fills the match and loads its game day and
        // both teams in full; userTeamLocal is never set and stays null.
        found.customSelect = "md.*";
        found.customFrom = "MatchDao md, GameDayDao gdd";
        found.customWhere = "md.gameDayDao = gdd.id AND gdd.day = 4 AND (teamDaoLocal = " + celtics.getId()
                + " OR teamDaoVisitor = " + celtics.getId() + ")";
        assertTrue(dao.get(found));
        assertEquals(match.getId(), found.getId());
        assertEquals(Integer.valueOf(4), found.getGameDayDao().getDay());
        assertEquals("BOS", found.getTeamDaoVisitor().getShortName());
        assertNull(found.getUserTeamLocal());
    }

    @Test
    public void oneDatabasePerGame() {
        // A database that was not created for a game must not appear in the list of games.
        context.openOrCreateDatabase("other.db", Context.MODE_PRIVATE, null).close();
        String second = "03-04-2021 05:06:07";
        // Changing the current name sends a new manager's writes to the second game's database.
        DaoManager.setCurrentDatabaseName(context, second);
        GameDao game = new GameDao();
        game.setName("second");
        game.setDatabase(second);
        new BlankDaoManager(context).saveOrUpdate(game);

        assertEquals(new HashSet<>(Arrays.asList(GAME, second)), new HashSet<>(DaoManager.getDatabaseList(context)));
        assertEquals("second", ((GameDao) new BlankDaoManager(context).getAll(new GameDao()).get(0)).getName());

        // The first database has no GameDao row but keeps its two teams, so the two games share
        // nothing.
        DaoManager.setCurrentDatabaseName(context, GAME);
        BlankDaoManager first = new BlankDaoManager(context);
        assertTrue(first.getAll(new GameDao()).isEmpty());
        assertEquals(2, first.getAll(new TeamDao()).size());

        DaoManager.deleteDatabase(context, second);
        assertEquals(Collections.singletonList(GAME), DaoManager.getDatabaseList(context));
        DaoManager.deleteDatabase(context, GAME);
        // With no current name, a manager still returns an empty GameDao list, and no databases
        // are listed.
        DaoManager.setCurrentDatabaseName(context, null);
        assertTrue(new BlankDaoManager(context).getAll(new GameDao()).isEmpty());
        assertTrue("no game yet: nothing listed", DaoManager.getDatabaseList(context).isEmpty());
    }

    /**
     * The team is only built here, not saved; player() saves it.
     */
    private static TeamDao team(String shortName, Boolean userTeam) {
        TeamDao team = new TeamDao();
        team.setShortName(shortName);
        team.setUserTeam(userTeam);
        return team;
    }

    private PlayerDao player(String shortName, TeamDao team, Boolean leaguePlayer, int age) {
        dao.saveOrUpdate(team);
        PlayerDao player = new PlayerDao();
        player.setShortName(shortName);
        player.setTeamDao(team);
        player.setLeaguePlayer(leaguePlayer);
        player.setAge(age);
        dao.saveOrUpdate(player);
        return player;
    }

    /**
     * The rows must be TeamDao or PlayerDao; any other row fails the cast.
     */
    private static List<String> shortNames(List<? extends DaoBaseObject> rows) {
        List<String> names = new ArrayList<>();
        for (DaoBaseObject row : rows) {
            names.add(row instanceof TeamDao ? ((TeamDao) row).getShortName() : ((PlayerDao) row).getShortName());
        }
        return names;
    }
}
