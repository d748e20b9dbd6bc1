/*
 * Adds a year, a match count and the last team to MatchResultDao through plain accessors; lastTeam
 * is a String, not a TeamDao link.
 */
package com.welrimex.btmanager.datasource.model;

public class StatisticsDao extends MatchResultDao {

	private Integer year;

	private Integer matches;

	private String lastTeam;

	public StatisticsDao() {
		super();
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMatches() {
		return matches;
	}

	public void setMatches(Integer matches) {
		this.matches = matches;
	}

	public String getLastTeam() {
		return lastTeam;
	}

	public void setLastTeam(String lastTeam) {
		this.lastTeam = lastTeam;
	}
	
}
