/*
 * Holds four skill values and an average as boxed fields with plain accessors, plus the bounds
 * SKILL_MIN and SKILL_MAX.
 */
package com.welrimex.btmanager.gameDomain.model.base;

public class Skills {

    /**
     * No setter here applies the bounds of 86 and 294, so stored skills may fall outside them.
     */
    public static final int SKILL_MIN = 86;
    public static final int SKILL_MAX = 294;

    private Integer skill1;
    private Integer skill4;
    private Integer skill3;
    private Integer skill2;

    /**
     * Stored, not computed: setting a skill leaves skillsAverage unchanged, so the caller must
     * keep it in step.
     */
    private Integer skillsAverage;

    public Integer getSkill1() {
        return skill1;
    }

    public void setSkill1(final Integer skill1) {
        this.skill1 = skill1;
    }

    public Integer getSkill4() {
        return skill4;
    }

    public void setSkill4(final Integer skill4) {
        this.skill4 = skill4;
    }

    public Integer getSkill3() {
        return skill3;
    }

    public void setSkill3(final Integer skill3) {
        this.skill3 = skill3;
    }

    public Integer getSkill2() {
        return skill2;
    }

    public void setSkill2(final Integer skill2) {
        this.skill2 = skill2;
    }

    public Integer getSkillsAverage() {
        return skillsAverage;
    }

    public void setSkillsAverage(final Integer skillsAverage) {
        this.skillsAverage = skillsAverage;
    }
}
