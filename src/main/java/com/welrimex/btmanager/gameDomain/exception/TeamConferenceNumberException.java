/*
 * Signals that conference team counts differ or fall outside the minimum and maximum the caller
 * quotes in the message.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamConferenceNumberException extends AppDomainException {

    public TeamConferenceNumberException(int minTeams, int maxTeams) {
        super("Each conferences must have same number of teams and between + " + minTeams + " and " + maxTeams);
    }

}
