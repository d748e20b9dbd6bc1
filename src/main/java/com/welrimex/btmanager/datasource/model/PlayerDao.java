/*
 * Holds one player's data as a mutable bean on DaoBaseObject, with a public no-argument
 * constructor and a getter and setter for each field. Each accessor only reads or assigns its
 * field. Nothing here is validated, derived or kept in sync: averages, histories and the team link
 * hold whatever a caller last stored. Fields are boxed types or strings, so null means a value was
 * never set, and the only object reference is the player's TeamDao.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class PlayerDao extends DaoBaseObject {

	private Integer achievementAllStars;

	private Integer achievementMvps;

	private Integer achievementRings;

	/**
	 * Unlike the Integer achievement counters above, this is a Boolean flag, so null means it was
	 * never set rather than false.
	 */
	private Boolean achievementRoty;

	private Integer age;

	/**
	 * draftClass and draftPosition are not checked against each other, so changing one leaves the
	 * other as it was.
	 */
	private Integer draftClass;
	private Integer draftPosition;

	private Integer energy;

	private Integer expelledDays;

	private Integer injuryDays;

	private Boolean leaguePlayer;

	private Boolean legend;

	private Integer loyalty;

	private String name;

	/**
	 * Positions are stored as Integer codes. Nothing here stops the two from being equal or null,
	 * so code that reads them must handle both cases.
	 */
	private Integer positionFirst;

	private Integer positionSecond;

	private Integer potential;
	/**
	 * The history is kept as one String beside the current potential. setPotential does not append
	 * to it, so a caller that wants the history to follow changes must update both fields.
	 */
	private String potentialHistory;

	private Integer salary;

	private String shortName;

	/**
	 * The four attack and four defense skills are independent fields. The averages further down
	 * are stored, not computed from them.
	 */
	private Integer skillAttack1;

	private Integer skillAttack2;

	private Integer skillAttack3;

	private Integer skillAttack4;

	private Integer skillDefense1;

	private Integer skillDefense2;

	private Integer skillDefense3;

	private Integer skillDefense4;

	/**
	 * The three averages change only through their own setters. After changing any skill, a caller
	 * must recompute and set them, or they go stale.
	 */
	private Integer skillsAttackAverage;

	private Integer skillsAverage;
	/**
	 * As with potentialHistory, setSkillsAverage does not update this String.
	 */
	private String skillsAverageHistory;

	private Integer skillsDefenseAverage;

	private Integer streak;

	/**
	 * Link to the team object. TeamDao has its own player slots, and setting this field does not
	 * put the player in any of them, so both sides must be set to stay consistent. When player and
	 * team point at each other the object graph has a cycle, and any recursive walk over it must
	 * allow for that.
	 */
	private TeamDao teamDao;

	private Integer yearsContract;

	private Integer yearsInLeague;

	/**
	 * Leaves every field declared here null; callers fill them through the setters.
	 */
	public PlayerDao() {
		super();
	}
	
	/**
	 * Getters return the boxed value as stored, so unboxing a never-set field into an int throws
	 * NullPointerException.
	 */
	public Integer getAchievementAllStars() {
		return achievementAllStars;
	}
	public void setAchievementAllStars(Integer achievementAllStars) {
		this.achievementAllStars = achievementAllStars;
	}
	public Integer getAchievementMvps() {
		return achievementMvps;
	}
	public void setAchievementMvps(Integer achievementMvps) {
		this.achievementMvps = achievementMvps;
	}
	public Integer getAchievementRings() {
		return achievementRings;
	}
	public void setAchievementRings(Integer achievementRings) {
		this.achievementRings = achievementRings;
	}
	public Boolean getAchievementRoty() {
		return achievementRoty;
	}
	public void setAchievementRoty(Boolean achievementRoty) {
		this.achievementRoty = achievementRoty;
	}
	public Integer getAge() {
		return age;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public Integer getDraftClass() {
		return draftClass;
	}
	public void setDraftClass(Integer draftClass) {
		this.draftClass = draftClass;
	}
	public Integer getEnergy() {
		return energy;
	}
	public void setEnergy(Integer energy) {
		this.energy = energy;
	}
	public Integer getExpelledDays() {
		return expelledDays;
	}
	public void setExpelledDays(Integer expelledDays) {
		this.expelledDays = expelledDays;
	}
	public Integer getInjuryDays() {
		return injuryDays;
	}
	public void setInjuryDays(Integer injuryDays) {
		this.injuryDays = injuryDays;
	}
	public Boolean getLeaguePlayer() {
		return leaguePlayer;
	}
	public void setLeaguePlayer(Boolean leaguePlayer) {
		this.leaguePlayer = leaguePlayer;
	}
	public Boolean getLegend() {
		return legend;
	}
	public void setLegend(Boolean legend) {
		this.legend = legend;
	}
	public Integer getLoyalty() {
		return loyalty;
	}
	public void setLoyalty(Integer loyalty) {
		this.loyalty = loyalty;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getPositionFirst() {
		return positionFirst;
	}
	public void setPositionFirst(Integer positionFirst) {
		this.positionFirst = positionFirst;
	}
	public Integer getPositionSecond() {
		return positionSecond;
	}
	public void setPositionSecond(Integer positionSecond) {
		this.positionSecond = positionSecond;
	}
	public Integer getPotential() {
		return potential;
	}
	public void setPotential(Integer potential) {
		this.potential = potential;
	}
	public Integer getSalary() {
		return salary;
	}
	public void setSalary(Integer salary) {
		this.salary = salary;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public Integer getSkillAttack1() {
		return skillAttack1;
	}
	public void setSkillAttack1(Integer skillAttack1) {
		this.skillAttack1 = skillAttack1;
	}
	public Integer getSkillAttack2() {
		return skillAttack2;
	}
	public void setSkillAttack2(Integer skillAttack2) {
		this.skillAttack2 = skillAttack2;
	}
	public Integer getSkillAttack3() {
		return skillAttack3;
	}
	public void setSkillAttack3(Integer skillAttack3) {
		this.skillAttack3 = skillAttack3;
	}
	public Integer getSkillAttack4() {
		return skillAttack4;
	}
	public void setSkillAttack4(Integer skillAttack4) {
		this.skillAttack4 = skillAttack4;
	}
	public Integer getSkillDefense1() {
		return skillDefense1;
	}
	public void setSkillDefense1(Integer skillDefense1) {
		this.skillDefense1 = skillDefense1;
	}
	public Integer getSkillDefense2() {
		return skillDefense2;
	}
	public void setSkillDefense2(Integer skillDefense2) {
		this.skillDefense2 = skillDefense2;
	}
	public Integer getSkillDefense3() {
		return skillDefense3;
	}
	public void setSkillDefense3(Integer skillDefense3) {
		this.skillDefense3 = skillDefense3;
	}
	public Integer getSkillDefense4() {
		return skillDefense4;
	}
	public void setSkillDefense4(Integer skillDefense4) {
		this.skillDefense4 = skillDefense4;
	}
	public Integer getSkillsAttackAverage() {
		return skillsAttackAverage;
	}
	public void setSkillsAttackAverage(Integer skillsAttackAverage) {
		this.skillsAttackAverage = skillsAttackAverage;
	}
	public Integer getSkillsAverage() {
		return skillsAverage;
	}
	public void setSkillsAverage(Integer skillsAverage) {
		this.skillsAverage = skillsAverage;
	}
	public Integer getSkillsDefenseAverage() {
		return skillsDefenseAverage;
	}
	public void setSkillsDefenseAverage(Integer skillsDefenseAverage) {
		this.skillsDefenseAverage = skillsDefenseAverage;
	}
	public Integer getStreak() {
		return streak;
	}
	public void setStreak(Integer streak) {
		this.streak = streak;
	}
	public TeamDao getTeamDao() {
		return teamDao;
	}
	/**
	 * Stores the reference as given, including null, and does not touch the team's own slots.
	 */
	public void setTeamDao(TeamDao teamDao) {
		this.teamDao = teamDao;
	}
	public Integer getYearsContract() {
		return yearsContract;
	}
	public void setYearsContract(Integer yearsContract) {
		this.yearsContract = yearsContract;
	}
	public Integer getYearsInLeague() {
		return yearsInLeague;
	}
	public void setYearsInLeague(Integer yearsInLeague) {
		this.yearsInLeague = yearsInLeague;
	}

	public String getSkillsAverageHistory() {
		return skillsAverageHistory;
	}

	/**
	 * Replaces the whole history string; nothing is appended or merged.
	 */
	public void setSkillsAverageHistory(String skillsAverageHistory) {
		this.skillsAverageHistory = skillsAverageHistory;
	}

	public Integer getDraftPosition() {
		return draftPosition;
	}

	public void setDraftPosition(Integer draftPosition) {
		this.draftPosition = draftPosition;
	}

	public String getPotentialHistory() {
		return potentialHistory;
	}

	public void setPotentialHistory(String potentialHistory) {
		this.potentialHistory = potentialHistory;
	}
}
