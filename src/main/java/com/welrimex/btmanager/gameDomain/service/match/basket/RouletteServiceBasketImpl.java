/*
 * Builds per-team weighted roulettes that pick which basketball player performs an action. init
 * must run first. For each non-null lineup player of both teams, it adds that player to one list
 * per skill index, repeated a number of times. That count comes from the player's skill, minutes
 * played (plus a bonus for the team's two stars) and the position's configured weight. getPlayer
 * later draws a random entry from the chosen team's list, redrawing up to twice when the drawn
 * player is fouled out or injured.
 */
package com.welrimex.btmanager.gameDomain.service.match.basket;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.match.RouletteService;

import java.util.ArrayList;
import java.util.List;

public class RouletteServiceBasketImpl implements RouletteService {
    /**
     * Skill indexes, used both as positions in each team's list of roulettes and as the skill
     * argument to getPlayer and getSkillValue.
     */
    public static final int SKILL_SHOT_INT = 0;
    public static final int SKILL_SHOT_EXT = 1;
    public static final int SKILL_SHOT_FRE = 2;
    public static final int SKILL_PASS = 3;
    public static final int SKILL_BLOCK = 4;
    public static final int SKILL_REBOUND = 5;
    public static final int SKILL_STEAL = 6;
    public static final int SKILL_MINUTES = 7;

    /**
     * Highest skill index; init creates SKILL_MAX + 1 = 8 lists per team, so indexes 0 to 7 are
     * all valid.
     */
    private static final int SKILL_MAX = 7;
    private static final int BONUS_STAR_MINUTES = 5;
    private static final int MIN_TIMES = 5;
    /**
     * A player whose fouls made reach this count is treated as unavailable in getPlayer.
     */
    private static final int MAX_FOULS_MADE = 6;
    /**
     * Minutes of a full match; getPlayerList divides by it to scale entries to a 60-minute game,
     * and the minutes skill value is built from it.
     */
    private static final int ROULETTE_DIVIDER = 60;

    private final AllDataSources allDataSources;

    //Cada posicion tiene una lista con los jugadores por habilidades, sacada partiendo del rating del jugador en esa habilidad
    //por los minutos jugados dividido por 60
    private List<List<Player>> localPlayersBySkills;
    /**
     * Same layout as localPlayersBySkills, for the visitor team.
     */
    private List<List<Player>> visitorPlayersBySkills;
    /**
     * Kept from init so getPlayersByTeam can tell the local side from the visitor.
     */
    private Match match;

