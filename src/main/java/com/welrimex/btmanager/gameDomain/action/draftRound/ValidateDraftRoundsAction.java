/*
 * Checks, on a DRAFT_ROUND game day, whether the user team still holds a draft round of the
 * current round. It returns ERROR_MUST_SELECT_PLAYER for round one, WARNING_SHOULD_SELECT_PLAYER
 * for round two, and null when no such round is found or the day is not a draft day.
 */
package com.welrimex.btmanager.gameDomain.action.draftRound;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public class ValidateDraftRoundsAction {

	public static final String ERROR_MUST_SELECT_PLAYER = "ERROR_MUST_SELECT_PLAYER";
	public static final String WARNING_SHOULD_SELECT_PLAYER = "WARNING_SHOULD_SELECT_PLAYER";

	private final AllDataSources allDataSources;

	public ValidateDraftRoundsAction(AllDataSources allDataSources) {
		this.allDataSources = allDataSources;
	}

	public String validateDraftRounds(GameDay gameDay) {
		if ("DRAFT_ROUND".equals(gameDay.getType())) {
			Team userTeam = allDataSources.getTeamDataSource().getUserTeam();
			List<DraftRound> draftRoundsByTeamUserList = allDataSources.getDraftRoundDataSource()
					.getDraftRoundsByTeamUser(userTeam);

			// Subtype DRAFT_ROUND_1 maps to round one; any other subtype of a draft day maps to
			// round two.
			int round = "DRAFT_ROUND_1".equals(gameDay.getSubType()) ? DraftRound.ROUND_ONE : DraftRound.ROUND_TWO;
			for (DraftRound draftRound : draftRoundsByTeamUserList) {
				if (draftRound.getRound() == round) {
					return round == DraftRound.ROUND_ONE ? ERROR_MUST_SELECT_PLAYER : WARNING_SHOULD_SELECT_PLAYER;
				}
			}
		}

		return null;
	}
}
