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

/**
 * Maps matches, with their game day and both teams, to and from storage; several queries join
 * MatchDao with GameDayDao.
 */
public class MatchDataSourceImpl implements MatchDataSource {

    private final Context context;

    public MatchDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<Match> matchList) {

        if(matchList != null && !matchList.isEmpty()) {
            BlankDaoManager dao = new BlankDaoManager(context);
            dao.saveOrUpdate(toMatchDaoList(matchList));
        }
    }

    @Override
    public void deleteAll() {
        BlankDaoManager dao = new BlankDaoManager(context);
        // Clears every match in the current database.
        dao.deleteTable(new MatchDao());
    }

    @Override
    public List<Match> getMatchesByGameDay(GameDay gameDay) {

        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        // The game day is converted to a DAO and used as the filter, so only matches linked to
        // that game day are returned.
        filter.setGameDayDao(GameDayDataSourceImpl.toGameDayDao(gameDay));
        return toMatchList(dao.getFiltered(filter));
    }

    @Override
    public Match getMatchByGameDayAndTeam(int day, Team team) {

        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        // The custom select takes only MatchDao columns (md.*) so the joined GameDayDao columns do
        // not spill into the match result.
        filter.customSelect = "md.*";
        filter.customFrom = "MatchDao md, GameDayDao gdd";
        // The day and team id are concatenated into the SQL text; team is dereferenced, so a null
        // team throws NullPointerException.
        filter.customWhere = "md.gameDayDao = gdd.id AND gdd.day = " + day +
                " AND (teamDaoLocal = " + team.getId() + " OR teamDaoVisitor = " + team.getId() + ")";

        // The result is written into filter in place and filter is then converted, so a match is
        // returned even when no row fits.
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
            dao.delete(toMatchDaoList(matchList));
        }
    }

    @Override
    public List<Match> getMatchesByPlayoffRound(Integer round) {

        BlankDaoManager dao = new BlankDaoManager(context);
        MatchDao filter = new MatchDao();
        filter.customSelect = "md.*";
        filter.customFrom = "MatchDao md, GameDayDao gdd";
        // The trailing space is needed because the conditions appended next start with AND.
        filter.customWhere = "md.gameDayDao = gdd.id ";

        if(round == null) {
            // A null round selects matches from every playoff round; any non-null value matches
            // only that round.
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
        // Only game days typed PLAYOFFS count, and local and visitor are matched in that order, so
        // swapping them finds the reverse pairing instead.
        filter.customWhere = "md.gameDayDao = gdd.id AND gdd.type = 'PLAYOFFS' " +
                "AND md.teamDaoLocal = " + teamLocal + " AND md.teamDaoVisitor = "+ teamVisitor;

        return toMatchList(dao.getFiltered(filter));
    }

    public static List<MatchDao> toMatchDaoList(List<Match> gList) {

        List<MatchDao> result;

        if (gList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (Match g : gList) {

                MatchDao eacDao = toMatchDao(g);

                if (eacDao != null) {
                    result.add(eacDao);
                }
            }
        }

        return result;
    }

    public static List<Match> toMatchList(List<MatchDao> gDaoList) {

        List<Match> result;

        if (gDaoList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (MatchDao dao : gDaoList) {

                Match g = toMatch(dao);

                if (g != null) {
                    result.add(g);
                }
            }
        }

        return result;
    }

    /**
     * The game day and both teams are converted to DAOs here, so a Match saves with its links
     * filled in from the domain objects.
     */
    public static MatchDao toMatchDao(Match g) {

        MatchDao result;

        if (g == null) {
            result = null;
        } else {
            result = new MatchDao();

            result.setId(g.getId());
            result.setTeamLocalShortName(g.getTeamLocalShortName());
            result.setTeamVisitorShortName(g.getTeamVisitorShortName());
            result.setUserTeamLocal(g.getUserTeamLocal());

            result.setResultPart1Local(g.getResultPart1Local());
            result.setResultPart2Local(g.getResultPart2Local());
            result.setResultPart3Local(g.getResultPart3Local());
            result.setResultPart4Local(g.getResultPart4Local());
            result.setResultPart5Local(g.getResultPart5Local());
            result.setResultFinalLocal(g.getResultFinalLocal());

            result.setResultPart1Visitor(g.getResultPart1Visitor());
            result.setResultPart2Visitor(g.getResultPart2Visitor());
            result.setResultPart3Visitor(g.getResultPart3Visitor());
            result.setResultPart4Visitor(g.getResultPart4Visitor());
            result.setResultPart5Visitor(g.getResultPart5Visitor());
            result.setResultFinalVisitor(g.getResultFinalVisitor());

            result.setGameDayDao(GameDayDataSourceImpl.toGameDayDao(g.getGameDay()));
            result.setTeamDaoLocal(TeamDataSourceImpl.toTeamDao(g.getTeamLocal()));
            result.setTeamDaoVisitor(TeamDataSourceImpl.toTeamDao(g.getTeamVisitor()));
        }

        return result;
    }

    /**
     * Copies all five partial scores and the final score for each side; keep in step with
     * toMatchDao when Match gains fields.
     */
    public static Match toMatch(MatchDao gDao) {

        Match result;

        if (gDao == null) {
            result = null;
        } else {
            result = new Match();

            result.setId(gDao.getId());
            result.setTeamLocalShortName(gDao.getTeamLocalShortName());
            result.setTeamVisitorShortName(gDao.getTeamVisitorShortName());
            result.setUserTeamLocal(gDao.getUserTeamLocal());

            result.setResultPart1Local(gDao.getResultPart1Local());
            result.setResultPart2Local(gDao.getResultPart2Local());
            result.setResultPart3Local(gDao.getResultPart3Local());
            result.setResultPart4Local(gDao.getResultPart4Local());
            result.setResultPart5Local(gDao.getResultPart5Local());
            result.setResultFinalLocal(gDao.getResultFinalLocal());

            result.setResultPart1Visitor(gDao.getResultPart1Visitor());
            result.setResultPart2Visitor(gDao.getResultPart2Visitor());
            result.setResultPart3Visitor(gDao.getResultPart3Visitor());
            result.setResultPart4Visitor(gDao.getResultPart4Visitor());
            result.setResultPart5Visitor(gDao.getResultPart5Visitor());
            result.setResultFinalVisitor(gDao.getResultFinalVisitor());

            result.setGameDay(GameDayDataSourceImpl.toGameDay(gDao.getGameDayDao()));
            result.setTeamLocal(TeamDataSourceImpl.toTeam(gDao.getTeamDaoLocal()));
            result.setTeamVisitor(TeamDataSourceImpl.toTeam(gDao.getTeamDaoVisitor()));
        }

        return result;
    }
}
