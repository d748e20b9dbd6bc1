/*
 * Signals that the game config does not hold a single config row; the message is fixed.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameOneElementInListException extends AppDomainException {

    public GameOneElementInListException() {
        super("The configGame must have only one config row");
    }

}
