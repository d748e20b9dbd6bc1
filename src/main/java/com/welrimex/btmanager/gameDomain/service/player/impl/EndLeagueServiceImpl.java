/*
 * Runs the end-of-season step, and only when the game day type is "END_LEAGUE". Team salary caps
 * are recalculated first, then players age, retire or lose a contract year, then the season
 * statistics are stamped with the season year, saved and ranked for award news. The field
 * salaryExtra is set during team recalculation and read by every per-team cap change, so that
 * order must hold. In career mode, renewal news is pushed back a day and the manager is required
 * to pick a team, with a message that depends on whether expectations were met. Every step's news
 * is collected into one returned list.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.service.player.EndLeagueService;
import com.welrimex.btmanager.gameDomain.service.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.service.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds its collaborators plus one mutable field, salaryExtra, so two end-of-league runs on the
 * same instance share that value.
 */
public class EndLeagueServiceImpl  implements EndLeagueService{

    private InitTeamValuesService initTeamValuesService;
    private CreateFinalLeagueNewsService createFinalLeagueNewsService;
    private GetAllStatisticResultsService getAllStatisticResultsService;
    /**
     * Cap step per league position, set in recalculateTeamValues as (cap max - cap min) / (team
     * count - 6) using integer division; for example min 50, max 110 and 18 teams give 60 / 12 =
     * 5. It stays null until the first run, and a list of exactly six teams makes the divisor
     * zero, which throws ArithmeticException.
     */
    private Integer salaryExtra;
    private LineupService lineupService;
    private AllDataSources allDataSources;

    public EndLeagueServiceImpl(InitTeamValuesService initTeamValuesService, CreateFinalLeagueNewsService createFinalLeagueNewsService,
                                GetAllStatisticResultsService getAllStatisticResultsService,
                                LineupService lineupService, AllDataSources allDataSources) {
        this.initTeamValuesService = initTeamValuesService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
        this.getAllStatisticResultsService = getAllStatisticResultsService;
        this.lineupService = lineupService;
        this.allDataSources = allDataSources;
    }

