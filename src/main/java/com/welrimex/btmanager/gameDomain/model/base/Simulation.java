/*
 * Collects per-match modifier values and positions, then folds them into two integer totals.
 * getLineupModifier sums the three shared lineup modifiers. getSimulationModifiers adds
 * matchPositionModifier and matchTeamLocalAndNumOf90Modifier to that sum, while
 * getAutoLineupModifier adds lineupTeamValueModifier instead. Every sum treats a null part as
 * zero, so both totals are usable before all setters run. lineupTacticPosition, matchPosition and
 * matchResult are only stored and take no part in either sum.
 */
package com.welrimex.btmanager.gameDomain.model.base;

import com.welrimex.btmanager.gameDomain.model.MatchResult;

public class Simulation {

    /**
     * Stored for callers; none of the sums below read this value or matchPosition.
     */
    private Integer lineupTacticPosition;
    private Integer lineupEnergyModifier;
    private Integer lineupRandomStreakModifier;
    private Integer lineupSkillDefense1Modifier;
    private Integer lineupTeamValueModifier;
    private Integer matchPosition;
    private Integer matchPositionModifier;
    private Integer matchTeamLocalAndNumOf90Modifier;
    private MatchResult matchResult;

    /**
     * Example: energy 3, random streak null and skillDefense1 -2 give a lineup modifier of 1. With
     * matchPositionModifier 4 and matchTeamLocalAndNumOf90Modifier null, the result is 1 + 4 + 0 =
     * 5. lineupTeamValueModifier is left out here.
     */
    public Integer getSimulationModifiers() {
        return getLineupModifier() +
                (getMatchPositionModifier() == null ? 0 : getMatchPositionModifier()) +
                (getMatchTeamLocalAndNumOf90Modifier() == null ? 0 : getMatchTeamLocalAndNumOf90Modifier());
    }

    /**
     * Uses the same lineup modifier but adds lineupTeamValueModifier and none of the match
     * modifiers. With the figures above and a team value modifier of 2, it returns 1 + 2 = 3.
     */
    public Integer getAutoLineupModifier() {
        return getLineupModifier() +
                (getLineupTeamValueModifier() == null ? 0 : getLineupTeamValueModifier());
    }

    /**
     * Shared base of both public sums, so a change here shifts both totals.
     */
    private Integer getLineupModifier() {
        return (getLineupEnergyModifier() == null ? 0 : getLineupEnergyModifier()) +
                (getLineupRandomStreakModifier() == null ? 0 : getLineupRandomStreakModifier()) +
                (getLineupSkillDefense1Modifier() == null ? 0 : getLineupSkillDefense1Modifier());
    }

    public Integer getLineupTacticPosition() {
        return lineupTacticPosition;
    }

    public void setLineupTacticPosition(final Integer lineupTacticPosition) {
        this.lineupTacticPosition = lineupTacticPosition;
    }

    public Integer getLineupEnergyModifier() {
        return lineupEnergyModifier;
    }

    public void setLineupEnergyModifier(final Integer lineupEnergyModifier) {
        this.lineupEnergyModifier = lineupEnergyModifier;
    }

    public Integer getLineupRandomStreakModifier() {
        return lineupRandomStreakModifier;
    }

    public void setLineupRandomStreakModifier(final Integer lineupRandomStreakModifier) {
        this.lineupRandomStreakModifier = lineupRandomStreakModifier;
    }

    public Integer getLineupSkillDefense1Modifier() {
        return lineupSkillDefense1Modifier;
    }

    public void setLineupSkillDefense1Modifier(final Integer lineupSkillDefense1Modifier) {
        this.lineupSkillDefense1Modifier = lineupSkillDefense1Modifier;
    }

    public Integer getLineupTeamValueModifier() {
        return lineupTeamValueModifier;
    }

    public void setLineupTeamValueModifier(final Integer lineupTeamValueModifier) {
        this.lineupTeamValueModifier = lineupTeamValueModifier;
    }

    public Integer getMatchPosition() {
        return matchPosition;
    }

    public void setMatchPosition(final Integer matchPosition) {
        this.matchPosition = matchPosition;
    }

    public Integer getMatchPositionModifier() {
        return matchPositionModifier;
    }

    public void setMatchPositionModifier(final Integer matchPositionModifier) {
        this.matchPositionModifier = matchPositionModifier;
    }

    public Integer getMatchTeamLocalAndNumOf90Modifier() {
        return matchTeamLocalAndNumOf90Modifier;
    }

    public void setMatchTeamLocalAndNumOf90Modifier(final Integer matchTeamLocalAndNumOf90Modifier) {
        this.matchTeamLocalAndNumOf90Modifier = matchTeamLocalAndNumOf90Modifier;
    }

    public MatchResult getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(final MatchResult matchResult) {
        this.matchResult = matchResult;
    }
}
