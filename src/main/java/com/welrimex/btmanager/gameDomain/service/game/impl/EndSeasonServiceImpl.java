/*
 * Handles the end-of-season step, with behaviour chosen by the current game day. On the second
 * draft round it only returns a last-day news item. On a free-agency day it starts a new season:
 * it advances the season counter, clears the per-season data sources, hands draft picks back to
 * their owners, resets every team's league record, rebuilds the game days, trims or refills the
 * pool of teamless league players, moves draft players one class closer, and completes the draft
 * players. Every other day yields no news.
 */
package com.welrimex.btmanager.gameDomain.service.game.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.service.game.EndSeasonService;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.service.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.service.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every collaborator is injected through the constructor and kept final, so each call to endSeason
 * works against the same data sources and helper services.
 */
public class EndSeasonServiceImpl implements EndSeasonService {

    private final AllDataSources allDataSources;
    private final SaveInitialGameDaysService saveInitialGameDaysService;
    private final SaveInitialPlayersService saveInitialPlayersService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;
    private final InitPlayerService initPlayerService;
    private final FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService;

    public EndSeasonServiceImpl(AllDataSources allDataSources, SaveInitialGameDaysService saveInitialGameDaysService, SaveInitialPlayersService saveInitialPlayersService, CreateFinalLeagueNewsService createFinalLeagueNewsService, InitPlayerService initPlayerService, FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService) {
        this.allDataSources = allDataSources;
        this.saveInitialGameDaysService = saveInitialGameDaysService;
        this.saveInitialPlayersService = saveInitialPlayersService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
        this.initPlayerService = initPlayerService;
        this.findLessPlayersPositionInTeamService = findLessPlayersPositionInTeamService;
    }

    @Override
    public List<News> endSeason(Game game, GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        List<News> newsList;
        // The sub-type check runs before the type check, so a day whose sub-type is DRAFT_ROUND_2
        // takes this branch whatever its type.
        if ("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
            newsList = createLastDayNews(gameDay);
        } else if ("FREE_AGENCY".equals(gameDay.getType())) {
            game.setCurrentSeason(game.getCurrentSeason() + 1);
            // The day is reset before the game days are rebuilt, so saveInitialGameDays below sees
            // the new season and day 0.
            game.setCurrentDay(0);

            // The season's game days, matches, results, news and offers are removed before the new
            // game days are saved, so nothing from the finished season survives.
            allDataSources.getGameDayDataSource().deleteAll();
            allDataSources.getMatchDataSource().deleteAll();
            allDataSources.getMatchResultDataSource().deleteAll();
            allDataSources.getNewsDataSource().deleteAll();
            allDataSources.getOfferDataSource().deleteAll();

            List<DraftRound> draftRoundList = allDataSources.getDraftRoundDataSource().getDraftRoundsByRound(null);
            for (DraftRound draftRound : draftRoundList) {
                // Each pick's user team is set back to its owner team, so any traded pick returns
                // to its owner for the coming season.
                draftRound.setTeamUser(draftRound.getTeamOwner());
            }
            allDataSources.getDraftRoundDataSource().save(draftRoundList);

            for (Team team : teamList) {
                League league = team.getLeague();
                league.setGamesWon(0);
                league.setGamesTied(0);
                league.setGamesLost(0);
                league.setPointsAllowed(0);
                league.setPointsScored(0);
                league.setPlayoffsPosition(null);
                league.setPlayoffsRelativePosition(null);
                league.setPlayoffsRoundsWon(null);
                league.setPlayoffsGamesWon(null);
                league.setPlayoffsGamesTied(null);
                league.setPlayoffsPointsScored(null);
                // Playoff fields are nulled rather than zeroed and every team starts flagged as
                // eliminated, so no team carries a playoff state into the new season.
                league.setEliminatedOfPlayoffs(true);
            }

            saveInitialGameDaysService.saveInitialGameDays(game);

            // Deleting players and moving draft classes both run before completeDraftPlayers,
            // which receives only the teams typed LEAGUE.
            deleteWorstPlayers(playerList);
            decreaseDraftClassOfDraftPlayers();

            saveInitialPlayersService.completeDraftPlayers(game, getLeagueTeams(teamList));

            News news = createFinalLeagueNewsService.createFinalNews(game);
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from the
            // returned news.
            newsList = Arrays.asList(news);
        } else {
            newsList = Collections.emptyList();
        }
        return newsList;
    }

    private List<News> createLastDayNews(GameDay gameDay) {
        return Arrays.asList(createFinalLeagueNewsService.createFreeAgencyLastDayNews(gameDay));
    }

