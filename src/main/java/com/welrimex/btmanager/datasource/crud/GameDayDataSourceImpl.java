/*
 * Stores and reads GameDay rows in the current database through BlankDaoManager, and its static
 * converters are also used by MatchDataSourceImpl for a match's game day. Lookups by id or by day
 * fill a probe GameDayDao in place and convert it. getCurrent takes the current day from the first
 * game row and looks that day up with getByDay.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.datasource.model.GameDayDao;
import com.welrimex.btmanager.gameDomain.dataSource.GameDayDataSource;
import com.welrimex.btmanager.gameDomain.model.GameDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameDayDataSourceImpl implements GameDayDataSource {

    private final Context context;

    public GameDayDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(GameDay entity) {
        if(entity != null) {
            BlankDaoManager dao = new BlankDaoManager(context);
            GameDayDao gameDayDao = toGameDayDao(entity);
            dao.saveOrUpdate(gameDayDao);
            // Copies the id that saveOrUpdate leaves on the row back onto the caller's GameDay.
            entity.setId(gameDayDao.getId());
        }
    }

    @Override
    public void deleteAll() {
        BlankDaoManager dao = new BlankDaoManager(context);
        // Clears every game day row in the current database; the blank GameDayDao only identifies
        // the table.
        dao.deleteTable(new GameDayDao());
    }

    @Override
    public List<GameDay> getAll() {
        BlankDaoManager dao = new BlankDaoManager(context);
        GameDayDao gameDayDao = new GameDayDao();
        // Sorted by day ascending: days stored as 3, 1, 2 come back as 1, 2, 3.
        gameDayDao.orderBy = "day";
        gameDayDao.setOrderTypeAsc();
        return toGameDayList(dao.getAll(gameDayDao));
    }

    @Override
    public GameDay getById(Integer id) {

        BlankDaoManager dao = new BlankDaoManager(context);
        GameDayDao gameDayDao = new GameDayDao();
        gameDayDao.setId(id);

        // The return value of get is not used; the result is read from the same probe object get
        // was given, so the returned GameDay is never null.
        dao.get(gameDayDao);

        return toGameDay(gameDayDao);
    }

    @Override
    public GameDay getByDay(Integer day) {

        BlankDaoManager dao = new BlankDaoManager(context);
        GameDayDao gameDayDao = new GameDayDao();
        gameDayDao.setDay(day);

        // Same probe pattern as getById, matching on day instead of id.
        dao.get(gameDayDao);

        return toGameDay(gameDayDao);
    }

    @Override
    public GameDay getCurrent() {

        BlankDaoManager dao = new BlankDaoManager(context);
        // Reads the first game row as GameDataSourceImpl.loadCurrentGame does; an empty game table
        // makes get(0) throw IndexOutOfBoundsException.
        GameDao currentGame = dao.getAll(new GameDao()).get(0);

        return this.getByDay(currentGame.getCurrentDay());
    }

    /**
     * A null list gives an immutable empty list; null days are skipped.
     */
    public static List<GameDayDao> toGameDayDaoList(List<GameDay> gameDayList) {

        List<GameDayDao> result;

        if (gameDayList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (GameDay gameDay : gameDayList) {

                GameDayDao gameDayDao = toGameDayDao(gameDay);

                if (gameDayDao != null) {
                    result.add(gameDayDao);
                }
            }
        }

        return result;
    }

    /**
     * Same null rules as toGameDayDaoList; getAll uses it on the ordered rows, and the order is
     * kept.
     */
    public static List<GameDay> toGameDayList(List<GameDayDao> gameDayDaoList) {

        List<GameDay> result;

        if (gameDayDaoList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (GameDayDao dao : gameDayDaoList) {

                GameDay gameDay = toGameDay(dao);

                if (gameDay != null) {
                    result.add(gameDay);
                }
            }
        }

        return result;
    }

    /**
     * Copies the five fields one to one; a null GameDay gives null, which MatchDataSourceImpl
     * passes on when a match has no game day.
     */
    public static com.welrimex.btmanager.datasource.model.GameDayDao toGameDayDao(GameDay gameDay) {

        com.welrimex.btmanager.datasource.model.GameDayDao result;

        if (gameDay == null) {
            result = null;
        } else {
            result = new com.welrimex.btmanager.datasource.model.GameDayDao();

            result.setId(gameDay.getId());
            result.setDay(gameDay.getDay());
            result.setType(gameDay.getType());
            result.setSubType(gameDay.getSubType());
            result.setPlayoffsRound(gameDay.getPlayoffsRound());
        }

        return result;
    }

    public static GameDay toGameDay(com.welrimex.btmanager.datasource.model.GameDayDao gameDayDao) {

        GameDay result;

        if (gameDayDao == null) {
            result = null;
        } else {
            result = new GameDay();

            result.setId(gameDayDao.getId());
            result.setDay(gameDayDao.getDay());
            result.setType(gameDayDao.getType());
            result.setSubType(gameDayDao.getSubType());
            result.setPlayoffsRound(gameDayDao.getPlayoffsRound());
        }

        return result;
    }
}
