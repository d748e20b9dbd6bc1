/*
 * Builds the user team's salary table and salary-cap figures. getUserTeamFinances reloads the
 * team's players and waived player from the player data source. It then makes one Finance row per
 * player, showing salary for each of four contract years. A total row is put at the front, with
 * the first-year total including any salary penalty and its share of the cap. getTeamCurrentSalary
 * and getTeamSalaryCapPercent give the same sum and percentage for any team.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;

import java.util.ArrayList;
import java.util.List;

public class GetFinancesServiceImpl implements GetFinancesService {

    /**
     * Shown in a year column when the player's contract does not reach that year.
     */
    private static final String WITHOUT_FINANCE = "-";
    private final AllDataSources allDataSources;

    public GetFinancesServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public List<Finance> getUserTeamFinances() {
        Team userTeam = allDataSources.getTeamDataSource().getUserTeam();
        // The team's player list is replaced on every call with the data source's list, ordered by
        // skills average descending.
        userTeam.setLeaguePlayers(
                allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam));
        // The waived player is looked up again by id so the team holds the stored record.
        if (userTeam.getWaivedLeaguePlayer() != null) {
            userTeam.setWaivedLeaguePlayer(
                    allDataSources.getPlayerDataSource().getPlayerById(userTeam.getWaivedLeaguePlayer().getId()));
        }
        List<Finance> financeList = new ArrayList<>();

        int sumYear1 = 0;
        int sumYear2 = 0;
        int sumYear3 = 0;
        int sumYear4 = 0;

        for(Player player : userTeam.getLeaguePlayers()) {
            Finance finance = new Finance();
            finance.setTeam(userTeam);
            finance.setPlayer(player);

            // The same salary repeats for each remaining contract year. Example: yearsContract 2
            // fills years 1 and 2 and shows "-" for years 3 and 4.
            if (player.getYearsContract() > 0) {
                finance.setYear1(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear1 += player.getSalary();
            } else {
                finance.setYear1(WITHOUT_FINANCE);
            }
            if (player.getYearsContract() > 1) {
                finance.setYear2(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear2 += player.getSalary();
            } else {
                finance.setYear2(WITHOUT_FINANCE);
            }
            if (player.getYearsContract() > 2) {
                finance.setYear3(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear3 += player.getSalary();
            } else {
                finance.setYear3(WITHOUT_FINANCE);
            }
            if (player.getYearsContract() > 3) {
                finance.setYear4(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear4 += player.getSalary();
            } else {
                finance.setYear4(WITHOUT_FINANCE);
            }

            financeList.add(finance);
        }

        // The penalty counts only toward the first year, so it also raises the cap percentage
        // below.
        if (userTeam.getSalaryPenalty() != 0) {
            sumYear1 += userTeam.getSalaryPenalty();
        }

        Finance totalFinance = new Finance();
        totalFinance.setTeam(userTeam);
        // The percentage uses the first-year total after the penalty is added.
        totalFinance.setSalariCapPercent(getTeamSalaryCapPercent(userTeam, sumYear1));
        totalFinance.setYear1(BlankUtils.formatToDollarM(sumYear1));
        totalFinance.setYear2(BlankUtils.formatToDollarM(sumYear2));
        totalFinance.setYear3(BlankUtils.formatToDollarM(sumYear3));
        totalFinance.setYear4(BlankUtils.formatToDollarM(sumYear4));

        // Inserting at index 0 puts the total row before all player rows.
        financeList.add(0, totalFinance);

        return financeList;
    }


    @Override
    public int getTeamCurrentSalary(Team team) {
        // Players are loaded only when the list is empty, so a non-empty list already on the team
        // is used as it is.
        if (team.getLeaguePlayers().isEmpty()) {
            team.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
        int currentSalary = 0;
        for(Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() > 0) {
                currentSalary += player.getSalary();
            }
        }

        return currentSalary;
    }
    
    @Override
    public int getTeamSalaryCapPercent(Team team, int sumYear1){
        double percent = sumYear1;
        percent = percent * 100;
        percent = percent / team.getSalaryCap();
        if (percent > 100) {
            percent = 100;
        }
        
        return (int)percent;
    }
}
