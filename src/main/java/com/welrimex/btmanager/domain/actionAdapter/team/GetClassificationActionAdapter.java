/*
 * Gives callers the league table, conference tables, playoff data and the tied-results setting,
 * each forwarded unchanged to one GetClassificationAction. That action is built in the constructor
 * from three services that ServiceProvider creates over the same AllDataSourcesImpl, so all
 * queries made through one adapter share a single data-source set.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetClassificationAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;

import java.util.List;

public class GetClassificationActionAdapter {

    private final GetClassificationAction getClassificationAction;

    public GetClassificationActionAdapter(Context context) {
        AllDataSources allDataSources = new AllDataSourcesImpl(context);
        // All three services receive the same allDataSources instance, and their order must match
        // the parameter order of the GetClassificationAction constructor.
        getClassificationAction = new GetClassificationAction(ServiceProvider.provideGetClassificationService(allDataSources),
                ServiceProvider.provideGetPlayoffService(allDataSources),
                ServiceProvider.provideAllowTiedResultsService(allDataSources));
    }

    public List<Classification> getClassification() {
        return getClassificationAction.getClassification();
    }

    public List<Classification> getClassificationByConference(String conference) {
        return getClassificationAction.getClassificationByConference(conference);
    }

    public List<Classification> getPlayoffs() {
        return getClassificationAction.getPlayoffs();
    }

    /**
     * Both teams are identified by strings here, not by numeric ids.
     */
    public List<Match> getPlayoffMatches(String teamLocal, String teamVisitor) {
        return getClassificationAction.getPlayoffMatches(teamLocal, teamVisitor);
    }

    public boolean allowTiedResults() {
        return getClassificationAction.allowTiedResults();
    }

}
