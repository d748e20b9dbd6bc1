/*
 * Holds the settings and running state of one saved game: current day and season, mode and source
 * labels, salary cap bounds, divisors, counters and the user's team short name. It only stores and
 * returns values. No method here computes, validates or links them, so any rule between fields is
 * kept by the code that sets them.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class Game extends BaseModel {

	/**
	 * The GAME_MODE_ and GAME_SOURCE_ strings are the only mode and source labels defined here.
	 * setGameMode and setGameSource accept any string, so a misspelled label is stored as given
	 * and matches none of these constants.
	 */
	public static String GAME_MODE_BASIC = "BASIC_MODE";
	public static String GAME_MODE_FANTASY = "FANTASY_MODE";
	public static String GAME_MODE_CAREER = "CAREER_MODE";
	public static String GAME_MODE_SELF_GENERATED_PLAYERS = "SELF_GENERATED_PLAYERS_MODE";

	public static String GAME_SOURCE_LOCAL = "LOCAL_SOURCE";
	public static String GAME_SOURCE_ONLINE = "ONLINE_SOURCE";
	
	/**
	 * Every field is a boxed type that starts null, so unboxing an unset Integer or Boolean into a
	 * primitive throws NullPointerException.
	 */
	private Integer currentDay;
	private Integer currentSeason;
	private String database;
	private Integer developmentPoints;
	private String gameMode;
	private String gameSource;
	/**
	 * gmMustSelectTeam and useYouthTeam are Boolean objects, so each has three states: true, false
	 * and null.
	 */
	private Boolean gmMustSelectTeam;
	private Integer gmTeamValue;
	private Integer gmValue;
	private Integer modifierEnergyDivisor;
	private Integer modifierSkillDefense1Divisor;
	private String name;
	private Integer numOfRegularLeagueMatches;
	/**
	 * The two cap bounds are stored separately; nothing here checks that salaryCapMin does not
	 * exceed salaryCapMax.
	 */
	private Integer salaryCapMax;
	private Integer salaryCapMin;
	/**
	 * The user's team is kept as a short-name string, not a Team reference, so changing a Team
	 * object leaves this value unchanged.
	 */
	private String userTeamShortName;
	private Boolean useYouthTeam;

	public Integer getCurrentDay() {
		return currentDay;
	}

	public void setCurrentDay(Integer currentDay) {
		this.currentDay = currentDay;
	}

	public Integer getCurrentSeason() {
		return currentSeason;
	}

	public void setCurrentSeason(Integer currentSeason) {
		this.currentSeason = currentSeason;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public Integer getDevelopmentPoints() {
		return developmentPoints;
	}

	public void setDevelopmentPoints(Integer developmentPoints) {
		this.developmentPoints = developmentPoints;
	}

	public String getGameMode() {
		return gameMode;
	}

	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
	}

	public Boolean getGmMustSelectTeam() {
		return gmMustSelectTeam;
	}

	public void setGmMustSelectTeam(Boolean gmMustSelectTeam) {
		this.gmMustSelectTeam = gmMustSelectTeam;
	}

	public Integer getGmValue() {
		return gmValue;
	}

	public void setGmValue(Integer gmValue) {
		this.gmValue = gmValue;
	}

	public Integer getGmTeamValue() {
		return gmTeamValue;
	}

	public void setGmTeamValue(Integer gmTeamValue) {
		this.gmTeamValue = gmTeamValue;
	}

	public Integer getModifierEnergyDivisor() {
		return modifierEnergyDivisor;
	}

	public void setModifierEnergyDivisor(Integer modifierEnergyDivisor) {
		this.modifierEnergyDivisor = modifierEnergyDivisor;
	}

	public Integer getModifierSkillDefense1Divisor() {
		return modifierSkillDefense1Divisor;
	}

	public void setModifierSkillDefense1Divisor(Integer modifierSkillDefense1Divisor) {
		this.modifierSkillDefense1Divisor = modifierSkillDefense1Divisor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserTeamShortName() {
		return userTeamShortName;
	}

	public void setUserTeamShortName(String userTeamShortName) {
		this.userTeamShortName = userTeamShortName;
	}

	public Boolean getUseYouthTeam() {
		return useYouthTeam;
	}

	public void setUseYouthTeam(Boolean useYouthTeam) {
		this.useYouthTeam = useYouthTeam;
	}

	public Integer getNumOfRegularLeagueMatches() {
		return numOfRegularLeagueMatches;
	}

	public void setNumOfRegularLeagueMatches(Integer numOfRegularLeagueMatches) {
		this.numOfRegularLeagueMatches = numOfRegularLeagueMatches;
	}

	public Integer getSalaryCapMin() {
		return salaryCapMin;
	}

	public void setSalaryCapMin(Integer salaryCapMin) {
		this.salaryCapMin = salaryCapMin;
	}

	public Integer getSalaryCapMax() {
		return salaryCapMax;
	}

	public void setSalaryCapMax(Integer salaryCapMax) {
		this.salaryCapMax = salaryCapMax;
	}

	public String getGameSource() {
		return gameSource;
	}

	public void setGameSource(String gameSource) {
		this.gameSource = gameSource;
	}

}
