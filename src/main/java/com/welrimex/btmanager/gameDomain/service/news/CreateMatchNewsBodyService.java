/*
 * Turns a finished match into the body text of its result news entry.
 */
package com.welrimex.btmanager.gameDomain.service.news;

import com.welrimex.btmanager.gameDomain.model.Match;

public interface CreateMatchNewsBodyService {

    String getNewsResultBody(Match match);
}
