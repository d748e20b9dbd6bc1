/*
 * Holds one contract offer linking a Team and a Player, with a day, contract years, an acceptance
 * flag and salary values. Every getter and setter passes references straight through with no
 * checks.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class Offer extends BaseModel {

    private Integer day;
    /**
     * Boxed Boolean with three states: null before any decision is set, then true or false.
     */
    private Boolean accepted;
    private Integer yearsContract;
    private Team team;
    private Player player;
    /**
     * getSalaryOffers returns this same array, so writing into the returned array changes the
     * offer. salaryOffer is a separate single value, and nothing here keeps the two in step.
     */
    private int[] salaryOffers;
    private Integer salaryOffer;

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

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public int[] getSalaryOffers() {
        return salaryOffers;
    }

    public void setSalaryOffers(int[] salaryOffers) {
        this.salaryOffers = salaryOffers;
    }

    public Integer getSalaryOffer() {
        return salaryOffer;
    }

    public void setSalaryOffer(Integer salaryOffer) {
        this.salaryOffer = salaryOffer;
    }
}
