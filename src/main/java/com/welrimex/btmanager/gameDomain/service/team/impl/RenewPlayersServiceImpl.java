/*
 * On a game day of type RENEWALS, resolves the expired contracts of every league team; other teams
 * and other day types are left untouched. For user teams, every player with no contract years left
 * goes to free agency and the lineup is cleared. Computer teams first rebuild their lineup
 * automatically. Their expired players who are in the lineup, who are young with high potential,
 * or who are old and highly skilled then get a randomized renewal offer that must fit 120% of the
 * salary cap. Players who are not offered a renewal, or who refuse it, are released and saved, and
 * the lineup is rebuilt afterwards.
 */
package com.welrimex.btmanager.gameDomain.service.team.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.service.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;
import com.welrimex.btmanager.gameDomain.service.team.RenewPlayersService;

import java.util.ArrayList;
import java.util.List;

/**
 * Renew the Contract of Players
 */
public class RenewPlayersServiceImpl implements RenewPlayersService {

    private final AllDataSources allDataSources;
    private final LineupService lineupService;
    private final GetSalaryService getSalaryService;
    private final SignPlayerService signPlayerService;
    private final GetFinancesService getFinancesService;

    public RenewPlayersServiceImpl(
            AllDataSources allDataSources,
            LineupService lineupService,
            GetSalaryService getSalaryService,
            SignPlayerService signPlayerService,
            GetFinancesService getFinancesService) {
        this.allDataSources = allDataSources;
        this.lineupService = lineupService;
        this.getSalaryService = getSalaryService;
        this.signPlayerService = signPlayerService;
        this.getFinancesService = getFinancesService;
    }

    @Override
    public void renewPlayers(GameDay gameDay, List<Team> teamList) {
        if ("RENEWALS".equals(gameDay.getType())) {
            for (Team team : teamList) {
                if ("LEAGUE".equals(team.getType())) {
                    if (team.getUserTeam()) {
                        finishTeamRenewals(team);
                    } else {
                        attemptToRenewTeam(team);
                    }
                }
            }
        }
    }

    /**
     * Collects the players first and removes them afterwards, because removing from the league
     * list while iterating it would throw ConcurrentModificationException. The lineup is cleared
     * only when someone actually left.
     */
    private void finishTeamRenewals(Team team) {
        List<Player> playersToSendToFreeAgency = new ArrayList<Player>();
        for (Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() <= 0) {
                playersToSendToFreeAgency.add(player);
            }
        }
        for (Player player : playersToSendToFreeAgency) {
            sendPlayerToFreeAgency(team, player);
        }
        if (!playersToSendToFreeAgency.isEmpty()) {
            lineupService.removeTeam(team);
        }
    }

    /**
     * Clears the contract, salary and team link, then removes the player from the league list,
     * matching by equals.
     */
    private void sendPlayerToFreeAgency(Team team, Player player) {
        player.setYearsContract(0);
        player.setSalary(0);
        player.setTeam(null);
        team.getLeaguePlayers().remove(player);
    }

    private void attemptToRenewTeam(Team team) {
        // The auto lineup comes first so that the "in the lineup" test below reflects the team's
        // current best players.
        lineupService.auto(team);
        boolean sendToFreeAgency;
        List<Player> playersToSendToFreeAgency = new ArrayList<Player>();
        for (Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() <= 0) {
                sendToFreeAgency = true;
                // Players outside the lineup qualify only if aged 24 or less with potential of at
                // least 85, or aged 33 or more with a skills average of at least 80; all other
                // expired players go straight to free agency.
                if (team.getLineup().getPlayers().indexOf(player) != -1) { // Starters and reserves
                    sendToFreeAgency = attemptToRenewPlayer(team, player);
                } else if ((player.getAge() <= 24) && (player.getPotential() >= 85)) { // Young with Potential
                    sendToFreeAgency = attemptToRenewPlayer(team, player);
                } else if ((player.getAge() >= 33) && (player.getSkillsAverage() >= 80)) { // Old and Good
                    sendToFreeAgency = attemptToRenewPlayer(team, player);
                }
                if (sendToFreeAgency) {
                    playersToSendToFreeAgency.add(player);
                }
            }
        }
        for (Player player : playersToSendToFreeAgency) {
            sendPlayerToFreeAgency(team, player);
        }
        // The save runs even when the list is empty; the second auto lineup runs only when players
        // left and freed their slots.
        allDataSources.getPlayerDataSource().save(playersToSendToFreeAgency);
        if (!playersToSendToFreeAgency.isEmpty()) {
            lineupService.auto(team);
        }
    }

    /**
     * Returns true when the player should go to free agency. salaryOffer is an index into the
     * offer array, drawn between 1 and length - 2 so the offer can still be lowered or raised. The
     * cap allows 20% over the team's salary cap; for example, a cap of 100000 gives 120000.
     */
    private boolean attemptToRenewPlayer(Team team, Player player) {
        boolean sendToFreeAgency = true;

        int[] salaryOffers = getSalaryService.getSalaryOffers(player);
        int salaryOffer = BlankUtils.getRandomValueGauss(1, salaryOffers.length - 2);
        int currentTeamSalary = getFinancesService.getTeamCurrentSalary(team);
        int teamSalaryCap = team.getSalaryCap() + team.getSalaryCap() / 5;

        // Check the salary cap, lowering the offer if needed
        if (salaryOffers[salaryOffer] + currentTeamSalary > teamSalaryCap) {
            salaryOffer /= 2;
            if (salaryOffers[salaryOffer] + currentTeamSalary > teamSalaryCap) {
                salaryOffer = 0;
                if (salaryOffers[salaryOffer] + currentTeamSalary > teamSalaryCap) {
                    return sendToFreeAgency;
                }
            }
        }

        int yearsContract = getSalaryService.getYearsContract(player);
        int probability = signPlayerService.getProbabilityToAccept(team, player, yearsContract, salaryOffer, 0);
        // Try to renew contract without counteroffer
        int randomValue = BlankUtils.getRandomValue(0, 100);
        if (randomValue < probability) {
            player.setYearsContract(yearsContract);
            player.setSalary(salaryOffers[salaryOffer]);
            sendToFreeAgency = false;
        } else {
            // Try to renew contract with a counteroffer
            salaryOffer++;
            if (yearsContract < 4) {
                yearsContract++;
            } else if (salaryOffer < salaryOffers.length - 1) {
                salaryOffer++;
            }

            // The second chance uses getPercentToSign instead of getProbabilityToAccept, and the
            // raised salary must still fit the cap.
            probability = getSalaryService.getPercentToSign(yearsContract, salaryOffer, player.getLoyalty());
            if (salaryOffers[salaryOffer] + currentTeamSalary <= teamSalaryCap
                    && BlankUtils.getRandomValue(0, 100) < probability) {
                player.setYearsContract(yearsContract);
                player.setSalary(salaryOffers[salaryOffer]);
                sendToFreeAgency = false;
            }
        }

        return sendToFreeAgency;
    }
}
