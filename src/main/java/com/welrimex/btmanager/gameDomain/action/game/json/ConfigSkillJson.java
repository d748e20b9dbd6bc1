/*
 * Holds one skill configuration read as JSON: a position plus eight skill slots, four attack and
 * four defense. Each skill getter resolves its slot from a chain of fields and returns the first
 * non-null one: one or two named stats, then the matching skillX field. The named stats therefore
 * override whatever the skillX setters stored.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

public class ConfigSkillJson {
    private Integer position;
    /**
     * None of the named stat fields from here down has a setter in this class, and each one feeds
     * exactly one skill getter as an override.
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

    private Integer skillAttack1;
    private Integer skillAttack2;
    private Integer skillAttack3;
    private Integer skillAttack4;
    private Integer skillDefense1;
    private Integer skillDefense2;
    private Integer skillDefense3;
    private Integer skillDefense4;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getSkillAttack1() {
        // The order is shotInterior, then speed, then skillAttack1; for example shotInterior null,
        // speed 70 and skillAttack1 50 give 70, and all three null give null.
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
        return block != null ? block : (jump != null ? jump : skillDefense2);
    }

    public Integer getSkillDefense3() {
        return rebound != null ? rebound : (reflex != null ? reflex : skillDefense3);
    }

    public Integer getSkillDefense4() {
        return steal != null ? steal : skillDefense4;
    }

    /**
     * A value stored here is returned by getSkillAttack1 only while shotInterior and speed are
     * both null.
     */
    public void setSkillAttack1(Integer skillAttack1) {
        this.skillAttack1 = skillAttack1;
    }

    public void setSkillAttack2(Integer skillAttack2) {
        this.skillAttack2 = skillAttack2;
    }

    public void setSkillAttack3(Integer skillAttack3) {
        this.skillAttack3 = skillAttack3;
    }

    public void setSkillAttack4(Integer skillAttack4) {
        this.skillAttack4 = skillAttack4;
    }

    public void setSkillDefense1(Integer skillDefense1) {
        this.skillDefense1 = skillDefense1;
    }

    public void setSkillDefense2(Integer skillDefense2) {
        this.skillDefense2 = skillDefense2;
    }

    public void setSkillDefense3(Integer skillDefense3) {
        this.skillDefense3 = skillDefense3;
    }

    public void setSkillDefense4(Integer skillDefense4) {
        this.skillDefense4 = skillDefense4;
    }
}
