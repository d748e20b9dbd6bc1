/*
 * Signals a missing game name, using a fixed message with no arguments.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameNameException extends AppDomainException {

    public GameNameException() {
        super("The name of the game is mandatory");
    }

}
