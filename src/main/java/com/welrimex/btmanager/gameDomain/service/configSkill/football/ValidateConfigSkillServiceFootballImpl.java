/*
 * Football rules for skill configuration, shaped like the basket ones but with four positions and
 * four entries.
 */
package com.welrimex.btmanager.gameDomain.service.configSkill.football;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillNumberOfSkillsException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillPositionValueException;
import com.welrimex.btmanager.gameDomain.service.configSkill.ValidateConfigSkillService;

import java.util.List;

public class ValidateConfigSkillServiceFootballImpl implements ValidateConfigSkillService {

    @Override
    public void validatePositionValue(Integer position) throws ConfigSkillPositionValueException {
        // The range is inclusive: 4 passes, 5 throws with the range 1 to 4, and null throws too.
        if(position == null || position < 1 || position > 4) {
            throw new ConfigSkillPositionValueException(1, 4);
        }
    }

    @Override
    public void validateNumberOfSkills(List<ConfigSkillJson> configSkillJsonList) throws ConfigSkillNumberOfSkillsException {
        // Null is rejected before size is read, so a null list or one of three or five entries
        // throws with the expected count of 4.
        if(configSkillJsonList == null || configSkillJsonList.size() != 4) {
            throw new ConfigSkillNumberOfSkillsException(4);
        }
    }
}
