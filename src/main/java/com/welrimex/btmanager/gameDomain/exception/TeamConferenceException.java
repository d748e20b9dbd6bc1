/*
 * Signals a team conference that matches neither allowed name; the caller passes both names to
 * build the message.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class TeamConferenceException extends AppDomainException {

    public TeamConferenceException(String conferenceEast, String conferenceWest) {
        super("Team conference must be " + conferenceEast + " or " + conferenceWest);
    }

}
