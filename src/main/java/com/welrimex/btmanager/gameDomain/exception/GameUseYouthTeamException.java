/*
 * Signals an invalid youth team flag, using a fixed message with no arguments.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameUseYouthTeamException extends AppDomainException {

    public GameUseYouthTeamException() {
        super("The useYouthTeam must be true or false");
    }

}
