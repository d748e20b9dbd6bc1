/*
 * Signals a missing game mode, using a fixed message with no arguments.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameModeException extends AppDomainException {

    public GameModeException() {
        super("The mode of the game is mandatory");
    }

}
