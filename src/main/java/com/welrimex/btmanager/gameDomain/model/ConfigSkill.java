/*
 * Holds one configuration entry that pairs a position number with an attack Skills object and a
 * defense Skills object, and exposes three shared int constants.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

public class ConfigSkill extends BaseModel {

    public static int EXTREME_ROULETTE_IN_CREATION = 5;
    public static int EXTREME_ROULETTE_IN_EVOLUTION = 4;
    public static int CONFIG_SKILL_AVERAGE = 12;

    private Integer position;
    /**
     * Unlike Legend, both Skills fields start as null until a setter runs, so callers must set or
     * check them before use.
     */
    private Skills skillsAttack;
    private Skills skillsDefense;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Skills getSkillsAttack() {
        return skillsAttack;
    }

    public void setSkillsAttack(Skills skillsAttack) {
        this.skillsAttack = skillsAttack;
    }

    public Skills getSkillsDefense() {
        return skillsDefense;
    }

    public void setSkillsDefense(Skills skillsDefense) {
        this.skillsDefense = skillsDefense;
    }
}
