/*
 * Records one match: the GameDayDao it belongs to, the local and visitor TeamDao references with
 * their short names kept as separate strings, a flag for the user's team, five paired part scores
 * and a final score pair. Related objects are held by reference rather than by id, so setting a
 * TeamDao or GameDayDao stores that exact object. All values start null, and no method derives one
 * field from another.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class MatchDao extends DaoBaseObject {

	/**
	 * Held by reference; this is the link from a match back to its game day.
	 */
	private GameDayDao gameDayDao;
	/**
	 * Part scores run from 1 to 5, each as a local and visitor pair; any part left unset stays
	 * null, and unboxing it into an int throws NullPointerException.
	 */
	private Integer resultPart1Local;
	private Integer resultPart1Visitor;
	private Integer resultPart2Local;
	private Integer resultPart2Visitor;
	private Integer resultPart3Local;
	private Integer resultPart3Visitor;
	private Integer resultPart4Local;
	private Integer resultPart4Visitor;
	private Integer resultPart5Local;
	private Integer resultPart5Visitor;
	private TeamDao teamDaoLocal;
	private TeamDao teamDaoVisitor;
	/**
	 * Short names are stored as plain strings beside teamDaoLocal and teamDaoVisitor. Setting one
	 * does not change the other, so both must be set for them to agree.
	 */
	private String teamLocalShortName;
	private String teamVisitorShortName;
	/**
	 * A Boolean flag kept apart from the team references; it is not computed from teamDaoLocal or
	 * from GameDao's userTeamShortName.
	 */
	private Boolean userTeamLocal;
	/**
	 * Final scores are set directly rather than computed from the five part scores; for parts
	 * 10-8, 12-9, 0-0, 0-0, 0-0 the final pair stays null until setResultFinalLocal and
	 * setResultFinalVisitor are called.
	 */
	private Integer resultFinalLocal;
	private Integer resultFinalVisitor;

	public MatchDao() {
	}

	public GameDayDao getGameDayDao() {
		return gameDayDao;
	}

	public void setGameDayDao(GameDayDao gameDayDao) {
		this.gameDayDao = gameDayDao;
	}

	public Integer getResultPart1Local() {
		return resultPart1Local;
	}

	public void setResultPart1Local(Integer resultPart1Local) {
		this.resultPart1Local = resultPart1Local;
	}

	public Integer getResultPart1Visitor() {
		return resultPart1Visitor;
	}

	public void setResultPart1Visitor(Integer resultPart1Visitor) {
		this.resultPart1Visitor = resultPart1Visitor;
	}

	public Integer getResultPart2Local() {
		return resultPart2Local;
	}

	public void setResultPart2Local(Integer resultPart2Local) {
		this.resultPart2Local = resultPart2Local;
	}

	public Integer getResultPart2Visitor() {
		return resultPart2Visitor;
	}

	public void setResultPart2Visitor(Integer resultPart2Visitor) {
		this.resultPart2Visitor = resultPart2Visitor;
	}

	public Integer getResultPart3Local() {
		return resultPart3Local;
	}

	public void setResultPart3Local(Integer resultPart3Local) {
		this.resultPart3Local = resultPart3Local;
	}

	public Integer getResultPart3Visitor() {
		return resultPart3Visitor;
	}

	public void setResultPart3Visitor(Integer resultPart3Visitor) {
		this.resultPart3Visitor = resultPart3Visitor;
	}

	public Integer getResultPart4Local() {
		return resultPart4Local;
	}

	public void setResultPart4Local(Integer resultPart4Local) {
		this.resultPart4Local = resultPart4Local;
	}

	public Integer getResultPart4Visitor() {
		return resultPart4Visitor;
	}

	public void setResultPart4Visitor(Integer resultPart4Visitor) {
		this.resultPart4Visitor = resultPart4Visitor;
	}

	public Integer getResultPart5Local() {
		return resultPart5Local;
	}

	public void setResultPart5Local(Integer resultPart5Local) {
		this.resultPart5Local = resultPart5Local;
	}

	public Integer getResultPart5Visitor() {
		return resultPart5Visitor;
	}

	public void setResultPart5Visitor(Integer resultPart5Visitor) {
		this.resultPart5Visitor = resultPart5Visitor;
	}

	public TeamDao getTeamDaoLocal() {
		return teamDaoLocal;
	}

	public void setTeamDaoLocal(TeamDao teamDaoLocal) {
		this.teamDaoLocal = teamDaoLocal;
	}

	public TeamDao getTeamDaoVisitor() {
		return teamDaoVisitor;
	}

	public void setTeamDaoVisitor(TeamDao teamDaoVisitor) {
		this.teamDaoVisitor = teamDaoVisitor;
	}

	public String getTeamLocalShortName() {
		return teamLocalShortName;
	}

	public void setTeamLocalShortName(String teamLocalShortName) {
		this.teamLocalShortName = teamLocalShortName;
	}

	public String getTeamVisitorShortName() {
		return teamVisitorShortName;
	}

	public void setTeamVisitorShortName(String teamVisitorShortName) {
		this.teamVisitorShortName = teamVisitorShortName;
	}

	public Boolean getUserTeamLocal() {
		return userTeamLocal;
	}

	public void setUserTeamLocal(Boolean userTeamLocal) {
		this.userTeamLocal = userTeamLocal;
	}

	public Integer getResultFinalLocal() {
		return resultFinalLocal;
	}

	public void setResultFinalLocal(Integer resultFinalLocal) {
		this.resultFinalLocal = resultFinalLocal;
	}

	public Integer getResultFinalVisitor() {
		return resultFinalVisitor;
	}

	public void setResultFinalVisitor(Integer resultFinalVisitor) {
		this.resultFinalVisitor = resultFinalVisitor;
	}
}
