/*
 * Saves and loads Legend objects in bulk through BlankDaoManager, with no single-item operations.
 * The converters flatten each Legend's attack and defense skill groups into eight numbered
 * LegendDao columns and rebuild the groups on the way back, keeping skill N in column N of the
 * matching group.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.LegendDao;
import com.welrimex.btmanager.gameDomain.dataSource.LegendDataSource;
import com.welrimex.btmanager.gameDomain.model.Legend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendDataSourceImpl implements LegendDataSource {

    private final Context context;

    public LegendDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<Legend> legendList) {

        // Null or empty input returns at once without building a manager.
        if(legendList != null && !legendList.isEmpty()) {
            BlankDaoManager dao = new BlankDaoManager(context);
            // The whole list goes to saveOrUpdate in one call; unlike the single-entity saves
            // elsewhere, no ids are copied back onto the Legend objects.
            dao.saveOrUpdate(toLegendDaoList(legendList));
        }
    }

    @Override
    public List<Legend> getLegends() {

        // A blank LegendDao sets no conditions or ordering, so every legend row is returned in
        // whatever order the manager gives.
        LegendDao legendDao = new LegendDao();

        BlankDaoManager dao = new BlankDaoManager(context);

        return toLegendList(dao.getAll(legendDao));
    }

    /**
     * A null list gives an immutable empty list; null rows are skipped.
     */
    public static List<Legend> toLegendList(List<LegendDao> legendDaoList) {

        List<Legend> result;

        if (legendDaoList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (LegendDao dao : legendDaoList) {

                Legend l = toLegend(dao);

                if (l != null) {
                    result.add(l);
                }
            }
        }

        return result;
    }

    /**
     * Same rules as toLegendList in the other direction; null legends are dropped before saving.
     */
    public static List<LegendDao> toLegendDaoList(List<Legend> legendList) {

        List<LegendDao> result;

        if (legendList == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();

            for (Legend l : legendList) {

                LegendDao legendDao = toLegendDao(l);

                if (legendDao != null) {
                    result.add(legendDao);
                }
            }
        }

        return result;
    }

    /**
     * Writes into the skill groups returned by the new Legend's getters and never creates them, so
     * it needs a freshly built Legend to already hold both groups.
     */
    public static Legend toLegend(LegendDao legendDao) {

        Legend result;

        if (legendDao == null) {
            result = null;
        } else {
            result = new Legend();

            result.setId(legendDao.getId());
            result.setName(legendDao.getName());
            result.setPositionFirst(legendDao.getPositionFirst());
            result.setPositionSecond(legendDao.getPositionSecond());
            result.setPotential(legendDao.getPotential());

            // Attack skills 1 to 4 come from skillAttack1 to skillAttack4 in the same order.
            result.getSkillsAttack().setSkill1(legendDao.getSkillAttack1());
            result.getSkillsAttack().setSkill2(legendDao.getSkillAttack2());
            result.getSkillsAttack().setSkill3(legendDao.getSkillAttack3());
            result.getSkillsAttack().setSkill4(legendDao.getSkillAttack4());

            // Defense skills follow the same pattern from skillDefense1 to skillDefense4.
            result.getSkillsDefense().setSkill1(legendDao.getSkillDefense1());
            result.getSkillsDefense().setSkill2(legendDao.getSkillDefense2());
            result.getSkillsDefense().setSkill3(legendDao.getSkillDefense3());
            result.getSkillsDefense().setSkill4(legendDao.getSkillDefense4());
        }

        return result;
    }

    /**
     * Reads through getSkillsAttack and getSkillsDefense without checks, so a Legend whose skill
     * group is null throws here.
     */
    public static LegendDao toLegendDao(Legend legend) {

        LegendDao result;

        if (legend == null) {
            result = null;
        } else {
            result = new LegendDao();

            result.setId(legend.getId());
            result.setName(legend.getName());
            result.setPositionFirst(legend.getPositionFirst());
            result.setPositionSecond(legend.getPositionSecond());
            result.setPotential(legend.getPotential());

            result.setSkillAttack1(legend.getSkillsAttack().getSkill1());
            result.setSkillAttack2(legend.getSkillsAttack().getSkill2());
            result.setSkillAttack3(legend.getSkillsAttack().getSkill3());
            result.setSkillAttack4(legend.getSkillsAttack().getSkill4());

            result.setSkillDefense1(legend.getSkillsDefense().getSkill1());
            result.setSkillDefense2(legend.getSkillsDefense().getSkill2());
            result.setSkillDefense3(legend.getSkillsDefense().getSkill3());
            result.setSkillDefense4(legend.getSkillsDefense().getSkill4());
        }

        return result;
    }
}
