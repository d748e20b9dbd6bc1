/*
 * Holds one row of per-position skill configuration: a position plus four attack and four defense
 * values, all boxed Integers that start out null. It is a plain mutable bean with a no-arg
 * constructor, so an instance can be created empty, as BlankDaoManager does, and then filled
 * through the setters in any order.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

public class ConfigSkillDao extends DaoBaseObject {

    /**
     * Boxed rather than int, so an unset value stays null; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer position;
    /**
     * Attack and defense fields come in parallel groups numbered 1 to 4, with the same eight names
     * and types as in LegendDao.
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
     * Leaves every field null; no defaults are applied.
     */
    public ConfigSkillDao() {
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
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
}
