/*
 * Carries one player's line for one match: a name, a local flag, fouls, match position, minutes, a
 * Double per value, five paired statisticAll/statisticOk counters and four single statistic
 * counters. It links to its MatchDao and PlayerDao by reference. It is a mutable bean; every field
 * starts null and every setter stores its argument unchanged.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class MatchResultDao extends DaoBaseObject {

	/**
	 * The name is a separate String rather than one read from playerDao, so it keeps whatever was
	 * set even if playerDao changes.
	 */
	private String name;
	/**
	 * The field is named isLocal, but its accessors are getLocal and setLocal, so the bean
	 * property is local.
	 */
	private Boolean isLocal;
	private Integer foulsMade;
	private Integer matchPosition;
	private Integer minutesPlayed;
	/**
	 * The only Double field in the model classes shown; every other number here is an Integer.
	 */
	private Double per;
	/**
	 * For each index from 1 to 5, statisticAll and statisticOk are set independently, so nothing
	 * stops Ok from exceeding All; a pair of 7 and 4 and a pair of 4 and 7 are both stored as
	 * given.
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
	/**
	 * Indexes 6 to 9 have a single counter each, with no All/Ok split.
	 */
	private Integer statistic6;
	private Integer statistic7;
	private Integer statistic8;
	private Integer statistic9;
	/**
	 * Both links are object references, and nothing here stops one PlayerDao from appearing in
	 * many rows across different MatchDao objects.
	 */
	private MatchDao matchDao;
	private PlayerDao playerDao;

	public MatchResultDao() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getLocal() {
		return isLocal;
	}

	/**
	 * The parameter is named local, so the plain assignment reaches the field without using this.
	 */
	public void setLocal(Boolean local) {
		isLocal = local;
	}

	public Integer getFoulsMade() {
		return foulsMade;
	}

	public void setFoulsMade(Integer foulsMade) {
		this.foulsMade = foulsMade;
	}

	public Integer getMatchPosition() {
		return matchPosition;
	}

	public void setMatchPosition(Integer matchPosition) {
		this.matchPosition = matchPosition;
	}

	public Integer getMinutesPlayed() {
		return minutesPlayed;
	}

	public void setMinutesPlayed(Integer minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}

	public Double getPer() {
		return per;
	}

	public void setPer(Double per) {
		this.per = per;
	}

	public Integer getStatisticAll1() {
		return statisticAll1;
	}

	public void setStatisticAll1(Integer statisticAll1) {
		this.statisticAll1 = statisticAll1;
	}

	public Integer getStatisticOk1() {
		return statisticOk1;
	}

	public void setStatisticOk1(Integer statisticOk1) {
		this.statisticOk1 = statisticOk1;
	}

	public Integer getStatisticAll2() {
		return statisticAll2;
	}

	public void setStatisticAll2(Integer statisticAll2) {
		this.statisticAll2 = statisticAll2;
	}

	public Integer getStatisticOk2() {
		return statisticOk2;
	}

	public void setStatisticOk2(Integer statisticOk2) {
		this.statisticOk2 = statisticOk2;
	}

	public Integer getStatisticAll3() {
		return statisticAll3;
	}

	public void setStatisticAll3(Integer statisticAll3) {
		this.statisticAll3 = statisticAll3;
	}

	public Integer getStatisticOk3() {
		return statisticOk3;
	}

	public void setStatisticOk3(Integer statisticOk3) {
		this.statisticOk3 = statisticOk3;
	}

	public Integer getStatisticAll4() {
		return statisticAll4;
	}

	public void setStatisticAll4(Integer statisticAll4) {
		this.statisticAll4 = statisticAll4;
	}

	public Integer getStatisticOk4() {
		return statisticOk4;
	}

	public void setStatisticOk4(Integer statisticOk4) {
		this.statisticOk4 = statisticOk4;
	}

	public Integer getStatisticAll5() {
		return statisticAll5;
	}

	public void setStatisticAll5(Integer statisticAll5) {
		this.statisticAll5 = statisticAll5;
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

	public Integer getStatistic9() {
		return statistic9;
	}

	public void setStatistic9(Integer statistic9) {
		this.statistic9 = statistic9;
	}

	public MatchDao getMatchDao() {
		return matchDao;
	}

	public void setMatchDao(MatchDao matchDao) {
		this.matchDao = matchDao;
	}

	public PlayerDao getPlayerDao() {
		return playerDao;
	}

	public void setPlayerDao(PlayerDao playerDao) {
		this.playerDao = playerDao;
	}
}
