/*
 * Turns LegendJson entries into Legend models and stores them all in one save call. Each legend
 * copies name, both positions and potential, plus two Skills objects holding four attack and four
 * defense values.
 */
package com.welrimex.btmanager.gameDomain.service.legend.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.LegendJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Legend;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.service.legend.SaveInitialLegendsService;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialLegendsServiceImpl implements SaveInitialLegendsService {

    private final AllDataSources allDataSources;

    public SaveInitialLegendsServiceImpl(final AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public void saveInitialLegends(final List<LegendJson> legendsJson) {
        // Legends are gathered here and saved once after the loop, so an empty input saves an
        // empty list, and a null input throws at the loop.
        final List<Legend> legends = new ArrayList<Legend>();
        for (final LegendJson legendJson : legendsJson) {
            final Legend legend = new Legend();
            legend.setName(legendJson.getName());
            legend.setPositionFirst(legendJson.getPositionFirst());
            legend.setPositionSecond(legendJson.getPositionSecond());
            legend.setPotential(legendJson.getPotential());

            // skillAttack1 to 4 map in order onto skill1 to 4, and the defense values do the same
            // below.
            final Skills attackSkills = new Skills();
            attackSkills.setSkill1(legendJson.getSkillAttack1());
            attackSkills.setSkill2(legendJson.getSkillAttack2());
            attackSkills.setSkill3(legendJson.getSkillAttack3());
            attackSkills.setSkill4(legendJson.getSkillAttack4());
            legend.setSkillsAttack(attackSkills);

            final Skills defenseSkills = new Skills();
            defenseSkills.setSkill1(legendJson.getSkillDefense1());
            defenseSkills.setSkill2(legendJson.getSkillDefense2());
            defenseSkills.setSkill3(legendJson.getSkillDefense3());
            defenseSkills.setSkill4(legendJson.getSkillDefense4());
            legend.setSkillsDefense(defenseSkills);

            legends.add(legend);
        }
        // A single batch save covers every converted legend.
        allDataSources.getLegendDataSource().save(legends);
    }
}
