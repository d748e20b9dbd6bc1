/*
 * Records one draft slot: its round, position and market value, together with two Team references,
 * teamOwner and teamUser, that are set independently of each other.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class DraftRound extends BaseModel {

	public static final int ROUND_ONE = 1;
	public static final int ROUND_TWO = 2;

	/**
	 * Setters accept any Integer, including null; ROUND_ONE and ROUND_TWO are the only round
	 * values defined here.
	 */
	private Integer round;
	private Integer position;
	private Integer marketValue;

	private Team teamOwner;
	private Team teamUser;

	public Integer getRound() {
		return round;
	}

	public void setRound(Integer round) {
		this.round = round;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(Integer marketValue) {
		this.marketValue = marketValue;
	}

	public Team getTeamOwner() {
		return teamOwner;
	}

	public void setTeamOwner(Team teamOwner) {
		this.teamOwner = teamOwner;
	}

	public Team getTeamUser() {
		return teamUser;
	}

	public void setTeamUser(Team teamUser) {
		this.teamUser = teamUser;
	}

}
