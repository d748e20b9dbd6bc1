/*
 * Signals a missing team name, using a fixed message with no arguments.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamNameException extends AppDomainException {

    public TeamNameException() {
        super("Team name can not be null");
    }

}
