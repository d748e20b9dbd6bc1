/*
 * Fills the league's player pool when a game starts. Players from JSON are mapped and saved, each
 * league team is topped up to a roster size from the tactic service and trimmed to its maximum,
 * and free agents, draft prospects and possibly a legend are generated. saveInitialPlayers sets
 * currentGame and leagueTeams, which the private steps read, so those steps depend on it running
 * first. Generated players come from createPlayerAndAddToList, which balances positions against a
 * working list and keeps one of three candidates ranked by PlayerComparator.
 */
package com.welrimex.btmanager.gameDomain.service.player.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Achievements;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.service.legend.GetLegendService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.service.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.service.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SaveInitialPlayersServiceImpl implements SaveInitialPlayersService {

  //initialization
  private static final boolean DRAFT_PLAYER = false;
  /**
   * Values passed as the leaguePlayer flag; false marks a draft prospect.
   */
  private static final boolean LEAGUE_PLAYER = true;

  /**
   * Indexes into the three candidates sorted best first: 0 keeps the strongest, 1 the middle one.
   */
  private static final int MIDDLE_PLAYER = 1;
  private static final int BEST_PLAYER = 0;

  /**
   * Passed as the team for free agents and draft prospects created with no team.
   */
  private static final Team WITHOUT_TEAM = null;

  /**
   * Set at the start of saveInitialPlayers and read by its private steps.
   */
  private Game currentGame;

  private List<Team> leagueTeams;
  private PlayerComparator playerComparator = new PlayerComparator();

  private final FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService;
  private final InitPlayerService initPlayerService;
  private final InitTeamValuesService initTeamValuesService;
  private final TacticService tacticService;
  private final GetLegendService getLegendService;

  private final AllDataSources allDataSources;

  public SaveInitialPlayersServiceImpl(FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService,
      InitPlayerService initPlayerService, InitTeamValuesService initTeamValuesService,
      TacticService tacticService, GetLegendService getLegendService,
      AllDataSources allDataSources) {
    this.findLessPlayersPositionInTeamService = findLessPlayersPositionInTeamService;
    this.initPlayerService = initPlayerService;
    this.initTeamValuesService = initTeamValuesService;
    this.tacticService = tacticService;
    this.getLegendService = getLegendService;
    this.allDataSources = allDataSources;
  }

  @Override
  public void saveInitialPlayers(List<PlayerJson> playerJsonList) throws AppDomainException {

    leagueTeams = allDataSources.getTeamDataSource().getAllLeagueTeams();
    currentGame = allDataSources.getGameDataSource().getCurrent();

    // JSON players are saved first because the completion steps query the data source to count
    // what each team already has.
    createPlayers(playerJsonList);

    completePlayersInTeams();
    // Runs after the team step, whose released players were saved with no team.
    completeFreeAgency();
    completeDraftPlayers(currentGame, leagueTeams);
  }

  private void createPlayers(List<PlayerJson> playerJsonList)
      throws AppDomainException {
    // In self-generated mode the JSON list is ignored and every player comes from the completion
    // steps.
    if (!Game.GAME_MODE_SELF_GENERATED_PLAYERS.equals(currentGame.getGameMode())) {
      List<Player> playersToSave = new ArrayList<>();
      for (PlayerJson playerJson : playerJsonList) {
        Player player = new Player();
        player.setName(playerJson.getName());
        player.setAge(playerJson.getAge());
        player.setDraftClass(playerJson.getDraftClass());
        player.setLeaguePlayer(playerJson.getLeaguePlayer());
        player.setPositionFirst(playerJson.getPositionFirst());
        player.setPositionSecond(playerJson.getPositionSecond());
        player.setPotential(playerJson.getPotential());
        player.setSalary(playerJson.getSalary());
        player.setYearsInLeague(playerJson.getYearsInLeague());
        player.setYearsContract(playerJson.getYearsContract());

        Achievements achievements = new Achievements();
        achievements.setAllStars(playerJson.getAchievementAllStars());
        achievements.setMvps(playerJson.getAchievementMVPs());
        achievements.setRings(playerJson.getAchievementRings());
        achievements.setRoty(playerJson.getAchievementROTY());
        player.setAchievements(achievements);

        Skills attackSkills = new Skills();
        attackSkills.setSkill1(playerJson.getSkillAttack1());
        attackSkills.setSkill2(playerJson.getSkillAttack2());
        attackSkills.setSkill3(playerJson.getSkillAttack3());
        attackSkills.setSkill4(playerJson.getSkillAttack4());
        player.setSkillsAttack(attackSkills);

        Skills defenseSkills = new Skills();
        defenseSkills.setSkill1(playerJson.getSkillDefense1());
        defenseSkills.setSkill2(playerJson.getSkillDefense2());
        defenseSkills.setSkill3(playerJson.getSkillDefense3());
        defenseSkills.setSkill4(playerJson.getSkillDefense4());
        player.setSkillsDefense(defenseSkills);

        // The JSON team is kept only for league players, or for every player when youth teams are
        // used; a null league flag counts as not a league player.
        if (isLeaguePlayer(playerJson) || currentGame.getUseYouthTeam()) {
          player.setAuxCurrentTeam(playerJson.getCurrentTeam());
        }
        initPlayerService.initPlayer(player);

        if (isFantasyMode()) {
          initPlayerService.setFantasyTeamSalaryAndYearsContract(player);
        }
        playersToSave.add(player);
      }
      save(playersToSave);
    }
  }

  private Boolean isLeaguePlayer(PlayerJson playerJson) {
    return playerJson.getLeaguePlayer() != null && playerJson.getLeaguePlayer();
  }

  private void completePlayersInTeams() throws AppDomainException {
    int min = tacticService.getMinNumOfPlayers();
    int max = tacticService.getMaxNumOfPlayers();
    // Target roster size is min + 2, or just min in basic and career modes; e.g. min 5 gives 7, or
    // 5 in career.
    int numOfPlayers = min + 2;

    if (Game.GAME_MODE_BASIC.equals(currentGame.getGameMode())
        || Game.GAME_MODE_CAREER.equals(currentGame.getGameMode())) {
      numOfPlayers = min;
    }

    List<Player> playersToSave = new ArrayList<>();

    //fulfill active players if game mode is 'FANTASY'
    if (isFantasyMode()) {

      // Fantasy mode fills one pool, fetched with a null team filter, instead of each team
      // separately.
      List<Player> playerList = allDataSources.getPlayerDataSource()
          .getLeaguePlayersFilterByTeamOrderByAverageDesc(null);

      //players required for fantasy mode
      numOfPlayers = (numOfPlayers * (leagueTeams.size() + 2));

      // createPlayerAndAddToList appends to playerList, so each new player's position is picked
      // against those already added.
      for (int i = playerList.size(); i < numOfPlayers; i++) {
        Player player = createPlayerAndAddToList(playerList, WITHOUT_TEAM,
            LEAGUE_PLAYER, BEST_PLAYER);
        initPlayerService.setFantasyTeamSalaryAndYearsContract(player);
        playersToSave.add(player);
      }

    } else {

      //fulfill active players for each team
      for (Team team : leagueTeams) {

        List<Player> playerList = allDataSources.getPlayerDataSource()
            .getLeaguePlayersFilterByTeamOrderByAverageDesc(team);

        // Tops the team up to the target; e.g. 4 players and a target of 7 creates 3.
        for (int i = playerList.size(); i < numOfPlayers; i++) {
          playersToSave.add(createPlayerAndAddToList(playerList, team, LEAGUE_PLAYER, BEST_PLAYER));
        }

        //set null team to players to limit number of active players
        for (int i = playerList.size(); i > max; i--) {
          Player player = playerList.get(i - 1);
          player.setTeam(null);
          playerList.remove(player);
          playersToSave.add(player);
        }
      }
    }
    save(playersToSave);

    // Team values are computed only after new and released players are saved.
    initTeamValuesService.initTeamValues();
  }

  private void completeFreeAgency() {

    if (!isFantasyMode()) {

      List<Player> freeAgencyPlayers = allDataSources.getPlayerDataSource()
          .getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
      int numOfTeams = leagueTeams.size();

      List<Player> playersToSave = new ArrayList<>();
      // The <= keeps one more than two per team: with 10 teams and 15 free agents it creates 6,
      // leaving 21. Free agents take the middle of three candidates, not the best.
      for (int i = freeAgencyPlayers.size(); i <= (numOfTeams * 2); i++) {
        playersToSave.add(createPlayerAndAddToList(freeAgencyPlayers, WITHOUT_TEAM,
            LEAGUE_PLAYER, MIDDLE_PLAYER));
      }
      save(playersToSave);
    }
  }

  private boolean isFantasyMode() {
    return Game.GAME_MODE_FANTASY.equals(currentGame.getGameMode());
  }

  @Override
  public void completeDraftPlayers(Game game, List<Team> leagueTeams) {

    List<Player> playersToSave = new ArrayList<>();

    // With youth teams each team gets its own prospects; otherwise there is one league-wide draft
    // class plus a legend when one is returned.
    if (game.getUseYouthTeam()) {
      playersToSave.addAll(fillDraftPlayersForTeams(leagueTeams));

    } else {
      playersToSave.addAll(fillDraftPlayers(leagueTeams));

      Player legend = getLegendService.getNewLegendPlayer();
      if (legend != null) {
        playersToSave.add(legend);
      }
    }
    save(playersToSave);
  }

  private List<Player> fillDraftPlayersForTeams(List<Team> leagueTeams) {
    List<Player> playersToSave = new ArrayList<>();
    for (Team team : leagueTeams) {

      List<Player> draftPlayersOfTeam = allDataSources.getPlayerDataSource()
          .getDraftPlayersFilterByTeamOrderByAverageDesc(team);
      List<Player> leaguePlayersOfTeam = allDataSources.getPlayerDataSource()
          .getLeaguePlayersFilterByTeamOrderByAverageDesc(team);

      // Tops each team up to three draft players; positions are balanced against the team's league
      // players, to which each new prospect is appended.
      for (int i = draftPlayersOfTeam.size(); i < 3; i++) {
        playersToSave.add(
            createPlayerAndAddToList(leaguePlayersOfTeam, team, DRAFT_PLAYER, BEST_PLAYER));
      }
    }
    return playersToSave;
  }

  private List<Player> fillDraftPlayers(List<Team> leagueTeams) {
    List<Player> tempPlayersToSave = new ArrayList<>();

    List<Player> draftPlayers = allDataSources.getPlayerDataSource()
        .getDraftPlayersFilterByTeamOrderByAverageDesc(null);
    // The cast truncates: 10 teams give 25 prospects, 9 teams give 22.
    int draftPlayerNum = (int) (leagueTeams.size() * 2.5);

    for (int i = 0; i < draftPlayerNum; i++) {
      createPlayerAndAddToList(tempPlayersToSave, WITHOUT_TEAM, DRAFT_PLAYER, BEST_PLAYER);
    }
    Collections.sort(tempPlayersToSave, new PlayerComparator());

    //skip as many sorted players as there are existing draft players
    List<Player> playersToSave = new ArrayList<>();
    // Skips the top-ranked entries, one per existing draft player; e.g. 25 generated and 5
    // existing saves the 20 lowest-ranked.
    for (int i = 0; i < tempPlayersToSave.size(); i++) {
      if (i >= draftPlayers.size()) {
        playersToSave.add(tempPlayersToSave.get(i));
      }
    }

    return playersToSave;
  }

  /**
   * Picks the position from playerList, generates three candidates for it, sorts them best first
   * and keeps the one at arrayPosition, discarding the others. The kept player is appended to
   * playerList so later calls see it, which is how the callers' loops balance positions.
   */
  private Player createPlayerAndAddToList(List<Player> playerList, Team team,
      boolean leaguePlayer, int arrayPosition) {
    int positionFirst = findLessPlayersPositionInTeamService.findLessPlayerPosition(playerList);

    List<Player> newPlayers = new ArrayList<>();
    newPlayers.add(createPlayer(positionFirst, leaguePlayer, team));
    newPlayers.add(createPlayer(positionFirst, leaguePlayer, team));
    newPlayers.add(createPlayer(positionFirst, leaguePlayer, team));
    Collections.sort(newPlayers, playerComparator);

    playerList.add(newPlayers.get(arrayPosition));
    return newPlayers.get(arrayPosition);
  }

  private Player createPlayer(int positionFirst, boolean leaguePlayer, Team team) {
    Player player = new Player();
    player.setPositionFirst(positionFirst);
    player.setLeaguePlayer(leaguePlayer);
    player.setTeam(team);
    initPlayerService.initPlayer(player);
    return player;
  }

  private void save(List<Player> players) {
    allDataSources.getPlayerDataSource().save(players);
  }

  /**
   * Orders players best first. When both averages are under 90 it ranks by average + potential/2 -
   * age/2 with integer division; e.g. average 80, potential 70, age 25 scores 80 + 35 - 12 = 103
   * and beats average 85, potential 50, age 31 at 85 + 25 - 15 = 95. If either average is 90 or
   * more, only the averages are compared.
   */
  private class PlayerComparator implements Comparator<Player> {

    @Override
    public int compare(Player p1, Player p2) {
      int i;
      if (p1.getSkillsAverage() < 90 && p2.getSkillsAverage() < 90) {
        Integer value1 = p1.getSkillsAverage() + (p1.getPotential() / 2) - (p1.getAge() / 2);
        Integer value2 = p2.getSkillsAverage() + (p2.getPotential() / 2) - (p2.getAge() / 2);

        // Negated so higher scores sort first.
        i = value1.compareTo(value2) * -1;
      } else {
        i = p1.getSkillsAverage().compareTo(p2.getSkillsAverage()) * -1;
      }
      return i;
    }
  }
}
