package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Service to get the number of playoffs teams by conference.
 *
 */
public interface NumberOfPlayoffsTeamsByConferenceService {

    /**
     * Returns the number of playoffs teams by conference.
     *
     * @param teamsOfConference teams of the conference
     * @return number of playoffs teams by conference.
     */
    int getNumber(List<Team> teamsOfConference);
}
