/*
 * Adds a finished match's result to both teams' league records. updateLeague reads the type of the
 * match's game day; for league days it adds the scores to points scored and allowed and records a
 * win, loss or tie for each side. updateByGameTypePlayoffs counts results into playoff games won,
 * using a weight that depends on whether tied results are allowed.
 */
package com.welrimex.btmanager.gameDomain.service.match.impl;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.service.match.UpdateLeagueByGameDayService;
import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;

public class UpdateLeagueByGameDayServiceImpl implements UpdateLeagueByGameDayService {

	private final AllowTiedResultsService allowTiedResultsService;

	public UpdateLeagueByGameDayServiceImpl(AllowTiedResultsService allowTiedResultsService) {
		this.allowTiedResultsService = allowTiedResultsService;
	}

	@Override
	public void updateLeague(Match match) {
		if ("LEAGUE".equals(match.getGameDay().getType())) {
			updateByGameTypeLeague(match);
		} else if ("LEAGUE".equals(match.getGameDay().getType())) {
			updateByGameTypePlayoffs(match);
		}
	}

	/**
	 * Each side's points allowed is the other side's score. A 90-85 home win adds 90 scored and 85
	 * allowed to the local team and the reverse to the visitor, plus one win for the local team
	 * and one loss for the visitor.
	 */
	private void updateByGameTypeLeague(Match match) {
		match.getTeamLocal().getLeague().setPointsScored(match.getTeamLocal().getLeague().getPointsScored() + match.getResultFinalLocal());
		match.getTeamVisitor().getLeague().setPointsScored(match.getTeamVisitor().getLeague().getPointsScored() + match.getResultFinalVisitor());
		match.getTeamLocal().getLeague().setPointsAllowed(match.getTeamLocal().getLeague().getPointsAllowed() + match.getResultFinalVisitor());
		match.getTeamVisitor().getLeague().setPointsAllowed(match.getTeamVisitor().getLeague().getPointsAllowed() + match.getResultFinalLocal());

		if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
			match.getTeamLocal().getLeague().setGamesWon(match.getTeamLocal().getLeague().getGamesWon() + 1);
			match.getTeamVisitor().getLeague().setGamesLost(match.getTeamVisitor().getLeague().getGamesLost() + 1);
		} else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
			match.getTeamLocal().getLeague().setGamesLost(match.getTeamLocal().getLeague().getGamesLost() + 1);
			match.getTeamVisitor().getLeague().setGamesWon(match.getTeamVisitor().getLeague().getGamesWon() + 1);
		} else {
			match.getTeamLocal().getLeague().setGamesTied(match.getTeamLocal().getLeague().getGamesTied() + 1);
			match.getTeamVisitor().getLeague().setGamesTied(match.getTeamVisitor().getLeague().getGamesTied() + 1);
		}
	}

	/**
	 * A win adds 3 when allowTiedResults is true and 1 otherwise, and a tie adds 1 to both teams'
	 * games won, so with ties allowed a win is worth three ties.
	 */
	private void updateByGameTypePlayoffs(Match match) {
		int wonValue = 1;
		if (allowTiedResultsService.allowTiedResults()) {
			wonValue = 3;
		}
		if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
			match.getTeamLocal().getLeague().setPlayoffsGamesWon(match.getTeamLocal().getLeague().getPlayoffsGamesWon() + wonValue);
		} else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
			match.getTeamVisitor().getLeague().setPlayoffsGamesWon(match.getTeamVisitor().getLeague().getPlayoffsGamesWon() + wonValue);
		} else {
			match.getTeamLocal().getLeague().setPlayoffsGamesWon(match.getTeamLocal().getLeague().getPlayoffsGamesWon() + 1);
			match.getTeamVisitor().getLeague().setPlayoffsGamesWon(match.getTeamVisitor().getLeague().getPlayoffsGamesWon() + 1);
		}
	}
}
