/*
 * Recomputes a player's attack, defense and overall skill averages from the weights stored for the
 * player's first position, and can then record them and roll a new potential.
 * calculateSkillsAverageWithHistoryAndPotential runs the averages first, then the average history,
 * then the potential. That order lets the history and the potential's lower bound use the fresh
 * average, and this path does not save the player. calculateSkillsAverageSwapPositions only
 * recomputes the averages and saves the player through the player data source. Both histories are
 * dash-separated strings kept on the Player.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerAveragesService;

public class CalculatePlayerAveragesServiceImpl implements CalculatePlayerAveragesService {

    private final AllDataSources allDataSources;

    public CalculatePlayerAveragesServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public void calculateSkillsAverageWithHistoryAndPotential(Player player) {
        calculateSkillsAveragePositions(player);
        addSkillsAverageHistory(player);
        calculatePotential(player);
    }

    @Override
    public void calculateSkillsAverageSwapPositions(Player player) {
        calculateSkillsAveragePositions(player);
        allDataSources.getPlayerDataSource().save(player);
    }

    /**
     * When no weight configuration exists for the first position, the player is left unchanged.
     * Each of the four attack skills and four defense skills is multiplied by its weight and
     * divided by 11. The four results are then averaged and truncated to int. For example, weights
     * of 11 with skills 80, 70, 60 and 90 give (80+70+60+90)/4 = 75.
     */
    private void calculateSkillsAveragePositions(Player player) {
        ConfigSkill configSkill = allDataSources.getConfigSkillDataSource().getByPosition(player.getPositionFirst());
        if (configSkill != null) {
            //Weight separated in ATTACK and DEFENSE.

            //Attack
            double attack1 = (configSkill.getSkillsAttack().getSkill1() * player.getSkillsAttack().getSkill1()) / 11;
            double attack2 = (configSkill.getSkillsAttack().getSkill2() * player.getSkillsAttack().getSkill2()) / 11;
            double attack3 = (configSkill.getSkillsAttack().getSkill3() * player.getSkillsAttack().getSkill3()) / 11;
            double attack4 = (configSkill.getSkillsAttack().getSkill4() * player.getSkillsAttack().getSkill4()) / 11;
            int skillsAttack = (int) ((attack1 + attack2 + attack3 + attack4) / 4);

            //Defense
            double defense1 = (configSkill.getSkillsDefense().getSkill1() * player.getSkillsDefense().getSkill1()) / 11;
            double defense2 = (configSkill.getSkillsDefense().getSkill2() * player.getSkillsDefense().getSkill2()) / 11;
            double defense3 = (configSkill.getSkillsDefense().getSkill3() * player.getSkillsDefense().getSkill3()) / 11;
            double defense4 = (configSkill.getSkillsDefense().getSkill4() * player.getSkillsDefense().getSkill4()) / 11;
            int skillsDefense = (int) ((defense1 + defense2 + defense3 + defense4) / 4);

            // Both sub-averages drop by one before they are stored, so the example above stores
            // 74. The overall average is the integer mean of the two adjusted values.
            skillsAttack = skillsAttack - 1; //Do Not Remove
            skillsDefense = skillsDefense - 1; //Do Not Remove

            player.getSkillsAttack().setSkillsAverage(skillsAttack);
            player.getSkillsDefense().setSkillsAverage(skillsDefense);

            int skillsAverage = (skillsAttack + skillsDefense) / 2;
            // Only the upper end is clamped, so a low or negative result is stored as is.
            if (skillsAverage > 99) {
                skillsAverage = 99;
            }
            player.setSkillsAverage(skillsAverage);
        }
    }

    private void calculatePotential(Player player) {
        // A player with no potential yet gets a random value from BlankUtils, based on the current
        // average, plus 2. An existing potential is shifted by a random amount from
        // getRandomValueSpecific instead.
        if (player.getPotential() == null) {
            Integer randomPotential = BlankUtils.getRandomValueMin(player.getSkillsAverage(), 90, 2) + 2;
            player.setPotential(randomPotential);
        } else {
            player.setPotential(player.getPotential() + BlankUtils.getRandomValueSpecific(-2, 2, 5, 2));
        }
        // The potential is first raised to at least the skills average, and the fixed 86..294
        // bounds are applied afterwards, so the bounds win. For example, potential 80 with average
        // 75 becomes 86.
        if (player.getPotential() < player.getSkillsAverage()) {
            player.setPotential(player.getSkillsAverage());
        }

        //Player Minimum Potential 86
        //Player Maximum Potential 294
        if (player.getPotential() < 86) {
            player.setPotential(86);
        } else if (player.getPotential() > 294) {
            player.setPotential(294);
        }
        addPotentialHistory(player);
    }

    private void addPotentialHistory(Player player) {
        String potentialHistory = player.getPotentialHistory();
        // A null or empty history starts with the bare value; otherwise values are joined with
        // "-". For example, "80" followed by 82 gives "80-82".
        if (potentialHistory != null && !potentialHistory.isEmpty()) {
            player.setPotentialHistory(potentialHistory + "-" + player.getPotential());
        } else {
            player.setPotentialHistory(player.getPotential().toString());
        }
    }

    private void addSkillsAverageHistory(Player player) {
        String skillsAverageHistory = player.getSkillsAverageHistory();
        if (skillsAverageHistory != null && !skillsAverageHistory.isEmpty()) {
            player.setSkillsAverageHistory(skillsAverageHistory + "-" + player.getSkillsAverage());
        } else {
            player.setSkillsAverageHistory(player.getSkillsAverage().toString());
        }
    }
}
