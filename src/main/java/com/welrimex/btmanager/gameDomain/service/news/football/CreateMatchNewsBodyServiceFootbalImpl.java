/*
 * Football result body: only the score line, visitor first then local, with the user's side
 * wrapped in <b> tags and no stat leaders.
 */
package com.welrimex.btmanager.gameDomain.service.news.football;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsBodyService;

public class CreateMatchNewsBodyServiceFootbalImpl implements CreateMatchNewsBodyService {


    @Override
    public String getNewsResultBody(Match match) {
        String result = "";
        // A null userTeamLocal bolds neither side; e.g. visitor ABC 2, local XYZ 1 with the user
        // as visitor gives "<b>ABC 2</b> @ 1 XYZ".
        if (match.getUserTeamLocal() != null && !match.getUserTeamLocal()) {
            result += "<b>" + match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor() +  "</b>";
        } else {
            result += match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor();
        }
        result += " @ ";
        if (match.getUserTeamLocal() != null && match.getUserTeamLocal()) {
            result += "<b>" + match.getResultFinalLocal() + " ";
            result += match.getTeamLocalShortName() + "</b>";
        } else {
            result += match.getResultFinalLocal() + " ";
            result += match.getTeamLocalShortName();
        }
        return result;
    }
}
