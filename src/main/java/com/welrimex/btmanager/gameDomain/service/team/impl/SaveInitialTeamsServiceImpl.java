/*
 * Turns the JSON team definitions into league teams, giving them sequential codes and the default
 * league record and lineup built by initializeTeam. It validates each team individually and then
 * the conference and division balance across all of them. Validation runs before the fixed
 * all-star and summer-league teams are added, so any failure throws before anything is saved. The
 * six fixed teams take their names from the text data source by code, and everything is persisted
 * in one save call.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.TeamJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.TeamConferenceException;
import com.welrimex.btmanager.gameDomain.exception.TeamConferenceNumberException;
import com.welrimex.btmanager.gameDomain.exception.TeamCountryException;
import com.welrimex.btmanager.gameDomain.exception.TeamDivisionEmptyException;
import com.welrimex.btmanager.gameDomain.exception.TeamDivisionException;
import com.welrimex.btmanager.gameDomain.exception.TeamDivisionNumberException;
import com.welrimex.btmanager.gameDomain.exception.TeamNameException;
import com.welrimex.btmanager.gameDomain.exception.TeamSalaryCapException;
import com.welrimex.btmanager.gameDomain.exception.TeamShortNameException;
import com.welrimex.btmanager.gameDomain.model.Country;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;
import com.welrimex.btmanager.gameDomain.service.team.SaveInitialTeamsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the save of the initial Teams
 */
public class SaveInitialTeamsServiceImpl implements SaveInitialTeamsService {

	/**
	 * Short names must have exactly this many characters.
	 */
	public static final int	SHORT_NAME_LENGTH = 3;
	/**
	 * Prefix for league team codes: followed by a counter starting at 1, it gives T1, T2 and so on
	 * in input order.
	 */
	public static final String TEAM_CODE = "T";
	/**
	 * Inclusive bounds on the number of teams each conference must have.
	 */
	private static final int MIN_NUM_TEAMS_BY_CONFERENCE = 10;
	private static final int MAX_NUM_TEAMS_BY_CONFERENCE = 20;

	private final AllDataSources allDataSources;

	public SaveInitialTeamsServiceImpl(AllDataSources allDataSources) {
		this.allDataSources = allDataSources;
	}

	@Override
	public void saveInitialTeams(List<TeamJson> teamJsonList) throws AppDomainException {

		List<Team> teams = new ArrayList<Team>();
		int code = 1;
		for (TeamJson teamJson : teamJsonList) {
			Team team = new Team();
			team.setConference(teamJson.getConference());
			team.setDivision(teamJson.getDivision());
			team.setCountry(teamJson.getCountry());
			team.setName(teamJson.getName());
			team.setShortName(teamJson.getShortName());
			team.setSalaryCap(teamJson.getSalaryCap());
			// The post-increment gives the first team code T1 and advances the counter for the
			// next team.
			team.setCode(TEAM_CODE + code++);
			initializeTeam(team,"LEAGUE");
			teams.add(team);
		}

		// Only the JSON teams are validated; the fixed teams added below have no conference,
		// division, country or salary cap and would fail validateTeam.
		validateTeams(teams);

		// All Star Teams
		Team allStarTeamE = new Team();
		allStarTeamE.setCode("ASE");
		// The name is looked up by code, so the code must be set before this call.
		allStarTeamE.setName(allDataSources.getTextDataSource().getTeamName(allStarTeamE.getCode()));
		initializeTeam(allStarTeamE,"ALL_STAR");
		teams.add(allStarTeamE);

		Team allStarTeamW = new Team();
		allStarTeamW.setCode("ASW");
		allStarTeamW.setName(allDataSources.getTextDataSource().getTeamName(allStarTeamW.getCode()));
		initializeTeam(allStarTeamW,"ALL_STAR");
		teams.add(allStarTeamW);

		Team allStarTeamR = new Team();
		allStarTeamR.setCode("ASR");
		allStarTeamR.setName(allDataSources.getTextDataSource().getTeamName(allStarTeamR.getCode()));
		initializeTeam(allStarTeamR,"ALL_STAR");
		teams.add(allStarTeamR);

		Team allStarTeamS = new Team();
		allStarTeamS.setCode("ASS");
		allStarTeamS.setName(allDataSources.getTextDataSource().getTeamName(allStarTeamS.getCode()));
		initializeTeam(allStarTeamS,"ALL_STAR");
		teams.add(allStarTeamS);

		// Summer League Teams
		Team summerLeagueTeamA = new Team();
		summerLeagueTeamA.setCode("SLA");
		summerLeagueTeamA.setName(allDataSources.getTextDataSource().getTeamName(summerLeagueTeamA.getCode()));
		initializeTeam(summerLeagueTeamA,"SUMMER_LEAGUE");
		teams.add(summerLeagueTeamA);

		Team summerLeagueTeamB = new Team();
		summerLeagueTeamB.setCode("SLB");
		summerLeagueTeamB.setName(allDataSources.getTextDataSource().getTeamName(summerLeagueTeamB.getCode()));
		initializeTeam(summerLeagueTeamB,"SUMMER_LEAGUE");
		teams.add(summerLeagueTeamB);

		allDataSources.getTeamDataSource().save(teams);
	}

