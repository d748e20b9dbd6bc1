/*
 * Holds one player record read as JSON, covering identity and contract data, eight skill slots,
 * achievement counts and a draft class. Identity, contract, achievement and draft fields have
 * plain getter and setter pairs. The skill slots are read-only: each getter returns the first
 * non-null value from a chain of one or two named stats and then its skillX field. A record can
 * therefore give either the named stats or the skillX numbers.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

public class PlayerJson {   /** Persona */
    private String name;
    private Integer positionFirst;
    private Integer positionSecond;
    private Integer potential;
    /**
     * The team is held as a plain string, and nothing here checks that it names an existing team.
     */
    private String currentTeam;
    private Integer salary;
    private Integer yearsContract;
    private Integer yearsInLeague;
    private Integer age;
    /**
     * As a Boolean wrapper it is null when the value is absent, so a direct unbox to boolean would
     * throw.
     */
    private Boolean leaguePlayer;

    /** Skill player*/
    private Integer skillAttack1;
    /**
     * Neither the skillX fields nor the named stats below have setters, so the getters at the end
     * are the only way this class exposes them.
     */
    private Integer skillAttack2;
    private Integer skillAttack3;
    private Integer skillAttack4;
    private Integer skillDefense1;
    private Integer skillDefense2;
    private Integer skillDefense3;
    private Integer skillDefense4;

    /**
     * Each named stat overrides one slot: speed and shotInterior feed attack 1, shooting and
     * shotExterior attack 2, technique and shotFree attack 3, pass attack 4, physique defense 1,
     * jump and block defense 2, reflex and rebound defense 3, and steal defense 4.
     */
    private Integer physique;
    private Integer technique;
    private Integer speed;
    private Integer jump;
    private Integer shooting;
    private Integer rebound;
    private Integer reflex;
    private Integer block;
    private Integer steal;
    private Integer shotInterior;
    private Integer shotExterior;
    private Integer shotFree;
    private Integer pass;

    /** Player Achievement*/
    private Integer achievementRings;
    private Integer achievementMVPs;
    private Integer achievementAllStars;
    private Boolean achievementROTY;

    /** Player Draft*/
    private Integer draftClass;

    public Integer getAchievementAllStars() {
        return achievementAllStars;
    }

    public void setAchievementAllStars(Integer achievementAllStars) {
        this.achievementAllStars = achievementAllStars;
    }

    public Integer getAchievementMVPs() {
        return achievementMVPs;
    }

    public void setAchievementMVPs(Integer achievementMVPs) {
        this.achievementMVPs = achievementMVPs;
    }

    public Integer getAchievementRings() {
        return achievementRings;
    }

    public void setAchievementRings(Integer achievementRings) {
        this.achievementRings = achievementRings;
    }

    public Boolean getAchievementROTY() {
        return achievementROTY;
    }

    public void setAchievementROTY(Boolean achievementROTY) {
        this.achievementROTY = achievementROTY;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getCurrentTeam() {
        return currentTeam;
    }

    public void setCurrentTeam(String currentTeam) {
        this.currentTeam = currentTeam;
    }

    public Integer getDraftClass() {
        return draftClass;
    }

    public void setDraftClass(Integer draftClass) {
        this.draftClass = draftClass;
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

    public Boolean getLeaguePlayer() {
        return leaguePlayer;
    }

    public void setLeaguePlayer(Boolean leaguePlayer) {
        this.leaguePlayer = leaguePlayer;
    }

    public Integer getSkillAttack1() {
        // shotInterior wins over speed, which wins over skillAttack1; with shotInterior null,
        // speed 72 and skillAttack1 65 the result is 72.
        return shotInterior != null ? shotInterior : (speed != null ? speed : skillAttack1);
    }

    public Integer getSkillAttack2() {
        return shotExterior != null ? shotExterior : (shooting != null ? shooting : skillAttack2);
    }

    public Integer getSkillAttack3() {
        return shotFree != null ? shotFree : (technique != null ? technique : skillAttack3);
    }

    public Integer getSkillAttack4() {
        return pass != null ? pass : skillAttack4;
    }

    public Integer getSkillDefense1() {
        return physique != null ? physique : skillDefense1;
    }

    public Integer getSkillDefense2() {
        // block is checked before jump, so a record with block 40 and jump 90 yields 40 for
        // defense 2.
        return block != null ? block : (jump != null ? jump : skillDefense2);
    }

    public Integer getSkillDefense3() {
        // rebound takes precedence over reflex, and skillDefense3 is used only when both are null.
        return rebound != null ? rebound : (reflex != null ? reflex : skillDefense3);
    }

    public Integer getSkillDefense4() {
        return steal != null ? steal : skillDefense4;
    }
}
