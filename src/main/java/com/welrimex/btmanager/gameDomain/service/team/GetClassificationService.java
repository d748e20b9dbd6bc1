package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Service to return classification team data
 *
 */
public interface GetClassificationService {

    /**
     * Return a list with teams in order of position, from first to last. All teams
     * in global classification
     *
     * @return List with classification data
     */
    List<Classification> getClassification();

    /**
     * Return a list with teams in order of position, from first to last. For playoffs
     * matches.
     *
     * @param playoffTeams list of teams to show
     * @return List with classification data
     */
    List<Classification> getClassification(List<Team> playoffTeams);

    /**
     * Return a list with teams in order of position, from first to last. All teams of search conference
     * in global classification
     *
     * @param conferenceName conference to show
     * @return List with classification data
     */
    List<Classification> getClassificationByConference(String conferenceName);
}