	/**
	 * Resets a team to its starting state. It is marked as a computer team with no salary penalty,
	 * value or order. Its league record is zeroed, and its playoff fields are null with the team
	 * marked as eliminated. The lineup starts as manual, on tactic 0, with medium bench depth and
	 * shot percentages.
	 */
	private void initializeTeam(Team team, String teamType) {
		team.setUserTeam(false);
		team.setSalaryPenalty(0);
		team.setType(teamType);
		team.setTeamValue(0);
		team.setTeamOrder(0);

		League league = new League();
		league.setGamesWon(0);
		league.setGamesTied(0);
		league.setGamesLost(0);
		league.setPointsAllowed(0);
		league.setPointsScored(0);
		league.setPlayoffsPosition(null);
		league.setPlayoffsRelativePosition(null);
		league.setPlayoffsRoundsWon(null);
		league.setPlayoffsGamesWon(null);
		league.setPlayoffsGamesTied(null);
		league.setPlayoffsPointsScored(null);
		league.setEliminatedOfPlayoffs(true);
		team.setLeague(league);

		Lineup lineup = new Lineup();
		lineup.setAuto(false);
		lineup.setTactic(0);
		lineup.setBenchDeep(Lineup.BENCH_DEEP_MED);
		lineup.setShotInteriorPercent(Lineup.SHOT_INTERIOR_PERCENT_MED);
		lineup.setShotTriplePercent(Lineup.SHOT_TRIPLE_PERCENT_MED);
		team.setLineup(lineup);
	}

	/**
	 * Validates each team in turn and counts teams per conference and per division; the first
	 * failing check throws. EAST_1 and WEST_1 must both be non-empty. The two conferences must be
	 * equal in size and between 10 and 20 inclusive. Each EAST division must match its WEST
	 * counterpart, so divisions 2 and 3 may be empty only in pairs. Example: 12 teams per
	 * conference split 4/4/4 on each side passes.
	 */
	private void validateTeams(List<Team> teams) throws AppDomainException {
		int confEast = 0;
		int confWest = 0;
		int divE1 = 0;
		int divE2 = 0;
		int divE3 = 0;
		int divW1 = 0;
		int divW2 = 0;
		int divW3 = 0;
		for (Team team : teams) {
			validateTeam(team);
			if ("EAST".equals(team.getConference())) {
				confEast++;
			} else if ("WEST".equals(team.getConference())) {
				confWest++;
			}
			if ("EAST_1".equals(team.getDivision())) {
				divE1++;
			} else if ("EAST_2".equals(team.getDivision())) {
				divE2++;
			} else if ("EAST_3".equals(team.getDivision())) {
				divE3++;
			} else if ("WEST_1".equals(team.getDivision())) {
				divW1++;
			} else if ("WEST_2".equals(team.getDivision())) {
				divW2++;
			} else if ("WEST_3".equals(team.getDivision())) {
				divW3++;
			}
		}

		if (divE1 == 0 || divW1 == 0) {
			throw new TeamDivisionEmptyException("EAST_1", "WEST_1");
		}
		if (confEast != confWest || confEast < MIN_NUM_TEAMS_BY_CONFERENCE || confEast > MAX_NUM_TEAMS_BY_CONFERENCE) {
			throw new TeamConferenceNumberException(MIN_NUM_TEAMS_BY_CONFERENCE, MAX_NUM_TEAMS_BY_CONFERENCE);
		}
		if (divE1 != divW1) {
			throw new TeamDivisionNumberException("EAST_1", "WEST_1");
		}
		if (divE2 != divW2) {
			throw new TeamDivisionNumberException("EAST_2", "WEST_2");
		}
		if (divE3 != divW3) {
			throw new TeamDivisionNumberException("EAST_3", "WEST_3");
		}
	}

	/**
	 * Checks in order: a non-empty name, a short name of exactly SHORT_NAME_LENGTH characters, a
	 * known country name, a valid conference, a valid division, and a salary cap within the
	 * current game's minimum and maximum (both inclusive). The first failure throws its own
	 * exception type.
	 */
	private void validateTeam(Team team) throws AppDomainException {
		if (team.getName() == null || team.getName().isEmpty()) {
			throw new TeamNameException();
		}
		if (team.getShortName() == null || team.getShortName().length() != SHORT_NAME_LENGTH) {
			throw new TeamShortNameException(SHORT_NAME_LENGTH);
		}
		if (team.getCountry() == null || !Country.getAllCountryNames().contains(team.getCountry())) {
			throw new TeamCountryException(Country.getAllCountryNamesToString());
		}
		if (team.getConference() == null || !isValidConference(team.getConference())) {
			throw new TeamConferenceException("EAST", "WEST");
		}
		if (team.getDivision() == null || !isValidDivision(team.getDivision())) {
			throw new TeamDivisionException("EAST_1", "EAST_2", "EAST_3",
					"WEST_1", "WEST_2", "WEST_3");
		}

		// The game is fetched again for each team, so every team is checked against the current
		// game's cap range.
		Game game = allDataSources.getGameDataSource().getCurrent();
		if (team.getSalaryCap() == null || team.getSalaryCap() < game.getSalaryCapMin()
				|| team.getSalaryCap() > game.getSalaryCapMax()) {
			throw new TeamSalaryCapException(game.getSalaryCapMin(), game.getSalaryCapMax());
		}
	}

	/**
	 * Conference and division names are matched exactly and are case-sensitive.
	 */
	private boolean isValidConference(String conference) {
		return "EAST".equals(conference) || "WEST".equals(conference);
	}

	private boolean isValidDivision(String division) {
		return "EAST_1".equals(division) || "EAST_2".equals(division)
				|| "EAST_3".equals(division) || "WEST_1".equals(division)
				|| "WEST_2".equals(division) || "WEST_3".equals(division);
	}

}
