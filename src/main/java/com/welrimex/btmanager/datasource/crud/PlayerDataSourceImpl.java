/*
 * Translates between domain Player objects and stored PlayerDao records, and answers the player
 * queries the game domain asks for. Each public query builds a fresh PlayerDao whose set fields
 * and orderBy describe the request. It hands that dao to a new BlankDaoManager built from the
 * stored Context, then maps the returned daos back to Players through toPlayerList. Writes go the
 * other way, through toPlayerDaoList or toPlayerDao, before saveOrUpdate or delete. Team
 * references are converted by TeamDataSourceImpl in both directions, and no state besides the
 * Context is kept between calls.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerDataSourceImpl implements PlayerDataSource {

    /**
     * The only shared state; every call builds its own BlankDaoManager from it, so nothing from
     * one query carries over to the next.
     */
    private final Context context;

    public PlayerDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<Player> playerList) {
        // Null or empty input returns before a manager is created, so nothing reaches the
        // database. Unlike the single-player save, ids are not copied back to the Player objects
        // here.
        if (playerList == null || playerList.isEmpty()) return;
        new BlankDaoManager(context).saveOrUpdate(toPlayerDaoList(playerList));
    }

    @Override
    public void save(Player player) {
        if (player == null) return;
        PlayerDao playerDao = toPlayerDao(player);
        new BlankDaoManager(context).saveOrUpdate(playerDao);
        // saveOrUpdate is given the dao, not the Player, so any id it sets lives only on the dao.
        // Copying it back lets a caller that saves a new player use its id afterwards.
        player.setId(playerDao.getId());
    }

    @Override
    public void delete(List<Player> playerList) {
        if (playerList == null || playerList.isEmpty()) return;
        new BlankDaoManager(context).delete(toPlayerDaoList(playerList));
    }

    @Override
    public List<Player> getLeaguePlayersFilterAndOrderBy(Integer filterByPosition, Integer filterByYearsInLeague, String orderBy, Boolean orderTypeAsc) {
        // Passes every team and all contract years, while the caller's position and
        // years-in-league filters and ordering go through. orderTypeAsc is unboxed into a boolean
        // parameter, so it must not be null.
        return getPlayersFilterByTeam(FILTER_BY_ALL_TEAMS, filterByYearsInLeague, FILTER_BY_ALL_YEARS_CONTRACT,
                filterByPosition, orderBy, orderTypeAsc, FILTER_BY_LEAGUE_PLAYERS);
    }

    @Override
    public List<Player> getLeaguePlayersFilterByTeamOrderByAverageDesc(Team team) {
        return getPlayersFilterByTeam(team, FILTER_BY_ALL_YEARS_IN_LEAGUE, FILTER_BY_ALL_YEARS_CONTRACT,
                FILTER_BY_ALL_POSITIONS, "skillsAverage", ORDER_TYPE_DESC, FILTER_BY_LEAGUE_PLAYERS);
    }

    @Override
    public List<Player> getLeaguePlayersToRenewFilterByTeamOrderByAverageDesc(Team team) {
        return getPlayersFilterByTeam(team, FILTER_BY_ALL_YEARS_IN_LEAGUE, FILTER_BY_RENEW,
                FILTER_BY_ALL_POSITIONS, "skillsAverage", ORDER_TYPE_DESC, FILTER_BY_LEAGUE_PLAYERS);
    }

    @Override
    public List<Player> getDraftPlayersFilterByTeamOrderByAverageDesc(Team team) {
        return getPlayersFilterByTeam(team, FILTER_BY_ALL_YEARS_IN_LEAGUE, FILTER_BY_ALL_YEARS_CONTRACT,
                FILTER_BY_ALL_POSITIONS, "skillsAverage", ORDER_TYPE_DESC, FILTER_BY_DRAFT_PLAYERS);
    }

    @Override
    public List<Player> getDraftPlayersOrderByBestDesc() {
        // The orderBy string carries its own DESC for the first term, with skillsAverage as the
        // tie-break. For example, a prospect with skillsAverage 70, potential 80 and age 22 scores
        // 70 + 40 - 22 = 88. That ranks it above one with 75, 60 and 30, which scores 75 + 30 - 30
        // = 75.
        return getPlayersFilterByTeam(FILTER_BY_ALL_TEAMS, FILTER_BY_ALL_YEARS_IN_LEAGUE, FILTER_BY_ALL_YEARS_CONTRACT,
                FILTER_BY_ALL_POSITIONS, "(skillsAverage + potential / 2 - age) DESC, skillsAverage", ORDER_TYPE_DESC, FILTER_BY_DRAFT_PLAYERS);
    }

    @Override
    public List<Player> getAllDraftPlayers() {
        // Filters on leaguePlayer false only; unlike the shared helper, it sets no draft class,
        // team or ordering.
        PlayerDao playerDao = new PlayerDao();
        playerDao.setLeaguePlayer(false);
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        return toPlayerList(blankDaoManager.getFiltered(playerDao));
    }

    private List<Player> getPlayersFilterByTeam(Team team, Integer yearsInLeague, Integer yearsToRenew, Integer position,
                                               String orderBy, boolean orderTypeAsc, boolean isLeaguePlayer) {
        PlayerDao playerDao = new PlayerDao();
        // Every query through this helper sets draft class 0, which getAllDraftPlayers and
        // getLegendPlayers do not.
        playerDao.setDraftClass(0);
        playerDao.setLeaguePlayer(isLeaguePlayer);
        playerDao.setYearsInLeague(yearsInLeague);
        playerDao.setYearsContract(yearsToRenew);
        playerDao.setPositionFirst(position);
        // The Team goes through the same conversion used when saving, so the team filter is built
        // the same way a stored player's team is.
        playerDao.setTeamDao(TeamDataSourceImpl.toTeamDao(team));
        // A null orderBy falls back to skillsAverage; the ascending or descending choice below is
        // stored separately from this string.
        playerDao.orderBy = orderBy == null ? "skillsAverage" : orderBy;
        if (orderTypeAsc) {
            playerDao.setOrderTypeAsc();
        } else {
            playerDao.setOrderTypeDesc();
        }

        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        return toPlayerList(blankDaoManager.getFiltered(playerDao));
    }

    @Override
    public List<Player> getLeaguePlayersWithoutTeamFilterAndOrderBy(Integer filterByPosition, String orderBy, Boolean orderTypeAsc) {
        return getPlayersWithoutTeam(filterByPosition, orderBy, orderTypeAsc, FILTER_BY_LEAGUE_PLAYERS);
    }

    @Override
    public List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(Integer filterByPosition) {
        return getPlayersWithoutTeam(filterByPosition, "skillsAverage", ORDER_TYPE_DESC, FILTER_BY_LEAGUE_PLAYERS);
    }

    @Override
    public List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(Integer filterByPosition) {
        return getPlayersWithoutTeam(filterByPosition, "(skillsAverage + potential / 2 - age) DESC, skillsAverage",
                ORDER_TYPE_DESC, FILTER_BY_LEAGUE_PLAYERS);
    }

    private List<Player> getPlayersWithoutTeam(Integer position, String orderBy, boolean orderTypeAsc, boolean isLeaguePlayer) {
        PlayerDao playerDao = new PlayerDao();
        playerDao.setDraftClass(0);
        playerDao.setLeaguePlayer(isLeaguePlayer);
        playerDao.setPositionFirst(position);
        // Restricts results to players with no team through a raw where clause instead of a team
        // field, since there is no Team to convert here. Years in league and contract are left
        // unset.
        playerDao.customWhere = "teamDao is null";
        playerDao.orderBy = orderBy == null ? "skillsAverage" : orderBy;
        if (orderTypeAsc) {
            playerDao.setOrderTypeAsc();
        } else {
            playerDao.setOrderTypeDesc();
        }

        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        return toPlayerList(blankDaoManager.getFiltered(playerDao));
    }

    @Override
    public Player getPlayerById(int playerId) {
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        PlayerDao playerDao = new PlayerDao();
        playerDao.setId(playerId);
        // get receives the dao with only its id set, and its return value is ignored. The Player
        // built below therefore reflects whatever get leaves in this same dao object.
        blankDaoManager.get(playerDao);
        return toPlayer(playerDao);
    }

    @Override
    public List<Player> getLegendPlayers() {
        PlayerDao playerDao = new PlayerDao();
        playerDao.setLegend(true);
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        return toPlayerList(blankDaoManager.getFiltered(playerDao));
    }

    public static List<Player> toPlayerList(List<PlayerDao> daoList) {
        // A null list gives Collections.emptyList, which is immutable, so callers must not add to
        // it; null entries are dropped rather than mapped.
        if (daoList == null) return Collections.emptyList();

        List<Player> list = new ArrayList<>();
        for (PlayerDao dao : daoList) {
            Player player = toPlayer(dao);
            if (player != null) list.add(player);
        }
        return list;
    }

    public static List<PlayerDao> toPlayerDaoList(List<Player> list) {
        // Mirrors toPlayerList: null gives an immutable empty list and null players are skipped,
        // so the dao list can be shorter than the input.
        if (list == null) return Collections.emptyList();

        List<PlayerDao> daoList = new ArrayList<>();
        for (Player player : list) {
            PlayerDao dao = toPlayerDao(player);
            if (dao != null) daoList.add(dao);
        }
        return daoList;
    }

    /**
     * Copies every column field for field. Achievements and attack and defense skills are written
     * into the objects the new Player returns from its getters, so those getters must not return
     * null. The team is converted by TeamDataSourceImpl.toTeam.
     */
    public static Player toPlayer(PlayerDao dao) {
        if (dao == null) return null;

        Player model = new Player();

        model.setId(dao.getId());

        model.setName(dao.getName());
        model.setShortName(dao.getShortName());
        model.setLegend(dao.getLegend());
        model.setLeaguePlayer(dao.getLeaguePlayer());

        model.setAge(dao.getAge());
        model.setDraftClass(dao.getDraftClass());
        model.setDraftPosition(dao.getDraftPosition());
        model.setEnergy(dao.getEnergy());
        model.setExpelledDays(dao.getExpelledDays());
        model.setInjuryDays(dao.getInjuryDays());
        model.setLoyalty(dao.getLoyalty());
        model.setPositionFirst(dao.getPositionFirst());
        model.setPositionSecond(dao.getPositionSecond());
        model.setSalary(dao.getSalary());
        model.setStreak(dao.getStreak());
        model.setYearsContract(dao.getYearsContract());
        model.setYearsInLeague(dao.getYearsInLeague());

        model.setPotential(dao.getPotential());
        model.setPotentialHistory(dao.getPotentialHistory());

        model.getAchievements().setAllStars(dao.getAchievementAllStars());
        model.getAchievements().setMvps(dao.getAchievementMvps());
        model.getAchievements().setRings(dao.getAchievementRings());
        model.getAchievements().setRoty(dao.getAchievementRoty());

        model.getSkillsAttack().setSkill1(dao.getSkillAttack1());
        model.getSkillsAttack().setSkill2(dao.getSkillAttack2());
        model.getSkillsAttack().setSkill3(dao.getSkillAttack3());
        model.getSkillsAttack().setSkill4(dao.getSkillAttack4());
        model.getSkillsAttack().setSkillsAverage(dao.getSkillsAttackAverage());

        model.getSkillsDefense().setSkill1(dao.getSkillDefense1());
        model.getSkillsDefense().setSkill2(dao.getSkillDefense2());
        model.getSkillsDefense().setSkill3(dao.getSkillDefense3());
        model.getSkillsDefense().setSkill4(dao.getSkillDefense4());
        model.getSkillsDefense().setSkillsAverage(dao.getSkillsDefenseAverage());
        model.setSkillsAverage(dao.getSkillsAverage());
        model.setSkillsAverageHistory(dao.getSkillsAverageHistory());

        model.setTeam(TeamDataSourceImpl.toTeam(dao.getTeamDao()));

        return model;
    }

    /**
     * Exact inverse of toPlayer, field for field. Any field added to one of these two methods must
     * be added to the other, or it is lost on a save and reload round trip.
     */
    public static PlayerDao toPlayerDao(Player model) {
        if (model == null) return null;

        PlayerDao dao = new PlayerDao();

        dao.setId(model.getId());

        dao.setName(model.getName());
        dao.setShortName(model.getShortName());
        dao.setLegend(model.getLegend());
        dao.setLeaguePlayer(model.getLeaguePlayer());

        dao.setAge(model.getAge());
        dao.setDraftClass(model.getDraftClass());
        dao.setDraftPosition(model.getDraftPosition());
        dao.setEnergy(model.getEnergy());
        dao.setExpelledDays(model.getExpelledDays());
        dao.setInjuryDays(model.getInjuryDays());
        dao.setLoyalty(model.getLoyalty());
        dao.setPositionFirst(model.getPositionFirst());
        dao.setPositionSecond(model.getPositionSecond());
        dao.setSalary(model.getSalary());
        dao.setStreak(model.getStreak());
        dao.setYearsContract(model.getYearsContract());
        dao.setYearsInLeague(model.getYearsInLeague());

        dao.setPotential(model.getPotential());
        dao.setPotentialHistory(model.getPotentialHistory());

        dao.setAchievementAllStars(model.getAchievements().getAllStars());
        dao.setAchievementMvps(model.getAchievements().getMvps());
        dao.setAchievementRings(model.getAchievements().getRings());
        dao.setAchievementRoty(model.getAchievements().getRoty());

        dao.setSkillAttack1(model.getSkillsAttack().getSkill1());
        dao.setSkillAttack2(model.getSkillsAttack().getSkill2());
        dao.setSkillAttack3(model.getSkillsAttack().getSkill3());
        dao.setSkillAttack4(model.getSkillsAttack().getSkill4());
        dao.setSkillsAttackAverage(model.getSkillsAttack().getSkillsAverage());

        dao.setSkillDefense1(model.getSkillsDefense().getSkill1());
        dao.setSkillDefense2(model.getSkillsDefense().getSkill2());
        dao.setSkillDefense3(model.getSkillsDefense().getSkill3());
        dao.setSkillDefense4(model.getSkillsDefense().getSkill4());
        dao.setSkillsDefenseAverage(model.getSkillsDefense().getSkillsAverage());
        dao.setSkillsAverage(model.getSkillsAverage());
        dao.setSkillsAverageHistory(model.getSkillsAverageHistory());

        dao.setTeamDao(TeamDataSourceImpl.toTeamDao(model.getTeam()));

        return dao;
    }

}
