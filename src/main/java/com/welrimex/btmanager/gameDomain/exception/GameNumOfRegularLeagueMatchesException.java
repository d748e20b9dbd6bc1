/*
 * Signals an invalid regular league match count, using a fixed message with no arguments.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameNumOfRegularLeagueMatchesException extends AppDomainException {

    public GameNumOfRegularLeagueMatchesException() {
        super("The numOfRegularLeagueMatches must be pair");
    }

}
