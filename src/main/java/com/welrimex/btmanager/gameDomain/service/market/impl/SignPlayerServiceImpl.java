/*
 * Decides whether a team's contract offer to a player goes through. signPlayer first runs
 * playerCouldSignByTeam, which loads the team's league players if needed and returns the first
 * broken rule as an error code, or null. On free-agency days the offer goes to the free-agency
 * service. On other days a random roll is compared with getProbabilityToAccept, and the player
 * joins the team on success. Either way the offer is stored with the day and the salary amount,
 * and those stored offers feed the later per-day and per-player limits.
 */
package com.welrimex.btmanager.gameDomain.service.market.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.service.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.List;

public class SignPlayerServiceImpl implements SignPlayerService {
    /**
     * Percentage points taken off the acceptance chance for each earlier offer today, applied only
     * when renewing a player already on the team.
     */
    private static final int PROBABILITY_PENALTY = 10;
    /**
     * Look-back window, in days, during which a player outside the team refuses another offer from
     * the same team.
     */
    private static final int NUM_OF_DAYS = 5;
    /**
     * Own players may go over the cap by one fifth, e.g. a 10,000,000 cap becomes 10,000,000 +
     * 2,000,000 = 12,000,000.
     */
    public static final int SALARY_CAP_EXTRA_DIVIDER = 5;
    /**
     * Caps both a team's offers per day to players outside it and its renewal attempts per day for
     * its own players.
     */
    public static final int MAX_OFFERS_PER_DAY = 3;

    private final TacticService tacticService;
    private final GetSalaryService getSalaryService;
    private final GetFinancesService getFinancesService;
    private final FreeAgencyService freeAgencyService;
    private final AllDataSources allDataSources;

    public SignPlayerServiceImpl(TacticService tacticService, GetSalaryService getSalaryService,
                                 GetFinancesService getFinancesService, FreeAgencyService freeAgencyService, AllDataSources allDataSources) {
        this.tacticService = tacticService;
        this.getSalaryService = getSalaryService;
        this.getFinancesService = getFinancesService;
        this.freeAgencyService = freeAgencyService;
        this.allDataSources = allDataSources;
    }

    /**
     * Returns false without saving anything when a check fails.
     */
    @Override
    public boolean signPlayer(Offer offer) {
        Team team = offer.getTeam();
        Player player = offer.getPlayer();
        int yearsContract = offer.getYearsContract();
        int salaryOffer = offer.getSalaryOffer();
        int[] salaryOffers = offer.getSalaryOffers();
        // salaryOffer is an index into salaryOffers, so the checks use the amount stored at that
        // index.
        String invalidSign = playerCouldSignByTeam(team, player, salaryOffers[salaryOffer]);
        boolean result;

        if (invalidSign != null) {
            result = false;
        } else if ("FREE_AGENCY".equals(getCurrentGameDay().getType())) {
            // Free-agency days skip the roll below, and the result comes from the free-agency
            // service.
            result = freeAgencyService.doRoundOffer(offer);
        } else {
            // Counted before this offer is saved, so the first attempt today counts zero and
            // carries no penalty.
            int numOfAttempts = getNumOfRejections(team, player);

            int probability = getProbabilityToAccept(team, player, yearsContract, salaryOffer, numOfAttempts);
            int randomValue = BlankUtils.getRandomValue(0, 100);
            if (randomValue < probability) {
                player.setTeam(team);
                player.setYearsContract(yearsContract);
                player.setSalary(salaryOffers[salaryOffer]);
                allDataSources.getPlayerDataSource().save(player);
                offer.setAccepted(true);
            } else {
                offer.setAccepted(false);
            }

            Game game = allDataSources.getGameDataSource().getCurrent();
            offer.setDay(game.getCurrentDay());
            // Overwrites the index with the salary amount, so the saved offer holds money rather
            // than a position in salaryOffers.
            offer.setSalaryOffer(salaryOffers[salaryOffer]);
            // Saved whether accepted or not, so rejected offers also count toward the daily and
            // five-day limits.
            allDataSources.getOfferDataSource().save(offer);

            result = offer.getAccepted();
        }

        return result;
    }

    /**
     * The flow needs the team's league players loaded for the best-player lookup, which
     * playerCouldSignByTeam does before signPlayer calls this.
     */
    @Override
    public int getProbabilityToAccept(Team team, Player playerToSign, Integer yearsContract, Integer salaryOffer, int numOfAttempts) {
        // Players without a team pass null loyalty to the salary service.
        Integer loyalty = playerToSign.getTeam() == null ? null : playerToSign.getLoyalty();
        int value = getSalaryService.getPercentToSign(yearsContract, salaryOffer, loyalty);
        // E.g. a base of 70 with two earlier offers today gives 70 - 2 * 10 = 50, and the result
        // is floored at 0.
        if (numOfAttempts > 0 && isPlayerOfThisTeam(team, playerToSign)) {
            value -= numOfAttempts * PROBABILITY_PENALTY;
            if (value < 0) {
                value = 0;
            }
        }
        // The compound assignments truncate to int, e.g. 50 * 0.75 = 37.5 becomes 37, while 50 *
        // 0.5 gives 25.
        if (playerToSign.getSkillsAverage() >= 80 || playerToSign.getPotential() >= 90) {
            Player bestPlayer = getBestPlayerInTeamByPosition(team, playerToSign.getPositionFirst());
            if (bestPlayer != null && playerToSign.getSkillsAverage() <= bestPlayer.getSkillsAverage()) {
                // A younger player keeps three quarters of the chance; one of equal or greater age
                // keeps half.
                if (playerToSign.getAge() < bestPlayer.getAge()) {
                    value *= 0.75;
                } else {
                    value *= 0.5;
                }
            }
        }

        return value;
    }

