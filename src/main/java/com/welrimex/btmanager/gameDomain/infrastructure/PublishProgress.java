package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.Match;

/**
 * Receives matches and win, loss and tie increments one at a time, plus a separate publish call.
 */
public interface PublishProgress {

    void addMatch(Match match);
    void addGamesWon();
    void addGamesLost();
    void addGamesTied();
    void publish();

}
