/*
 * Declares the one operation that checks a list of per-position skill settings and stores it,
 * reporting rejected input as AppDomainException.
 */
package com.welrimex.btmanager.gameDomain.service.configSkill;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;

import java.util.List;

public interface SaveInitialConfigSkillsService {

    public void saveInitialConfigSkills(List<ConfigSkillJson> configSkillJsonList) throws AppDomainException;
}
