/*
 * Simulates game days of the current game. For each day it plays the matches, then runs playoffs,
 * player evolution, end of league, renewals, draft selection, free agency and end of season steps.
 * playDays resets the instance lists, loads all teams and players once, and hands the same team
 * and player lists to every service, so all changes build up on one set of objects. Matches and
 * news gathered during the run are saved together by saveData after the loop, while match results
 * are saved at the end of each day. Since these lists are instance fields, overlapping calls on
 * one instance would share them.
 */
package com.welrimex.btmanager.gameDomain.action.game;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.PublishProgress;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.service.game.EndSeasonService;
import com.welrimex.btmanager.gameDomain.service.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.service.match.InitMatchResultService;
import com.welrimex.btmanager.gameDomain.service.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.service.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.service.match.UpdateLeagueByGameDayService;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.player.EndLeagueService;
import com.welrimex.btmanager.gameDomain.service.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.service.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;
import com.welrimex.btmanager.gameDomain.service.team.RenewPlayersService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.List;

public class PlayAction {

    /**
     * These lists collect state across every day played in one call (playDays empties them) and
     * are saved together by saveData, so nothing is persisted until the loop ends.
     */
    private Game game;
    private List<Team> teamList;
    private List<Player> playerList = new ArrayList<>();
    private List<Match> matchList = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();
    /**
     * Once set, this stays true for the rest of the call, so the user team keeps getting
     * automatic lineups in later matches of the same run.
     */
    private boolean userTeamAutoLineup = false;

    private final AllDataSources allDataSources;
    private final PlayMatchService playMatchService;
    private final LineupService lineupService;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final InitMatchResultService initMatchResultService;
    private final TacticService tacticService;
    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;
    private final UpdateLeagueByGameDayService updateLeagueByGameDayService;
    private final PlayoffsManagerService playoffsManagerService;
    private final EvolutionPlayerService evolutionPlayerService;
    private final EndLeagueService endLeagueService;
    private final RenewPlayersService renewPlayersService;
    private final SelectDraftRoundPlayersService selectDraftRoundPlayersService;
    private final FreeAgencyService freeAgencyService;
    private final EndSeasonService endSeasonService;

    public PlayAction(AllDataSources allDataSources, PlayMatchService playMatchService, LineupService lineupService,
	    CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService, InitMatchResultService initMatchResultService,
	    TacticService tacticService, UpdatePlayersByGameDayService updatePlayersByGameDayService,
	    UpdateLeagueByGameDayService updateLeagueByGameDayService, PlayoffsManagerService playoffsManagerService,
	    EvolutionPlayerService evolutionPlayerService, EndLeagueService endLeagueService, RenewPlayersService renewPlayersService,
	    SelectDraftRoundPlayersService selectDraftRoundPlayersService, FreeAgencyService freeAgencyService,
	    EndSeasonService endSeasonService) {
	this.allDataSources = allDataSources;
	this.playMatchService = playMatchService;
	this.lineupService = lineupService;
	this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
	this.initMatchResultService = initMatchResultService;
	this.tacticService = tacticService;
	this.updatePlayersByGameDayService = updatePlayersByGameDayService;
	this.updateLeagueByGameDayService = updateLeagueByGameDayService;
	this.playoffsManagerService = playoffsManagerService;
	this.evolutionPlayerService = evolutionPlayerService;
	this.endLeagueService = endLeagueService;
	this.renewPlayersService = renewPlayersService;
	this.selectDraftRoundPlayersService = selectDraftRoundPlayersService;
	this.freeAgencyService = freeAgencyService;
	this.endSeasonService = endSeasonService;
    }

