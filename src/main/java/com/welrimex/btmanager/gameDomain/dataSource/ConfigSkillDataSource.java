/*
 * Reads skill configuration entries keyed by a position number, and saves them back as a list.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.ConfigSkill;

import java.util.List;

public interface ConfigSkillDataSource {

    List<Integer> getPositions();

    ConfigSkill getByPosition(Integer position);

    List<ConfigSkill> getAll();

    void save(List<ConfigSkill> configSkills);
}
