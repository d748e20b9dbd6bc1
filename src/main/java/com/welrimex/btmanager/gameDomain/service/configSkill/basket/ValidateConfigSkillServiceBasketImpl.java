/*
 * Basket rules for skill configuration: positions run from 1 to 5, and a configuration list must
 * hold exactly five entries.
 */
package com.welrimex.btmanager.gameDomain.service.configSkill.basket;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillNumberOfSkillsException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillPositionValueException;
import com.welrimex.btmanager.gameDomain.service.configSkill.ValidateConfigSkillService;

import java.util.List;

public class ValidateConfigSkillServiceBasketImpl implements ValidateConfigSkillService {

    @Override
    public void validatePositionValue(Integer position) throws ConfigSkillPositionValueException {
        // A null position fails as well; the bounds are inclusive, so 1 and 5 pass, while 0 and 6
        // throw with the range 1 to 5.
        if(position == null || position < 1 || position > 5) {
            throw new ConfigSkillPositionValueException(1, 5);
        }
    }

    @Override
    public void validateNumberOfSkills(List<ConfigSkillJson> configSkillJsonList) throws ConfigSkillNumberOfSkillsException {
        // A null list counts as a wrong size, so callers can iterate the list once this check
        // returns.
        if(configSkillJsonList == null || configSkillJsonList.size() != 5) {
            throw new ConfigSkillNumberOfSkillsException(5);
        }
    }
}