    /**
     * Se juegan los partidos de las fechas de juego indicadas a partir del día actual del juego activo. Se para antes de una fecha de
     * playoffs o all stars que no sea la primera, o tras una fecha que solo deba jugarse sola. Al final se guardan todos los datos.
     *
     * @param numOfDays
     * @param publishProgress
     */
    public void playDays(int numOfDays, PublishProgress publishProgress) {

	// The game is reloaded on each call; its currentDay drives the loop and advances in memory
	// until saveData stores it.
	game = allDataSources.getGameDataSource().getCurrent();
	// The adapter reuses this instance on every play from its screen.
	playerList = new ArrayList<>();
	matchList = new ArrayList<>();
	newsList = new ArrayList<>();
	// Reset here so one call's switch to automatic lineups does not carry into the next call.
	userTeamAutoLineup = false;
	loadTeamAndPlayers();
	// Remembered so the stop check below never applies to the day the call starts on.
	int initialDayPlayed = game.getCurrentDay();

	// Example: with currentDay 10 and numOfDays 3, the loop can play days 10, 11 and 12 and ends
	// when currentDay reaches 13.
	int finalDayPlayed = game.getCurrentDay() + numOfDays;
	while (game.getCurrentDay() < finalDayPlayed) {

	    GameDay gameDay = allDataSources.getGameDayDataSource().getByDay(game.getCurrentDay());
	    // In that example, if day 11 has stopInPlayoffsAndAllStars true, the loop ends before
	    // playing it, leaving currentDay at 11, so the next call starts there and plays it as its
	    // first day.
	    if (initialDayPlayed != game.getCurrentDay() && gameDay.stopInPlayoffsAndAllStars()) {
		break;
	    }

	    // Matches go into matchList before they are played, so the objects updated by the
	    // simulation are the ones saved later.
	    gameDay.setMatches(allDataSources.getMatchDataSource().getMatchesByGameDay(gameDay));
	    matchList.addAll(gameDay.getMatches());
	    playMatches(gameDay, publishProgress);
	    playoffsManagerService.manageRounds(game, gameDay, teamList);

	    newsList.addAll(evolutionPlayerService.evolveAllPlayers(gameDay, teamList, playerList));

	    newsList.addAll(endLeagueService.endLeague(game, gameDay, teamList, playerList));

	    renewPlayersService.renewPlayers(gameDay, teamList);
	    selectDraftRoundPlayersService.endSelectDraftRoundPlayers(game, gameDay, teamList);
	    newsList.addAll(selectDraftRoundPlayersService.startSelectDraftRoundPlayers(gameDay, teamList));
	    freeAgencyService.doRoundOffers(gameDay, playerList);

	    newsList.addAll(endSeasonService.endSeason(game, gameDay, teamList, playerList));

	    // Player data gathered for the day is turned into MatchResult records and saved now rather
	    // than in saveData.
	    List<MatchResult> matchResultList = updatePlayersByGameDayService.updatePlayers(playerList);
	    allDataSources.getMatchResultDataSource().save(matchResultList);

	    // Advanced only after every step of the day, so the services above all see the day being
	    // played.
	    game.setCurrentDay(game.getCurrentDay() + 1);

	    // A day flagged to be played alone ends the run after it, even when numOfDays asks for
	    // more.
	    if (gameDay.playOnlyOneDay()) {
		break;
	    }
	}

	// Game, teams, players, matches and news are written only here; if the loop throws, none of
	// them is saved by this call.
	saveData();
    }

    /**
     * Fills playerList from the data source, then gives each LEAGUE team the players from that
     * same list whose team id matches, so rosters and playerList share the same Player objects;
     * teams of other types get no league players here.
     */
    private void loadTeamAndPlayers() {

	playerList.addAll(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(null));
	teamList = allDataSources.getTeamDataSource().getAllTeams();
	for (Team team : teamList) {
	    if ("LEAGUE".equals(team.getType())) {
		team.setLeaguePlayers(getPlayersOfTeam(playerList, team));
	    }
	}
    }

    /**
     * Players without a team are skipped; ids are compared as int values, so separate Integer
     * objects with equal values still match.
     */
    private List<Player> getPlayersOfTeam(List<Player> allPlayersList, Team team) {

	List<Player> teamPlayerList = new ArrayList<Player>();
	for (Player player : allPlayersList) {
	    if (player.getTeam() != null) {
		if (player.getTeam().getId().intValue() == team.getId().intValue()) {
		    teamPlayerList.add(player);
		}
	    }
	}

	return teamPlayerList;
    }

