/*
 * Keeps the settings and progress of one saved game: the current day and season, mode and source
 * strings, rule values such as the salary cap bounds and the two modifier divisors, and the user's
 * team recorded only by its short name. Every field is a boxed type or a String, so any of them
 * can be null until set. The setters store values without checks, and the class refers to no other
 * model object.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class GameDao extends DaoBaseObject {

	/**
	 * Day and season are independent counters here; no method advances one or wraps the other.
	 */
	private Integer currentDay;
	private Integer currentSeason;
	private String database;
	private Integer developmentPoints;
	private String gameMode;
	/**
	 * Boolean objects rather than primitives, so each has three states: true, false and null.
	 * Unboxing null in a condition throws NullPointerException.
	 */
	private Boolean gmMustSelectTeam;
	private Integer gmValue;
	private Integer gmTeamValue;
	/**
	 * Stored exactly as given: zero, negative values and null all pass through
	 * setModifierEnergyDivisor and setModifierSkillDefense1Divisor unchanged.
	 */
	private Integer modifierEnergyDivisor;
	private Integer modifierSkillDefense1Divisor;
	private String name;
	/**
	 * Identifies the user's team by a String rather than a TeamDao reference, unlike
	 * DraftRoundDao, MatchDao and OfferDao, which hold TeamDao objects directly.
	 */
	private String userTeamShortName;
	private Boolean useYouthTeam;
	private Integer numOfRegularLeagueMatches;
	/**
	 * No check keeps salaryCapMin at or below salaryCapMax; each bound is set on its own.
	 */
	private Integer salaryCapMin;
	private Integer salaryCapMax;
	private String gameSource;

	public GameDao() {
	}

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
