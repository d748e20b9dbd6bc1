/*
 * Stores and queries draft rounds, converting between DraftRound domain objects and DraftRoundDao
 * records. Each query builds a DraftRoundDao with only the filter field set (owner team id, user
 * team id or round) and passes it to BlankDaoManager.getFiltered. The records that come back are
 * converted to domain objects. Team references are converted in both directions by
 * TeamDataSourceImpl's static helpers. Nothing is cached, and each call creates its own
 * BlankDaoManager.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.DraftRoundDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.dataSource.DraftRoundDataSource;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DraftRoundDataSourceImpl implements DraftRoundDataSource {

    private final Context context;

    public DraftRoundDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<DraftRound> draftList) {
        // A null or empty list is ignored, and nothing is written.
        if (draftList != null && !draftList.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            daoManager.saveOrUpdate(toDraftRoundDaoList(draftList));
        }
    }

    @Override
    public void save(DraftRound draft) {
        // A null draft round is ignored.
        if (draft != null) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            daoManager.saveOrUpdate(toDraftRoundDao(draft));
        }
    }

    @Override
    public List<DraftRound> getDraftRoundsByTeamOwner(Team team) {
        List<DraftRound> draftList;
        // A missing team or team id returns an immutable empty list without querying storage.
        if (team == null || team.getId() == null) {
            draftList = Collections.emptyList();
        } else {
            // Only the id is copied onto the TeamDao, which is then set as the owner field of the
            // filter record.
            TeamDao teamDao = new TeamDao();
            teamDao.setId(team.getId());
            DraftRoundDao draftDao = new DraftRoundDao();
            draftDao.setTeamDaoOwner(teamDao);
            BlankDaoManager daoManager = new BlankDaoManager(context);
            draftList = toDraftRoundList(daoManager.getFiltered(draftDao));
        }
        return draftList;
    }

    @Override
    public List<DraftRound> getDraftRoundsByTeamUser(Team team) {
        List<DraftRound> draftList;
        // Same guard as the owner query: no team or no id means an empty result and no query.
        if (team == null || team.getId() == null) {
            draftList = Collections.emptyList();
        } else {
            TeamDao teamDao = new TeamDao();
            teamDao.setId(team.getId());
            DraftRoundDao draftDao = new DraftRoundDao();
            // The filter is set on the user team field instead of the owner field, so this finds
            // the rounds that the team uses.
            draftDao.setTeamDaoUser(teamDao);
            BlankDaoManager daoManager = new BlankDaoManager(context);
            draftList = toDraftRoundList(daoManager.getFiltered(draftDao));
        }
        return draftList;
    }

    @Override
    public List<DraftRound> getDraftRoundsByRound(Integer round) {
        // The round is set on the filter as passed, with no null check.
        DraftRoundDao draftDao = new DraftRoundDao();
        draftDao.setRound(round);
        // Sorting by position ascending returns the picks of a round in pick order. For example,
        // stored positions 3, 1, 2 come back as 1, 2, 3.
        draftDao.orderBy = "position";
        draftDao.setOrderTypeAsc();

        BlankDaoManager daoManager = new BlankDaoManager(context);
        return DraftRoundDataSourceImpl.toDraftRoundList(daoManager.getFiltered(draftDao));
    }

    /**
     * A null input gives an immutable empty list, and null rounds are left out.
     */
    public static List<DraftRoundDao> toDraftRoundDaoList(List<DraftRound> draftRoundList) {
        List<DraftRoundDao> daoList;
        if (draftRoundList == null) {
            daoList = Collections.emptyList();
        } else {
            daoList = new ArrayList<>();
            DraftRoundDao draftRoundDao;
            for (DraftRound draft : draftRoundList) {
                draftRoundDao = toDraftRoundDao(draft);
                if (draftRoundDao != null) {
                    daoList.add(draftRoundDao);
                }
            }
        }
        return daoList;
    }

    /**
     * Keeps the order from getFiltered, so the sort set in getDraftRoundsByRound survives the
     * conversion.
     */
    public static List<DraftRound> toDraftRoundList(List<DraftRoundDao> daoList) {
        List<DraftRound> draftRoundList;
        if (daoList == null) {
            draftRoundList = Collections.emptyList();
        } else {
            draftRoundList = new ArrayList<>();
            DraftRound draftRound;
            for (DraftRoundDao dao : daoList) {
                draftRound = toDraftRound(dao);
                if (draftRound != null) {
                    draftRoundList.add(draftRound);
                }
            }
        }
        return draftRoundList;
    }

    /**
     * Id, round, position and market value are copied directly. Both team references are converted
     * with TeamDataSourceImpl.toTeamDao.
     */
    public static DraftRoundDao toDraftRoundDao(DraftRound draftRound) {
        DraftRoundDao draftRoundDao;
        if (draftRound == null) {
            draftRoundDao = null;
        } else {
            draftRoundDao = new DraftRoundDao();
            draftRoundDao.setId(draftRound.getId());
            draftRoundDao.setRound(draftRound.getRound());
            draftRoundDao.setPosition(draftRound.getPosition());
            draftRoundDao.setMarketValue(draftRound.getMarketValue());
            draftRoundDao.setTeamDaoOwner(TeamDataSourceImpl.toTeamDao(draftRound.getTeamOwner()));
            draftRoundDao.setTeamDaoUser(TeamDataSourceImpl.toTeamDao(draftRound.getTeamUser()));
        }
        return draftRoundDao;
    }

    /**
     * Reverse mapping: the scalar fields are copied back, and both teams are converted with
     * TeamDataSourceImpl.toTeam.
     */
    public static DraftRound toDraftRound(DraftRoundDao draftRoundDao) {
        DraftRound draftRound;
        if (draftRoundDao == null) {
            draftRound = null;
        } else {
            draftRound = new DraftRound();
            draftRound.setId(draftRoundDao.getId());
            draftRound.setRound(draftRoundDao.getRound());
            draftRound.setPosition(draftRoundDao.getPosition());
            draftRound.setMarketValue(draftRoundDao.getMarketValue());
            draftRound.setTeamOwner(TeamDataSourceImpl.toTeam(draftRoundDao.getTeamDaoOwner()));
            draftRound.setTeamUser(TeamDataSourceImpl.toTeam(draftRoundDao.getTeamDaoUser()));
        }
        return draftRound;
    }

}
