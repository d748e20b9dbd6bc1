/*
 * Stores and reads Game records through BlankDaoManager, where each game lives in its own database
 * whose name is kept on the Game. Saving first makes the game's database current and then writes
 * the row, while getCurrent reads whichever database is current at the time. getAll visits every
 * database in turn and restores the previously current one afterwards, and delete drops a game's
 * whole database. The static converters copy fields one to one between Game and GameDao.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.model.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameDataSourceImpl implements GameDataSource {

    /**
     * Handed to a new BlankDaoManager in each method; no manager is kept between calls, so each
     * call works on the database that is current at that moment.
     */
    private final Context context;

    public GameDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(Game entity) {

        if (entity != null) {

            // Runs before the manager is built so the write goes to this game's database; the null
            // check above also keeps setCurrent, which has no check of its own, from receiving
            // null.
            this.setCurrent(entity);
            BlankDaoManager dao = new BlankDaoManager(context);
            GameDao gameDao = toGameDao(entity);
            dao.saveOrUpdate(gameDao);
            // Copies the id that saveOrUpdate leaves on the row back onto the caller's Game, so a
            // newly created game ends up carrying its stored id.
            entity.setId(gameDao.getId());
        }
    }

    @Override
    public List<Game> getAll() {

        BlankDaoManager dao = new BlankDaoManager(context);
        List<Game> result = new ArrayList<>();

        // A blank GameDao sets no conditions, so it matches every game row; the same filter is
        // reused for each database.
        GameDao filter = new GameDao();

        List<String> dbList = dao.getDatabaseList(dao.getContext());

        // The database current before the loop, so it can be made current again
        String currentDatabase = dao.getCurrentDatabaseName(dao.getContext());

        // Each saved game lives in its own database: switch to each one and read its game rows
        for (String db : dbList) {

            // Switching database here changes which database is current globally, so the
            // database current before the loop is set again after it.
            dao.setCurrentDatabaseName(dao.getContext(), db);
            // Built after the switch so it reads the database just made current rather than the
            // one dao was built for.
            BlankDaoManager daoAux = new BlankDaoManager(dao.getContext());

            // Rows are appended in the order the databases are listed; a database holding several
            // game rows contributes all of them.
            result.addAll(toGameList(daoAux.getAll(filter)));
        }

        dao.setCurrentDatabaseName(dao.getContext(), currentDatabase);

        return result;
    }

    @Override
    public void delete(Game entity) {

        if (entity != null) {
            BlankDaoManager dao = new BlankDaoManager(context);
            // Removes the database named on the Game rather than a single row, so every table
            // stored in that database goes with it; the Game's id plays no part.
            dao.deleteDatabase(dao.getContext(), entity.getDatabase());
        }
    }

    @Override
    public Game getCurrent() {
        // An empty game table makes loadCurrentGame throw.
        return toGame(this.loadCurrentGame());
    }

    @Override
    public void setCurrent(Game entity) {
        BlankDaoManager dao = new BlankDaoManager(context);
        // Has no null check: a null entity throws a NullPointerException on getDatabase.
        dao.setCurrentDatabaseName(dao.getContext(), entity.getDatabase());
    }

    private GameDao loadCurrentGame() {

        // Read on every call: a cached row would replay played days after another save.
        BlankDaoManager dao = new BlankDaoManager(context);
        // Takes the first row the manager returns, so any further game rows in the current
        // database are ignored.
        return dao.getAll(new GameDao()).get(0);
    }

    /**
     * A null list gives an immutable empty list, and null elements are skipped: [row, null, row]
     * yields two games.
     */
    public static List<Game> toGameList(List<com.welrimex.btmanager.datasource.model.GameDao> gDaoList) {

        List<Game> result;

        if (gDaoList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (com.welrimex.btmanager.datasource.model.GameDao dao : gDaoList) {

                Game g = toGame(dao);

                if (g != null) {
                    result.add(g);
                }
            }
        }

        return result;
    }

    /**
     * Same rules in the other direction: a null list gives an immutable empty list, and null games
     * are dropped rather than turned into null rows.
     */
    public static List<com.welrimex.btmanager.datasource.model.GameDao> toGameDaoList(List<Game> gList) {

        List<com.welrimex.btmanager.datasource.model.GameDao> result;

        if (gList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (Game g : gList) {

                com.welrimex.btmanager.datasource.model.GameDao dao = toGameDao(g);

                if (dao != null) {
                    result.add(dao);
                }
            }
        }

        return result;
    }

    /**
     * Copies each field one to one; a field added to Game or GameDao must be added here and in
     * toGameDao, or it is lost on the way through the database.
     */
    public static Game toGame(com.welrimex.btmanager.datasource.model.GameDao gDao) {

        Game result;

        if (gDao == null) {
            result = null;
        } else {
            result = new Game();

            result.setId(gDao.getId());
            result.setName(gDao.getName());
            result.setDatabase(gDao.getDatabase());
            result.setGameMode(gDao.getGameMode());
            result.setGameSource(gDao.getGameSource());
            result.setUserTeamShortName(gDao.getUserTeamShortName());
            result.setCurrentSeason(gDao.getCurrentSeason());
            result.setCurrentDay(gDao.getCurrentDay());
            result.setUseYouthTeam(gDao.getUseYouthTeam());
            result.setDevelopmentPoints(gDao.getDevelopmentPoints());
            result.setModifierEnergyDivisor(gDao.getModifierEnergyDivisor());
            result.setModifierSkillDefense1Divisor(gDao.getModifierSkillDefense1Divisor());
            result.setNumOfRegularLeagueMatches(gDao.getNumOfRegularLeagueMatches());
            result.setSalaryCapMin(gDao.getSalaryCapMin());
            result.setSalaryCapMax(gDao.getSalaryCapMax());
            result.setGmValue(gDao.getGmValue());
            result.setGmTeamValue(gDao.getGmTeamValue());
            result.setGmMustSelectTeam(gDao.getGmMustSelectTeam());
        }

        return result;
    }

    /**
     * Mirror of toGame with the same field list, returning null for a null Game.
     */
    public static com.welrimex.btmanager.datasource.model.GameDao toGameDao(Game g) {

        com.welrimex.btmanager.datasource.model.GameDao result;

        if (g == null) {
            result = null;
        } else {
            result = new com.welrimex.btmanager.datasource.model.GameDao();

            result.setId(g.getId());
            result.setName(g.getName());
            result.setDatabase(g.getDatabase());
            result.setGameMode(g.getGameMode());
            result.setGameSource(g.getGameSource());
            result.setUserTeamShortName(g.getUserTeamShortName());
            result.setCurrentSeason(g.getCurrentSeason());
            result.setCurrentDay(g.getCurrentDay());
            result.setUseYouthTeam(g.getUseYouthTeam());
            result.setDevelopmentPoints(g.getDevelopmentPoints());
            result.setModifierEnergyDivisor(g.getModifierEnergyDivisor());
            result.setModifierSkillDefense1Divisor(g.getModifierSkillDefense1Divisor());
            result.setNumOfRegularLeagueMatches(g.getNumOfRegularLeagueMatches());
            result.setSalaryCapMin(g.getSalaryCapMin());
            result.setSalaryCapMax(g.getSalaryCapMax());
            result.setGmValue(g.getGmValue());
            result.setGmTeamValue(g.getGmTeamValue());
            result.setGmMustSelectTeam(g.getGmMustSelectTeam());
        }

        return result;
    }
}