    /**
     * Returns null if no loaded player has that first position, and keeps the earliest one on ties
     * because only a strictly higher average replaces it.
     */
    private Player getBestPlayerInTeamByPosition(Team team, int position) {
        Player bestPlayer = null;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getPositionFirst().equals(position)) {
                if (bestPlayer == null) {
                    bestPlayer = player;
                } else if (bestPlayer.getSkillsAverage() < player.getSkillsAverage()) {
                    bestPlayer = player;
                }
            }
        }
        return bestPlayer;
    }

    /**
     * Checks run in a fixed order and the first failure wins: game day, roster size, salary cap,
     * then offer limits. Null means the offer may go ahead.
     */
    @Override
    public String playerCouldSignByTeam(Team team, Player player, int playerSalaryOffer) {
        // An empty list is treated as not loaded and refilled from the data source, ordered by
        // average descending.
        if (team.getLeaguePlayers().isEmpty()) {
            team.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }

        int maxNumOfPlayersByTeam = tacticService.getMaxNumOfPlayers();
        return !isValidFreeAgencyGameDay(team, player) ? "ERROR_INVALID_GAME_DAY" :
                getNumOfPlayersInTeam(team) >= maxNumOfPlayersByTeam ? "ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM" :
                        !isValidSalaryCap(team, player, playerSalaryOffer) ? "ERROR_NOT_ENOUGH_SALARY_CAP" :
                                couldAcceptMoreOffersError(team, player);
    }

    /**
     * Only players with at least one contract year left count toward the maximum.
     */
    private int getNumOfPlayersInTeam(Team team) {
        int numOfPlayers = 0;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() > 0) {
                numOfPlayers++;
            }
        }
        return numOfPlayers;
    }

    private String couldAcceptMoreOffersError(Team team, Player player) {
        String error = null;
        // Own players face only the daily renewal limit. Outside players face limits only on days
        // that are not free agency.
        if (isPlayerOfThisTeam(team, player)) {
            int numOfRejections = getNumOfRejections(team, player);
            if (numOfRejections >= MAX_OFFERS_PER_DAY) {
                error = "ERROR_RENEWALS_END";
            }
        } else {
            GameDay gameDay = allDataSources.getGameDayDataSource().getCurrent();
            if (!"FREE_AGENCY".equals(gameDay.getType())) {

                int days = gameDay.getDay();
                // Three or more offers returned for the team from the current game day block any
                // further offer.
                List<Offer> offerList = allDataSources.getOfferDataSource().getSinceByTeam(days, team);
                if (offerList.size() >= MAX_OFFERS_PER_DAY) {
                    error = "ERROR_MAX_OFFERS_PER_DAY";
                } else {
                    // E.g. on day 12 this looks back from day 7, and any offer from this team to
                    // this player since then blocks a new one.
                    days = gameDay.getDay() - NUM_OF_DAYS;
                    if (!allDataSources.getOfferDataSource().getSinceByTeamAndPlayer(days, team, player).isEmpty()) {
                        error = "ERROR_NO_ACCEPT_MORE_OFFERS";
                    }
                }
            }
        }
        return error;
    }

    /**
     * Counts every stored offer for the pair since the game's current day, accepted or not.
     */
    private int getNumOfRejections(Team team, Player player) {
        Game game = allDataSources.getGameDataSource().getCurrent();
        List<Offer> offerList = allDataSources.getOfferDataSource().getSinceByTeamAndPlayer(game.getCurrentDay(), team, player);
        return offerList.size();
    }

    private boolean isValidSalaryCap(Team team, Player player, int playerSalaryOffer) {
        boolean valid = true;
        int currentTeamSalary = getFinancesService.getTeamCurrentSalary(team);
        int teamSalaryCap = team.getSalaryCap();
        // Ids are compared as int values so that boxed ids holding equal numbers match.
        if (player.getTeam() != null && player.getTeam().getId().intValue() == team.getId().intValue()) {
            teamSalaryCap = teamSalaryCap + (teamSalaryCap / SALARY_CAP_EXTRA_DIVIDER);
        }
        // Offers of 2,000,000 or less always pass. Larger ones fail only when they push the
        // payroll over the cap, e.g. 9,000,000 + 2,500,000 against a 10,000,000 cap fails.
        if (currentTeamSalary + playerSalaryOffer > teamSalaryCap && playerSalaryOffer > 2000000) {
            valid = false;
        }
        return valid;
    }

    /**
     * Players already on the team can be renewed on any day type. Others can only be signed on
     * league, all-star or free-agency days.
     */
    private boolean isValidFreeAgencyGameDay(Team team, Player player) {
        boolean valid = true;
        if (!isPlayerOfThisTeam(team, player)) {
            GameDay gameDay = getCurrentGameDay();
            if (!"LEAGUE".equals(gameDay.getType()) && !"ALL_STARS".equals(gameDay.getType()) && !"FREE_AGENCY".equals(gameDay.getType())) {
                valid = false;
            }
        }
        return valid;
    }

    private GameDay getCurrentGameDay() {
        return allDataSources.getGameDayDataSource().getCurrent();
    }

    private boolean isPlayerOfThisTeam(Team team, Player player) {
        // False for players with no team. Ids are compared as int values, not by reference.
        return player.getTeam() != null && player.getTeam().getId().intValue() == team.getId().intValue();
    }
}
