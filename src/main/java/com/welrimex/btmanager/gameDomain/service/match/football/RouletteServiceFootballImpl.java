/*
 * Builds weighted "roulette" lists for a football match and draws players from them at random, so
 * that players with more minutes, higher skills and a stronger position setting are drawn more
 * often. init must run first. It fills four list-of-lists fields: local and visitor, each split
 * into goalkeeper lists and the lists getPlayer uses. Each outer list is indexed by the SKILL_
 * constants, and each inner list holds one player reference repeated many times. getPlayerList
 * decides how many copies a player gets, using getSkillValue and getConfigSkillValue. getPlayer
 * and getGoalkeeper then pick a random entry, and getSkillValueWithRandom adds random noise to a
 * skill value.
 */
package com.welrimex.btmanager.gameDomain.service.match.football;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.match.RouletteService;

import java.util.ArrayList;
import java.util.List;

public class RouletteServiceFootballImpl implements RouletteService {

    /**
     * Scales down the minutes × skill product in getPlayerList so each player gets a modest number
     * of copies.
     */
    private static final int ROULETTE_DIVIDER = 60;
    private static final int BONUS_STAR_MINUTES = 10;
    /**
     * Floor on copies per player. Every player who enters a list gets at least this many entries,
     * even with a zero or negative skill.
     */
    private static final int MIN_TIMES = 5;
    private static final int MAX_YELLOW_CARDS = 2;
    private static final int MAX_RED_CARDS = 1;

    /**
     * SKILL_MINUTES equals SKILL_MAX, so the skill indices 0..7 are also valid positions in the
     * outer lists built by init.
     */
    public static final int SKILL_MINUTES = 7;
    public static final int SKILL_SPEED = 0;
    public static final int SKILL_SHOOTING = 1;
    public static final int SKILL_TECHNIQUE = 2;
    public static final int SKILL_PASS = 3;
    public static final int SKILL_JUMP = 4;
    public static final int SKILL_REFLEX = 5;
    public static final int SKILL_STEAL = 6; // defesa bola
    private static final int SKILL_MAX = 7;

    /**
     * Goalkeeper lists are filled only by players whose first position is POSITION_1, so they can
     * be empty if no goalkeeper has minutes.
     */
    private List<List<Player>> localGoalkeepersBySkills;
    private List<List<Player>> localPlayersBySkills;
    private List<List<Player>> visitorGoalkeepersBySkills;
    private List<List<Player>> visitorPlayersBySkills;
    private final AllDataSources allDataSources;
    private Match match;

