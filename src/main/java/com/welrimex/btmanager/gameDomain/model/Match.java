/*
 * Stores one game between a local and a visitor team: the GameDay it belongs to, five pairs of
 * part scores and a final score pair. Each team is held both as a Team reference and as a
 * short-name string. getName builds a display label from the short names only. No method here adds
 * the part scores or compares them with the final pair, so keeping them consistent is left to the
 * code that fills them.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class Match extends BaseModel {

	/**
	 * Separator placed between the two short names in getName.
	 */
	public static final String IN_HOME_OF = "@";

	/**
	 * Back-reference to the owning day; GameDay keeps its own list of matches, and setting one
	 * side does not update the other.
	 */
	private GameDay gameDay;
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
	/**
	 * The final totals are stored apart from the part scores and are not derived from them here.
	 */
	private Integer resultFinalLocal;
	private Integer resultFinalVisitor;

	private Team teamLocal;
	/**
	 * The short name is kept separately from teamLocal, so setting the Team does not change it;
	 * getName reads only this string.
	 */
	private String teamLocalShortName;
	private Team teamVisitor;
	private String teamVisitorShortName;
	/**
	 * Starts null, so unboxing it before it is set throws NullPointerException.
	 */
	private Boolean userTeamLocal;

	/**
	 * Puts the visitor first, then the local team: a visitor short name "AAA" and a local short
	 * name "BBB" give "AAA @ BBB". An unset short name appears as the text "null" through string
	 * concatenation.
	 */
	public String getName() {
		return getTeamVisitorShortName() + " " + IN_HOME_OF + " " + getTeamLocalShortName();
	}

	public GameDay getGameDay() {
		return gameDay;
	}

	public void setGameDay(GameDay gameDay) {
		this.gameDay = gameDay;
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

	public Team getTeamLocal() {
		return teamLocal;
	}

	public void setTeamLocal(Team teamLocal) {
		this.teamLocal = teamLocal;
	}

	public String getTeamLocalShortName() {
		return teamLocalShortName;
	}

	public void setTeamLocalShortName(String teamLocalShortName) {
		this.teamLocalShortName = teamLocalShortName;
	}

	public Team getTeamVisitor() {
		return teamVisitor;
	}

	public void setTeamVisitor(Team teamVisitor) {
		this.teamVisitor = teamVisitor;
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
