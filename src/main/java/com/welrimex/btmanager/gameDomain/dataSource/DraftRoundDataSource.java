/*
 * Reads draft rounds by round number, or by a team as owner or as user, and saves them singly or
 * in bulk.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface DraftRoundDataSource {

    List<DraftRound> getDraftRoundsByRound(Integer round);

    List<DraftRound> getDraftRoundsByTeamUser(Team team);

    List<DraftRound> getDraftRoundsByTeamOwner(Team team);

    void save(DraftRound draftRound);

    void save(List<DraftRound> draftRounds);
}
