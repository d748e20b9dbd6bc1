package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;

import java.util.List;

/**
 * Service to return playoffs data
 *
 */
public interface GetPlayoffsService {

    /**
     * Return a list with match data from a playoff.
     *
     * @param teamLocalId id of the local team
     * @param teamVisitorId id of the visitor team
     * @return List with match data
     */
    List<Match> getPlayoffMatches(String teamLocalId, String teamVisitorId);

    /**
     * Return a list with classification teams of playoffs
     *
     * @return List with classification data
     */
    List<Classification> getPlayoffs();
}
