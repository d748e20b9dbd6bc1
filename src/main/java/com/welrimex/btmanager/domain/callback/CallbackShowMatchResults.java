package com.welrimex.btmanager.domain.callback;

import com.welrimex.btmanager.gameDomain.model.Match;

import java.util.List;

/**
 * Receives the running totals and the matches played so far while days are being played.
 */
public interface CallbackShowMatchResults {

    /**
     * totalResult is a String, so the receiver can only show it, not compute with it.
     */
    void showTotalResult(String totalResult);

    void showMatches(List<Match> matchList);

}
