/*
 * Stores, deletes and queries Match rows through BlankDaoManager, with converters that carry the
 * match's game day and both teams along through GameDayDataSourceImpl and TeamDataSourceImpl.
 * Lookup by game day passes a MatchDao with only its game day set to getFiltered. The other
 * queries join MatchDao to GameDayDao by filling customSelect, customFrom and customWhere on an
 * otherwise blank filter, and the single-match lookup uses get, which fills the filter itself.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.MatchDao;
import com.welrimex.btmanager.gameDomain.dataSource.MatchDataSource;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchDataSourceImpl implements MatchDataSource {

    private final Context context;

    public MatchDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<Match> matchList) {

        // Null or empty input does nothing; otherwise the whole list is saved in one call.
        if(matchList != null && !matchList.isEmpty()) {
            BlankDaoManager dao = new BlankDaoManager(context);
            dao.saveOrUpdate(toMatchDaoList(matchList));
        }
    }

    @Override
    public void deleteAll() {
        BlankDaoManager dao = new BlankDaoManager(context);
        // Removes every match in the current database, whatever its game day.
        dao.deleteTable(new MatchDao());
    }

    @Override
    public List<Match> getMatchesByGameDay(GameDay gameDay) {

        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        // Only the game day is set on the filter, so every match of that day is returned; a null
        // gameDay becomes a null gameDayDao.
        filter.setGameDayDao(GameDayDataSourceImpl.toGameDayDao(gameDay));
        return toMatchList(dao.getFiltered(filter));
    }

    @Override
    public Match getMatchByGameDayAndTeam(int day, Team team) {

        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        // Selects only the MatchDao columns of the join, so each result has the shape of a match
        // row.
        filter.customSelect = "md.*";
        filter.customFrom = "MatchDao md, GameDayDao gdd";
        // Day 5 and a team with id 12 give md.gameDayDao = gdd.id AND gdd.day = 5 AND
        // (teamDaoLocal = 12 OR teamDaoVisitor = 12), so the team matches as local or visitor; a
        // null team throws on getId.
        filter.customWhere = "md.gameDayDao = gdd.id AND gdd.day = " + day +
                " AND (teamDaoLocal = " + team.getId() + " OR teamDaoVisitor = " + team.getId() + ")";

        // The return value of get is unused; the filter object itself is converted, so the result
        // is never null.
        dao.get(filter);

        return toMatch(filter);
    }

    @Override
    public void delete(Match match) {
        if(match != null) {
            BlankDaoManager dao = new BlankDaoManager(context);
            dao.delete(toMatchDao(match));
        }
    }

    @Override
    public void delete(List<Match> matchList) {
        if(matchList != null && !matchList.isEmpty()) {
            BlankDaoManager dao = new BlankDaoManager(context);
            // The whole list is deleted in one call after conversion, with null elements dropped
            // by toMatchDaoList.
            dao.delete(toMatchDaoList(matchList));
        }
    }

    @Override
    public List<Match> getMatchesByPlayoffRound(Integer round) {

        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        filter.customSelect = "md.*";
        filter.customFrom = "MatchDao md, GameDayDao gdd";
        // The trailing space is required: the clause added below starts with AND, and without it
        // the text would read gdd.idAND.
        filter.customWhere = "md.gameDayDao = gdd.id ";

        // A null round selects matches of every playoff round, that is any day with a
        // playoffsRound set; round 2 adds gdd.playoffsRound = 2.
        if(round == null) {
            filter.customWhere += "AND gdd.playoffsRound IS NOT NULL";
        } else {
            filter.customWhere += "AND gdd.playoffsRound = " + round;
        }

        return toMatchList(dao.getFiltered(filter));
    }

    @Override
    public List<Match> getPlayoffMatchesByTeams(String teamLocal, String teamVisitor) {
        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        filter.customSelect = "md.*";
        filter.customFrom = "MatchDao md, GameDayDao gdd";
        // Only days of type PLAYOFFS count, and the two team arguments go into the text as given
        // without quotes, so they must be values the columns compare equal to, such as a team id;
        // local and visitor are matched in that order only, so a match with the teams the other
        // way round is not returned.
        filter.customWhere = "md.gameDayDao = gdd.id AND gdd.type = 'PLAYOFFS' " +
                "AND md.teamDaoLocal = " + teamLocal + " AND md.teamDaoVisitor = "+ teamVisitor;

        return toMatchList(dao.getFiltered(filter));
    }

    /**
     * A null list gives an immutable empty list; null matches are skipped.
     */
    public static List<MatchDao> toMatchDaoList(List<Match> matchList) {

        List<MatchDao> result;

        if (matchList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (Match match : matchList) {

                MatchDao matchDao = toMatchDao(match);

                if (matchDao != null) {
                    result.add(matchDao);
                }
            }
        }

        return result;
    }

    /**
     * Same rules in the other direction, used for every list query here.
     */
    public static List<Match> toMatchList(List<MatchDao> matchDaoList) {

        List<Match> result;

        if (matchDaoList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (MatchDao dao : matchDaoList) {

                Match match = toMatch(dao);

                if (match != null) {
                    result.add(match);
                }
            }
        }

        return result;
    }

    /**
     * Besides the scalar fields, the game day and both teams are converted to their DAO forms and
     * set on the row.
     */
    public static MatchDao toMatchDao(Match match) {

        MatchDao result;

        if (match == null) {
            result = null;
        } else {
            result = new MatchDao();

            result.setId(match.getId());
            result.setTeamLocalShortName(match.getTeamLocalShortName());
            result.setTeamVisitorShortName(match.getTeamVisitorShortName());
            result.setUserTeamLocal(match.getUserTeamLocal());

            result.setResultPart1Local(match.getResultPart1Local());
            result.setResultPart2Local(match.getResultPart2Local());
            result.setResultPart3Local(match.getResultPart3Local());
            result.setResultPart4Local(match.getResultPart4Local());
            result.setResultPart5Local(match.getResultPart5Local());
            result.setResultFinalLocal(match.getResultFinalLocal());

            result.setResultPart1Visitor(match.getResultPart1Visitor());
            result.setResultPart2Visitor(match.getResultPart2Visitor());
            result.setResultPart3Visitor(match.getResultPart3Visitor());
            result.setResultPart4Visitor(match.getResultPart4Visitor());
            result.setResultPart5Visitor(match.getResultPart5Visitor());
            result.setResultFinalVisitor(match.getResultFinalVisitor());

            // A match without a game day gets a null gameDayDao, since toGameDayDao returns null
            // for null.
            result.setGameDayDao(GameDayDataSourceImpl.toGameDayDao(match.getGameDay()));
            result.setTeamDaoLocal(TeamDataSourceImpl.toTeamDao(match.getTeamLocal()));
            result.setTeamDaoVisitor(TeamDataSourceImpl.toTeamDao(match.getTeamVisitor()));
        }

        return result;
    }

    /**
     * Mirror of toMatchDao: the five part scores and final score for each side and the nested game
     * day and teams are rebuilt through the same helper classes.
     */
    public static Match toMatch(MatchDao matchDao) {

        Match result;

        if (matchDao == null) {
            result = null;
        } else {
            result = new Match();

            result.setId(matchDao.getId());
            result.setTeamLocalShortName(matchDao.getTeamLocalShortName());
            result.setTeamVisitorShortName(matchDao.getTeamVisitorShortName());
            result.setUserTeamLocal(matchDao.getUserTeamLocal());

            result.setResultPart1Local(matchDao.getResultPart1Local());
            result.setResultPart2Local(matchDao.getResultPart2Local());
            result.setResultPart3Local(matchDao.getResultPart3Local());
            result.setResultPart4Local(matchDao.getResultPart4Local());
            result.setResultPart5Local(matchDao.getResultPart5Local());
            result.setResultFinalLocal(matchDao.getResultFinalLocal());

            result.setResultPart1Visitor(matchDao.getResultPart1Visitor());
            result.setResultPart2Visitor(matchDao.getResultPart2Visitor());
            result.setResultPart3Visitor(matchDao.getResultPart3Visitor());
            result.setResultPart4Visitor(matchDao.getResultPart4Visitor());
            result.setResultPart5Visitor(matchDao.getResultPart5Visitor());
            result.setResultFinalVisitor(matchDao.getResultFinalVisitor());

            result.setGameDay(GameDayDataSourceImpl.toGameDay(matchDao.getGameDayDao()));
            result.setTeamLocal(TeamDataSourceImpl.toTeam(matchDao.getTeamDaoLocal()));
            result.setTeamVisitor(TeamDataSourceImpl.toTeam(matchDao.getTeamDaoVisitor()));
        }

        return result;
    }
}
