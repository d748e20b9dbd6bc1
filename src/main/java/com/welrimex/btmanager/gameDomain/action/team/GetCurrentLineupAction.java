/*
 * Builds the three squads of a team's lineup view: starters, substitutes and the rest. It reloads
 * the team's league players, has CalculatePlayerSimulationValuesService compute match positions,
 * then reads lineup slots by index: the first numOfStarters slots are starters and the next
 * numOfSubstitutes slots are substitutes. Every league player absent from the lineup goes to the
 * rest. An empty slot yields a placeholder player that carries the slot's tactic position.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentLineupAction {

    private final AllDataSources allDataSources;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final TacticService tacticService;

    public GetCurrentLineupAction(AllDataSources allDataSources, CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService,
                                  TacticService tacticService) {
        this.allDataSources = allDataSources;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.tacticService = tacticService;
    }

    /**
     * It returns three lists of players, starters, substitutes and rest of players.
     *
     * @param teamId
     *            to get its lineup
     * @return 3 lists of players (starters, substitutes and rest of players)
     */
    public List<Squad> getCurrentLineup(int teamId) {
        List<Squad> squadList = new ArrayList<Squad>();

        Team team = allDataSources.getTeamDataSource().getTeamById(teamId);
        team.setLeaguePlayers(allDataSources.getPlayerDataSource()
                .getLeaguePlayersFilterByTeamOrderByAverageDesc(team));

        // This must follow the player load, because it works on the team's league players; the
        // true flag is forwarded unchanged.
        calculatePlayerSimulationValuesService.calculateMatchPositionOfPlayers(team, true);

        // Callers rely on this order: index 0 starters, 1 substitutes, 2 rest.
        squadList.add(getStarters(team));
        squadList.add(getSubstitutes(team));
        squadList.add(getRest(team));

        return squadList;
    }

    private Squad getStarters(Team team) {
        Squad squad = new Squad();
        squad.setName(team.getName() + " " + allDataSources.getTextDataSource().getSquad("STARTERS"));

        for (int i = 0; i < tacticService.getNumOfStarters(); i++) {
            // A null entry is an open slot; the lineup list must hold at least numOfStarters
            // entries or get throws.
            Player lineupPlayer = team.getLineup().getPlayers().get(i);

            if (lineupPlayer == null) {
                squad.getPlayers().add(createEmptyPlayerForPosition(i, team));
            } else {
                // Swaps the lineup entry for the instance in the freshly loaded list, so the flag
                // set here lands on the same objects getRest scans. A lineup player absent from
                // that list gives index -1, and get throws.
                Player squadPlayer = team.getLeaguePlayers().get(getIndexOfPlayer(team, lineupPlayer));
                squadPlayer.setIsLineupRest(false);
                squad.getPlayers().add(squadPlayer);
            }
        }
        return squad;
    }

    private Squad getSubstitutes(Team team) {
        Squad squad = new Squad();
        squad.setName(team.getName() + " " + allDataSources.getTextDataSource().getSquad("SUBSTITUTES"));

        int numOfStarters = tacticService.getNumOfStarters();
        // Example: with 5 starters and 3 substitutes this reads slots 5, 6 and 7.
        for (int i = numOfStarters; i < tacticService.getNumOfSubstitutes() + numOfStarters; i++) {
            Player lineupPlayer = team.getLineup().getPlayers().get(i);

            if (lineupPlayer == null) {
                squad.getPlayers().add(createEmptyPlayerForPosition(i, team));
            } else {
                Player squadPlayer = team.getLeaguePlayers().get(getIndexOfPlayer(team, lineupPlayer));
                squadPlayer.setIsLineupRest(false);
                squad.getPlayers().add(squadPlayer);
            }
        }
        return squad;
    }

    private Squad getRest(Team team) {
        Squad squad = new Squad();
        squad.setName(team.getName() + " " + allDataSources.getTextDataSource().getSquad("REST"));

        for (Player player : team.getLeaguePlayers()) {
            // The contains check uses Player equality. Players found here are flagged as rest,
            // while starters and substitutes were flagged false above.
            if (!team.getLineup().getPlayers().contains(player)) {
                player.setIsLineupRest(true);
                squad.getPlayers().add(player);
            }
        }
        return squad;
    }

    /**
     * The slot index doubles as the index into the team's current tactic, which supplies the
     * placeholder's match position.
     */
    private Player createEmptyPlayerForPosition(int position, Team team) {
        List<Integer> tactic = tacticService.getCurrentTactic(team);
        Player player = new Player();
        player.getAuxSimulation().setMatchPosition(tactic.get(position));
        player.getAuxSimulation().setLineupTacticPosition(position);
        return player;
    }

    private int getIndexOfPlayer(Team team, Player player) {
        return team.getLeaguePlayers().indexOf(player);
    }
}
