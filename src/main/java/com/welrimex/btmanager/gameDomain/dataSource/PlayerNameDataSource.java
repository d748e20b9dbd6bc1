package com.welrimex.btmanager.gameDomain.dataSource;

/**
 * Names are generated per nationality, so two calls may return different names.
 */
public interface PlayerNameDataSource {

    /**
     * Create a random player name.
     * @param nationality The player nationality
     * @return The created player name
     */
    String createName(String nationality);
}
