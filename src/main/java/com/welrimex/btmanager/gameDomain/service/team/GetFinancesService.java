package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Service to return finances team data
 *
 */
public interface GetFinancesService {

    /**
     * Return the information financial of user's team
     * @return List<Finance> list of data
     */
    List<Finance> getUserTeamFinances();

    /**
     * Returns the salary sum of all players of team selected.
     * @param team Team to get salary sum
     * @return int Sum of all players salaries of team
     */
    int getTeamCurrentSalary(Team team);

    /**
     * Returns the percent of all players salaries.
     * @param team Team to check
     * @param teamCurrentSalary sum of the team players salaries
     * @return int Percent of all salaries players
     */
    int getTeamSalaryCapPercent(Team team, int teamCurrentSalary);
}
