/*
 * Carries game-level settings as plain properties: mode, name, two modifier divisors, whether a
 * youth team is used, the regular league match count, the salary cap bounds and a source string.
 * It does no computation: every getter returns its field unchanged and every setter overwrites it.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

public class GameJson {
    private String gameMode;
    private String gameName;

    /**
     * Boxed types let an absent value stay null instead of 0, so a reader must handle null before
     * using it as a divisor.
     */
    private Integer modifierEnergyDivisor;
    private Integer modifierSkillDefense1Divisor;

    /**
     * As a Boolean wrapper it has three states: true, false, or null when unset.
     */
    private Boolean useYouthTeam;

    private Integer numOfRegularLeagueMatches;

    /**
     * The class keeps no rule between the two bounds, so minimum and maximum are stored as given.
     */
    private Integer salaryCapMin;
    private Integer salaryCapMax;

    private String gameSource;

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public Integer getModifierEnergyDivisor() {
        return modifierEnergyDivisor;
    }

    public void setModifierEnergyDivisor(Integer modifierEnergyDivisor) {
        this.modifierEnergyDivisor = modifierEnergyDivisor;
    }

    public Integer getModifierSkillDefense1Divisor() {
        return modifierSkillDefense1Divisor;
    }

    public void setModifierSkillDefense1Divisor(Integer modifierSkillDefense1Divisor) {
        this.modifierSkillDefense1Divisor = modifierSkillDefense1Divisor;
    }

    public Boolean getUseYouthTeam() {
        return useYouthTeam;
    }

    public void setUseYouthTeam(Boolean useYouthTeam) {
        this.useYouthTeam = useYouthTeam;
    }

    public Integer getNumOfRegularLeagueMatches() {
        return numOfRegularLeagueMatches;
    }

    public void setNumOfRegularLeagueMatches(Integer numOfRegularLeagueMatches) {
        this.numOfRegularLeagueMatches = numOfRegularLeagueMatches;
    }

    public Integer getSalaryCapMin() {
        return salaryCapMin;
    }

    public void setSalaryCapMin(Integer salaryCapMin) {
        this.salaryCapMin = salaryCapMin;
    }

    public Integer getSalaryCapMax() {
        return salaryCapMax;
    }

    public void setSalaryCapMax(Integer salaryCapMax) {
        this.salaryCapMax = salaryCapMax;
    }

    public String getGameSource() {
        return gameSource;
    }

    public void setGameSource(String gameSource) {
        this.gameSource = gameSource;
    }
}
