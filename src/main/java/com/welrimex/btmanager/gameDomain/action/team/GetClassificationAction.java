/*
 * Forwards classification, playoff and tie-setting queries to three services without any logic of
 * its own. Classification comes from GetClassificationService, playoff tables and matches come
 * from GetPlayoffsService, and the tie setting comes from AllowTiedResultsService.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.service.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.service.team.GetPlayoffsService;

import java.util.List;

public class GetClassificationAction {

    private final GetClassificationService getClassificationService;
    private final GetPlayoffsService getPlayoffsService;
    private final AllowTiedResultsService allowTiedResultsService;

    public GetClassificationAction(GetClassificationService getClassificationService, GetPlayoffsService getPlayoffsService, AllowTiedResultsService allowTiedResultsService) {
        this.getClassificationService = getClassificationService;
        this.getPlayoffsService = getPlayoffsService;
        this.allowTiedResultsService = allowTiedResultsService;
    }

    public List<Classification> getClassification() {
        return getClassificationService.getClassification();
    }

    public boolean allowTiedResults() {
        return allowTiedResultsService.allowTiedResults();
    }

    /**
     * The conference string is forwarded unchanged to select which teams' standings are returned.
     */
    public List<Classification> getClassificationByConference(String conference) {
        return getClassificationService.getClassificationByConference(conference);
    }

    public List<Classification> getPlayoffs() {
        return getPlayoffsService.getPlayoffs();
    }

    /**
     * The two team strings are passed through unchanged, in local then visitor order, to select
     * the playoff series' matches.
     */
    public List<Match> getPlayoffMatches(String teamLocal, String teamVisitor) {
        return getPlayoffsService.getPlayoffMatches(teamLocal, teamVisitor);
    }
}
