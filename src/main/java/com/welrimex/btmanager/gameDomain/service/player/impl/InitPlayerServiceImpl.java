/*
 * Fills in or repairs every missing or out-of-range attribute of a Player: team, name, age,
 * skills, contract, salary, streak, years in league and achievements. initPlayer runs a fixed
 * sequence of private steps in which later steps read what earlier ones set. The team supplies the
 * name's country, the league and legend flags steer age, the first position selects the skill
 * configuration, and skills plus age drive a season-by-season evolution. The current game and the
 * league team list are loaded once and cached on the instance, and the skillChanged flag carries
 * state from skill generation into that evolution.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Achievements;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.service.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerPositionsService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;

import java.util.List;
import java.util.StringTokenizer;

public class InitPlayerServiceImpl implements InitPlayerService {

    /**
     * Filled on first use by getAllLeagueTeams and kept for the life of this instance, so teams
     * added to the data source afterwards are not matched.
     */
    private List<Team> allLeagueTeams;
    /**
     * Filled on first use by getGame and cached the same way; its youth-team setting changes
     * contract length and salary.
     */
    private Game game;

    /**
     * Reset to false at the start of setSkillsAndPotential and set to true by getSkillValue when
     * any skill had no value; improveSkills reads it, so it only reflects the most recent player
     * passed through setSkillsAndPotential.
     */
    boolean skillChanged;

    private final CalculatePlayerAveragesService calculatePlayerAveragesService;
    private final InitPlayerPositionsService initPlayerPositionsService;
    private final EvolutionPlayerService evolutionPlayerService;
    private final GetSalaryService getSalaryService;
    private final AllDataSources allDataSources;

    public InitPlayerServiceImpl(CalculatePlayerAveragesService calculatePlayerAveragesService, InitPlayerPositionsService initPlayerPositionsService, EvolutionPlayerService evolutionPlayerService, GetSalaryService getSalaryService, AllDataSources allDataSources) {
        this.calculatePlayerAveragesService = calculatePlayerAveragesService;
        this.initPlayerPositionsService = initPlayerPositionsService;
        this.evolutionPlayerService = evolutionPlayerService;
        this.getSalaryService = getSalaryService;
        this.allDataSources = allDataSources;
    }

    @Override
    public void initPlayer(Player player) {
        // Energy is rerolled on every call, overwriting any value the player already had.
        player.setEnergy(BlankUtils.getRandomValue(87, 150));
        // Must run before setName, which takes the country for a generated name from the resolved
        // team.
        setInitialTeam(player);
        setName(player);
        setShortName(player);
        // The legend and league flags get their defaults here because setAge reads both.
        setLegend(player);
        setLeaguePlayer(player);
        setDraftClass(player);
        setAge(player);
        verifySkills(player);
        // The first position picks the ConfigSkill that setSkillsAndPotential uses as the base for
        // generated skills.
        initPlayerPositionsService.initPositionFirst(player); //must be before setSkillsAndPotential
        initPlayerPositionsService.initPositionSecond(player);
        setSkillsAndPotential(player);
        setLoyalty(player);
        player.setExpelledDays(0);
        player.setInjuryDays(0);
        setYearsContract(player);
        setSalary(player);
        setStreak(player);
        setYearsInLeague(player);
        setAchievements(player);
    }

    @Override
    public void setFantasyTeamSalaryAndYearsContract(Player player) {
        // A player without a team gets a blank Team and cleared contract and salary, so both
        // setters derive fresh values instead of returning 0 for a teamless player.
        if (player.getTeam() == null) {
            player.setTeam(new Team());
            player.setYearsContract(null);
            player.setSalary(null);
        }
        setYearsContract(player);
        setSalary(player);

        // The team is cleared afterwards in every case, including for a player who arrived with a
        // real team.
        player.setTeam(null);
    }

    /**
     * Initial Team ---------------------------------------------------------------------------------------------------
     */

    private void setInitialTeam(Player player) {
        // An empty code or "-" means no team; a code that matches no league team's short name
        // leaves the player's current team unchanged.
        if (BlankUtils.isNullOrEmpty(player.getAuxCurrentTeam()) || "-".equals(player.getAuxCurrentTeam())) {
            player.setAuxCurrentTeam(null);
        } else {
            for (Team team : getAllLeagueTeams()) {
                if (team.getShortName().equals(player.getAuxCurrentTeam())) {
                    player.setTeam(team);
                    break;
                }
            }
        }
    }

    /**
     * Name -----------------------------------------------------------------------------------------------------------
     */

    private void setName(Player player) {
        // Only players without a name get one generated; the country stays null when there is no
        // team or the team has none.
        if (BlankUtils.isNullOrEmpty(player.getName())) {
            String country = null;

            if (player.getTeam() != null && player.getTeam().getCountry() != null) {
                country = player.getTeam().getCountry();
            }

            player.setName(allDataSources.getPlayerNameDataSource().createName(country));
            // Clearing the short name makes the following setShortName rebuild it from the new
            // name.
            player.setShortName(null);
        }
    }

    private void setShortName(Player player) {
        // An existing short name is kept even if it no longer matches the name.
        if (BlankUtils.isNullOrEmpty(player.getShortName()) && !BlankUtils.isNullOrEmpty(player.getName())) {
            calculateShortName(player);
        }
    }

    private void setLegend(Player player) {
        if (player.getLegend() == null) {
            player.setLegend(false);
        }
    }

    /**
     * Is League Player
     */

    private void setLeaguePlayer(Player player) {
        if (player.getLeaguePlayer() == null) {
            player.setLeaguePlayer(true);
        }
    }

    private void setDraftClass(Player player) {
        // Missing or negative draft classes become 0.
        if (player.getDraftClass() == null || player.getDraftClass() < 0) {
            player.setDraftClass(0);
        }
    }

    /**
     * Age ------------------------------------------------------------------------------------------------------------
     */

    private void setAge(Player player) {
        // Ages outside AGE_MIN..AGE_MAX are rerolled, not clamped.
        if (player.getAge() == null || (player.getAge() < Player.AGE_MIN || player.getAge() > Player.AGE_MAX)) {
            int age;
            // League players are drawn up to AGE_MAX minus 1 or 2, so the top of the range is
            // excluded; non-league legends start at 18 or 19, other non-league players at 18 to
            // 23.
            if (player.getLeaguePlayer()) {
                age = BlankUtils.getRandomValue(Player.AGE_MIN, Player.AGE_MAX - BlankUtils.getRandomValue(1, 2));
            } else if (player.getLegend()) {
                age = BlankUtils.getRandomValue(18,19);
            } else {
                age = BlankUtils.getRandomValue(18, 23);
            }
            player.setAge(age);
        }
    }

    /**
     * Skills ---------------------------------------------------------------------------------------------------------
     */

    private void verifySkills(Player player) {
        // Guarantees both skill holders exist, since setSkillsAndPotential reads them without null
        // checks.
        if (player.getSkillsAttack() == null) {
            player.setSkillsAttack(new Skills());
        }
        if (player.getSkillsDefense() == null) {
            player.setSkillsDefense(new Skills());
        }
    }

    private void setSkillsAndPotential(Player player) {
        ConfigSkill configSkill = allDataSources.getConfigSkillDataSource().getByPosition(player.getPositionFirst());

        //roll one value for all skills
        int random = BlankUtils.getRandomValueMin(0, 15, 3);
        // The flag must be cleared before the eight getSkillValue calls so it reports only this
        // player's missing skills.
        skillChanged = false;

        Integer skillValue = getSkillValue(random, player.getSkillsAttack().getSkill1(), configSkill.getSkillsAttack().getSkill1());
        player.getSkillsAttack().setSkill1(skillValue);
        skillValue = getSkillValue(random, player.getSkillsAttack().getSkill2(), configSkill.getSkillsAttack().getSkill2());
        player.getSkillsAttack().setSkill2(skillValue);
        skillValue = getSkillValue(random, player.getSkillsAttack().getSkill3(), configSkill.getSkillsAttack().getSkill3());
        player.getSkillsAttack().setSkill3(skillValue);
        skillValue = getSkillValue(random, player.getSkillsAttack().getSkill4(), configSkill.getSkillsAttack().getSkill4());
        player.getSkillsAttack().setSkill4(skillValue);
        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill1(), configSkill.getSkillsDefense().getSkill1());
        player.getSkillsDefense().setSkill1(skillValue);
        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill2(), configSkill.getSkillsDefense().getSkill2());
        player.getSkillsDefense().setSkill2(skillValue);
        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill3(), configSkill.getSkillsDefense().getSkill3());
        player.getSkillsDefense().setSkill3(skillValue);
        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill4(), configSkill.getSkillsDefense().getSkill4());
        player.getSkillsDefense().setSkill4(skillValue);

        // Potential and averages are computed from the new skills before improveSkills reads
        // getPotential and adjusts it each season.
        calculatePlayerAveragesService.calculateSkillsAverageWithHistoryAndPotential(player);

        improveSkills(player);
    }

    /**
     * A missing skill is generated from the position's config value; an existing skill is kept but
     * still clamped to 57..150.
     */
    private int getSkillValue(int random, Integer skillValue, Integer configSkillValue) {
        if (skillValue == null) {
            skillChanged = true;
            // Example: a spread of 20 gives 33 + the shared roll + a draw from 0..20 + gauss(0,
            // 10) + gauss(10, 60); a total of 40 is raised to 57 and 160 is cut to 150.
            Integer spread = configSkillValue - ConfigSkill.EXTREME_ROULETTE_IN_CREATION;
            skillValue = 33 + random
                    + BlankUtils.getRandomValueMin(0, spread, 2)
                    + BlankUtils.getRandomValueGauss(0, 10)
                    + BlankUtils.getRandomValueGauss(spread/2, spread * 3);
        }

        if (skillValue < 57) {
            skillValue = 57;
        } else if (skillValue > 150) {
            skillValue = 150;
        }

        return skillValue;
    }

    /**
     * If the skills were created from scratch (no previous value), evolves a league player
     * season by season from a random starting age up to the current age.
     */

    private void improveSkills(Player player) {
        // Runs only for league players with at least one generated skill, replaying past seasons
        // so their skills match their age.
        if (player.getLeaguePlayer() && skillChanged) {
            int randomMinAge = BlankUtils.getRandomValue(18, 23);
            // If the start age is above the current age the start is capped, giving zero
            // iterations and no evolution.
            if (randomMinAge > player.getAge()) {
                randomMinAge = player.getAge();
            }
            // Example: age 25 and start 20 gives 5 iterations, simulating seasons at ages 20
            // through 24.
            int iterations = player.getAge() - randomMinAge;

            for (int i = randomMinAge; i < randomMinAge + iterations; i++) {
                player.setAge(i);
                evolutionPlayerService.midSeasonEvolution(player);
                // Each simulated season nudges potential by a gaussian draw between the mid-season
                // and end-of-season evolution.
                player.setPotential(player.getPotential() + BlankUtils.getRandomValueGauss(-1, 1));
                evolutionPlayerService.endSeasonEvolution(player);
            }
            // The loop leaves the age at the last simulated season (24 in the example), so one
            // year is added back to restore the original age; with zero iterations the age was
            // never touched.
            if (iterations != 0) {
                player.setAge(player.getAge() + 1);
            }
        }
    }

    /**
     * Loyalty --------------------------------------------------------------------------------------------------------
     */

    private void setLoyalty(Player player) {
        // Missing loyalty is drawn inside the allowed range; any existing value is clamped to it.
        if (player.getLoyalty() == null) {
            player.setLoyalty(BlankUtils.getRandomValue(Player.LOYALTY_MIN_VALUE, Player.LOYALTY_MAX_VALUE));
        }

        if (player.getLoyalty() < Player.LOYALTY_MIN_VALUE) {
            player.setLoyalty(Player.LOYALTY_MIN_VALUE);
        } else if (player.getLoyalty() > Player.LOYALTY_MAX_VALUE) {
            player.setLoyalty(Player.LOYALTY_MAX_VALUE);
        }
    }

    /**
     * Salary ---------------------------------------------------------------------------------------------------------
     */

    private void setYearsContract(Player player) {
        // Teamless players always get 0 years.
        if (player.getTeam() == null) {
            player.setYearsContract(0);
        } else {
            Integer yearsContract = player.getYearsContract();
            if (yearsContract == null) {
                // Non-league players get one-year contracts when the game uses a youth team;
                // players under 22 get 4, everyone else a random length.
                if (!player.getLeaguePlayer() && getGame().getUseYouthTeam()) {
                    yearsContract = 1;
                } else {
                    if (player.getAge() < 22) {
                        yearsContract = 4;
                    } else {
                        yearsContract = BlankUtils.getRandomValue(Player.YEARS_CONTRACT_MIN, Player.YEARS_CONTRACT_MAX);
                    }
                }
            }
            // Both generated and existing lengths are clamped to
            // YEARS_CONTRACT_MIN..YEARS_CONTRACT_MAX, so the fixed 1 or 4 can also be moved into
            // range.
            if (yearsContract < Player.YEARS_CONTRACT_MIN) {
                yearsContract = Player.YEARS_CONTRACT_MIN;
            } else if (yearsContract > Player.YEARS_CONTRACT_MAX) {
                yearsContract = Player.YEARS_CONTRACT_MAX;
            }

            player.setYearsContract(yearsContract);
        }
    }

    private void setSalary(Player player) {
        // A null salary becomes 0 first so the comparisons below can unbox it.
        if (player.getSalary() == null) {
            player.setSalary(0);
        }

        if (player.getTeam() == null) {
            player.setSalary(0);
        } else {
            // Non-league players earn nothing unless the game uses a youth team.
            if (!player.getLeaguePlayer() && !getGame().getUseYouthTeam()) {
                player.setSalary(0);
            } else {
                // Only salaries below SALARY_MIN are replaced with an offer; valid existing
                // salaries are kept.
                if (player.getSalary() < Player.SALARY_MIN) {
                    int[] salaryOffers = getSalaryService.getSalaryOffers(player);
                    // The index is drawn between 1 and length minus 2, so the first and last
                    // offers are never chosen; this expects at least three offers.
                    int random = BlankUtils.getRandomValue(1, salaryOffers.length - 2);
                    player.setSalary(salaryOffers[random]);
                    // With a youth team the drawn offer is halved, and this applies to league
                    // players too.
                    if (getGame().getUseYouthTeam()) {
                        player.setSalary(player.getSalary() / 2);
                    }
                }

                // The cap runs after the draw and halving, so it bounds both new and existing
                // salaries.
                if (player.getSalary() > Player.SALARY_MAX) {
                    player.setSalary(Player.SALARY_MAX);
                }
            }
        }
    }

    /**
     * Streak
     */

    private void setStreak(Player player) {
        // Streak is always rerolled: a draw of 0 gives STREAK_MIN, 3 gives STREAK_MAX, and
        // anything else STREAK_MED.
        int random = BlankUtils.getRandomValue(0, 3);
        if (random == 0) {
            player.setStreak(Player.STREAK_MIN);
        } else if (random == 3) {
            player.setStreak(Player.STREAK_MAX);
        } else {
            player.setStreak(Player.STREAK_MED);
        }
    }

    /**
     * Years in League ------------------------------------------------------------------------------------------------
     */

    private void setYearsInLeague(Player player) {
        // Non-league players always get 0, even with a stored value; league players keep a stored
        // value unless it is negative.
        if (player.getYearsInLeague() == null || !player.getLeaguePlayer()) {
            if (!player.getLeaguePlayer()) {
                player.setYearsInLeague(0);
            } else {
                // Example: age 27 draws between 2 and 5; age 24 gives exactly 2; ages 20 to 23
                // draw between 0 and 2.
                if (player.getAge() > 23) {
                    player.setYearsInLeague(BlankUtils.getRandomValue(2, player.getAge() + 1 - 23));
                } else if (player.getAge() > 19) {
                    player.setYearsInLeague(BlankUtils.getRandomValue(0, 2));
                } else {
                    player.setYearsInLeague(0);
                }
            }
        } else {
            if (player.getYearsInLeague() < 0) {
                player.setYearsInLeague(0);
            }
        }
    }

    /**
     * Achievements ---------------------------------------------------------------------------------------------------
     */

    private void setAchievements(Player player) {
        // A missing achievements holder is created so the four setters below can dereference it.
        if (player.getAchievements() == null) {
            player.setAchievements(new Achievements());
        }
        setAchievementAllStart(player);
        setAchievementMVPs(player);
        setAchievementRings(player);
        setAchievementROTY(player);
    }

    private void setAchievementAllStart(Player player) {
        // Missing or negative counts become 0; the same rule is used for MVPs and rings.
        if (player.getAchievements().getAllStars() == null || player.getAchievements().getAllStars() < 0) {
            player.getAchievements().setAllStars(0);
        }
    }

    private void setAchievementMVPs(Player player) {
        if (player.getAchievements().getMvps() == null || player.getAchievements().getMvps() < 0) {
            player.getAchievements().setMvps(0);
        }
    }

    private void setAchievementRings(Player player) {
        if (player.getAchievements().getRings() == null || player.getAchievements().getRings() < 0) {
            player.getAchievements().setRings(0);
        }
    }

    private void setAchievementROTY(Player player) {
        // Only null is replaced; an existing rookie-of-the-year flag is kept.
        if (player.getAchievements().getRoty() == null) {
            player.getAchievements().setRoty(false);
        }
    }

    /**
     * Helper
     */

    private Game getGame() {
        // Loaded from the data source only on the first call; later calls reuse the cached game.
        if (game == null) {
            game = allDataSources.getGameDataSource().getCurrent();
        }
        return game;
    }

    private List<Team> getAllLeagueTeams() {
        if (allLeagueTeams == null) {
            allLeagueTeams = allDataSources.getTeamDataSource().getAllLeagueTeams();
        }
        return allLeagueTeams;
    }

    /**
     * Builds initials for every space-separated word except the last, which is kept whole: "Aaa
     * Bbb Ccc" gives "A. B. Ccc". A single word is returned unchanged, and repeated spaces produce
     * no empty words because the tokenizer skips them.
     */
    public static void calculateShortName(Player player) {
        StringTokenizer st = new StringTokenizer(player.getName(), " ");
        String aux;
        String shortName = "";

        while (st.hasMoreTokens()) {
            aux = st.nextToken();

            if (st.hasMoreTokens()) {
                shortName = shortName + aux.substring(0, 1).toUpperCase() + ". ";
            } else {
                shortName = shortName + aux;
            }
        }

        player.setShortName(shortName);
    }

}
