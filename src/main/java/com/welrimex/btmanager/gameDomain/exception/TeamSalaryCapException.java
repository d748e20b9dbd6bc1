/*
 * Signals a team salary cap outside the percentage bounds the caller passes into the message.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamSalaryCapException extends AppDomainException {

    public TeamSalaryCapException(int minPercent, int maxPercent) {
        super("Salary cap value must be between " + minPercent + " and " + maxPercent);
    }

}
