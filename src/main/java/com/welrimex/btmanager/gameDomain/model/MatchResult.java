/*
 * Stores one player's line for one match: links to the Match and the Player, minutes played, a
 * local flag, a name, a match position, a decimal per value, five paired statistics, four single
 * statistics and a foul count. Every member is a plain field with a getter and setter. Nothing
 * here computes one value from another, so derived figures such as per are set from outside.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class MatchResult extends BaseModel {

	private Match match;
	private Player player;
	private Integer minutesPlayed;
	/**
	 * The accessors for this field are named getLocal and setLocal rather than after the field, so
	 * under JavaBeans naming the property is local, not isLocal.
	 */
	private Boolean isLocal;
	/**
	 * The name is a separate string; setting player does not fill it.
	 */
	private String name;
	private Integer matchPosition;
	/**
	 * per is a Double and stays null until set, unlike a primitive double, which would default to
	 * zero.
	 */
	private Double per;

	/**
	 * Each numbered pair keeps an All count and an Ok count that are set independently, and no
	 * rule that Ok stays at or below All is enforced here. statistic6 to statistic9 have no pair.
	 */
	private Integer statisticAll1;
	private Integer statisticOk1;
	private Integer statisticAll2;
	private Integer statisticOk2;
	private Integer statisticAll3;
	private Integer statisticOk3;
	private Integer statisticAll4;
	private Integer statisticOk4;
	private Integer statisticAll5;
	private Integer statisticOk5;
	private Integer statistic6;
	private Integer statistic7;
	private Integer statistic8;
	private Integer statistic9;
	
	/**
	 * All counts here are boxed Integers that start null, so summing them across results needs a
	 * null check or a default.
	 */
	private Integer foulsMade;

	public Integer getStatisticAll1() {
		return statisticAll1;
	}

	public void setStatisticAll1(Integer statisticAll1) {
		this.statisticAll1 = statisticAll1;
	}

	public Integer getStatisticAll2() {
		return statisticAll2;
	}

	public void setStatisticAll2(Integer statisticAll2) {
		this.statisticAll2 = statisticAll2;
	}

	public Integer getStatisticAll3() {
		return statisticAll3;
	}

	public void setStatisticAll3(Integer statisticAll3) {
		this.statisticAll3 = statisticAll3;
	}

	public Integer getStatisticAll4() {
		return statisticAll4;
	}

	public void setStatisticAll4(Integer statisticAll4) {
		this.statisticAll4 = statisticAll4;
	}

	public Integer getStatisticAll5() {
		return statisticAll5;
	}

	public void setStatisticAll5(Integer statisticAll5) {
		this.statisticAll5 = statisticAll5;
	}

	public Integer getStatistic9() {
		return statistic9;
	}

	public void setStatistic9(Integer statistic9) {
		this.statistic9 = statistic9;
	}

	public Integer getFoulsMade() {
		return foulsMade;
	}

	public void setFoulsMade(Integer foulsMade) {
		this.foulsMade = foulsMade;
	}

	public Boolean getLocal() {
		return isLocal;
	}

	public void setLocal(Boolean local) {
		isLocal = local;
	}

	public Match getMatch() {
		return match;
	}

	public void setMatch(Match match) {
		this.match = match;
	}

	public Integer getMinutesPlayed() {
		return minutesPlayed;
	}

	public void setMinutesPlayed(Integer minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getStatisticOk1() {
		return statisticOk1;
	}

	public void setStatisticOk1(Integer statisticOk1) {
		this.statisticOk1 = statisticOk1;
	}

	public Integer getStatisticOk2() {
		return statisticOk2;
	}

	public void setStatisticOk2(Integer statisticOk2) {
		this.statisticOk2 = statisticOk2;
	}

	public Integer getStatisticOk3() {
		return statisticOk3;
	}

	public void setStatisticOk3(Integer statisticOk3) {
		this.statisticOk3 = statisticOk3;
	}

	public Integer getStatisticOk4() {
		return statisticOk4;
	}

	public void setStatisticOk4(Integer statisticOk4) {
		this.statisticOk4 = statisticOk4;
	}

	public Integer getStatisticOk5() {
		return statisticOk5;
	}

	public void setStatisticOk5(Integer statisticOk5) {
		this.statisticOk5 = statisticOk5;
	}

	public Integer getStatistic6() {
		return statistic6;
	}

	public void setStatistic6(Integer statistic6) {
		this.statistic6 = statistic6;
	}

	public Integer getStatistic7() {
		return statistic7;
	}

	public void setStatistic7(Integer statistic7) {
		this.statistic7 = statistic7;
	}

	public Integer getStatistic8() {
		return statistic8;
	}

	public void setStatistic8(Integer statistic8) {
		this.statistic8 = statistic8;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public Integer getMatchPosition() {
		return matchPosition;
	}

	public void setMatchPosition(Integer matchPosition) {
		this.matchPosition = matchPosition;
	}

	public Double getPer() {
		return per;
	}

	public void setPer(Double per) {
		this.per = per;
	}

}
