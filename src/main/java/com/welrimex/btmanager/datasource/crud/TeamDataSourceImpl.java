/*
 * Stores and queries teams through BlankDaoManager, converting between the domain Team and the
 * flat TeamDao record. Each query method opens a new BlankDaoManager from the stored Context and
 * fills a TeamDao as a filter: typed fields such as type, conference and division, a raw orderBy
 * clause, or a raw customWhere. It then maps the rows back with toTeamList and toTeam. The static
 * converters split Team into League and Lineup values in one direction and flatten them back in
 * the other. Player fields are delegated to PlayerDataSourceImpl, and the lineup's player list is
 * stored as twenty numbered slots.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamDataSourceImpl implements TeamDataSource {

    /**
     * Kept only so that each call can build its own BlankDaoManager; no manager instance outlives
     * a single method call.
     */
    private final Context context;

    public TeamDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<Team> teamList) {
        // A null or empty list returns before any manager is created, so nothing is written.
        if (teamList == null || teamList.isEmpty()) {
            return;
        }

        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        // toTeamDaoList drops null entries, so a list holding only nulls reaches saveOrUpdate as
        // an empty list.
        blankDaoManager.saveOrUpdate(toTeamDaoList(teamList));
    }

    @Override
    public void save(Team team) {
        // A null team is silently ignored, matching the list overload.
        if (team == null) {
            return;
        }

        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        blankDaoManager.saveOrUpdate(toTeamDao(team));
    }

    @Override
    public List<Team> getAllTeams() {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        // The filter is left blank: unlike every league query below, it sets no type, conference
        // or ordering.
        TeamDao filter = new TeamDao();

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getAllLeagueTeams() {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        // orderBy is passed as a raw column list, so results are grouped by conference, then
        // division, then sorted by short name within each division.
        filter.orderBy = "conference, division, shortName";

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getClassificationByConference(String conference) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        filter.setConference(conference);

        // Ranked by league points (3 per win, 1 per tie), then point difference, then points scored
        filter.setOrderTypeDesc();
        // Worked example: 5 wins and 2 ties give 5*3+2 = 17 points. Two teams on 17 are then split
        // by point difference, so 120-100 = 20 ranks above 110-100 = 10. Each of the first three
        // keys carries its own DESC; gamesWon is listed last with no direction.
        filter.orderBy = "(gamesWon * 3 + gamesTied) DESC, (pointsScored - pointsAllowed) DESC, pointsScored DESC, gamesWon";

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getAllLeagueTeamsByConference(String conference) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        filter.setConference(conference);
        // The conference is fixed by the filter, so only division and short name are needed to
        // order the rows.
        filter.orderBy = "division, shortName";

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getAllLeagueTeamsByDivision(String division) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        filter.setDivision(division);
        // Filters by division alone without a conference, so the division value must identify a
        // single division by itself.
        filter.orderBy = "shortName";

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public void setUserTeam(Team team) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        // Unlike save, there is no null check here, so team must be non-null. The flag is set on
        // the caller's own object before it is converted, so the caller sees the change as well.
        team.setUserTeam(true);

        blankDaoManager.saveOrUpdate(toTeamDao(team));
    }

    @Override
    public List<Team> getTeamsForUserSelection(Integer teamValue) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao filter = new TeamDao();
        filter.orderBy = "conference, division, shortName";
        // The league condition is written as raw SQL rather than with setType so that the
        // teamValue clause can be appended as text. For example, teamValue 3 gives "type =
        // 'LEAGUE' AND teamValue = 3", and a null teamValue leaves only the league condition.
        filter.customWhere = "type = 'LEAGUE'";

        if (teamValue != null) {
            filter.customWhere = filter.customWhere + " AND teamValue = " + teamValue;
        }

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getFantasyTeamsSelection() {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        // Ordered by the stored teamOrder value instead of by conference and division.
        filter.orderBy = "teamOrder";

        return toTeamList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public Team getUserTeam() {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao userTeamDao = new TeamDao();
        userTeamDao.setUserTeam(true);
        // The return value of get is not used. The Team returned is built from this same object
        // after the call, with userTeam set to true as the lookup key.
        blankDaoManager.get(userTeamDao);

        return toTeam(userTeamDao);
    }

    @Override
    public Team getTeamById(int teamId) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);

        TeamDao teamDao = new TeamDao();
        teamDao.setId(teamId);
        // As in getUserTeam, the id is set as the key, get receives the object, and toTeam reads
        // that same object afterwards.
        blankDaoManager.get(teamDao);

        return toTeam(teamDao);
    }

    /**
     * A null list yields Collections.emptyList(), which is immutable. Null teams are skipped
     * because toTeamDao maps them to null, so the result can be shorter than the input.
     */
    public static List<TeamDao> toTeamDaoList(List<Team> teamList) {
        if (teamList == null) {
            return Collections.emptyList();
        }

        List<TeamDao> teamDaoList = new ArrayList<>();

        for (Team team : teamList) {
            TeamDao teamDao = toTeamDao(team);
            if (teamDao != null) {
                teamDaoList.add(teamDao);
            }
        }

        return teamDaoList;
    }

    /**
     * Mirrors toTeamDaoList: a null input gives an immutable empty list, and null rows are left
     * out of the result.
     */
    public static List<Team> toTeamList(List<TeamDao> teamDaoList) {
        if (teamDaoList == null) {
            return Collections.emptyList();
        }

        List<Team> teamList = new ArrayList<>();

        for (TeamDao teamDao : teamDaoList) {
            Team team = toTeam(teamDao);
            if (team != null) {
                teamList.add(team);
            }
        }

        return teamList;
    }

    /**
     * Null maps to null. A new League and a new Lineup are always created, so the returned Team
     * never shares these objects with another Team.
     */
    public static Team toTeam(TeamDao teamDao) {
        if (teamDao == null) {
            return null;
        }

        Team team = new Team();
        team.setId(teamDao.getId());
        team.setName(teamDao.getName());
        team.setCode(teamDao.getCode());
        team.setCountry(teamDao.getCountry());
        team.setConference(teamDao.getConference());
        team.setDivision(teamDao.getDivision());
        team.setShortName(teamDao.getShortName());
        team.setType(teamDao.getType());
        team.setUserTeam(teamDao.getUserTeam());
        team.setSalaryCap(teamDao.getSalaryCap());
        team.setSalaryPenalty(teamDao.getSalaryPenalty());
        team.setTeamValue(teamDao.getTeamValue());
        team.setTeamOrder(teamDao.getTeamOrder());
        team.setNecessaryPosition(teamDao.getNecessaryPosition());
        // The waived player and the two stars below go through the same PlayerDataSourceImpl
        // conversion as the twenty roster slots.
        team.setWaivedLeaguePlayer(PlayerDataSourceImpl.toPlayer(teamDao.getWaivedLeaguePlayer()));

        League league = new League();
        league.setGamesWon(teamDao.getGamesWon());
        league.setGamesTied(teamDao.getGamesTied());
        league.setGamesLost(teamDao.getGamesLost());
        league.setPointsScored(teamDao.getPointsScored());
        league.setPointsAllowed(teamDao.getPointsAllowed());
        league.setEliminatedOfPlayoffs(teamDao.getEliminatedOfPlayoffs());
        league.setPlayoffsPosition(teamDao.getPlayoffsPosition());
        league.setPlayoffsRelativePosition(teamDao.getPlayoffsRelativePosition());
        league.setPlayoffsRoundsWon(teamDao.getPlayoffsRoundsWon());
        league.setPlayoffsGamesWon(teamDao.getPlayoffsGamesWon());
        league.setPlayoffsGamesTied(teamDao.getPlayoffsGamesTied());
        league.setPlayoffsPointsScored(teamDao.getPlayoffsPointsScored());
        team.setLeague(league);

        Lineup lineup = new Lineup();
        lineup.setAuto(teamDao.getAuto());
        lineup.setTactic(teamDao.getTactic());
        lineup.setBenchDeep(teamDao.getBenchDeep());
        lineup.setShotInteriorPercent(teamDao.getShotInteriorPercent());
        lineup.setShotTriplePercent(teamDao.getShotTriplePercent());

        lineup.setStar1(PlayerDataSourceImpl.toPlayer(teamDao.getStar1()));
        lineup.setStar2(PlayerDataSourceImpl.toPlayer(teamDao.getStar2()));

        // Slots are appended in order 1 to 20, so players index i holds slot i+1. This matches the
        // getPlayer(..., i) calls in toTeamDao, which lets a team survive a round trip with its
        // order kept. All twenty adds run even when slots are empty.
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao1()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao2()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao3()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao4()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao5()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao6()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao7()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao8()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao9()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao10()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao11()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao12()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao13()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao14()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao15()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao16()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao17()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao18()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao19()));
        lineup.getPlayers().add(PlayerDataSourceImpl.toPlayer(teamDao.getPlayerDao20()));

        team.setLineup(lineup);

        return team;
    }

    /**
     * Null maps to null. getLeague() and getLineup() are dereferenced without checks, so a
     * non-null team must carry both, or the conversion throws.
     */
    public static TeamDao toTeamDao(Team team) {
        if (team == null) {
            return null;
        }

        TeamDao teamDao = new TeamDao();
        teamDao.setId(team.getId());
        teamDao.setName(team.getName());
        teamDao.setCode(team.getCode());
        teamDao.setCountry(team.getCountry());
        teamDao.setConference(team.getConference());
        teamDao.setDivision(team.getDivision());
        teamDao.setShortName(team.getShortName());
        teamDao.setType(team.getType());
        teamDao.setUserTeam(team.getUserTeam());
        teamDao.setSalaryCap(team.getSalaryCap());
        teamDao.setSalaryPenalty(team.getSalaryPenalty());
        teamDao.setTeamValue(team.getTeamValue());
        teamDao.setTeamOrder(team.getTeamOrder());
        teamDao.setNecessaryPosition(team.getNecessaryPosition());
        teamDao.setWaivedLeaguePlayer(PlayerDataSourceImpl.toPlayerDao(team.getWaivedLeaguePlayer()));

        // League statistics are copied into flat columns, which is what lets
        // getClassificationByConference sort on gamesWon, gamesTied, pointsScored and
        // pointsAllowed.
        teamDao.setGamesWon(team.getLeague().getGamesWon());
        teamDao.setGamesTied(team.getLeague().getGamesTied());
        teamDao.setGamesLost(team.getLeague().getGamesLost());
        teamDao.setPointsScored(team.getLeague().getPointsScored());
        teamDao.setPointsAllowed(team.getLeague().getPointsAllowed());
        teamDao.setEliminatedOfPlayoffs(team.getLeague().getEliminatedOfPlayoffs());
        teamDao.setPlayoffsPosition(team.getLeague().getPlayoffsPosition());
        teamDao.setPlayoffsRelativePosition(team.getLeague().getPlayoffsRelativePosition());
        teamDao.setPlayoffsRoundsWon(team.getLeague().getPlayoffsRoundsWon());
        teamDao.setPlayoffsGamesWon(team.getLeague().getPlayoffsGamesWon());
        teamDao.setPlayoffsGamesTied(team.getLeague().getPlayoffsGamesTied());
        teamDao.setPlayoffsPointsScored(team.getLeague().getPlayoffsPointsScored());

        teamDao.setAuto(team.getLineup().getAuto());
        teamDao.setTactic(team.getLineup().getTactic());
        teamDao.setBenchDeep(team.getLineup().getBenchDeep());
        teamDao.setShotInteriorPercent(team.getLineup().getShotInteriorPercent());
        teamDao.setShotTriplePercent(team.getLineup().getShotTriplePercent());

        teamDao.setStar1(PlayerDataSourceImpl.toPlayerDao(team.getLineup().getStar1()));
        teamDao.setStar2(PlayerDataSourceImpl.toPlayerDao(team.getLineup().getStar2()));

        // Positions 0 to 19 fill slots 1 to 20. For example, a 12-player lineup fills slots 1 to
        // 12 and sets slots 13 to 20 to null. Players past index 19 are not stored.
        teamDao.setPlayerDao1(getPlayer(team.getLineup().getPlayers(), 0));
        teamDao.setPlayerDao2(getPlayer(team.getLineup().getPlayers(), 1));
        teamDao.setPlayerDao3(getPlayer(team.getLineup().getPlayers(), 2));
        teamDao.setPlayerDao4(getPlayer(team.getLineup().getPlayers(), 3));
        teamDao.setPlayerDao5(getPlayer(team.getLineup().getPlayers(), 4));
        teamDao.setPlayerDao6(getPlayer(team.getLineup().getPlayers(), 5));
        teamDao.setPlayerDao7(getPlayer(team.getLineup().getPlayers(), 6));
        teamDao.setPlayerDao8(getPlayer(team.getLineup().getPlayers(), 7));
        teamDao.setPlayerDao9(getPlayer(team.getLineup().getPlayers(), 8));
        teamDao.setPlayerDao10(getPlayer(team.getLineup().getPlayers(), 9));
        teamDao.setPlayerDao11(getPlayer(team.getLineup().getPlayers(), 10));
        teamDao.setPlayerDao12(getPlayer(team.getLineup().getPlayers(), 11));
        teamDao.setPlayerDao13(getPlayer(team.getLineup().getPlayers(), 12));
        teamDao.setPlayerDao14(getPlayer(team.getLineup().getPlayers(), 13));
        teamDao.setPlayerDao15(getPlayer(team.getLineup().getPlayers(), 14));
        teamDao.setPlayerDao16(getPlayer(team.getLineup().getPlayers(), 15));
        teamDao.setPlayerDao17(getPlayer(team.getLineup().getPlayers(), 16));
        teamDao.setPlayerDao18(getPlayer(team.getLineup().getPlayers(), 17));
        teamDao.setPlayerDao19(getPlayer(team.getLineup().getPlayers(), 18));
        teamDao.setPlayerDao20(getPlayer(team.getLineup().getPlayers(), 19));

        return teamDao;
    }

    // Positions beyond the lineup size map to an empty slot
    private static PlayerDao getPlayer(List<Player> playerList, int position) {
        // Example: with 12 players, position 11 is converted and position 12 returns null.
        // Positions are never negative here, because the callers pass only 0 to 19.
        return position >= playerList.size() ? null : PlayerDataSourceImpl.toPlayerDao(playerList.get(position));
    }

}