    private void playMatches(GameDay gameDay, PublishProgress publishProgress) {

	for (Match match : gameDay.getMatches()) {
	    match.setGameDay(gameDay);

	    // indexOf relies on Team.equals to find the loaded instance; the match's team references
	    // are then swapped for these, so lineup and result changes land on the teamList objects
	    // that saveData stores.
	    Team teamLocal = teamList.get(teamList.indexOf(match.getTeamLocal()));
	    Team teamVisitor = teamList.get(teamList.indexOf(match.getTeamVisitor()));

	    // Lineups must be settled before initPlayerData walks the lineup players and before
	    // playing minutes are calculated.
	    loadTeamData(teamLocal, true);
	    loadTeamData(teamVisitor, false);

	    match.setTeamLocal(teamLocal);
	    match.setTeamVisitor(teamVisitor);

	    initPlayerData(match, teamLocal, teamVisitor);

	    tacticService.calculateMinutesOfPlayers(teamLocal);
	    tacticService.calculateMinutesOfPlayers(teamVisitor);

	    List<News> currentMatchNews = playMatchService.playMatch(game, match);
	    publishProgress(gameDay, publishProgress, match, currentMatchNews);
	    newsList.addAll(currentMatchNews);
	    updateLeagueByGameDayService.updateLeague(match);
	    // Runs after updateLeague, so the playoffs step sees the league already updated with this
	    // match.
	    newsList.addAll(playoffsManagerService.manageMatches(game, gameDay, match));
	}
    }

    /**
     * Publishes a match only when the user team played (getUserTeamLocal non-null) or the day is
     * the world final; only user matches are counted. Example: getUserTeamLocal false (user team
     * visiting) with a final of 80 to 85 takes the second branch and counts a win; equal scores
     * fall through to a tie.
     */
    private void publishProgress(GameDay gameDay, PublishProgress publishProgress, Match match, List<News> currentMatchNews) {

	if (match.getUserTeamLocal() != null || "PLAYOFFS_WORLD_FINAL".equals(gameDay.getSubType())) {

	    if (match.getUserTeamLocal() != null) {
		if (match.getUserTeamLocal() && match.getResultFinalLocal() > match.getResultFinalVisitor()) {
		    publishProgress.addGamesWon();
		} else if (!match.getUserTeamLocal() && match.getResultFinalLocal() < match.getResultFinalVisitor()) {
		    publishProgress.addGamesWon();
		} else if (match.getUserTeamLocal() && match.getResultFinalLocal() < match.getResultFinalVisitor()) {
		    publishProgress.addGamesLost();
		} else if (!match.getUserTeamLocal() && match.getResultFinalLocal() > match.getResultFinalVisitor()) {
		    publishProgress.addGamesLost();
		} else {
		    publishProgress.addGamesTied();
		}
	    }

	    publishProgress.addMatch(match);
	    publishProgress.publish();
	}
    }

    /**
     * Non-user teams always get an automatic lineup; a user team keeps its own lineup, with lineup
     * values computed from it, only while no invalid user lineup has been met earlier in this
     * call.
     */
    private void loadTeamData(Team team, boolean localTeam) {

	// Si el equipo es del usuario y la alineación no es válida, se auto genera
	if (team.getUserTeam() && !lineupService.isValid(team)) {
	    userTeamAutoLineup = true;
	}

	if (team.getUserTeam() && !userTeamAutoLineup) {
	    calculatePlayerSimulationValuesService.calculateLineupValues(team);
	} else {
	    lineupService.auto(team);
	}

	// Match positions are computed for every team after its lineup is settled, using whether it
	// plays at home.
	calculatePlayerSimulationValuesService.calculateMatchPositionOfPlayers(team, localTeam);
    }

    /**
     * Null lineup slots are skipped; for each player a match result is initialised for this match
     * and the lineup team's user flag is copied onto the team object the player refers to.
     */
    private void initPlayerData(Match match, Team teamLocal, Team teamVisitor) {

	for (Player player : teamLocal.getLineup().getPlayers()) {
	    if (player != null) {
		initMatchResultService.initMatchResult(match, player);
		player.getTeam().setUserTeam(teamLocal.getUserTeam());
	    }
	}
	for (Player player : teamVisitor.getLineup().getPlayers()) {
	    if (player != null) {
		initMatchResultService.initMatchResult(match, player);
		player.getTeam().setUserTeam(teamVisitor.getUserTeam());
	    }
	}
    }

    /**
     * The updated game, including its advanced currentDay, is saved first, followed by the teams,
     * players, matches and news gathered in this call.
     */
    private void saveData() {

	allDataSources.getGameDataSource().save(game);
	allDataSources.getTeamDataSource().save(teamList);
	allDataSources.getPlayerDataSource().save(playerList);
	allDataSources.getMatchDataSource().save(matchList);
	allDataSources.getNewsDataSource().save(newsList);
    }
}
