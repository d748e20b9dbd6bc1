/*
 * Stores one draft slot as a round, a position and a market value, linked by reference to two
 * TeamDao objects as owner and user. It is a mutable bean whose fields all start null.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class DraftRoundDao extends DaoBaseObject {

	private Integer round;
    private Integer position;
    private Integer marketValue;
    /**
     * Owner and user are separate references that may point to the same TeamDao or to different
     * ones; nothing here relates them.
     */
    private TeamDao teamDaoOwner;
    private TeamDao teamDaoUser;

    public DraftRoundDao() {
    }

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

	public TeamDao getTeamDaoOwner() {
		return teamDaoOwner;
	}

	public void setTeamDaoOwner(TeamDao teamDaoOwner) {
		this.teamDaoOwner = teamDaoOwner;
	}

	public TeamDao getTeamDaoUser() {
		return teamDaoUser;
	}

	public void setTeamDaoUser(TeamDao teamDaoUser) {
		this.teamDaoUser = teamDaoUser;
	}
}
