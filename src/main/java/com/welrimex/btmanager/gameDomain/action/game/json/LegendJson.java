/*
 * Holds one legend player read as JSON: name, first and second position, potential and eight skill
 * slots. Only name, positions and potential have setters. Each skill getter returns the first
 * non-null value from a fixed chain of one or two named stats ending in the matching skillX field.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

public class LegendJson {
    private String name;
    private Integer positionFirst;
    private Integer positionSecond;
    private Integer potential;

    /**
     * No setters exist for any skill or stat field, so these values reach an instance only by
     * means other than the methods shown.
     */
    private Integer skillAttack1;
    private Integer skillAttack2;
    private Integer skillAttack3;
    private Integer skillAttack4;
    private Integer skillDefense1;
    private Integer skillDefense2;
    private Integer skillDefense3;
    private Integer skillDefense4;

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

    public Integer getSkillAttack1() {
        // This uses the same resolution as the other JSON classes: shotInterior, then speed, then
        // skillAttack1; with shotInterior set to 60, speed and skillAttack1 are ignored.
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
        // This is a one-step chain: physique if non-null, otherwise skillDefense1; with both null
        // the result is null, and callers that unbox it to int would get a NullPointerException.
        return physique != null ? physique : skillDefense1;
    }

    public Integer getSkillDefense2() {
        return block != null ? block : (jump != null ? jump : skillDefense2);
    }

    public Integer getSkillDefense3() {
        return rebound != null ? rebound : (reflex != null ? reflex : skillDefense3);
    }

    public Integer getSkillDefense4() {
        return steal != null ? steal : skillDefense4;
    }
}
