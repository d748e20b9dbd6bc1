/*
 * Defines the sport-specific checks on skill configuration: the allowed range of a position number
 * and the exact number of entries a list must hold. Implementations signal failure only by
 * throwing the named exceptions.
 */
package com.welrimex.btmanager.gameDomain.service.configSkill;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillNumberOfSkillsException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillPositionValueException;

import java.util.List;

public interface ValidateConfigSkillService {

    public void validatePositionValue(Integer position) throws ConfigSkillPositionValueException;

    public void validateNumberOfSkills(List<ConfigSkillJson> configSkillJsonList) throws ConfigSkillNumberOfSkillsException;
}
