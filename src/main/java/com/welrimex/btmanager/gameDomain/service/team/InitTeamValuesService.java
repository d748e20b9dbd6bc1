package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Service to init team values
 *
 */
public interface InitTeamValuesService {

    /**
     * Initializes the saved team values.
     *
     */
    void initTeamValues();

    /**
     * Updates team values.
     *
     * @param teams List of teams to do update values
     */
    void updateTeamValues(List<Team> teams);
}
