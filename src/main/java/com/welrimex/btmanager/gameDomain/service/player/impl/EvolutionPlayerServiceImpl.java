/*
 * Applies random skill and potential changes to players and turns the notable ones into news.
 * evolveAllPlayers runs only on a league-ending day or the ALL_STARS_2 sub-day; it calls
 * midSeasonEvolution or endSeasonEvolution per player, and each picks a random budget from age,
 * potential and skill average and then hands it to updateSkills. Gains are spread over skills
 * through a per-position roulette built from ConfigSkill data, and losses hit every skill equally;
 * all changed skills are clamped to 40–99. The roulette and the league statistics list are loaded
 * lazily into instance fields and reused by later calls, so one instance carries that state
 * between days.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.service.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.service.statistics.GetAllStatisticResultsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds two lazily filled caches, so an instance is not stateless.
 */
public class EvolutionPlayerServiceImpl implements EvolutionPlayerService {
    
    /**
     * Codes 1–8 fill the roulette lists and name which attack (1–4) or defense (5–8) skill a draw
     * raises.
     */
    private static final int SKILL_ATTACK_1 = 1;
    private static final int SKILL_ATTACK_2 = 2;
    private static final int SKILL_ATTACK_3 = 3;
    private static final int SKILL_ATTACK_4 = 4;
    private static final int SKILL_DEFENSE_1 = 5;
    private static final int SKILL_DEFENSE_2 = 6;
    private static final int SKILL_DEFENSE_3 = 7;
    private static final int SKILL_DEFENSE_4 = 8;

    /**
     * Passed to BlankUtils.getRandomValueMin as its third argument, for gains and for losses
     * respectively.
     */
    private static final int NUM_DICES_INCREASE = 6;
    private static final int NUM_DICES_DECREASE = 4;

    /**
     * Inclusive bounds: a change of +5 or more, or −5 or less, is reported in the news; changes
     * from −4 to +4 are not.
     */
    private static final int MIN_IMPROVE_VALUE = 5;
    private static final int MIN_DECLINE_VALUE = -5;
    
    /**
     * Keyed by ConfigSkill position; each list holds the skill codes for that position, repeated
     * by weight.
     */
    private Map<Integer, List<Integer>> roulette;
    /**
     * League player statistics fetched on the first match-count lookup and reused while non-empty.
     */
    private List<StatisticResults> statisticResultsList;

    private final CalculatePlayerAveragesService calculatePlayerAveragesService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;
    private final GetAllStatisticResultsService getAllStatisticResultsService;

    private final AllDataSources allDataSources;

    public EvolutionPlayerServiceImpl(
            CalculatePlayerAveragesService calculatePlayerAveragesService,
            CreateFinalLeagueNewsService createFinalLeagueNewsService,
            GetAllStatisticResultsService getAllStatisticResultsService,
            AllDataSources allDataSources) {
        this.calculatePlayerAveragesService = calculatePlayerAveragesService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
        this.getAllStatisticResultsService = getAllStatisticResultsService;
        this.allDataSources = allDataSources;
    }

