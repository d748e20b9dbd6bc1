/*
 * Checked exception carrying a message, extended by the domain validation exceptions shown.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class AppDomainException extends Exception {

    public AppDomainException(String msg) {
        super(msg);
    }

}
