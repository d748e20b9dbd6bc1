/*
 * Holds one team's data as a mutable bean on DaoBaseObject: identity strings, settings,
 * regular-season and playoff tallies, salary figures, and references to PlayerDao objects. Players
 * sit in twenty numbered slots, and star1, star2 and waivedLeaguePlayer are further separate
 * references. Each accessor only reads or assigns its field, so nothing here keeps slots, stars,
 * counters or positions consistent with one another; callers must do that. Fields are boxed types
 * or strings and start null, so null means unset.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class TeamDao extends DaoBaseObject {

	/**
	 * A Boolean flag stored as given; it is null, not false, until set.
	 */
	private Boolean auto;

	private Integer benchDeep;

	private String code;

	private String conference;

	private String country;

	private String division;

	private Boolean eliminatedOfPlayoffs;

	/**
	 * Won, tied and lost are separate counters with no stored total. For example, a 10-3-1 record
	 * takes three setter calls, and the reader must add them to get 14 games played.
	 */
	private Integer gamesLost;

	private Integer gamesTied;

	private Integer gamesWon;

	private String name;

	private Integer necessaryPosition;

	/**
	 * Twenty fixed slots rather than a collection: a roster is read or written slot by slot
	 * through the numbered accessors, and an empty slot is simply null. Nothing stops the same
	 * PlayerDao from appearing in two slots. Setting a slot does not point that player's teamDao
	 * back to this team.
	 */
	private PlayerDao playerDao1;

	private PlayerDao playerDao2;

	private PlayerDao playerDao3;

	private PlayerDao playerDao4;

	private PlayerDao playerDao5;

	private PlayerDao playerDao6;

	private PlayerDao playerDao7;

	private PlayerDao playerDao8;

	private PlayerDao playerDao9;

	private PlayerDao playerDao10;

	private PlayerDao playerDao11;

	private PlayerDao playerDao12;

	private PlayerDao playerDao13;

	private PlayerDao playerDao14;

	private PlayerDao playerDao15;

	private PlayerDao playerDao16;

	private PlayerDao playerDao17;

	private PlayerDao playerDao18;

	private PlayerDao playerDao19;

	private PlayerDao playerDao20;

	/**
	 * Playoff tallies are kept apart from the regular-season ones above and are not derived from
	 * them; updating one set leaves the other unchanged.
	 */
	private Integer playoffsGamesTied;

	private Integer playoffsGamesWon;

	private Integer playoffsPointsScored;

	/**
	 * These three playoff values are independent; changing one does not recompute the others.
	 */
	private Integer playoffsPosition;
	private Integer playoffsRelativePosition;
	private Integer playoffsRoundsWon;

	/**
	 * Points are stored separately, so any point difference is worked out by the reader. For
	 * example, 950 scored and 900 allowed gives +50.
	 */
	private Integer pointsAllowed;

	private Integer pointsScored;

	/**
	 * Cap and penalty are independent numbers; nothing here compares player salaries with the cap
	 * or applies the penalty.
	 */
	private Integer salaryCap;

	private Integer salaryPenalty;

	private String shortName;

	/**
	 * Shot percentages are plain Integers with no range check, so values outside 0 to 100 are
	 * accepted as given.
	 */
	private Integer shotInteriorPercent;

	private Integer shotTriplePercent;

	/**
	 * The stars are separate references, not indexes into the slots. They can point to a player
	 * who is in no slot, or both point to the same object.
	 */
	private PlayerDao star1;

	private PlayerDao star2;

	private Integer tactic;

	private Integer teamOrder;

	private Integer teamValue;

	private String type;

	private Boolean userTeam;

	/**
	 * Like the stars, this reference sits outside the twenty slots; setting it does not remove the
	 * player from any slot.
	 */
	private PlayerDao waivedLeaguePlayer;

	/**
	 * Leaves every field declared here null, including all twenty player slots.
	 */
	public TeamDao() {
		super();
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getConference() {
		return conference;
	}
	public void setConference(String conference) {
		this.conference = conference;
	}
	public String getDivision() {
		return division;
	}
	public void setDivision(String division) {
		this.division = division;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Boolean getUserTeam() {
		return userTeam;
	}
	public void setUserTeam(Boolean userTeam) {
		this.userTeam = userTeam;
	}
	public Integer getSalaryCap() {
		return salaryCap;
	}
	public void setSalaryCap(Integer salaryCap) {
		this.salaryCap = salaryCap;
	}
	public Integer getSalaryPenalty() {
		return salaryPenalty;
	}
	public void setSalaryPenalty(Integer salaryPenalty) {
		this.salaryPenalty = salaryPenalty;
	}
	public Integer getTeamValue() {
		return teamValue;
	}
	public void setTeamValue(Integer teamValue) {
		this.teamValue = teamValue;
	}
	public Integer getTeamOrder() {
		return teamOrder;
	}
	public void setTeamOrder(Integer teamOrder) {
		this.teamOrder = teamOrder;
	}
	public Integer getNecessaryPosition() {
		return necessaryPosition;
	}
	public void setNecessaryPosition(Integer necessaryPosition) {
		this.necessaryPosition = necessaryPosition;
	}
	/**
	 * Returns the stored reference itself, so changes made through it are seen by every holder of
	 * the same PlayerDao.
	 */
	public PlayerDao getWaivedLeaguePlayer() {
		return waivedLeaguePlayer;
	}
	public void setWaivedLeaguePlayer(PlayerDao waivedLeaguePlayer) {
		this.waivedLeaguePlayer = waivedLeaguePlayer;
	}

	public Integer getGamesWon() {
		return gamesWon;
	}

	public void setGamesWon(Integer gamesWon) {
		this.gamesWon = gamesWon;
	}

	public Integer getGamesTied() {
		return gamesTied;
	}

	public void setGamesTied(Integer gamesTied) {
		this.gamesTied = gamesTied;
	}

	public Integer getGamesLost() {
		return gamesLost;
	}

	public void setGamesLost(Integer gamesLost) {
		this.gamesLost = gamesLost;
	}

	public Integer getPointsScored() {
		return pointsScored;
	}

	public void setPointsScored(Integer pointsScored) {
		this.pointsScored = pointsScored;
	}

	public Integer getPointsAllowed() {
		return pointsAllowed;
	}

	public void setPointsAllowed(Integer pointsAllowed) {
		this.pointsAllowed = pointsAllowed;
	}

	public Integer getPlayoffsPosition() {
		return playoffsPosition;
	}

	public void setPlayoffsPosition(Integer playoffsPosition) {
		this.playoffsPosition = playoffsPosition;
	}

	/**
	 * Returns null, not false, until a value is set, so a test such as if
	 * (getEliminatedOfPlayoffs()) throws NullPointerException on a fresh object.
	 */
	public Boolean getEliminatedOfPlayoffs() {
		return eliminatedOfPlayoffs;
	}

	public void setEliminatedOfPlayoffs(Boolean eliminatedOfPlayoffs) {
		this.eliminatedOfPlayoffs = eliminatedOfPlayoffs;
	}

	public Integer getPlayoffsGamesWon() {
		return playoffsGamesWon;
	}

	public void setPlayoffsGamesWon(Integer playoffsGamesWon) {
		this.playoffsGamesWon = playoffsGamesWon;
	}

	public Integer getPlayoffsGamesTied() {
		return playoffsGamesTied;
	}

	public void setPlayoffsGamesTied(Integer playoffsGamesTied) {
		this.playoffsGamesTied = playoffsGamesTied;
	}

	public Integer getPlayoffsPointsScored() {
		return playoffsPointsScored;
	}

	public void setPlayoffsPointsScored(Integer playoffsPointsScored) {
		this.playoffsPointsScored = playoffsPointsScored;
	}

	public Boolean getAuto() {
		return auto;
	}

	public void setAuto(Boolean auto) {
		this.auto = auto;
	}

	public Integer getTactic() {
		return tactic;
	}

	public void setTactic(Integer tactic) {
		this.tactic = tactic;
	}

	public Integer getBenchDeep() {
		return benchDeep;
	}

	public void setBenchDeep(Integer benchDeep) {
		this.benchDeep = benchDeep;
	}

	public Integer getShotInteriorPercent() {
		return shotInteriorPercent;
	}

	public void setShotInteriorPercent(Integer shotInteriorPercent) {
		this.shotInteriorPercent = shotInteriorPercent;
	}

	public Integer getShotTriplePercent() {
		return shotTriplePercent;
	}

	public void setShotTriplePercent(Integer shotTriplePercent) {
		this.shotTriplePercent = shotTriplePercent;
	}

	public PlayerDao getStar1() {
		return star1;
	}

	public void setStar1(PlayerDao star1) {
		this.star1 = star1;
	}

	public PlayerDao getStar2() {
		return star2;
	}

	public void setStar2(PlayerDao star2) {
		this.star2 = star2;
	}

	/**
	 * Slot getters return null for an empty slot, so a loop over slots 1 to 20 must skip nulls.
	 */
	public PlayerDao getPlayerDao1() {
		return playerDao1;
	}

	/**
	 * Replaces whatever player was in slot 1 without touching the old player's teamDao or the new
	 * one's; every numbered slot setter works the same way.
	 */
	public void setPlayerDao1(PlayerDao playerDao1) {
		this.playerDao1 = playerDao1;
	}

	public PlayerDao getPlayerDao2() {
		return playerDao2;
	}

	public void setPlayerDao2(PlayerDao playerDao2) {
		this.playerDao2 = playerDao2;
	}

	public PlayerDao getPlayerDao3() {
		return playerDao3;
	}

	public void setPlayerDao3(PlayerDao playerDao3) {
		this.playerDao3 = playerDao3;
	}

	public PlayerDao getPlayerDao4() {
		return playerDao4;
	}

	public void setPlayerDao4(PlayerDao playerDao4) {
		this.playerDao4 = playerDao4;
	}

	public PlayerDao getPlayerDao5() {
		return playerDao5;
	}

	public void setPlayerDao5(PlayerDao playerDao5) {
		this.playerDao5 = playerDao5;
	}

	public PlayerDao getPlayerDao6() {
		return playerDao6;
	}

	public void setPlayerDao6(PlayerDao playerDao6) {
		this.playerDao6 = playerDao6;
	}

	public PlayerDao getPlayerDao7() {
		return playerDao7;
	}

	public void setPlayerDao7(PlayerDao playerDao7) {
		this.playerDao7 = playerDao7;
	}

	public PlayerDao getPlayerDao8() {
		return playerDao8;
	}

	public void setPlayerDao8(PlayerDao playerDao8) {
		this.playerDao8 = playerDao8;
	}

	public PlayerDao getPlayerDao9() {
		return playerDao9;
	}

	public void setPlayerDao9(PlayerDao playerDao9) {
		this.playerDao9 = playerDao9;
	}

	public PlayerDao getPlayerDao10() {
		return playerDao10;
	}

	public void setPlayerDao10(PlayerDao playerDao10) {
		this.playerDao10 = playerDao10;
	}

	public PlayerDao getPlayerDao11() {
		return playerDao11;
	}

	public void setPlayerDao11(PlayerDao playerDao11) {
		this.playerDao11 = playerDao11;
	}

	public PlayerDao getPlayerDao12() {
		return playerDao12;
	}

	public void setPlayerDao12(PlayerDao playerDao12) {
		this.playerDao12 = playerDao12;
	}

	public PlayerDao getPlayerDao13() {
		return playerDao13;
	}

	public void setPlayerDao13(PlayerDao playerDao13) {
		this.playerDao13 = playerDao13;
	}

	public PlayerDao getPlayerDao14() {
		return playerDao14;
	}

	public void setPlayerDao14(PlayerDao playerDao14) {
		this.playerDao14 = playerDao14;
	}

	public PlayerDao getPlayerDao15() {
		return playerDao15;
	}

	public void setPlayerDao15(PlayerDao playerDao15) {
		this.playerDao15 = playerDao15;
	}

	public PlayerDao getPlayerDao16() {
		return playerDao16;
	}

	public void setPlayerDao16(PlayerDao playerDao16) {
		this.playerDao16 = playerDao16;
	}

	public PlayerDao getPlayerDao17() {
		return playerDao17;
	}

	public void setPlayerDao17(PlayerDao playerDao17) {
		this.playerDao17 = playerDao17;
	}

	public PlayerDao getPlayerDao18() {
		return playerDao18;
	}

	public void setPlayerDao18(PlayerDao playerDao18) {
		this.playerDao18 = playerDao18;
	}

	public PlayerDao getPlayerDao19() {
		return playerDao19;
	}

	public void setPlayerDao19(PlayerDao playerDao19) {
		this.playerDao19 = playerDao19;
	}

	public PlayerDao getPlayerDao20() {
		return playerDao20;
	}

	public void setPlayerDao20(PlayerDao playerDao20) {
		this.playerDao20 = playerDao20;
	}

	public Integer getPlayoffsRelativePosition() {
		return playoffsRelativePosition;
	}

	public void setPlayoffsRelativePosition(Integer playoffsRelativePosition) {
		this.playoffsRelativePosition = playoffsRelativePosition;
	}

	public Integer getPlayoffsRoundsWon() {
		return playoffsRoundsWon;
	}

	/**
	 * Stores the value as given, with no check that it is non-negative or agrees with
	 * playoffsGamesWon.
	 */
	public void setPlayoffsRoundsWon(Integer playoffsRoundsWon) {
		this.playoffsRoundsWon = playoffsRoundsWon;
	}
}
