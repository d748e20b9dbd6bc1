/*
 * Holds the data of one player: identity, positions, contract, age, fitness, skills, achievements
 * and offers, plus constants giving the game's limits. Two methods go beyond plain access.
 * getPotentialHistoryList and getSkillsAverageHistoryList each parse a dash-separated history
 * string into integers, falling back to the current value when no history is stored. Setters store
 * what they are given and none clamps a value to the constant ranges, so keeping fields within
 * those ranges is up to callers.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.Achievements;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.Simulation;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class Player extends BaseModel {

    /**
     * Loyalty runs 1 to 5 and streak runs -3 to 3. setLoyalty and setStreak still accept values
     * outside these bounds.
     */
    public static final int LOYALTY_MAX_VALUE = 5;
    public static final int LOYALTY_MIN_VALUE = 1;
    public static final int STREAK_MIN = -3;
    public static final int STREAK_MED = 0;
    public static final int STREAK_MAX = 3;
    /**
     * Position codes: 0 for none, 1 to 5 for the playing positions.
     */
    public static final int POSITION_NULL = 0;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_5 = 5;
    /**
     * Salary bounds. SALARY_MIN_SIGN below is ten times SALARY_MIN (2000000 against 200000).
     */
    public static final int SALARY_MIN = 200000;
    public static final int SALARY_MAX = 40000000;
    /**
     * The age constants rise in this order: AGE_MIN 18, AGE_DRAFT 23, AGE_INCREASE_MED 25,
     * AGE_DECREASE 30, AGE_DECREASE_MED 34, AGE_MAX 40.
     */
    public static final int AGE_MIN = 18;
    public static final int AGE_MAX = 40;
    public static final int AGE_DECREASE_MED = 34;
    public static final int AGE_DECREASE = 30;
    public static final int AGE_INCREASE_MED = 25;
    public static final int AGE_DRAFT = 23;
    public static final int RANDOM_POTENTIAL = 2;
    /**
     * Zero is the "OK" value for both expelledDays and injuryDays.
     */
    public static final int EXPELLED_AND_INJURY_DAYS_OK = 0;
    public static final int YEARS_IN_LEAGUE_ROOKIES = 0;
    public static final int YEARS_IN_LEAGUE_SOPHOMORES = 1;
    /**
     * Contract length runs from 1 to 4 years.
     */
    public static final int YEARS_CONTRACT_MAX = 4;
    public static final int YEARS_CONTRACT_MIN = 1;
    public static final int SALARY_MIN_SIGN = 2000000;
    /**
     * Energy lies between 20 and 99. ENERGY_START (70) and ENERGY_LINEUP (50) both sit inside that
     * range.
     */
    public static final int ENERGY_MAX = 99;
    public static final int ENERGY_MIN = 20;
    public static final int ENERGY_LINEUP = 50;
    public static final int ENERGY_START = 70;
    /**
     * Separator used by both history parsers. Because it is the minus sign, a stored history
     * cannot hold negative numbers: "-5" tokenizes to 5.
     */
    public static final String HISTORY_SEPARATOR = "-";

    // Auxiliars
    private Simulation auxSimulation = new Simulation();
    /**
     * Starts null, unlike auxSimulation, which is created together with the player.
     */
    private String auxCurrentTeam;

    private String name;
    private String shortName;
    /**
     * legend and leaguePlayer are boxed Booleans, so they can be null, and unboxing either one
     * unchecked throws NullPointerException.
     */
    private Boolean legend;
    private Integer positionFirst;
    private Integer positionSecond;
    private Integer loyalty;
    private Integer streak;
    private Team team;
    /**
     * Skills and achievements start as fresh objects, so their getters return non-null unless a
     * setter has been passed null.
     */
    private Skills skillsAttack = new Skills();
    private Skills skillsDefense = new Skills();
    private Achievements achievements = new Achievements();
    private Integer salary;
    private Integer age;
    private Integer expelledDays;
    private Integer injuryDays;
    private Integer potential;
    private Boolean leaguePlayer;
    /**
     * Starts as an empty ArrayList. getOfferList returns this live list, so callers that add or
     * remove offers change the player directly.
     */
    private List<Offer> offerList = new ArrayList<>();
    private Integer draftClass;
    private Integer draftPosition;
    private Integer yearsContract;
    private Integer yearsInLeague;
    private Integer skillsAverage;
    /**
     * Dash-separated integer histories read by the two list methods. Any entry that is not a plain
     * integer makes those methods throw NumberFormatException.
     */
    private String skillsAverageHistory;
    private String potentialHistory;
    /**
     * Null until set. ENERGY_START exists, but nothing here applies it.
     */
    private Integer energy;
    /**
     * Boxed Boolean read and written through getIsLineupRest and setIsLineupRest; it is null until
     * set.
     */
    private Boolean isLineupRest;

    /**
     * Builds the potential history as integers, parsing anew and returning a new list on each
     * call. With no history it returns a one-element list of the current potential; that list is
     * fixed-size, so adding to it throws UnsupportedOperationException, and it holds null if
     * potential is unset. Otherwise it splits on the dash, so "60-62-65" gives [60, 62, 65].
     * StringTokenizer skips empty tokens, so "60--62" gives [60, 62].
     */
    public List<Integer> getPotentialHistoryList() {

        List<Integer> potentialList;

        if (getPotentialHistory() == null || getPotentialHistory().isEmpty()) {
            potentialList = Arrays.asList(getPotential());
        } else {
            StringTokenizer stringTokenizer = new StringTokenizer(getPotentialHistory(), HISTORY_SEPARATOR);
            potentialList = new ArrayList<>();
            while (stringTokenizer.hasMoreElements()) {
                // Integer.valueOf throws on a token such as "6a" or one beyond the int range,
                // aborting the whole call.
                potentialList.add(Integer.valueOf(stringTokenizer.nextToken()));
            }
        }

        return potentialList;
    }

    /**
     * Same parsing as getPotentialHistoryList, applied to skillsAverageHistory with skillsAverage
     * as the fallback. A null or "" history gives a fixed-size [skillsAverage], while "70-72"
     * gives a mutable [70, 72].
     */
    public List<Integer> getSkillsAverageHistoryList() {

        List<Integer> skillsAverageList;

        if (getSkillsAverageHistory() == null || getSkillsAverageHistory().isEmpty()) {
            skillsAverageList = Arrays.asList(getSkillsAverage());
        } else {
            StringTokenizer stringTokenizer = new StringTokenizer(getSkillsAverageHistory(), HISTORY_SEPARATOR);
            skillsAverageList = new ArrayList<>();
            while (stringTokenizer.hasMoreElements()) {
                skillsAverageList.add(Integer.valueOf(stringTokenizer.nextToken()));
            }
        }

        return skillsAverageList;
    }

    public Achievements getAchievements() {
        return achievements;
    }

    public void setAchievements(Achievements achievements) {
        this.achievements = achievements;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAuxCurrentTeam() {
        return auxCurrentTeam;
    }

    public void setAuxCurrentTeam(String auxCurrentTeam) {
        this.auxCurrentTeam = auxCurrentTeam;
    }

    public Simulation getAuxSimulation() {
        return auxSimulation;
    }

    public void setAuxSimulation(Simulation auxSimulation) {
        this.auxSimulation = auxSimulation;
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

    public Skills getSkillsAttack() {
        return skillsAttack;
    }

    public void setSkillsAttack(Skills skillsAttack) {
        this.skillsAttack = skillsAttack;
    }

    public Integer getSkillsAverage() {
        return skillsAverage;
    }

    public void setSkillsAverage(Integer skillsAverage) {
        this.skillsAverage = skillsAverage;
    }

    public Skills getSkillsDefense() {
        return skillsDefense;
    }

    public void setSkillsDefense(Skills skillsDefense) {
        this.skillsDefense = skillsDefense;
    }

    public Integer getStreak() {
        return streak;
    }

    public void setStreak(Integer streak) {
        this.streak = streak;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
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

    public List<Offer> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<Offer> offerList) {
        this.offerList = offerList;
    }

    public Boolean getIsLineupRest() {
        return isLineupRest;
    }

    public void setIsLineupRest(Boolean lineupRest) {
        isLineupRest = lineupRest;
    }
}
