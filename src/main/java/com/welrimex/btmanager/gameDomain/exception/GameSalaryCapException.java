/*
 * Signals invalid salary cap minimum or maximum values, using a fixed message.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class GameSalaryCapException extends AppDomainException {

    public GameSalaryCapException() {
        super("The salaryCapMin and salaryCapMax must be valid values");
    }

}
