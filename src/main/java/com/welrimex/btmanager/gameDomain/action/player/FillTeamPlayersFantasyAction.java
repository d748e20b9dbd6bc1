/*
 * Runs a fantasy draft in which the teams, in the order given by the team data source's fantasy
 * selection, take turns picking free players. Teams before the user pick first, then the user
 * picks, either by hand through fillOtherPlayersFantasy or automatically through
 * fillAutoPlayersFantasy, and then the teams after the user pick. The team list, the user team and
 * the free players by position are loaded lazily once and kept in fields for the life of the
 * instance. Each pick removes a player that has an id from those cached lists. When the user team
 * reaches the tactic minimum plus two, every free agent still left gets zero salary and zero
 * contract years.
 */
package com.welrimex.btmanager.gameDomain.action.player;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FillTeamPlayersFantasyAction {

    /**
     * Index 0 of playersByPositionList holds every free player whatever their position, and a team
     * with fewer than five players always picks from it.
     */
    private static final int PLAYERS_WITHOUT_TEAM_POSITION = 0;
    private static final int FIRST_ELEMENT = 0;

    /**
     * Draft state is cached lazily, so one instance must serve the whole draft; a new instance
     * reloads everything from the data sources.
     */
    private List<Team> fantasyTeamList;
    private Team userTeam;
    private List<List<Player>> playersByPositionList;


    private final FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService;
    private final InitPlayerService initPlayerService;
    private final TacticService tacticService;
    private final AllDataSources allDataSources;

    public FillTeamPlayersFantasyAction(FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService,
                                        InitPlayerService initPlayerService, TacticService tacticService, AllDataSources allDataSources) {
        this.findLessPlayersPositionInTeamService = findLessPlayersPositionInTeamService;
        this.initPlayerService = initPlayerService;
        this.tacticService = tacticService;
        this.allDataSources = allDataSources;
    }

    /**
     * Fills if is necessary the players of first team and players of fantasy teams before user team
     */
    public void fillFirstPlayersFantasy() {
        // The draft only opens if the first team in pick order still has no stored players;
        // otherwise the opening picks are taken as already made.
        if (getPlayersOfFirstTeam().isEmpty()) {
            fillPlayersBeforeUserTeam();
        }
    }

    /**
     * After user selects a player it will fill the players of the user team and complete the not fullfilled players of
     * fantasy teams.
     *
     * @param selectedUserPlayer
     *            - player selected by the user
     */
    public void fillOtherPlayersFantasy(Player selectedUserPlayer) {
        Team userTeam = getUserTeam();

        // Players are loaded only when the in-memory list is empty, so the size check below counts
        // stored picks plus the one just added.
        loadPlayersOfTeam(userTeam);

        setPlayerInTeam(userTeam, selectedUserPlayer);

        // Teams after the user finish this round first, then, unless the draft is done, teams
        // before the user open the next one, so the user is next to pick again.
        fillPlayersAfterUserTeam();

        // Example: with a tactic minimum of 11, the user team is full at 13 players, and the
        // leftover free agents are then reset.
        int numOfPlayersByTeam = tacticService.getMinNumOfPlayers() + 2;
        // Once the user is full, the teams before the user get no further pick, so they can end
        // one player short of teams after the user.
        if (userTeam.getLeaguePlayers().size() >= numOfPlayersByTeam) {
            resetSalaryAndYearsContractOfFreeAgency();
        } else {
            fillPlayersBeforeUserTeam();
        }
    }

    /**
     * Fills all players automatically
     */
    public void fillAutoPlayersFantasy() {
        int numOfPlayersByTeam = tacticService.getMinNumOfPlayers() + 2;

        boolean isComplete;
        // Each pass is one round: the user team, then the teams after it, then, unless the user is
        // full, the teams before it. Only the user team's count ends the loop.
        do {
            isComplete = fillPlayersOfUserTeamAuto(numOfPlayersByTeam);
            fillPlayersAfterUserTeam();
            if (!isComplete) {
                fillPlayersBeforeUserTeam();
            }
        } while (!isComplete);

        resetSalaryAndYearsContractOfFreeAgency();
    }

    private void resetSalaryAndYearsContractOfFreeAgency() {
        // The null filter is the same query the cache uses for its all-positions entry, so all
        // players still without a team are reset and saved together.
        List<Player> playerList = allDataSources.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null);
        for (Player player: playerList) {
            player.setYearsContract(0);
            player.setSalary(0);
        }

        allDataSources.getPlayerDataSource().save(playerList);
    }

    private void fillPlayersBeforeUserTeam() {
        int userTeamPosition = getUserTeamPosition();
        // If the user team is not in the list, indexOf gives -1 and this loop does nothing, while
        // the after-user loop then covers every team.
        for (int i = 0; i < userTeamPosition; i++) {
            Team team = getFantasyTeamList().get(i);
            int worstPositionOfTeam = getWorstPosition(team);
            selectPlayer(team, worstPositionOfTeam);
        }
    }

    private void fillPlayersAfterUserTeam() {
        for (int i = getUserTeamPosition() + 1; i < getFantasyTeamList().size(); i++) {
            Team team = getFantasyTeamList().get(i);
            int worstPositionOfTeam = getWorstPosition(team);
            selectPlayer(team, worstPositionOfTeam);
        }
    }

    private boolean fillPlayersOfUserTeamAuto(int maxPlayers) {
        Team userTeam = getFantasyTeamList().get(getUserTeamPosition());
        int worstPositionOfTeam = getWorstPosition(userTeam);
        selectPlayer(userTeam, worstPositionOfTeam);

        return userTeam.getLeaguePlayers().size() >= maxPlayers;
    }

    /**
     * The result is used directly as an index into playersByPositionList. Below five players it is
     * 0, meaning any position; from then on the service chooses from the team's current players.
     */
    private int getWorstPosition(Team team) {
        loadPlayersOfTeam(team);
        return team.getLeaguePlayers().size() < 5 ? PLAYERS_WITHOUT_TEAM_POSITION :
                findLessPlayersPositionInTeamService.findLessPlayerPosition(team.getLeaguePlayers());
    }

    /**
     * When no free player is left for the position, a new player is created for the team with that
     * first position and set up by InitPlayerService. Otherwise the first entry of the list is
     * taken, which is the best because lists are ordered best first.
     */
    private void selectPlayer(Team team, int position) {
        List<Player> playerList = getPlayersByPositionList().get(position);

        Player player;
        if (playerList.isEmpty()) {
            player = new Player();
            player.setTeam(team);
            player.setPositionFirst(position);
            initPlayerService.initPlayer(player);
        } else {
            player = playerList.get(FIRST_ELEMENT);
        }

        setPlayerInTeam(team, player);
    }

    private List<Team> getFantasyTeamList() {
        if (fantasyTeamList == null) {
            fantasyTeamList = allDataSources.getTeamDataSource().getFantasyTeamsSelection();
        }
        return fantasyTeamList;
    }

    /**
     * Returns -1 when no team in the selection is flagged as the user's.
     */
    private int getUserTeamPosition() {
        return getFantasyTeamList().indexOf(getUserTeam());
    }

    /**
     * Caches the first team flagged as the user team; the field stays null if none is flagged, and
     * the search then runs again on every call.
     */
    private Team getUserTeam() {
        if (userTeam == null) {
            Iterator<Team> iterator = getFantasyTeamList().iterator();
            while (iterator.hasNext()) {
                Team team = iterator.next();
                if (team.getUserTeam()) {
                    userTeam = team;
                    break;
                }
            }
        }

        return userTeam;
    }

    /**
     * Entry 0 is every free player, followed by one list per configured position in configuration
     * order, each ordered best first.
     */
    private List<List<Player>> getPlayersByPositionList() {
        if (playersByPositionList == null) {
            List<Integer> positions = allDataSources.getConfigSkillDataSource().getPositions();
            playersByPositionList = new ArrayList<List<Player>>();
            List<Player> playerList = allDataSources.getPlayerDataSource().
                    getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null);
            playersByPositionList.add(playerList);
            for (Integer position : positions) {
                playerList = allDataSources.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(position);
                playersByPositionList.add(playerList);
            }
        }
        return playersByPositionList;
    }

    /**
     * A team whose list already holds players is not reloaded, so players added in memory are
     * kept; an empty team is queried every time.
     */
    private void loadPlayersOfTeam(Team team) {
        if (team.getLeaguePlayers().isEmpty()) {
            team.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
    }

    /**
     * The player is saved with its new team and added to the in-memory list, so team sizes grow
     * without reloading from storage.
     */
    private void setPlayerInTeam(Team team, Player player) {
        player.setTeam(team);
        allDataSources.getPlayerDataSource().save(player);
        team.getLeaguePlayers().add(player);

        // Players created in selectPlayer are not in the cached lists, and those without an id
        // skip removal. Others leave both the all-players list and the list for their first
        // position.
        if ((player.getId() != null)) {
            getPlayersByPositionList().get(PLAYERS_WITHOUT_TEAM_POSITION).remove(player);
            getPlayersByPositionList().get(player.getPositionFirst()).remove(player);
        }
    }

    /**
     * This queries storage directly rather than the cached team list, so it reflects saved picks
     * only.
     */
    private List<Player> getPlayersOfFirstTeam() {
        return allDataSources.getPlayerDataSource().
                getLeaguePlayersFilterByTeamOrderByAverageDesc(getFantasyTeamList().get(0));
    }
}
