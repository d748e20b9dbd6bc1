/*
 * Runs a playoff bracket over the teams' league records. On a calculate day, manageRounds rebuilds
 * each conference's list of teams still alive, seeding them on the first call. It sorts them by
 * relative position and swaps the seed placeholders in the next fourteen days' matches for real
 * teams, saving them in one batch. After each played playoff match, manageMatches adds the result
 * to the series counters; once the best-of-seven series is decided, the loser is marked
 * eliminated, the winner's later series matches are deleted and a news item is returned. The
 * relative position written here is what the next round's sort and seed lookup rely on.
 */
package com.welrimex.btmanager.gameDomain.service.match.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.service.team.GetClassificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayoffsManagerServiceImpl implements PlayoffsManagerService {

	private final GetClassificationService getClassificationService;
	private final CreateMatchNewsService createMatchNewsService;
	private final AllDataSources allDataSources;

	public PlayoffsManagerServiceImpl(GetClassificationService getClassificationService,
	                                  CreateMatchNewsService createMatchNewsService, AllDataSources allDataSources) {
		this.getClassificationService = getClassificationService;
		this.createMatchNewsService = createMatchNewsService;
		this.allDataSources = allDataSources;
	}

	@Override
	public void manageRounds(Game game, GameDay gameDay, List<Team> teamList) {
		if ("PLAYOFFS_CALCULATE".equals(gameDay.getSubType())) {
			List<Classification> classificationList = filterByClassifieds(game, getClassificationService.getClassification(teamList));
			GameDay tempGameDay;
			List<Match> matchList;
			List<Match> saveMatchList = new ArrayList<Match>();
			// All matches found in the fourteen following days are filled from the same
			// classification snapshot and saved together at the end, so an exception while filling
			// any of them leaves none saved.
			for (int i = 1; i <= 14; i++) {
				tempGameDay = allDataSources.getGameDayDataSource().getByDay(gameDay.getDay() + i);
				// A game day without an id means no stored day exists at that offset, so it is
				// skipped.
				if (tempGameDay.getId() != null) {
					matchList = allDataSources.getMatchDataSource().getMatchesByGameDay(tempGameDay);
					if (!matchList.isEmpty()) {
						updateMatchesOfPlayoffRound(classificationList, matchList);
						saveMatchList.addAll(matchList);
					}
				}
			}
			allDataSources.getMatchDataSource().save(saveMatchList);
		}
	}

	/**
	 * Replaces each classification's team list with its surviving teams, sorted by relative
	 * position; the returned list is the one passed in, changed in place.
	 */
	private List<Classification> filterByClassifieds(Game game, List<Classification> classificationList) {
		List<Team> teamList;
		for (Classification classification : classificationList) {
			teamList = new ArrayList<Team>();
			findClassifiedTeams(teamList, classification);
			// Must run before initPlayoffsValues: on the first round it fills the empty list and
			// sets the relative positions the sort reads.
			verifyNumOfClassifieds(game, teamList, classification);
			initPlayoffsValues(teamList);
			classification.setTeams(teamList);
		}
		return classificationList;
	}

	private void findClassifiedTeams(List<Team> teamList, Classification classification) {
		for (Team team : classification.getTeams()) {
			if (!team.getLeague().getEliminatedOfPlayoffs()) {
				teamList.add(team);
			}
		}
	}

	/**
	 * Only acts when the surviving list is empty. Then every team of the classification gets a
	 * position from its classification order and is either reset as a contender or marked
	 * eliminated with its playoff stats set to null.
	 */
	private void verifyNumOfClassifieds(Game game, List<Team> teamList, Classification classification) {
		int i = 1;
		if (teamList.isEmpty()) {
			for (Team team : classification.getTeams()) {
				if (team.getLeague().getClassifiedToPlayoffs()) {
					team.getLeague().setEliminatedOfPlayoffs(false);
					team.getLeague().setPlayoffsRoundsWon(0);
					teamList.add(team);
					if (team.getUserTeam()) {
						game.setGmValue(2);
					}
				} else {
					team.getLeague().setEliminatedOfPlayoffs(true);
					team.getLeague().setPlayoffsRoundsWon(null);
					team.getLeague().setPlayoffsGamesWon(null);
					team.getLeague().setPlayoffsGamesTied(null);
					team.getLeague().setPlayoffsPointsScored(null);
					if (team.getUserTeam()) {
						game.setGmValue(1);
					}
				}
				// The counter advances for every team, not just classified ones, so if the first
				// eight listed are classified they get positions 1 to 8. The user's game value
				// becomes 2 when their team qualifies and 1 when it does not.
				team.getLeague().setPlayoffsRelativePosition(i);
				team.getLeague().setPlayoffsPosition(i++);
				updateLoyaltyOfPlayersAtStartOfPlayoffs(team);
			}
		}
	}

	/**
	 * Sorting by relative position makes index k of the list the seed k+1 that
	 * updateMatchesOfPlayoffRound looks up. The series counters of every surviving team are zeroed
	 * on each calculate day.
	 */
	private void initPlayoffsValues(List<Team> teamList) {
		Collections.sort(teamList, new TeamOrderByPlayoffsRelativePosition());
		for (Team team : teamList) {
			team.getLeague().setPlayoffsGamesWon(0);
			team.getLeague().setPlayoffsGamesTied(0);
			team.getLeague().setPlayoffsPointsScored(0);
		}
	}

	/**
	 * Ascending, so a lower relative position comes first; every team compared needs a non-null
	 * relative position for compareTo.
	 */
	private class TeamOrderByPlayoffsRelativePosition implements Comparator<Team> {

		@Override
		public int compare(Team t1, Team t2) {
			return t1.getLeague().getPlayoffsRelativePosition().compareTo(t2.getLeague().getPlayoffsRelativePosition());
		}
	}

	private void updateMatchesOfPlayoffRound(List<Classification> classificationList, List<Match> matchList) {
		Team teamLocal;
		Team teamVisitor;
		int localPosition, visitorPosition;
		String eastConference, localConference, visitorConference;
		for (Match match : matchList) {
			eastConference = allDataSources.getTextDataSource().getConferenceShort("EAST");
			// A short name made of the east code followed by 3 selects the third team of the first
			// classification; any other code selects from the second. The placeholder is then
			// overwritten with the real team's short name.
			localConference = match.getTeamLocalShortName().substring(0, 1);
			localPosition = Integer.valueOf(match.getTeamLocalShortName().substring(1));
			visitorConference = match.getTeamVisitorShortName().substring(0, 1);
			visitorPosition = Integer.valueOf(match.getTeamVisitorShortName().substring(1));
			if (localConference.equals(eastConference)) {
				teamLocal = classificationList.get(0).getTeams().get(localPosition - 1);
			} else {
				teamLocal = classificationList.get(1).getTeams().get(localPosition - 1);
			}
			match.setTeamLocal(teamLocal);
			match.setTeamLocalShortName(teamLocal.getShortName());
			if (visitorConference.equals(eastConference)) {
				teamVisitor = classificationList.get(0).getTeams().get(visitorPosition - 1);
			} else {
				teamVisitor = classificationList.get(1).getTeams().get(visitorPosition - 1);
			}
			match.setTeamVisitor(teamVisitor);
			match.setTeamVisitorShortName(teamVisitor.getShortName());
			// The user-team flag is only written when one side is the user's team; otherwise its
			// earlier value stays.
			if (teamLocal.getUserTeam()) {
				match.setUserTeamLocal(true);
			} else if (teamVisitor.getUserTeam()) {
				match.setUserTeamLocal(false);
			}
		}
	}

	@Override
	public List<News> manageMatches(Game game, GameDay gameDay, Match match) {
		// Non-playoff days produce no news and change no series counters.
		if (!"PLAYOFFS".equals(gameDay.getType())) {
			return Collections.emptyList();
		}

		if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
			match.getTeamLocal().getLeague().setPlayoffsGamesWon(match.getTeamLocal().getLeague().getPlayoffsGamesWon() + 1);
		} else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
			match.getTeamVisitor().getLeague().setPlayoffsGamesWon(match.getTeamVisitor().getLeague().getPlayoffsGamesWon() + 1);
		} else {
			match.getTeamLocal().getLeague().setPlayoffsGamesTied(match.getTeamLocal().getLeague().getPlayoffsGamesTied() + 1);
			match.getTeamVisitor().getLeague().setPlayoffsGamesTied(match.getTeamVisitor().getLeague().getPlayoffsGamesTied() + 1);
		}
		match.getTeamLocal().getLeague().setPlayoffsPointsScored(match.getTeamLocal().getLeague().getPlayoffsPointsScored() + match.getResultFinalLocal());
		match.getTeamVisitor().getLeague().setPlayoffsPointsScored(match.getTeamVisitor().getLeague().getPlayoffsPointsScored() + match.getResultFinalVisitor());
		return managePendingMatches(game, gameDay, match);
	}

	private List<News> managePendingMatches(Game game, GameDay gameDay, Match match) {
		int totalLocal = match.getTeamLocal().getLeague().getPlayoffsGamesWon();
		int totalVisitor = match.getTeamVisitor().getLeague().getPlayoffsGamesWon();
		// Ties are read from the local team only, which relies on both sides having the same
		// count, as manageMatches increments them together.
		int totalGamesPlayed = totalLocal + totalVisitor + match.getTeamLocal().getLeague().getPlayoffsGamesTied();
		int pendingGames = 7 - totalGamesPlayed;

		List<News> newsList = new ArrayList<News>();

		// In the world final, a result news is also added for a match whose user-team flag is
		// null.
		if ("PLAYOFFS_WORLD_FINAL".equals(gameDay.getSubType()) && match.getUserTeamLocal() == null) {
			newsList.add(createMatchNewsService.createResultNews(match));
		}

		// A side wins early when the other could not catch up even by winning every pending game.
		// At 4-0 with no ties, pending is 3 and 4 > 0 + 3 ends the series; at 3-0, pending is 4
		// and 3 > 0 + 4 fails.
		if (totalLocal > (totalVisitor + pendingGames)) {
			newsList.add(removePendingMatchesAndClassifiedTheWinner(game, match.getGameDay(), match.getTeamLocal(), match.getTeamVisitor()));
		} else if (totalVisitor > (totalLocal + pendingGames)) {
			newsList.add(removePendingMatchesAndClassifiedTheWinner(game, match.getGameDay(), match.getTeamVisitor(), match.getTeamLocal()));
		} else if (pendingGames == 0) {
			if (match.getTeamLocal().getLeague().getPlayoffsPointsScored() >= match.getTeamVisitor().getLeague().getPlayoffsPointsScored()) {
				newsList.add(removePendingMatchesAndClassifiedTheWinner(game, match.getGameDay(), match.getTeamLocal(), match.getTeamVisitor()));
			} else {
				newsList.add(removePendingMatchesAndClassifiedTheWinner(game, match.getGameDay(), match.getTeamVisitor(), match.getTeamLocal()));
			}
		}

		return newsList;
	}

	private News removePendingMatchesAndClassifiedTheWinner(Game game, GameDay currentGameDay, Team teamWinner, Team teamEliminated) {
		News news;
		teamEliminated.getLeague().setEliminatedOfPlayoffs(true);
		teamWinner.getLeague().setPlayoffsRoundsWon(teamWinner.getLeague().getPlayoffsRoundsWon() + 1);
		// The winner keeps the better (lower) relative position of the pair, so when seed 5 beats
		// seed 4 it becomes 4 and sorts into that slot next round.
		if (teamWinner.getLeague().getPlayoffsRelativePosition() > teamEliminated.getLeague().getPlayoffsRelativePosition()) {
			teamWinner.getLeague().setPlayoffsRelativePosition(teamEliminated.getLeague().getPlayoffsRelativePosition());
		}
		removePendingMatches(currentGameDay, teamWinner);

		// In the world final, the game value becomes 3 if the user's team played, and players of
		// both finalists draw loyalty from getRandomValue(3, 5).
		if ("PLAYOFFS_WORLD_FINAL".equals(currentGameDay.getSubType())) {
			if (teamWinner.getUserTeam() || teamEliminated.getUserTeam()) {
				game.setGmValue(3);
			}
			updateLoyaltyOfPlayersAtEndOfPlayoffs(teamWinner);
			updateLoyaltyOfPlayersAtEndOfPlayoffs(teamEliminated);
			news = createMatchNewsService.createWorldFinalWinnerNews(currentGameDay, teamWinner);
		} else {
			news = createMatchNewsService.createPlayoffsResultNews(currentGameDay, teamWinner, teamEliminated);
		}

		return news;
	}

	/**
	 * Checks the six days after the current one (day 10 gives days 11 to 16) for a stored match of
	 * the winner and deletes them in one call. A null result or a match without an id is skipped.
	 */
	private void removePendingMatches(GameDay currentGameDay, Team teamWinner) {
		int currentDay = currentGameDay.getDay();
		Match match;
		List<Match> deleteMatchList = new ArrayList<Match>();
		for (int day = currentDay + 1; day < currentDay + 7; day++) {
			match = allDataSources.getMatchDataSource().getMatchByGameDayAndTeam(day, teamWinner);
			if (match != null && match.getId() != null) {
				deleteMatchList.add(match);
			}
		}
		allDataSources.getMatchDataSource().delete(deleteMatchList);
	}

	/**
	 * The range depends on the team's classified flag, so every player of one team draws from the
	 * same range.
	 */
	private void updateLoyaltyOfPlayersAtStartOfPlayoffs(Team team) {
		for (Player player : team.getLeaguePlayers()) {
			if (team.getLeague().getClassifiedToPlayoffs()) {
				player.setLoyalty(BlankUtils.getRandomValue(2, 5));
			} else {
				player.setLoyalty(BlankUtils.getRandomValue(1, 4));
			}
		}
	}

	private void updateLoyaltyOfPlayersAtEndOfPlayoffs(Team team) {
		for (Player player : team.getLeaguePlayers()) {
			player.setLoyalty(BlankUtils.getRandomValue(3, 5));
		}
	}
}
