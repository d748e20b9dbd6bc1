/*
 * Signals an unknown team country; the caller passes the allowed values as one preformatted
 * string.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamCountryException extends AppDomainException {

    public TeamCountryException(String values) {
        super("Team country must be one of this values " + values);
    }

}