    public RouletteServiceFootballImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public void init(final Match match) {
        this.match = match;
        // All four structures are rebuilt on each call, so calling init for a new match discards
        // the previous match's lists.
        localPlayersBySkills = new ArrayList<>();
        localGoalkeepersBySkills = new ArrayList<>();
        visitorPlayersBySkills = new ArrayList<>();
        visitorGoalkeepersBySkills = new ArrayList<>();
        // The inclusive bound creates SKILL_MAX + 1 = 8 inner lists, which makes index
        // SKILL_MINUTES (7) valid.
        for (int i = 0; i <= SKILL_MAX; i++) {
            localPlayersBySkills.add(new ArrayList<>());
            localGoalkeepersBySkills.add(new ArrayList<>());
            visitorPlayersBySkills.add(new ArrayList<>());
            visitorGoalkeepersBySkills.add(new ArrayList<>());
        }
        boolean starOfTheTeam;
        for (final Player player : match.getTeamLocal().getLineup().getPlayers()) {
            // Null lineup slots and players with zero minutes are skipped, so they never appear in
            // any roulette list.
            if (null != player && 0 != player.getAuxSimulation().getMatchResult().getMinutesPlayed()) {
                // Re-randomizes these two statistics for every participating player each time init
                // runs.
                player.getAuxSimulation().getMatchResult().setStatisticOk5(BlankUtils.getRandomValue(3, 4));
                player.getAuxSimulation().getMatchResult().setStatisticAll5(BlankUtils.getRandomValue(4, 5));
                starOfTheTeam = getStarOfTheTeam(match.getTeamLocal(), player);
                // A goalkeeper is added to every goalkeeper list. In the other lists it appears
                // only under minutes and pass, so getPlayer can return a goalkeeper for those two
                // skills and for no others.
                if (Player.POSITION_1 == player.getPositionFirst()) {
                    localGoalkeepersBySkills.get(SKILL_SPEED).addAll(getPlayerList(player, starOfTheTeam, SKILL_SPEED));
                    localGoalkeepersBySkills.get(SKILL_SHOOTING).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOOTING));
                    localGoalkeepersBySkills.get(SKILL_TECHNIQUE).addAll(getPlayerList(player, starOfTheTeam, SKILL_TECHNIQUE));
                    localGoalkeepersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                    localGoalkeepersBySkills.get(SKILL_JUMP).addAll(getPlayerList(player, starOfTheTeam, SKILL_JUMP));
                    localGoalkeepersBySkills.get(SKILL_REFLEX).addAll(getPlayerList(player, starOfTheTeam, SKILL_REFLEX));
                    localGoalkeepersBySkills.get(SKILL_STEAL).addAll(getPlayerList(player, starOfTheTeam, SKILL_STEAL));
                    // Minutes lists pass false, so the star bonus never inflates a player's share
                    // of the minutes roulette.
                    localGoalkeepersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
                    localPlayersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
                    localPlayersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                } else {
                    localPlayersBySkills.get(SKILL_SPEED).addAll(getPlayerList(player, starOfTheTeam, SKILL_SPEED));
                    localPlayersBySkills.get(SKILL_SHOOTING).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOOTING));
                    localPlayersBySkills.get(SKILL_TECHNIQUE).addAll(getPlayerList(player, starOfTheTeam, SKILL_TECHNIQUE));
                    localPlayersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                    localPlayersBySkills.get(SKILL_JUMP).addAll(getPlayerList(player, starOfTheTeam, SKILL_JUMP));
                    localPlayersBySkills.get(SKILL_REFLEX).addAll(getPlayerList(player, starOfTheTeam, SKILL_REFLEX));
                    localPlayersBySkills.get(SKILL_STEAL).addAll(getPlayerList(player, starOfTheTeam, SKILL_STEAL));
                    localPlayersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
                }
            }
        }
        // Same steps as the local loop, writing into the visitor structures.
        for (final Player player : match.getTeamVisitor().getLineup().getPlayers()) {
            if (null != player && 0 != player.getAuxSimulation().getMatchResult().getMinutesPlayed()) {
                player.getAuxSimulation().getMatchResult().setStatisticOk5(BlankUtils.getRandomValue(3, 4));
                player.getAuxSimulation().getMatchResult().setStatisticAll5(BlankUtils.getRandomValue(4, 5));
                starOfTheTeam = getStarOfTheTeam(match.getTeamVisitor(), player);
                if (Player.POSITION_1 == player.getPositionFirst()) {
                    visitorGoalkeepersBySkills.get(SKILL_SPEED).addAll(getPlayerList(player, starOfTheTeam, SKILL_SPEED));
                    visitorGoalkeepersBySkills.get(SKILL_SHOOTING).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOOTING));
                    visitorGoalkeepersBySkills.get(SKILL_TECHNIQUE).addAll(getPlayerList(player, starOfTheTeam, SKILL_TECHNIQUE));
                    visitorGoalkeepersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                    visitorGoalkeepersBySkills.get(SKILL_JUMP).addAll(getPlayerList(player, starOfTheTeam, SKILL_JUMP));
                    visitorGoalkeepersBySkills.get(SKILL_REFLEX).addAll(getPlayerList(player, starOfTheTeam, SKILL_REFLEX));
                    visitorGoalkeepersBySkills.get(SKILL_STEAL).addAll(getPlayerList(player, starOfTheTeam, SKILL_STEAL));
                    visitorGoalkeepersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
                    visitorPlayersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
                    visitorPlayersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                } else {
                    visitorPlayersBySkills.get(SKILL_SPEED).addAll(getPlayerList(player, starOfTheTeam, SKILL_SPEED));
                    visitorPlayersBySkills.get(SKILL_SHOOTING).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOOTING));
                    visitorPlayersBySkills.get(SKILL_TECHNIQUE).addAll(getPlayerList(player, starOfTheTeam, SKILL_TECHNIQUE));
                    visitorPlayersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                    visitorPlayersBySkills.get(SKILL_JUMP).addAll(getPlayerList(player, starOfTheTeam, SKILL_JUMP));
                    visitorPlayersBySkills.get(SKILL_REFLEX).addAll(getPlayerList(player, starOfTheTeam, SKILL_REFLEX));
                    visitorPlayersBySkills.get(SKILL_STEAL).addAll(getPlayerList(player, starOfTheTeam, SKILL_STEAL));
                    visitorPlayersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
                }
            }
        }
    }

    private boolean getStarOfTheTeam(final Team team, final Player player) {
        // A player is a star if their id matches star1 or star2. Each star slot is null-checked,
        // but player.getId() must not be null.
        return (null != team.getLineup().getStar1() && team.getLineup().getStar1().getId().intValue() == player.getId().intValue())
                || (null != team.getLineup().getStar2() && team.getLineup().getStar2().getId().intValue() == player.getId().intValue());
    }

    /**
     * Returns the player repeated `times` times. Adding this list to an inner list is what weights
     * the random draw.
     */
    private List<Player> getPlayerList(final Player player,
                                       final boolean starOfTheTeam,
                                       final int skill) {
        final List<Player> playerList = new ArrayList<>();
        int minutesPlayed = player.getAuxSimulation().getMatchResult().getMinutesPlayed();
        // init already filters out zero minutes, but this check also keeps the method returning an
        // empty list when it is called on its own.
        if (minutesPlayed != 0) {
            if (starOfTheTeam) {
                minutesPlayed += BONUS_STAR_MINUTES;
            }
            if (Player.POSITION_1 == player.getPositionFirst()) {
                // Integer division truncates: 75 minutes becomes 37.
                minutesPlayed = minutesPlayed / 2; // GOLEIRO CONTA METADE DOS ATAQUES
            }

            // Worked example: 90 minutes + 10 star bonus = 100, with a skill value of 50. If
            // getConfigSkillValue returned exactly CONFIG_SKILL_AVERAGE, the ratio would be 1 and
            // this gives 5000. Both divisions are integer divisions, so remainders are dropped.
            int times = (minutesPlayed * getSkillValue(player, skill) * getConfigSkillValue(player, skill)) / ConfigSkill.CONFIG_SKILL_AVERAGE;

            // Continuing the example, 5000 / 60 = 83 copies. A low or negative product instead
            // falls to the MIN_TIMES floor below.
            times = times / ROULETTE_DIVIDER;
            if (times < MIN_TIMES) {
                times = MIN_TIMES;
            }

            for (int i = 0; i < times; i++) {
                playerList.add(player);
            }
        }
        return playerList;
    }

    @Override
    public Player getPlayer(final int skill, final Team team) {
        // Precondition: init has run for this match, skill is in 0..7, and the list for that skill
        // is not empty. Otherwise the get calls throw.
        final List<Player> playersBySkills = getPlayersByTeam(team).get(skill);
        Player player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        // Up to two redraws replace an unavailable player. The third pick is returned even if it
        // is still unavailable, so callers can receive an injured, suspended or sent-off player.
        if (canNotBeSelected(player)) {
            player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        }
        if (canNotBeSelected(player)) {
            player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        }
        return player;
    }

    private List<List<Player>> getPlayersByTeam(final Team team) {
        // Any team that is not equal to the local team gets the visitor lists.
        return (match.getTeamLocal().equals(team)) ? localPlayersBySkills : visitorPlayersBySkills;
    }

    private boolean canNotBeSelected(final Player player) {
        // A player is unavailable with any injury or expulsion days, or once Statistic8 reaches
        // the yellow-card limit (2) or Statistic9 reaches the red-card limit (1).
        return 0 != player.getInjuryDays()
                || 0 != player.getExpelledDays()
                || player.getAuxSimulation().getMatchResult().getStatistic8() >= MAX_YELLOW_CARDS
                || player.getAuxSimulation().getMatchResult().getStatistic9() >= MAX_RED_CARDS;
    }

    /**
     * Same draw-and-retry logic as getPlayer, but over the goalkeeper lists.
     */
    public Player getGoalkeeper(final int skill, final Team team) {
        final List<Player> playersBySkills = getGoalkeepersByTeam(team).get(skill);
        Player player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        if (canNotBeSelected(player)) {
            player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        }
        if (canNotBeSelected(player)) {
            player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        }
        return player;
    }

    private List<List<Player>> getGoalkeepersByTeam(final Team team) {
        return (match.getTeamLocal().equals(team)) ? localGoalkeepersBySkills : visitorGoalkeepersBySkills;
    }

    private int getConfigSkillValue(final Player player, final int skill) {
        // Adds 6 to every returned weight, so a position configured with 0 for a skill still
        // yields 6 rather than zeroing that player's share.
        int add = 6;
        int configSkillValue;

        final ConfigSkill configSkill;
        // Minutes ignore position configuration and use average + 6, so the ratio in getPlayerList
        // is slightly above 1 for every player.
        if (skill == SKILL_MINUTES) {
            configSkillValue = add + ConfigSkill.CONFIG_SKILL_AVERAGE;
        } else {
            // The lookup uses the position the player holds in this match, not their first
            // position. With no configuration found, the average is used as for minutes.
            configSkill = allDataSources.getConfigSkillDataSource().getByPosition(player.getAuxSimulation().getMatchPosition());
            if (null == configSkill) {
                configSkillValue = add + ConfigSkill.CONFIG_SKILL_AVERAGE;
            } else {
                // Speed through pass map to attack skills 1–4, and jump, reflex and steal map to
                // defense skills 2–4. getSkillValue uses the same mapping, so the two methods must
                // change together.
                if (skill == SKILL_SPEED) {
                    configSkillValue = add + configSkill.getSkillsAttack().getSkill1();
                } else if (skill == SKILL_SHOOTING) {
                    configSkillValue = add + configSkill.getSkillsAttack().getSkill2();
                } else if (skill == SKILL_TECHNIQUE) {
                    configSkillValue = add + configSkill.getSkillsAttack().getSkill3();
                } else if (skill == SKILL_PASS) {
                    configSkillValue = add + configSkill.getSkillsAttack().getSkill4();
                } else if (skill == SKILL_JUMP) {
                    configSkillValue = add + configSkill.getSkillsDefense().getSkill2();
                } else if (skill == SKILL_REFLEX) {
                    configSkillValue = add + configSkill.getSkillsDefense().getSkill3();
                } else if (skill == SKILL_STEAL) {
                    configSkillValue = add + configSkill.getSkillsDefense().getSkill4();
                } else {
                    // An index outside the known skills gets only the flat 6.
                    configSkillValue = add;
                }
            }
        }
        return configSkillValue;
    }

    @Override
    public int getSkillValue(final Player player, final int skill) {
        // Starts from the player's simulation modifiers and adds the mapped skill. An unknown
        // skill index returns just the modifiers.
        int skillValue = player.getAuxSimulation().getSimulationModifiers();
        if (skill == SKILL_SPEED) {
            skillValue = skillValue + player.getSkillsAttack().getSkill1();
        } else if (skill == SKILL_SHOOTING) {
            skillValue = skillValue + player.getSkillsAttack().getSkill2();
        } else if (skill == SKILL_TECHNIQUE) {
            skillValue = skillValue + player.getSkillsAttack().getSkill3();
        } else if (skill == SKILL_PASS) {
            skillValue = skillValue + player.getSkillsAttack().getSkill4();
        } else if (skill == SKILL_JUMP) {
            skillValue = skillValue + player.getSkillsDefense().getSkill2();
        } else if (skill == SKILL_REFLEX) {
            skillValue = skillValue + player.getSkillsDefense().getSkill3();
        } else if (skill == SKILL_STEAL) {
            skillValue = skillValue + player.getSkillsDefense().getSkill4();
        } else if (skill == SKILL_MINUTES) {
            // For minutes the modifiers are discarded: the value is 60 minus getRandomValue(0, 5).
            // For example, a draw of 3 gives 57, so the minutes list weight stays close to the
            // minutes actually played.
            skillValue = (60 - BlankUtils.getRandomValue(0, 5));
        }
        return skillValue;
    }

    @Override
    public int getSkillValueWithRandom(final Player player, final int skill) {
        final int skillValue = getSkillValue(player, skill);
        // The Gaussian term is drawn fresh on each call, so two comparisons of the same player and
        // skill can differ. For SKILL_MINUTES both parts are random.
        return skillValue + BlankUtils.getRandomValueGauss(0, 100);
    }
}