    public RouletteServiceBasketImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }


    @Override
    public void init(Match match) {
        this.match = match;
        // Lists are rebuilt from scratch, so calling init again for another match discards the
        // previous roulettes.
        localPlayersBySkills = new ArrayList<>();
        visitorPlayersBySkills = new ArrayList<>();
        for (int i = 0; i <= SKILL_MAX; i++) {
            localPlayersBySkills.add(new ArrayList<>());
            visitorPlayersBySkills.add(new ArrayList<>());
        }

        for (Player player : match.getTeamLocal().getLineup().getPlayers()) {
            if (player != null) {
                boolean starOfTheTeam = getStarOfTheTeam(match.getTeamLocal(), player);
                localPlayersBySkills.get(SKILL_SHOT_INT).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOT_INT));
                localPlayersBySkills.get(SKILL_SHOT_EXT).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOT_EXT));
                localPlayersBySkills.get(SKILL_SHOT_FRE).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOT_FRE));
                localPlayersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                localPlayersBySkills.get(SKILL_BLOCK).addAll(getPlayerList(player, starOfTheTeam, SKILL_BLOCK));
                localPlayersBySkills.get(SKILL_REBOUND).addAll(getPlayerList(player, starOfTheTeam, SKILL_REBOUND));
                localPlayersBySkills.get(SKILL_STEAL).addAll(getPlayerList(player, starOfTheTeam, SKILL_STEAL));
                // The minutes roulette never gets the star bonus, so stars are not favoured for
                // playing time here.
                localPlayersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
            }
        }

        for (Player player : match.getTeamVisitor().getLineup().getPlayers()) {
            if (player != null) {
                boolean starOfTheTeam = getStarOfTheTeam(match.getTeamVisitor(), player);
                visitorPlayersBySkills.get(SKILL_SHOT_INT).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOT_INT));
                visitorPlayersBySkills.get(SKILL_SHOT_EXT).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOT_EXT));
                visitorPlayersBySkills.get(SKILL_SHOT_FRE).addAll(getPlayerList(player, starOfTheTeam, SKILL_SHOT_FRE));
                visitorPlayersBySkills.get(SKILL_PASS).addAll(getPlayerList(player, starOfTheTeam, SKILL_PASS));
                visitorPlayersBySkills.get(SKILL_BLOCK).addAll(getPlayerList(player, starOfTheTeam, SKILL_BLOCK));
                visitorPlayersBySkills.get(SKILL_REBOUND).addAll(getPlayerList(player, starOfTheTeam, SKILL_REBOUND));
                visitorPlayersBySkills.get(SKILL_STEAL).addAll(getPlayerList(player, starOfTheTeam, SKILL_STEAL));
                visitorPlayersBySkills.get(SKILL_MINUTES).addAll(getPlayerList(player, false, SKILL_MINUTES));
            }
        }
    }

    private boolean getStarOfTheTeam(Team team, Player player) {
        // Compares ids as int values so two distinct Integer objects with the same id still match;
        // a player is a star when equal to either star1 or star2.
        return (team.getLineup().getStar1() != null && team.getLineup().getStar1().getId().intValue() == player.getId().intValue()) ||
                (team.getLineup().getStar2() != null && team.getLineup().getStar2().getId().intValue() == player.getId().intValue());
    }

    private List<Player> getPlayerList(Player player, boolean isStarOfTheTeam, int skill) {
        List<Player> playerList = new ArrayList<>();
        int minutesPlayed = player.getAuxSimulation().getMatchResult().getMinutesPlayed();
        if (isStarOfTheTeam) {
            minutesPlayed = minutesPlayed + BONUS_STAR_MINUTES;
        }
        // Worked number: if the config value came out equal to CONFIG_SKILL_AVERAGE, a skill of 60
        // over 30 minutes gives 60*30 = 1800, then 1800/60 = 30 copies, while a star with those
        // minutes counts as 35 minutes and gets 35 copies; both divisions truncate.
        int times = (getSkillValue(player, skill) * minutesPlayed * getConfigSkillValue(player, skill)) / ConfigSkill.CONFIG_SKILL_AVERAGE;
        //Sacamos el tiempo a base de un partido de 60 min
        times = times / ROULETTE_DIVIDER;
        // The floor of five copies keeps every player drawable even with zero minutes or a very
        // low rating, and keeps the list non-empty whenever the lineup has a non-null player.
        if (times < MIN_TIMES) {
            times = MIN_TIMES;
        }
        for (int i = 0; i < times; i++) {
            playerList.add(player);
        }
        return playerList;
    }

    @Override
    public Player getPlayer(int skill, Team team) {
        List<Player> playersBySkills = getPlayersByTeam(team).get(skill);
        // Index drawn with bounds 0 and size-1 via BlankUtils; more copies of a player means a
        // proportionally higher chance of being picked.
        Player player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));

        //en el caso de que se haya cogido un jugador que no pueda ser seleccionado se coge otro
        if (canNotBeSelected(player)) {
            player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        }
        // Only two redraws; if the third pick is still fouled out or injured it is returned
        // anyway, so callers can receive an unavailable player.
        if (canNotBeSelected(player)) {
            player = playersBySkills.get(BlankUtils.getRandomValue(0, playersBySkills.size() - 1));
        }
        return player;
    }

    private boolean canNotBeSelected(Player player) {
        return player.getAuxSimulation().getMatchResult().getFoulsMade() >= MAX_FOULS_MADE || player.getInjuryDays() != 0;
    }

    private List<List<Player>> getPlayersByTeam(Team team) {
        // Any team that is not equal to the local team, by Team.equals, is served the visitor
        // lists.
        return match.getTeamLocal().equals(team) ? localPlayersBySkills : visitorPlayersBySkills;
    }

    private int getConfigSkillValue(Player player, int skill) {
        int configSkillValue = 0;
        // Base of 6 added to every weight, so the factor is never zero even when a position's
        // configured skill is zero.
        configSkillValue += 6;
        if (skill == SKILL_MINUTES) {
            configSkillValue += ConfigSkill.CONFIG_SKILL_AVERAGE;
        } else {
            // Weight comes from the ConfigSkill for the player's match position; without one the
            // average is used, the same weight the minutes skill gets.
            ConfigSkill configSkill = allDataSources.getConfigSkillDataSource().getByPosition(player.getAuxSimulation().getMatchPosition());

            if (configSkill == null) {
                configSkillValue += ConfigSkill.CONFIG_SKILL_AVERAGE;
            } else {
                if (skill == SKILL_SHOT_INT) {
                    configSkillValue += configSkill.getSkillsAttack().getSkill1();
                } else if (skill == SKILL_SHOT_EXT) {
                    configSkillValue += configSkill.getSkillsAttack().getSkill2();
                } else if (skill == SKILL_SHOT_FRE) {
                    configSkillValue += configSkill.getSkillsAttack().getSkill3();
                } else if (skill == SKILL_PASS) {
                    configSkillValue += configSkill.getSkillsAttack().getSkill4();
                } else if (skill == SKILL_BLOCK) {
                    // Defense skill2 to skill4 map to block, rebound and steal, mirroring
                    // getSkillValue.
                    configSkillValue += configSkill.getSkillsDefense().getSkill2();
                } else if (skill == SKILL_REBOUND) {
                    configSkillValue += configSkill.getSkillsDefense().getSkill3();
                } else if (skill == SKILL_STEAL) {
                    configSkillValue += configSkill.getSkillsDefense().getSkill4();
                }
            }
        }
        return configSkillValue;
    }

    @Override
    public int getSkillValue(Player player, int skill) {
        // Starts from the simulation modifiers so they shift every skill except minutes, which
        // overwrites the value below.
        int skillValue = player.getAuxSimulation().getSimulationModifiers();
        if (skill == SKILL_SHOT_INT) {
            skillValue += player.getSkillsAttack().getSkill1();
        } else if (skill == SKILL_SHOT_EXT) {
            skillValue += player.getSkillsAttack().getSkill2();
        } else if (skill == SKILL_SHOT_FRE) {
            skillValue += player.getSkillsAttack().getSkill3();
        } else if (skill == SKILL_PASS) {
            skillValue += player.getSkillsAttack().getSkill4();
        } else if (skill == SKILL_BLOCK) {
            skillValue += player.getSkillsDefense().getSkill2();
        } else if (skill == SKILL_REBOUND) {
            skillValue += player.getSkillsDefense().getSkill3();
        } else if (skill == SKILL_STEAL) {
            skillValue += player.getSkillsDefense().getSkill4();
        } else if (skill == SKILL_MINUTES) {
            // Minutes value is 60 minus a random amount drawn with bounds 0 and MIN_TIMES, drawn
            // anew on each call, so minutes weights in init vary between runs.
            skillValue = ROULETTE_DIVIDER - BlankUtils.getRandomValue(0, MIN_TIMES);
        }
        return skillValue;
    }

    @Override
    public int getSkillValueWithRandom(Player player, int skill) {
        int skillValue = getSkillValue(player, skill);
        // Adds Gaussian noise from BlankUtils, with arguments 0 and 100, on top of the plain skill
        // value.
        return skillValue + BlankUtils.getRandomValueGauss(0, 100);
    }
}
