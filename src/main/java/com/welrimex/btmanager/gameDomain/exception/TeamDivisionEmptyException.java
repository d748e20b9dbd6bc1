/*
 * Signals that one of two named divisions has no teams; the caller supplies both names.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamDivisionEmptyException extends AppDomainException {

    public TeamDivisionEmptyException(String division1, String division2) {
        super("Division " + division1 + " and " + division2 + " must have teams");
    }

}