    @Override
    public List<News> endLeague(Game game, GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        List<News> newsList;
        // Any other day type returns Collections.emptyList(), which is immutable, and leaves all
        // arguments untouched.
        if (!"END_LEAGUE".equals(gameDay.getType())) {
            newsList = Collections.emptyList();
        } else {
            newsList = new ArrayList<>();

            newsList.add(recalculateTeamValues(game, gameDay, teamList));

            // Runs after team recalculation and before statistics, so statistics are matched
            // against the aged, surviving players; retirees are no longer in playerList at that
            // point.
            newsList.addAll(recalculatePlayers(gameDay, teamList, playerList));

            newsList.addAll(createStatisticsOfPlayers(game, gameDay, teamList, playerList));

            if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
                // Runs only after every other news item has been added, so the renewals news built
                // in recalculatePlayers is already in the list to be shifted.
                increaseRenewalsNewsGameDay(newsList);

                game.setGmMustSelectTeam(true);

                String newsBody;
                // Reaching the team value counts as happy, since the comparison uses >=; both text
                // templates receive only the user team's short name.
                if (game.getGmValue() >= game.getGmTeamValue()) {
                    newsBody = String.format(allDataSources.getTextDataSource().getNewsBody("TEAM_EXPECTATION_HAPPY"), game.getUserTeamShortName());
                } else {
                    newsBody = String.format(allDataSources.getTextDataSource().getNewsBody("TEAM_EXPECTATION_UNHAPPY"), game.getUserTeamShortName());
                }
                newsList.add(createFinalLeagueNewsService.createCareerNews(gameDay, newsBody));
            }
        }
        return newsList;
    }

    private List<News> createStatisticsOfPlayers(Game game, GameDay gameDay, List<Team> teamChangesInfo, List<Player> playerList) {
        List<Statistics> statisticsList = getAllStatisticResultsService.getAll();
        for (Statistics statistics : statisticsList) {
            // Besides setting lastTeam, this swaps in the Player instance from playerList, so the
            // later filters see the updated years in league, team and first position.
            loadLastTeam(statistics, teamChangesInfo, playerList);
            statistics.setYear(game.getCurrentSeason());
            statistics.setId(null);//para forzar el insert
        }
        // Ids were nulled just above, so this save receives every statistic with a null id.
        allDataSources.getStatisticsDataSource().save(statisticsList);
        return createNewsOfBests(gameDay, statisticsList);
    }

    private List<News> createNewsOfBests(GameDay gameDay, List<Statistics> statisticsList) {
        //Order by PER
        Collections.sort(statisticsList, new Comparator<Statistics>() {
            // Negating compareTo sorts by PER descending, so the scans in getMvps and getBestTeam
            // meet the highest PER first.
            public int compare(Statistics o1, Statistics o2) {
                return o1.getPer().compareTo(o2.getPer()) * (-1);
            }
        });

        // The YEARS_IN_LEAGUE_* constants are inherited through EndLeagueService; getMvps treats a
        // null value as "no filter".
        List<Statistics> mvpRookies = getMvps(statisticsList, YEARS_IN_LEAGUE_ROOKIES);
        List<Statistics> mvpSophomores = getMvps(statisticsList, YEARS_IN_LEAGUE_SOPHOMORES);
        List<Statistics> mvpAll = getMvps(statisticsList, YEARS_IN_LEAGUE_ALL);
        List<Statistics> bestTeam = getBestTeam(statisticsList);

        List<News> newsList = new ArrayList<>();
        newsList.add(createNewsOfMvps(gameDay, mvpRookies, YEARS_IN_LEAGUE_ROOKIES));
        newsList.add(createNewsOfMvps(gameDay, mvpSophomores, YEARS_IN_LEAGUE_SOPHOMORES));
        newsList.add(createNewsOfMvps(gameDay, mvpAll, YEARS_IN_LEAGUE_ALL));
        newsList.add(createNewsOfBestTeam(gameDay, bestTeam));
        return newsList;
    }

    /**
     * Walks the PER-sorted list and keeps entries that match the years-in-league filter, played at
     * least 40 matches and belong to a team, stopping at five. Years in league were already
     * incremented in recalculatePlayers, so the comparison uses the new count.
     */
    private List<Statistics> getMvps(List<Statistics> statisticsList, Integer yearsInLeague) {
        List<Statistics> result = new ArrayList<>();
        for (Statistics statistics : statisticsList) {
            if ((yearsInLeague == null || yearsInLeague.intValue() == statistics.getPlayer().getYearsInLeague().intValue()) &&
                    statistics.getMatches() >= 40 &&
                    statistics.getPlayer().getTeam() != null) {
                result.add(statistics);
                if (result.size() >= 5) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Numbers each line from 1 and fills the TYPE_MVP template with short name, last team and PER;
     * an empty list still produces a news item with an empty body.
     */
    private News createNewsOfMvps(GameDay gameDay, List<Statistics> statisticsList, Integer yearsInLeague) {
        String body = "";
        int pos = 0;
        for (Statistics statistics : statisticsList) {
            String bodyWithoutFormat = allDataSources.getTextDataSource().getNewsBody("TYPE_MVP");
            pos++;
            body = body + pos + ". "; 
            body = body + String.format(bodyWithoutFormat, statistics.getPlayer().getShortName(), statistics.getLastTeam(), statistics.getPer());
            body = body + "<br/>";
        }
        return createFinalLeagueNewsService.createMvpsNews(gameDay, yearsInLeague, body);
    }

    /**
     * One slot per config skill. Each qualifying statistic, in PER order, fills the first empty
     * slot whose position equals the player's first position, so two config entries for the same
     * position take the top two players there. Unfilled slots stay null, and the result is the
     * fixed-size list from Arrays.asList.
     */
    private List<Statistics> getBestTeam(List<Statistics> statisticsList) {
        List<ConfigSkill> configSkills = allDataSources.getConfigSkillDataSource().getAll();
        Statistics[] result = new Statistics[configSkills.size()];
        for (Statistics statistics : statisticsList) {
            if (statistics.getMatches() >= 40 &&
                    statistics.getPlayer().getTeam() != null) {
                for (int i = 0; i < result.length; i++) {
                    if (result[i] == null) {
                        int position = configSkills.get(i).getPosition();
                        if (position == statistics.getPlayer().getPositionFirst()) {
                            result[i] = statistics;
                            break;
                        }
                    }
                }
            }
        }
        return Arrays.asList(result);
    }

    /**
     * Walks the slots in step with the config skills to label each line with its position. The
     * index advances before the null check so labels stay aligned, and this relies on both getAll
     * calls returning the skills in the same order.
     */
    private News createNewsOfBestTeam(GameDay gameDay, List<Statistics> statisticsList) {
        List<ConfigSkill> configSkills = allDataSources.getConfigSkillDataSource().getAll();
        String body = "";
        int i = 0;
        for (Statistics statistics : statisticsList) {
            ConfigSkill configSkill = configSkills.get(i++);
            if (statistics == null) {
                continue;
            }
            String bodyWithoutFormat = allDataSources.getTextDataSource().getNewsBody("TYPE_MVP");
            body = body + allDataSources.getTextDataSource().getPositionShort(configSkill.getPosition()) + ": "; 
            body = body + String.format(bodyWithoutFormat, statistics.getPlayer().getShortName(), statistics.getLastTeam(), statistics.getPer());
            body = body + "<br/>";
        }
        return createFinalLeagueNewsService.createBestTeamNews(gameDay, body);
    }

    private void loadLastTeam(Statistics statistics, List<Team> teamChangesInfo, List<Player> playerList) {
        // Cleared first so that any statistic without a matched player or team keeps an empty team
        // name.
        statistics.setLastTeam("");
        if (statistics.getPlayer() == null ||  statistics.getPlayer().getId() == null) {
            return;
        }
        // There is no break after a match, so the scan continues to the end of the list; each
        // match repeats the same assignments.
        for (Player player : playerList) {
            if (player.getId().intValue() == statistics.getPlayer().getId().intValue()) {
                statistics.setPlayer(player);
                if (player.getTeam() == null || player.getTeam().getId() == null) {
                    return;
                }
                // The team name comes from teamChangesInfo by id, not from the player's own team
                // object.
                for (Team team : teamChangesInfo) {
                    if (team.getId().intValue() == player.getTeam().getId().intValue()) {
                        statistics.setLastTeam(team.getShortName());
                        break;
                    }
                }
            }
        }
    }

    private void increaseRenewalsNewsGameDay(List<News> newsList) {
        //Se retrasa un día la noticia de renovaciones
        for (News news : newsList) {
            // Matches by type string only, so every RENEWALS_PLAYERS item already in the list
            // moves one day later.
            if ("RENEWALS_PLAYERS".equals(news.getType())) {
                news.setDay(news.getDay() + 1);
            }
        }
    }

    private News recalculateTeamValues(Game game, GameDay gameDay, List<Team> teamChangesInfo) {
        int salaryRange = game.getSalaryCapMax() - game.getSalaryCapMin();
        salaryExtra = salaryRange / (teamChangesInfo.size() - 6);
        // Called before the loop, so the teamOrder and salaryCap read below are whatever this call
        // leaves on each team.
        initTeamValuesService.updateTeamValues(teamChangesInfo);

        StringBuilder salaryCapNewsBody = new StringBuilder();
        String userTeamSalaryCap = "";
        for (int i = 0; i < teamChangesInfo.size(); i++) {
            Team team = teamChangesInfo.get(i);
            if ("LEAGUE".equals(team.getType())) {
                int teamLeaguePosition = team.getTeamOrder();
                // Captured before recalculateTeamValue overwrites it, so the news can show old and
                // new caps side by side.
                int currentSalaryCap = team.getSalaryCap();

                recalculateTeamValue(game, team, teamLeaguePosition); //Se sobre escriben los resultados

                String bodyWithoutFormat = allDataSources.getTextDataSource().getNewsBodySalaryCap(team.getUserTeam());
                // The user team's line is bold and placed at the top of the body, while other
                // teams' lines are appended, each preceded by <br/>. If several teams were flagged
                // as user teams, only the last one's line would remain.
                if (team.getUserTeam()) {
                    userTeamSalaryCap = "<b>" + String.format(bodyWithoutFormat, BlankUtils.formatToDollarM(currentSalaryCap),
                                                                                 BlankUtils.formatToDollarM(team.getSalaryCap())) + "</b><br/>";
                } else {
                    salaryCapNewsBody.append("<br/>");
                    salaryCapNewsBody.append(String.format(bodyWithoutFormat, team.getShortName(), BlankUtils.formatToDollarM(currentSalaryCap),
                                                                                                    BlankUtils.formatToDollarM(team.getSalaryCap())));
                }
            }
        }

        return createFinalLeagueNewsService.createSalaryCapsNews(gameDay, userTeamSalaryCap + salaryCapNewsBody.toString());
    }

    /**
     * Example with min 50, salaryExtra 5 and position 3: the target is 50 + 15 = 65, and an old
     * cap of 80 averages to (80 + 65) / 2 = 72. Position 3 is below 5, so the multiplier is -2 and
     * the cap becomes 62, clamped to the range. At position 7 with 2 playoff rounds won, the cap
     * rises by 10 instead. Teams at position 5 or above with no rounds won keep the averaged cap
     * without clamping.
     */
    private void recalculateTeamValue(Game game, Team team, int teamLeaguePosition) {
        // The waived player and salary penalty are reset for every league team on each run.
        team.setWaivedLeaguePlayer(null);
        team.setSalaryPenalty(0);
        int newSalaryCap = game.getSalaryCapMin() + (salaryExtra * teamLeaguePosition);

        team.setSalaryCap((team.getSalaryCap() + newSalaryCap) / 2);

        // Los últimos 5 equipos de la liga pierden dinero independientemente de las rondas ganadas en los playoffs.
        // El resto de equipos ganan en función de las rondas de los playoffs.
        if (teamLeaguePosition < 5) {
            int multiplier = (5 - teamLeaguePosition) * -1;
            updateSalaryCap(game, team, salaryExtra * multiplier);
        } else if (team.getLeague().getPlayoffsRoundsWon() != null && team.getLeague().getPlayoffsRoundsWon() > 0) {
            updateSalaryCap(game, team, team.getLeague().getPlayoffsRoundsWon() * salaryExtra);
        }
    }

    /**
     * Applies the adjustment and then clamps the result into [salaryCapMin, salaryCapMax].
     */
    private void updateSalaryCap(Game game, Team team, int value) {
        team.setSalaryCap(team.getSalaryCap() + value);
        if (team.getSalaryCap() < game.getSalaryCapMin()) {
            team.setSalaryCap(game.getSalaryCapMin());
        } else if(team.getSalaryCap() > game.getSalaryCapMax()) {
            team.setSalaryCap(game.getSalaryCapMax());
        }
    }

    private List<News> recalculatePlayers(GameDay gameDay, List<Team> teamChangesInfo, List<Player> playerList) {
        List<Player> removedPlayerList = new ArrayList<>();
        List<Player> userTeamPlayersToRenew = new ArrayList<>();
        for (Player player : playerList) {
            // Retirees are aged too, so the age shown in the retirement news is the new age.
            player.setAge(player.getAge() + 1);

            //Más posibilidades de retirarse
            int probability = getProbability(player);

            // A player retires when the draw falls below the weight from getProbability, so a
            // larger weight makes retirement more likely.
            if (BlankUtils.getRandomValue(0, 10) < probability) {
                // Se retira
                removedPlayerList.add(player);
            } else {
                //Se reinician lesiones, sanciones y energía
                player.setInjuryDays(0);
                player.setExpelledDays(0);
                player.setEnergy(Player.ENERGY_MAX);
                player.setYearsInLeague(player.getYearsInLeague() + 1);

                // The counter never drops below zero. Only a player whose count goes from 1 to 0
                // this season, and who plays for the user's team, is queued for renewal.
                if (player.getYearsContract() >= 1) {
                    player.setYearsContract(player.getYearsContract() - 1);
                    if (player.getYearsContract() == 0) {
                        Team playerTeam = getPlayerTeam(player, teamChangesInfo);
                        if (playerTeam != null && playerTeam.getUserTeam()) {
                            userTeamPlayersToRenew.add(player);
                        }
                    }
                }
            }
        }
        // Removed before the deletions and the news, so the remaining-player count in the
        // retirement news excludes retirees.
        playerList.removeAll(removedPlayerList);

        for (Player player : removedPlayerList) {
            allDataSources.getStatisticsDataSource().deletePlayerStatistics(player);
        }
        allDataSources.getPlayerDataSource().delete(removedPlayerList);

        // Runs once all retirements are applied, clearing stored lineups for every LEAGUE team.
        for (Team team: teamChangesInfo) {
            if ("LEAGUE".equals(team.getType())) {
                lineupService.removeTeam(team);
            }
        }

        List<News> newsList = new ArrayList<>();
        // addNewsToList drops the null returned when a list is empty, so no empty retirement or
        // renewal news is added.
        addNewsToList(newsList, getNewsOfRetiredPlayers(gameDay, teamChangesInfo, playerList, removedPlayerList));
        addNewsToList(newsList, getNewsOfRenewalsPlayers(gameDay, userTeamPlayersToRenew));

        return newsList;
    }

    /**
     * This returns a weight on the same scale as the 0..10 draw. The base value depends on age
     * relative to skills average. For example, a team player aged 36 with a skills average of 70
     * gets 0, because 36 > 70 - 40 but not 36 > 70 - 30. He then gets 36 - 34 = 2 more, for a total of 2.
     */
    private int getProbability(Player player) {
        int probability;

        // Reaching Player.AGE_MAX sets a base of 10, and the age increments below are still added
        // on top.
        if (player.getAge() >= Player.AGE_MAX) {
            probability = 10;
        } else if (player.getAge() > player.getSkillsAverage() - 30) {
            probability = 2;
        } else if (player.getAge() > player.getSkillsAverage() - 40) {
            probability = 0;
        } else {
            probability = -2;
        }

        // Example: a free agent aged 30 with a skills average of 75 fails both thresholds (30 > 45
        // and 30 > 35 are false), giving -2, then adds 30 - 25 = 5 for a weight of 3.
        if (player.getTeam() == null && player.getAge() > 25) {
                //Si es freeagent la probabilidad se aumenta también en función de la edad
                probability = probability + (player.getAge() - 25);
        } else if (player.getTeam() != null && player.getAge() > 34) {
            //Si está en un equipo la probabilidad se aumenta también en función de la edad
            probability = probability + (player.getAge() - 34);
        }

        return probability;
    }

    /**
     * Returns null when there is nothing to renew. Otherwise the body is the RENEWALS_PLAYERS
     * header, a blank line, then one line per player whose template is chosen by that player's
     * loyalty.
     */
    private News getNewsOfRenewalsPlayers(GameDay gameDay, List<Player> playersToRenew) {
        News news;
        if (playersToRenew.isEmpty()) {
            news = null;
        } else {
            StringBuilder userTeamPlayersWithoutContract = new StringBuilder();
            userTeamPlayersWithoutContract.append(allDataSources.getTextDataSource().getNewsBody("RENEWALS_PLAYERS"));
            userTeamPlayersWithoutContract.append("<br/>");
            userTeamPlayersWithoutContract.append("<br/>");
            for (Player player : playersToRenew) {
                String bodyWithoutFormat = allDataSources.getTextDataSource().getNewsBodyRenewalsPlayerInfo(player.getLoyalty());
                userTeamPlayersWithoutContract.append(String.format(bodyWithoutFormat, player.getShortName()));
                userTeamPlayersWithoutContract.append("<br/>");
            }
            news = createFinalLeagueNewsService.createRenewPlayersNews(gameDay, userTeamPlayersWithoutContract.toString());
        }
        return news;
    }

    /**
     * Returns null when nobody retired. Lines for the user's team are collected apart from all
     * other lines, and free agents always go to the "others" section.
     */
    private News getNewsOfRetiredPlayers(GameDay gameDay, List<Team> teamChangesInfo, List<Player> playerList, List<Player> removedPlayerList) {
        News news;
        if (removedPlayerList.isEmpty()) {
            news = null;
        } else {
            StringBuilder newsBodyRemovedYours = new StringBuilder();
            StringBuilder newsBodyRemovedOthers = new StringBuilder();
            for (Player player : removedPlayerList) {
                playerList.remove(player);
                if (player.getTeam() == null) {
                    String formatLine = String.format(allDataSources.getTextDataSource().getNewsBodyRetiredPlayersBody(false), player.getShortName(), player.getAge());
                    newsBodyRemovedOthers.append(formatLine + "<br/>");
                } else  {
                    Team playerTeam = getPlayerTeam(player, teamChangesInfo);
                    String formatLine = String.format(allDataSources.getTextDataSource().getNewsBodyRetiredPlayersBody(true), player.getShortName(), playerTeam.getShortName(), player.getAge());
                    if (playerTeam.getUserTeam()) {
                        newsBodyRemovedYours.append(formatLine + "<br/>");
                    } else {
                        newsBodyRemovedOthers.append(formatLine + "<br/>");
                    }
                }
            }
            // The summary gets the retired count and the size of playerList, which
            // recalculatePlayers already reduced, so it shows the players that remain.
            newsBodyRemovedOthers.append("<br/>" + String.format(allDataSources.getTextDataSource().getNewsBody("REMOVE_PLAYERS"), removedPlayerList.size(), playerList.size()));


            String newsBody = "";
            // The "yours" section and its bold subtitle appear only if a user-team player retired,
            // while the "others" section is always written.
            if (!newsBodyRemovedYours.toString().isEmpty()) {
                newsBody = newsBody + "<b>" + allDataSources.getTextDataSource().getNewsBodyPlayersSubTitle(true) + "</b><br/>";
                newsBody = newsBody + newsBodyRemovedYours.toString() + "<br/>";
            }

            newsBody = newsBody + "<b>" + allDataSources.getTextDataSource().getNewsBodyPlayersSubTitle(false) + "</b><br/>";
            newsBody = newsBody + newsBodyRemovedOthers.toString();

            news = createFinalLeagueNewsService.createRemovePlayersNews(gameDay, newsBody);
        }
        return news;
    }

    /**
     * Resolves the team by id against teamChangesInfo, so the caller gets that list's instance
     * with its updated values. It returns null for free agents or when no id matches.
     */
    private Team getPlayerTeam(Player player, List<Team> teamChangesInfo) {
        Team playerTeam = null;
        if (player.getTeam() != null) {
            for (Team team : teamChangesInfo) {
                if (team.getId().intValue() == player.getTeam().getId().intValue()) {
                    playerTeam = team;
                    break;
                }
            }
        }
        return playerTeam;
    }

    private void addNewsToList(List<News> newsList, News news) {
        if (news != null) {
            newsList.add(news);
        }
    }
}
