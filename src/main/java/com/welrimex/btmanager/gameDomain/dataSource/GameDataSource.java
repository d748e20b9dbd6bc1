/*
 * Persists games and which one is current, which actions read and save back.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Game;

import java.util.List;

public interface GameDataSource {

    /**
     * Day-first pattern with a 24-hour clock.
     */
    String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    List<Game> getAll();

    Game getCurrent();

    void save(Game game);

    void setCurrent(Game game);

    void delete(Game game);
}
