/*
 * Registers the app's model classes with the DaoManager base class: the constructor forwards the
 * Android Context together with a fixed version number, and getAllTableObjects supplies one
 * instance of each of the twelve model classes shown with it. The two members share no state, and
 * the version constant is the only value they pass up.
 */
package com.welrimex.btmanager.datasource.infrastructure;

import android.content.Context;

import com.welrimex.btmanager.datasource.model.ConfigSkillDao;
import com.welrimex.btmanager.datasource.model.DraftRoundDao;
import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.datasource.model.GameDayDao;
import com.welrimex.btmanager.datasource.model.LegendDao;
import com.welrimex.btmanager.datasource.model.MatchDao;
import com.welrimex.btmanager.datasource.model.MatchResultDao;
import com.welrimex.btmanager.datasource.model.NewsDao;
import com.welrimex.btmanager.datasource.model.OfferDao;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.StatisticsDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.dao.DaoBaseObject;
import com.welrimex.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class BlankDaoManager extends DaoManager {

    /**
     * Passed unchanged to the superclass on every construction; it is the only place this class
     * sets a version.
     */
    private static final int DATABASE_VERSION = 1;

    public BlankDaoManager(final Context context) {
        super(context, DATABASE_VERSION);
    }

    @Override
    protected List<DaoBaseObject> getAllTableObjects() {
        // Each call builds a new list and new, empty instances, so no objects are shared between
        // calls; entries keep the insertion order below, with GameDao first and LegendDao last.
        final List<DaoBaseObject> allTables = new ArrayList<>();

        allTables.add(new GameDao());
        allTables.add(new TeamDao());
        allTables.add(new PlayerDao());
        allTables.add(new ConfigSkillDao());
        allTables.add(new GameDayDao());
        allTables.add(new MatchDao());
        allTables.add(new MatchResultDao());
        allTables.add(new StatisticsDao());
        allTables.add(new NewsDao());
        allTables.add(new OfferDao());
        allTables.add(new DraftRoundDao());
        allTables.add(new LegendDao());

        return allTables;
    }
}
