package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.action.game.json.TeamJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;

import java.util.List;

/**
 * Interface to save initial teams
 *
 */
public interface SaveInitialTeamsService {

    /**
     * Method to save the initial teams with this information.
     *
     * @param teamInformation Teams information to save.
     * @throws AppDomainException exception
     */
    void saveInitialTeams(List<TeamJson> teamInformation) throws AppDomainException;
}
