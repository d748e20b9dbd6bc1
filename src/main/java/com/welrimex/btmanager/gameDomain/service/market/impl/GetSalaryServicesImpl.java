/*
 * Prices a player and scores contract offers. getSalary raises a value from skills, potential and
 * loyalty to the fourth power and clamps it. getSalaryOffers spreads that base into nine amounts
 * from -20% to +20%, and getPercentToSign scores their indexes. getYearsContract draws a contract
 * length by age.
 */
package com.welrimex.btmanager.gameDomain.service.market.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;

public class GetSalaryServicesImpl implements GetSalaryService {

    @Override
    public int[] getSalaryOffers(final Player player) {
        final int salary = getSalary(player);
        // Index 4 is the base; e.g. a 1,000,000 base gives 800,000 at index 0 and 1,200,000 at
        // index 8.
        int[] salaryOffers = new int[]{addPercent(salary, -20), addPercent(salary, -15), addPercent(salary, -10),
                addPercent(salary, -5), addPercent(salary, 0), addPercent(salary, 5),
                addPercent(salary, 10), addPercent(salary, 15), addPercent(salary, 20)};
        return salaryOffers;
    }

    @Override
    public Integer getSalary(final Player player) {
        // Skills count twice, and the divide by 3 is integer arithmetic. E.g. average 80,
        // potential 86, loyalty 3 give 82, then (82-3-43)*100/5000 = 0.72. Squared twice that is
        // about 0.2687, and times 40,000,000 about 10,749,542 before clamping.
        float playerValue = (player.getSkillsAverage() + player.getSkillsAverage() + player.getPotential()) / 3;
        playerValue = (playerValue - player.getLoyalty() - 43) * 100 / 5000;
        playerValue = playerValue * playerValue;

        int salary = (int) (playerValue * playerValue * 40000000F);
        BlankUtils.roundPlayerSalary(salary);
        if (salary < Player.SALARY_MIN) {
            salary = Player.SALARY_MIN;
        } else if (salary > Player.SALARY_MAX) {
            salary = Player.SALARY_MAX;
        }

        return salary;
    }

    private int addPercent(final int salaryBase, final int percent) {
        // Integer maths, truncated to whole thousands: 1,234,567 at 5% gives 1,296,295, then
        // 1,296,000.
        int salary = salaryBase + salaryBase * percent / 100;
        return Math.abs(salary / 1000 * 1000);
    }

    @Override
    public int getPercentToSign(final Integer yearsContract, final Integer salaryOfferPosition, final Integer loyalty) {
        int percent = 50; // 50%
        percent += yearsContract * 10 - 25; // 10%; years 1(-15%), 2(-5%), 3(5%), 4(15%)
        percent += salaryOfferPosition * 5 - 20; // 5%; position 1(-15), 2(-10), 3(-5), 4(0), 5(5), 6(10), 7(15)
        if (loyalty != null) {
            percent += (loyalty - 3) * 15; // 15%; loyalty 0(-45), 1(-30), 2(-15), 3(0), 4(15)
        }
        // E.g. 1 year, index 0, loyalty 0 gives -30, clamped to 0; results from -10 to 1 become 2.
        if (percent < -10) {
            percent = 0;
        } else if (percent <= 1) {
            percent = 2;
        } else if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

    @Override
    public int getYearsContract(final Player player) {
        // Younger players draw between longer bounds: 2 to 4 under 25, down to 1 to 2 from 34.
        return player.getAge() < 25 ? BlankUtils.getRandomValue(2, 4) : player.getAge() < 30 ? BlankUtils.getRandomValue(1, 4)
                : player.getAge() < 34 ? BlankUtils.getRandomValue(1, 3) : BlankUtils.getRandomValue(1, 2);
    }
}
