/*
 * Signals a team short name of the wrong length; the caller gives the required length.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamShortNameException extends AppDomainException {

    public TeamShortNameException(int numChars) {
        super("Team shortName must be text with length " + numChars);
    }

}
