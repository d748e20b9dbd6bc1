package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;

import java.util.List;

/**
 * Results belong to a match; deleting matches without their results leaves results with no match.
 */
public interface MatchResultDataSource {

    /**
     * Get all match results by match.
     *
     * @param match The match to filter by
     *
     * @return All match results of the match
     */
    List<MatchResult> getAllMatchResultsByMatch(Match match);

    void save(List<MatchResult> matchResult);

    void deleteAll();

    void delete(List<MatchResult> matchResults);
}
