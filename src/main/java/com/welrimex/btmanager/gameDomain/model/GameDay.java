/*
 * Describes one day of the game calendar by a type and an optional sub-type, along with the
 * matches played that day, the user's own match and a playoffs round number. Two predicates
 * classify the day from its type strings.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

import java.util.List;

public class GameDay extends BaseModel {

	public static final String TYPE_SELECT_TEAM = "SELECT_TEAM";
	public static final String TYPE_LEAGUE = "LEAGUE";
	public static final String TYPE_RENEWALS = "RENEWALS";
	public static final String TYPE_PLAYOFFS = "PLAYOFFS";
	public static final String TYPE_FREE_AGENCY = "FREE_AGENCY";
	public static final String TYPE_ALL_STARS = "ALL_STARS";
	public static final String TYPE_DRAFT_ROUND = "DRAFT_ROUND";
	public static final String TYPE_END_LEAGUE = "END_LEAGUE";

	public static final String SUB_TYPE_PLAYOFFS_CALCULATE = "PLAYOFFS_CALCULATE";
	public static final String SUB_TYPE_PLAYOFFS_WORLD_FINAL = "PLAYOFFS_WORLD_FINAL";
	public static final String SUB_TYPE_LEAGUE_TRADES = "LEAGUE_TRADES";
	public static final String SUB_TYPE_ALL_STARS_1 = "ALL_STARS_1";
	public static final String SUB_TYPE_ALL_STARS_2 = "ALL_STARS_2";
	public static final String SUB_TYPE_DRAFT_ROUND_1 = "DRAFT_ROUND_1";
	public static final String SUB_TYPE_DRAFT_ROUND_2 = "DRAFT_ROUND_2";

	private Integer day;
	private String type;
	private String subType;
	/**
	 * userMatch and matches are separate fields, and nothing here checks that userMatch is one of
	 * the listed matches. Match keeps its own back-reference to a GameDay, which is set
	 * separately.
	 */
	private Match userMatch;
	private List<Match> matches;
	private Integer playoffsRound;

	/**
	 * Calls equals on the constant, so a null subType gives false rather than an exception; only
	 * PLAYOFFS_CALCULATE and ALL_STARS_1 give true, so ALL_STARS_2 gives false.
	 */
	public boolean stopInPlayoffsAndAllStars() {
		return SUB_TYPE_PLAYOFFS_CALCULATE.equals(subType) || SUB_TYPE_ALL_STARS_1.equals(subType);
	}

	/**
	 * True for the five types END_LEAGUE, SELECT_TEAM, RENEWALS, DRAFT_ROUND and FREE_AGENCY;
	 * LEAGUE, PLAYOFFS, ALL_STARS and a null type give false. It checks type only.
	 */
	public boolean playOnlyOneDay() {
		return TYPE_END_LEAGUE.equals(type) || TYPE_SELECT_TEAM.equals(type) || TYPE_RENEWALS.equals(type)
				|| TYPE_DRAFT_ROUND.equals(type) || TYPE_FREE_AGENCY.equals(type);
	}

	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public Match getUserMatch() {
		return userMatch;
	}

	public void setUserMatch(Match userMatch) {
		this.userMatch = userMatch;
	}

	public List<Match> getMatches() {
		return matches;
	}

	public void setMatches(List<Match> matches) {
		this.matches = matches;
	}

	public Integer getPlayoffsRound() {
		return playoffsRound;
	}

	public void setPlayoffsRound(Integer playoffsRound) {
		this.playoffsRound = playoffsRound;
	}

}
