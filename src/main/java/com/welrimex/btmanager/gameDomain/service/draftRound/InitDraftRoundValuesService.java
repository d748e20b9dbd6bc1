/*
 * Sets draft-pick positions and market values for the given teams' draft rounds.
 */
package com.welrimex.btmanager.gameDomain.service.draftRound;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface InitDraftRoundValuesService {

    public void initDraftRoundValues(List<Team> teamList);
}
