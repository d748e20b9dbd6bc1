/*
 * Persists game days, looked up by id, by day number or as the current one; deleteAll clears them.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.GameDay;

import java.util.List;

public interface GameDayDataSource {

    List<GameDay> getAll();

    GameDay getById(Integer id);

    GameDay getCurrent();

    GameDay getByDay(Integer day);

    void save(GameDay gameDay);

    void deleteAll();
}
