/*
 * Models one offer that links a TeamDao and a PlayerDao by reference, with a day, a contract
 * length in years, a salary and an accepted flag. All fields start null.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class OfferDao extends DaoBaseObject {

    /**
     * Three-valued: true, false, or null until setAccepted is called; unboxing null throws
     * NullPointerException.
     */
    private Boolean accepted;
    private Integer day;
    private Integer yearsContract;
    private Integer salaryOffer;
    private TeamDao teamDao;
    private PlayerDao playerDao;

    public OfferDao() {
    }

	public Boolean getAccepted() {
		return accepted;
	}

	public void setAccepted(Boolean accepted) {
		this.accepted = accepted;
	}

	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public Integer getYearsContract() {
		return yearsContract;
	}

	public void setYearsContract(Integer yearsContract) {
		this.yearsContract = yearsContract;
	}

	public Integer getSalaryOffer() {
		return salaryOffer;
	}

	public void setSalaryOffer(Integer salaryOffer) {
		this.salaryOffer = salaryOffer;
	}

	public TeamDao getTeamDao() {
		return teamDao;
	}

	public void setTeamDao(TeamDao teamDao) {
		this.teamDao = teamDao;
	}

	public PlayerDao getPlayerDao() {
		return playerDao;
	}

	public void setPlayerDao(PlayerDao playerDao) {
		this.playerDao = playerDao;
	}
}