    /**
     * Keeps the input order and drops every team whose type is not exactly LEAGUE; a null type is
     * dropped too.
     */
    private List<Team> getLeagueTeams(List<Team> teamList) {
        List<Team> leagueTeams = new ArrayList<>();
        for (Team team : teamList) {
            if ("LEAGUE".equals(team.getType())) {
                leagueTeams.add(team);
            }
        }
        return leagueTeams;
    }

    /**
     * Works only on league players with no team, keeping that pool between 50 and 90. New players
     * made by the fill step go straight to storage and are not added to this local list. Because
     * of that, when the fill runs the list stays below 50, and the trimming branch cannot run in
     * the same call.
     */
    private void deleteWorstPlayers(List<Player> playerList) {
        List<Player> playersWithoutTeam = new ArrayList<>();
        for (Player player : playerList) {
            if (player.getLeaguePlayer() && player.getTeam() == null) {
                playersWithoutTeam.add(player);
            }
        }
        if (playersWithoutTeam.size() < 50) {
            fillFreeAgencyWithNewPlayers(playersWithoutTeam);
        }
        if (playersWithoutTeam.size() > 90) {
            // The comparator sorts in ascending order of skills average, so the weakest players
            // come first.
            Collections.sort(playersWithoutTeam, new PlayerComparator());
            List<Player> playersToRemove = new ArrayList<>();
            // Example: with 110 free agents, 20 are removed. Here 20/4 = 5, so indices 0 to 5 go
            // first. From i = 6 onward, pos = 2i - 6, which gives indices 6, 8, 10 and so on up to
            // 32. Past the weakest quarter, only every other player is taken.
            int numOfPlayersToRemove = playersWithoutTeam.size() - 90;
            int extraIncrement = 0;
            // After the first quarter, removed positions are spread out by skipping players
            for (int i = 0; i < numOfPlayersToRemove; i++) {
                int pos = i;
                if (i > numOfPlayersToRemove/4) {
                    pos = i + extraIncrement;
                    extraIncrement++;
                }
                // The bounds check makes the loop skip any spread-out index that would go past the
                // end of the list, so fewer than numOfPlayersToRemove players may be taken.
                if (pos < playersWithoutTeam.size()) {
                    playersToRemove.add(playersWithoutTeam.get(pos));
                }
            }
            for (Player player : playersToRemove) {
                // Each player's statistics are deleted before the player records themselves.
                allDataSources.getStatisticsDataSource().deletePlayerStatistics(player);
            }
            allDataSources.getPlayerDataSource().delete(playersToRemove);
            // The caller's list is changed in place, so the players it passed in no longer include
            // the removed ones.
            playerList.removeAll(playersToRemove);
        }
    }

    /**
     * Creates 50 minus the pool size new players; for example, 42 free agents give 8. The loop
     * bound does not move because new players go only into positionPool and newPlayerList, never
     * into freeAgencyList.
     */
    private void fillFreeAgencyWithNewPlayers(List<Player> freeAgencyList) {
        List<Player> newPlayerList = new ArrayList<>();
        List<Player> positionPool = new ArrayList<>(freeAgencyList);
        for (int i = 0; i < 50 - freeAgencyList.size(); i++) {
            Player player = new Player();
            // The age is 18 plus the value that BlankUtils.getRandomValue returns for the range 0
            // to 2.
            player.setAge(18 + BlankUtils.getRandomValue(0, 2));
            // Position is chosen from the existing pool plus the players already created in this
            // batch.
            player.setPositionFirst(findLessPlayersPositionInTeamService.findLessPlayerPosition(positionPool));
            // The position is set before initPlayer runs, so the initialisation already sees the
            // chosen position.
            initPlayerService.initPlayer(player);
            newPlayerList.add(player);
            positionPool.add(player);
        }
        allDataSources.getPlayerDataSource().save(newPlayerList);
    }

    /**
     * Only non-league players with a draft class above 0 are decremented and saved. Players
     * already at class 0 keep it and are not written back.
     */
    private void decreaseDraftClassOfDraftPlayers() {
        List<Player> playerList = allDataSources.getPlayerDataSource().getAllDraftPlayers();
        List<Player> draftPlayers = new ArrayList<>();
        for (Player player : playerList) {
            if (player.getLeaguePlayer() == false &&
                    player.getDraftClass() > 0) {
                player.setDraftClass(player.getDraftClass() - 1);
                draftPlayers.add(player);
            }
        }
        allDataSources.getPlayerDataSource().save(draftPlayers);
    }

    /**
     * Compares by getSkillsAverage in ascending order. If either player is null, the two count as
     * equal.
     */
    private class PlayerComparator implements Comparator<Player> {

        @Override
        public int compare(Player o1, Player o2) {
            return (o1 != null && o2 != null) ? (o1.getSkillsAverage().compareTo(o2.getSkillsAverage())) : 0;
        }
    }
}
