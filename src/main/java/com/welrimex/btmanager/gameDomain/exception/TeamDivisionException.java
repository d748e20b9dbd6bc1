/*
 * Signals a team division not among six allowed names; the caller passes all six, and the message
 * joins them with "or" in argument order.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamDivisionException extends AppDomainException {

    public TeamDivisionException(String division1, String division2, String division3,
                                 String division4, String division5, String division6) {
        super("Team division must be "
                + division1 + " or " + division2 + " or " + division3 + " or "
                + division4 + " or " + division5 + " or " + division6);
    }

}
