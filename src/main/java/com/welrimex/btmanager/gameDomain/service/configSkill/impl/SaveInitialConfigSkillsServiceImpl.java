/*
 * Checks a submitted skill configuration and, only if every check passes, converts it to model
 * objects and saves the whole list in one data-source call. The injected sport-specific validator
 * decides the entry count and the position range. The 5 to 20 range for each of the eight skill
 * values per entry is fixed here. Validation throws at the first failure, so a bad list leaves
 * nothing saved.
 */
package com.welrimex.btmanager.gameDomain.service.configSkill.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillValueException;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.service.configSkill.SaveInitialConfigSkillsService;
import com.welrimex.btmanager.gameDomain.service.configSkill.ValidateConfigSkillService;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialConfigSkillsServiceImpl implements SaveInitialConfigSkillsService {

    /**
     * These inclusive bounds apply to every attack and defense value and are passed into the
     * exception so it can report the allowed range.
     */
    public static final int CONFIG_SKILL_VALUE_MIN = 5;
    public static final int CONFIG_SKILL_VALUE_MAX = 20;

    /**
     * The validator is chosen per sport; the basket and football implementations differ only in
     * their limits.
     */
    private final ValidateConfigSkillService validateConfigSkillService;
    private final AllDataSources allDataSources;

    public SaveInitialConfigSkillsServiceImpl(ValidateConfigSkillService validateConfigSkillService, AllDataSources allDataSources) {
        this.validateConfigSkillService = validateConfigSkillService;
        this.allDataSources = allDataSources;
    }

    @Override
    public void saveInitialConfigSkills(List<ConfigSkillJson> configSkillJsonList) throws AppDomainException {

        // This must run before the save below, because an exception here leaves the method before
        // anything reaches the data source.
        validateData(configSkillJsonList);
        allDataSources.getConfigSkillDataSource().save(toConfigSkill(configSkillJsonList));
    }

    /**
     * Builds one ConfigSkill per entry in the same order, copying the position and splitting the
     * eight values into an attack Skills and a defense Skills of four each. No values are checked
     * here, so it relies on validateData having run first.
     */
    private List<ConfigSkill> toConfigSkill(List<ConfigSkillJson> configSkillJsonList) {

        List<ConfigSkill> configSkillList = new ArrayList<ConfigSkill>();

        for(ConfigSkillJson configSkillJson : configSkillJsonList) {
            ConfigSkill configSkill = new ConfigSkill();
            configSkill.setPosition(configSkillJson.getPosition());

            Skills attackSkills = new Skills();
            attackSkills.setSkill1(configSkillJson.getSkillAttack1());
            attackSkills.setSkill2(configSkillJson.getSkillAttack2());
            attackSkills.setSkill3(configSkillJson.getSkillAttack3());
            attackSkills.setSkill4(configSkillJson.getSkillAttack4());
            configSkill.setSkillsAttack(attackSkills);

            Skills defenseSkills = new Skills();
            defenseSkills.setSkill1(configSkillJson.getSkillDefense1());
            defenseSkills.setSkill2(configSkillJson.getSkillDefense2());
            defenseSkills.setSkill3(configSkillJson.getSkillDefense3());
            defenseSkills.setSkill4(configSkillJson.getSkillDefense4());
            configSkill.setSkillsDefense(defenseSkills);

            configSkillList.add(configSkill);
        }

        return configSkillList;
    }

    private void validateData(List<ConfigSkillJson> configSkillJsonList) throws AppDomainException {

        // The count is checked first; both sport validators reject a null list here, so the loop
        // below never sees null.
        validateConfigSkillService.validateNumberOfSkills(configSkillJsonList);

        for(ConfigSkillJson configSkillJson : configSkillJsonList) {
            // Positions are checked only against the range, so two entries with the same position
            // both pass.
            validateConfigSkillService.validatePositionValue(configSkillJson.getPosition());

            validateSkillValue(configSkillJson.getSkillAttack1());
            validateSkillValue(configSkillJson.getSkillAttack2());
            validateSkillValue(configSkillJson.getSkillAttack3());
            validateSkillValue(configSkillJson.getSkillAttack4());

            validateSkillValue(configSkillJson.getSkillDefense1());
            validateSkillValue(configSkillJson.getSkillDefense2());
            validateSkillValue(configSkillJson.getSkillDefense3());
            validateSkillValue(configSkillJson.getSkillDefense4());
        }
    }

    /**
     * Null fails like an out-of-range value: 5 and 20 pass, while 4 and 21 throw.
     */
    private void validateSkillValue(Integer skill) throws ConfigSkillValueException {
        if(skill == null || skill < CONFIG_SKILL_VALUE_MIN || skill > CONFIG_SKILL_VALUE_MAX) {
            throw new ConfigSkillValueException(CONFIG_SKILL_VALUE_MIN, CONFIG_SKILL_VALUE_MAX);
        }
    }
}