    /**
     * Builds the roulette once and returns the cached map afterwards; if the config source yields
     * no entries, the map stays empty and the build is retried on the next call.
     */
    private Map<Integer, List<Integer>> getRoulette() {
        if (this.roulette == null || this.roulette.isEmpty()) {
            this.roulette = new HashMap<>();
            List<ConfigSkill> configSkillList = this.allDataSources.getConfigSkillDataSource().getAll();

            // One list per config position; a skill's share of the list sets how often
            // increaseSkills picks it.
            for (ConfigSkill configSkill : configSkillList) {
                List<Integer> configSkillRoulette = new ArrayList<>();
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill1(), SKILL_ATTACK_1));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill2(), SKILL_ATTACK_2));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill3(), SKILL_ATTACK_3));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill4(), SKILL_ATTACK_4));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill1(), SKILL_DEFENSE_1));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill2(), SKILL_DEFENSE_2));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill3(), SKILL_DEFENSE_3));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill4(), SKILL_DEFENSE_4));
                // A repeated position replaces the earlier list.
                this.roulette.put(configSkill.getPosition(), configSkillRoulette);
            }
        }

        return this.roulette;
    }

    /**
     * Returns value repeated (times − ConfigSkill.EXTREME_ROULETTE_IN_EVOLUTION) times; if times
     * is at or below that constant, the list is empty and the skill can never be drawn from this
     * position's roulette. For example, times three above the constant gives three copies.
     */
    private List<Integer> addConfigSkillRoulette(Integer times, Integer value) {
        List<Integer> list = new ArrayList<>();
        for (int i=0; i<times-ConfigSkill.EXTREME_ROULETTE_IN_EVOLUTION; i++) {
            list.add(value);
        }
        return list;
    }

    @Override
    public void injuryEvolution(Player player, int damageType) {
        // Both potential and the first defense skill are reduced, but only one of the two results
        // is stored.
        int potential = player.getPotential();
        int physique = player.getSkillsDefense().getSkill1();

        // Severity bands: damageType up to 80 uses getRandomValueMin, 81–98 uses
        // getRandomValueGauss, above 98 uses getRandomValueMax, all over 0–2.
        if (damageType <= 80) {
            potential = potential - BlankUtils.getRandomValueMin(0, 2, 3);
            physique = physique - BlankUtils.getRandomValueMin(0, 2, 3);
        } else if (damageType <= 98) {
            potential = potential - BlankUtils.getRandomValueGauss(0, 2);
            physique = physique - BlankUtils.getRandomValueGauss(0, 2);
        } else {
            potential = potential - BlankUtils.getRandomValueMax(0, 2, 3);
            physique = physique - BlankUtils.getRandomValueMax(0, 2, 3);
        }

        // A 0-or-1 draw decides which of the two reduced values is written back; the other is
        // discarded.
        if (BlankUtils.getRandomValue(0,1) == 0) {
            player.setPotential(potential);
        } else {
            player.getSkillsDefense().setSkill1(physique);
        }
    }

    @Override
    public List<News> evolveAllPlayers(GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        List<News> newsList;
        // A day with the ALL_STARS_2 sub-type takes the mid-season path below, even if its type is
        // also END_LEAGUE.
        if ("END_LEAGUE".equals(gameDay.getType()) || "ALL_STARS_2".equals(gameDay.getSubType())) {
            // Four buckets: gains and losses, each split into the user's team and all other
            // players.
            StringBuilder improveSkillUserTeamPlayers = new StringBuilder();
            StringBuilder improveSkillOtherPlayers = new StringBuilder();
            StringBuilder decreaseSkillUserTeamPlayers = new StringBuilder();
            StringBuilder decreaseSkillOtherPlayers = new StringBuilder();

            newsList = new ArrayList<>();
            for (Player player : playerList) {
                int differenceSkillAverage;
                if ("ALL_STARS_2".equals(gameDay.getSubType())) {
                    differenceSkillAverage = midSeasonEvolution(player);
                } else {
                    // Potential is adjusted first, so the changed potential feeds the budget that
                    // endSeasonEvolution computes.
                    updateEndLeaguePlayerPotential(player);
                    differenceSkillAverage = endSeasonEvolution(player);
                }
                if (differenceSkillAverage >= MIN_IMPROVE_VALUE || differenceSkillAverage <= MIN_DECLINE_VALUE) {
                    createEvolutionNewsBody(teamList, player, differenceSkillAverage, decreaseSkillUserTeamPlayers, improveSkillUserTeamPlayers, decreaseSkillOtherPlayers, improveSkillOtherPlayers);
                }
            }

            // Each section gets a bold subtitle (true for the user's team, false for the rest); an
            // extra break separates the user section from the other one.
            String newsImproveBody = "";
            if (!improveSkillUserTeamPlayers.toString().isEmpty()) {
                newsImproveBody += "<b>" + this.allDataSources.getTextDataSource().getNewsBodyPlayersSubTitle(true) + "</b><br/>";
                newsImproveBody += improveSkillUserTeamPlayers.toString() + "<br/>";
            }
            if (!improveSkillOtherPlayers.toString().isEmpty()) {
                newsImproveBody += "<b>" + this.allDataSources.getTextDataSource().getNewsBodyPlayersSubTitle(false) + "</b><br/>";
                newsImproveBody += improveSkillOtherPlayers.toString();
            }
            // Up to two news items come out: one for gains and one for losses, each only if it has
            // at least one line.
            if (!newsImproveBody.isEmpty()) {
                newsList.add(this.createFinalLeagueNewsService.createImprovePlayersNews(gameDay, newsImproveBody));
            }

            String newsDecreaseBody = "";
            if (!decreaseSkillUserTeamPlayers.toString().isEmpty()) {
                newsDecreaseBody += "<b>" + this.allDataSources.getTextDataSource().getNewsBodyPlayersSubTitle(true) + "</b><br/>";
                newsDecreaseBody += decreaseSkillUserTeamPlayers.toString() + "<br/>";
            }
            if (!decreaseSkillOtherPlayers.toString().isEmpty()) {
                newsDecreaseBody += "<b>" + this.allDataSources.getTextDataSource().getNewsBodyPlayersSubTitle(false) + "</b><br/>";
                newsDecreaseBody += decreaseSkillOtherPlayers.toString();
            }
            if (!newsDecreaseBody.isEmpty()) {
                newsList.add(this.createFinalLeagueNewsService.createDecreasePlayersNews(gameDay, newsDecreaseBody));
            }
        } else {
            // Days that are neither league end nor ALL_STARS_2 change no players and return an
            // immutable empty list.
            newsList = Collections.emptyList();
        }

        return newsList;
    }

    /**
     * Players with fewer than 40 matches and an average of 80 or more lose one potential point;
     * those with more than 70 matches and an average of 90 or less gain one. From 40 to 70
     * matches, potential is unchanged. For example, 75 matches at average 85 gives +1.
     */
    private void updateEndLeaguePlayerPotential(Player player) {
        int numOfMatches = getNumOfMatchesByPlayer(player);

        if (numOfMatches < 40 && player.getSkillsAverage() >= 80) {
            player.setPotential(player.getPotential() - 1);
        } else if (numOfMatches > 70 && player.getSkillsAverage() <= 90) {
            player.setPotential(player.getPotential() + 1);
        }
    }

    /**
     * Appends one formatted line to the matching bucket; the template receives short name, change
     * and new average in that order.
     */
    private void createEvolutionNewsBody(
            List<Team> teamList,
            Player player,
            int differenceSkillAverage,
            StringBuilder decreaseSkillUserTeamPlayers, StringBuilder improveSkillUserTeamPlayers,
            StringBuilder decreaseSkillOtherPlayers, StringBuilder improveSkillOtherPlayers) {

        Team playerTeam = getPlayerTeam(player, teamList);
        if (differenceSkillAverage >= MIN_IMPROVE_VALUE) {
            String formatLine = String.format(this.allDataSources.getTextDataSource().getNewsBody("IMPROVE"),
                    player.getShortName(), differenceSkillAverage, player.getSkillsAverage());
            // A player without a team, or whose team is not in teamList, goes to the other-players
            // bucket.
            if (playerTeam != null && playerTeam.getUserTeam()) {
                improveSkillUserTeamPlayers.append(formatLine + "<br/>");
            } else {
                improveSkillOtherPlayers.append(formatLine + "<br/>");
            }
        } else if (differenceSkillAverage <= MIN_DECLINE_VALUE) {
            String formatLine = String.format(this.allDataSources.getTextDataSource().getNewsBody("DECREASE"),
                    player.getShortName(), differenceSkillAverage, player.getSkillsAverage());
            if (playerTeam != null && playerTeam.getUserTeam()){
                decreaseSkillUserTeamPlayers.append(formatLine + "<br/>");
            } else {
                decreaseSkillOtherPlayers.append(formatLine + "<br/>");
            }
        }
    }

    /**
     * Returns the change in skill average, measured after calculatePlayerAveragesService
     * recalculates it, so the result can differ from the raw skill points added or removed.
     */
    @Override
    public int midSeasonEvolution(Player player) {
        int randomValue = 0;
        // Players aged 30 or less can only gain here; older players can only lose.
        if (player.getAge() <= 30) {
            int maxRandom = calculateMaxRandomIncrease(player);
            randomValue += BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_INCREASE);
        } else {
            // The loss budget grows with years past 30, e.g. age 33 gives 3, then 7 after
            // recalculateMaxRandomDecrease adds 4, then 3 if the average is between 63 and 69.
            int maxRandom = player.getAge() - 30;
            maxRandom = recalculateMaxRandomDecrease(player, maxRandom);
            randomValue -= BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_DECREASE);
        }

        // The average is read before updateSkills runs so that the difference can be returned.
        int currentSkillAverage = player.getSkillsAverage();
        updateSkills(player, randomValue);
        this.calculatePlayerAveragesService.calculateSkillsAverageWithHistoryAndPotential(player);
        return player.getSkillsAverage() - currentSkillAverage;
    }

    @Override
    public int endSeasonEvolution(Player player) {
        int randomValue = 0;

        if (player.getAge() <= 30) {
            int maxRandom = calculateMaxRandomIncrease(player);
            randomValue += BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_INCREASE);
        } else {
            // End of season bases the loss budget on potential instead of age: potential 75 gives
            // (99−75)/3 = 8, then 12 after adding 4; that becomes 3 below average 63, 6 below 70,
            // and stays 12 otherwise.
            int maxRandom = (99 - player.getPotential()) / 3;
            maxRandom = recalculateMaxRandomDecrease(player, maxRandom);
            randomValue -= BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_DECREASE);
        }

        int currentSkillAverage = player.getSkillsAverage();
        updateSkills(player, randomValue);
        this.calculatePlayerAveragesService.calculateSkillsAverageWithHistoryAndPotential(player);
        return player.getSkillsAverage() - currentSkillAverage;
    }

    /**
     * Half the gap between potential and average plus one, with integer division: potential 80 and
     * average 70 gives 11/2+1 = 6. If the average is above potential, the result can be zero or
     * negative, e.g. potential 70 and average 75 gives −4/2+1 = −1.
     */
    private int calculateMaxRandomIncrease(Player player) {
        int maxRandom = player.getPotential() + 1 - player.getSkillsAverage();
        maxRandom = maxRandom / 2 + 1;
        return maxRandom;
    }

    /**
     * Adds 4, then cuts the budget for weaker players: a quarter below average 63, a half from 63
     * to 69, untouched from 70 up.
     */
    private int recalculateMaxRandomDecrease(Player player, int maxRandom) {
        maxRandom = maxRandom + 4;
        if (player.getSkillsAverage() < 63) {
            maxRandom = maxRandom / 4;
        } else if (player.getSkillsAverage() < 70) {
            maxRandom = maxRandom / 2;
        }
        return maxRandom;
    }

    /**
     * A positive value runs value rounds of increaseSkills, each adding up to eight points spread
     * by the roulette; a negative value subtracts its full size from every one of the eight
     * skills. Zero leaves the player unchanged.
     */
    private void updateSkills(Player player, int value) {
        if (value != 0) {
            if (value > 0) {
                for (int i=0; i<value; i++) {
                    increaseSkills(player);
                }
            } else {
                // Each lowered skill is floored at 40, so a skill already near the floor loses
                // less than the others.
                player.getSkillsAttack().setSkill1(getValidateSkillValue(player.getSkillsAttack().getSkill1() + value));
                player.getSkillsAttack().setSkill2(getValidateSkillValue(player.getSkillsAttack().getSkill2() + value));
                player.getSkillsAttack().setSkill3(getValidateSkillValue(player.getSkillsAttack().getSkill3() + value));
                player.getSkillsAttack().setSkill4(getValidateSkillValue(player.getSkillsAttack().getSkill4() + value));
                player.getSkillsDefense().setSkill1(getValidateSkillValue(player.getSkillsDefense().getSkill1() + value));
                player.getSkillsDefense().setSkill2(getValidateSkillValue(player.getSkillsDefense().getSkill2() + value));
                player.getSkillsDefense().setSkill3(getValidateSkillValue(player.getSkillsDefense().getSkill3() + value));
                player.getSkillsDefense().setSkill4(getValidateSkillValue(player.getSkillsDefense().getSkill4() + value));
            }
        }
    }

    private void increaseSkills(Player player) {
        // Rarely one of the first three attack skills improves; otherwise eight picks from the position's roulette
        List<Integer> configSkillList = this.getRoulette().get(player.getPositionFirst());
        // A single draw decides between one point on the first three attack skills and the eight
        // roulette picks below.
        if (BlankUtils.getRandomValue(0,100) < 10) {
            int skillToImprove = BlankUtils.getRandomValue(1,3);
            if (skillToImprove == 1) {
                player.getSkillsAttack().setSkill1(getValidateSkillValue(player.getSkillsAttack().getSkill1() + 1));
            } else if (skillToImprove == 2) {
                player.getSkillsAttack().setSkill2(getValidateSkillValue(player.getSkillsAttack().getSkill2() + 1));
            } else if (skillToImprove == 3) {
                player.getSkillsAttack().setSkill3(getValidateSkillValue(player.getSkillsAttack().getSkill3() + 1));
            }
        } else {
            // Eight independent draws, so one skill can be picked several times in a round; a
            // skill already at 99 gains nothing.
            for (int i=0; i<8; i++) {
                // Picks a random index into the position list, so a code's chance matches its
                // share of entries.
                int random = BlankUtils.getRandomValue(0, configSkillList.size()-1);
                int skillToImprove = configSkillList.get(random);
                if (skillToImprove == SKILL_ATTACK_1) {
                    player.getSkillsAttack().setSkill1(getValidateSkillValue(player.getSkillsAttack().getSkill1() + 1));
                } else if (skillToImprove == SKILL_ATTACK_2) {
                    player.getSkillsAttack().setSkill2(getValidateSkillValue(player.getSkillsAttack().getSkill2() + 1));
                } else if (skillToImprove == SKILL_ATTACK_3) {
                    player.getSkillsAttack().setSkill3(getValidateSkillValue(player.getSkillsAttack().getSkill3() + 1));
                } else if (skillToImprove == SKILL_ATTACK_4) {
                    player.getSkillsAttack().setSkill4(getValidateSkillValue(player.getSkillsAttack().getSkill4() + 1));
                } else if (skillToImprove == SKILL_DEFENSE_1) {
                    player.getSkillsDefense().setSkill1(getValidateSkillValue(player.getSkillsDefense().getSkill1() + 1));
                } else if (skillToImprove == SKILL_DEFENSE_2) {
                    player.getSkillsDefense().setSkill2(getValidateSkillValue(player.getSkillsDefense().getSkill2() + 1));
                } else if (skillToImprove == SKILL_DEFENSE_3) {
                    player.getSkillsDefense().setSkill3(getValidateSkillValue(player.getSkillsDefense().getSkill3() + 1));
                } else if (skillToImprove == SKILL_DEFENSE_4) {
                    player.getSkillsDefense().setSkill4(getValidateSkillValue(player.getSkillsDefense().getSkill4() + 1));
                }
            }
        }
    }

    /**
     * Clamps to 40–99: 38 becomes 40, 101 becomes 99, and values inside the range pass through.
     */
    private int getValidateSkillValue(int value) {
        if (value < 40) {
            value = 40;
        } else if (value > 99) {
            value = 99;
        }
        return value;
    }

    /**
     * Matches by the int value of the team id and returns the first hit, or null when the player
     * has no team or it is not listed.
     */
    private Team getPlayerTeam(Player player, List<Team> teamList) {
        Team playerTeam = null;
        if (player.getTeam() != null) {
            for (Team team : teamList) {
                if (team.getId().intValue() == player.getTeam().getId().intValue()) {
                    playerTeam = team;
                    break;
                }
            }
        }
        return playerTeam;
    }

    /**
     * Returns 0 when the player has no row in the statistics list.
     */
    private int getNumOfMatchesByPlayer(Player player) {
        int numOfMatches = 0;
        if (this.statisticResultsList == null || this.statisticResultsList.isEmpty()) {
            // The list is loaded once with the "PER" argument and null filters, then reused for
            // every player and later call while it is non-empty.
            this.statisticResultsList = this.getAllStatisticResultsService.getFromLeaguePlayers(null, null, "PER", false);
        }
        for (StatisticResults statisticResults : this.statisticResultsList) {
            if (player.getId().intValue() == statisticResults.getPlayer().getId().intValue()) {
                numOfMatches = Integer.valueOf(statisticResults.getMatches());
                break;
            }
        }
        return numOfMatches;
    }
}
