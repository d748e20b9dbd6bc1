/*
 * Runs the two-round draft. Each DraftRound keeps its pick in position, and its teamUser is the
 * team that still has to pick; clearing teamUser marks the pick as used. On a draft day, computer
 * teams pick in order until the user's team is reached, and a user pick resumes that loop. On the
 * DRAFT_ROUND_2 day, every remaining pick, the user's included, is filled, and drafted players get
 * a salary and contract. At END_LEAGUE, draft-list players that still have a team lose it and are
 * flagged as league players.
 */
package com.welrimex.btmanager.gameDomain.service.draftRound.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.service.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectDraftRoundPlayersServiceImpl implements SelectDraftRoundPlayersService {

    private final AllDataSources allDataSources;
    private final LineupService lineupService;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;
    /**
     * Holds the number of round-one picks, loaded once on first use by getNumOfRounds and then
     * kept for the life of this instance.
     */
    private Integer numOfRounds;

    public SelectDraftRoundPlayersServiceImpl(AllDataSources allDataSources, LineupService lineupService, CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService, CreateFinalLeagueNewsService createFinalLeagueNewsService) {
        this.allDataSources = allDataSources;
        this.lineupService = lineupService;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
    }

    @Override
    public List<News> startSelectDraftRoundPlayers(GameDay gameDay, List<Team> teamList) {
        List<News> newsList;
        // Only RENEWALS and DRAFT_ROUND days start picking; any other type returns an empty list
        // without touching the teams.
        if(!("RENEWALS".equals(gameDay.getType()) || "DRAFT_ROUND".equals(gameDay.getType()))) {
            newsList = Collections.emptyList();
        } else {
            // This also sets automatic lineups on every non-user team, even when no user team is
            // found.
            Team userTeam = findUserTeamAndSetAutoLineupToOthers(teamList);
            if(userTeam==null) {
                newsList = Collections.emptyList();
            } else {
                // On the DRAFT_ROUND_1 subtype, round two is the one set up; every other accepted
                // day works on round one.
                int round = DraftRound.ROUND_ONE;
                if("DRAFT_ROUND_1".equals(gameDay.getSubType())) {
                    round = DraftRound.ROUND_TWO;
                }
                // Computer teams pick until the first open pick held by the user's team; if the
                // user holds no open pick in this round, open picks are filled while players
                // remain.
                selectSinceUserTeam(userTeam, round, true);
                // Lists the user's open picks left after the computer picks, e.g. "7" or "[7,
                // 18]"; an empty string means no news is created.
                String picks = getPicksOfUser(userTeam, round);
                if(!picks.isEmpty()) {
                    News news = createFinalLeagueNewsService.createDraftNews(gameDay, round, picks);
                    newsList = Arrays.asList(news);
                } else {
                    newsList = Collections.emptyList();
                }
            }
        }
        return newsList;
    }

    @Override
    public void endSelectDraftRoundPlayers(Game game, GameDay gameDay, List<Team> teamList) {

        // Every draft-list player with a team loses it and becomes a league player; the save is
        // skipped when there are none.
        if("END_LEAGUE".equals(gameDay.getType())) {
            List<Player> selectedDraftPlayers = getDraftPlayersWithTeam();
            if(!selectedDraftPlayers.isEmpty()) {
                for(Player player : selectedDraftPlayers) {
                    player.setTeam(null);
                    player.setLeaguePlayer(true);
                }
                allDataSources.getPlayerDataSource().save(selectedDraftPlayers);
            }
        } else if("DRAFT_ROUND".equals(gameDay.getType())) {
            // The round is two only on the DRAFT_ROUND_2 subtype; DRAFT_ROUND_1 and other subtypes
            // close round one.
            int round = DraftRound.ROUND_ONE;
            if("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
                round = DraftRound.ROUND_TWO;
            }

            if("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
                // With stopInUserTeam false, selectSinceUserTeam never reads userTeam, and the
                // call fills every open round-two pick, the user's included.
                Team userTeam = findUserTeamAndSetAutoLineupToOthers(teamList);
                selectSinceUserTeam(userTeam, round, false);
            }

            // Salary and contract are computed for every draft-list player that has a team, using
            // this day's round number.
            List<Player> selectedDraftPlayers = getDraftPlayersWithTeam();
            for(Player player : selectedDraftPlayers) {
                player.setLeaguePlayer(true);
                setDraftPlayerSalaryAndYearsContract(player, round);
            }
            allDataSources.getPlayerDataSource().save(selectedDraftPlayers);

            if("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
                // Every player in the freshly loaded draft list is flagged as a league player,
                // including those no team picked.
                List<Player> restOfDraftPlayers = allDataSources.getPlayerDataSource().getDraftPlayersOrderByBestDesc();
                for (Player player : restOfDraftPlayers) {
                    player.setLeaguePlayer(true);
                }
                allDataSources.getPlayerDataSource().save(restOfDraftPlayers);
            }
        }
    }

    @Override
    public void selectUserDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer) {
        // The call does nothing unless both arguments are present and the pick is still open,
        // meaning teamUser is set.
        if(selectedDraftPlayer!=null && draftRound!=null && draftRound.getTeamUser()!=null) {
            // This must come before teamUser is cleared, because selectDraftRoundPlayer gives the
            // player to the current teamUser.
            selectDraftRoundPlayer(draftRound, selectedDraftPlayer);
            draftRound.setTeamUser(null);
            allDataSources.getDraftRoundDataSource().save(draftRound);
            Team userTeam = allDataSources.getTeamDataSource().getUserTeam();
            // After the user's pick, computer teams continue up to the user's next open pick in
            // the same round.
            selectSinceUserTeam(userTeam, draftRound.getRound(), true);
        }
    }

    /**
     * Joins the positions of the user's open picks in the data source's order, adding brackets
     * only for two or more picks: position 5 alone gives "5", while 5 and 16 give "[5, 16]".
     */
    private String getPicksOfUser(Team userTeam, int round) {
        String picks = "";
        List<DraftRound> draftRoundList = getUnusedDraftRoundsByRound(round);
        for(DraftRound draftRound : draftRoundList) {
            if (draftRound.getTeamUser().getId().intValue() == userTeam.getId().intValue()) {
                if(picks.isEmpty()) {
                    picks += draftRound.getPosition();
                } else {
                    picks += ", " + draftRound.getPosition();
                }
            }
        }

        if(picks.contains(",")) {
            picks = "[" + picks + "]";
        }
        return picks;
    }

    /**
     * With stopInUserTeam false the user's picks are filled as well; the loop also
     * stops once no players remain.
     */
    private void selectSinceUserTeam(Team userTeam, int round, boolean stopInUserTeam) {
        // Players come best first, so index 0 is the best player still without a team; both lists
        // are loaded fresh on each call.
        List<Player> draftPlayerList = getDraftPlayersWithoutTeam();
        List<DraftRound> draftRoundList = getUnusedDraftRoundsByRound(round);

        for(DraftRound draftRound : draftRoundList) {
            int position = draftRound.getPosition();

            // The user's open pick ends the loop unused, leaving it for
            // selectUserDraftRoundPlayer.
            if (stopInUserTeam && draftRound.getTeamUser().getId().intValue() == userTeam.getId().intValue()) {
                break;
            } else if(!draftPlayerList.isEmpty()) {

                List<Player> somePlayers = new ArrayList<Player>();
                somePlayers.add(draftPlayerList.get(0));

                // From the fourth pick on, the top three remaining players are candidates; picks 1
                // to 3 see only the best one.
                if(position>3) { //to have more options
                    if(draftPlayerList.size()>1) {
                        somePlayers.add(draftPlayerList.get(1));
                    }
                    if(draftPlayerList.size()>2) {
                        somePlayers.add(draftPlayerList.get(2));
                    }
                }

                Player selectedPlayer = null;
                // A team with a necessary position takes the first candidate whose first or second
                // position matches, and otherwise takes the best; e.g. at pick 5 with candidates
                // A, B and C, where only C matches, C is taken.
                if(draftRound.getTeamUser().getNecessaryPosition()!=null) {
                    int pos = draftRound.getTeamUser().getNecessaryPosition();
                    for(Player player : somePlayers) {
                        if ((player.getPositionFirst() == pos || player.getPositionSecond() == pos)) {
                            selectedPlayer = player;
                            break;
                        }
                    }
                    if(selectedPlayer==null) {
                        selectedPlayer = somePlayers.get(0);
                    }
                } else {
                    selectedPlayer = somePlayers.get(0);
                }

                selectDraftRoundPlayer(draftRound, selectedPlayer);
                // Removing the player from the pool keeps later picks in this loop from choosing
                // them again, and clearing teamUser marks the pick as used.
                draftPlayerList.remove(selectedPlayer);
                draftRound.setTeamUser(null);
            } else {
                break;
            }
        }

        // Every round loaded for this round number is saved, including ones the loop never
        // reached.
        allDataSources.getDraftRoundDataSource().save(draftRoundList);
    }

    private void selectDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer) {
        // Round-two picks are numbered after all round-one picks; with 30 round-one rounds,
        // position 4 in round two becomes pick 34.
        int pick = draftRound.getPosition();
        if(draftRound.getRound() == DraftRound.ROUND_TWO) {
            pick += getNumOfRounds();
        }
        selectedDraftPlayer.setTeam(draftRound.getTeamUser());
        selectedDraftPlayer.setDraftPosition(pick);
        // Each player is saved here at once, separately from the round save done by the caller.
        selectedDraftPlayer.setYearsInLeague(0);
        allDataSources.getPlayerDataSource().save(selectedDraftPlayer);
    }

    private Team findUserTeamAndSetAutoLineupToOthers(List<Team> teamList) {

        Team userTeam = null;
        for(Team team : teamList) {
            // If more than one team is flagged as the user team, the last one in the list is
            // returned; every other team gets an automatic lineup.
            if(team.getUserTeam()) {
                userTeam = team;
            } else {
                lineupService.auto(team);
            }
        }
        return userTeam;
    }

    private List<DraftRound> getUnusedDraftRoundsByRound(int round) {
        // Filtering keeps the data source's order, and the selection loop walks the picks in that
        // order.
        List<DraftRound> allDraftRoundsList = allDataSources.getDraftRoundDataSource().getDraftRoundsByRound(round);
        List<DraftRound> unusedDraftRoundsList = new ArrayList<DraftRound>();
        for(DraftRound draftRound : allDraftRoundsList) {
            if(draftRound.getTeamUser()!=null) {
                unusedDraftRoundsList.add(draftRound);
            }
        }
        return unusedDraftRoundsList;
    }

    private List<Player> getDraftPlayersWithoutTeam() {
        List<Player> allPlayersList = allDataSources.getPlayerDataSource().getDraftPlayersOrderByBestDesc();
        List<Player> playersWithoutTeamList = new ArrayList<Player>();
        for(Player player : allPlayersList) {
            // Only players no team has picked remain available.
            if(player.getTeam()==null) {
                playersWithoutTeamList.add(player);
            }
        }
        return playersWithoutTeamList;
    }

    private List<Player> getDraftPlayersWithTeam() {
        List<Player> allPlayersList = allDataSources.getPlayerDataSource().getDraftPlayersOrderByBestDesc();
        List<Player> playersWithTeamList = new ArrayList<Player>();
        for(Player player : allPlayersList) {
            if(player.getTeam()!=null) {
                playersWithTeamList.add(player);
            }
        }
        return playersWithTeamList;
    }

    private static void setDraftPlayerSalaryAndYearsContract(Player player, int round) {
        // Integer division by the pick plus two: pick 1 gets 9000000, and pick 28 gets 900000.
        int salary = 27000000 / (player.getDraftPosition() + 2);
        // Round one always gives four years; other rounds take BlankUtils.getRandomValue(2, 3).
        int yearsContract = (round==DraftRound.ROUND_ONE)? 4 :  BlankUtils.getRandomValue(2, 3);
        player.setSalary(salary);
        player.setYearsContract(yearsContract);
    }

    private Integer getNumOfRounds() {
        if(numOfRounds==null) {
            numOfRounds = allDataSources.getDraftRoundDataSource().getDraftRoundsByRound(DraftRound.ROUND_ONE).size();
        }
        return numOfRounds;
    }
}
