/*
 * Reads and writes per-position skill configurations, converting between ConfigSkillDao storage
 * records and ConfigSkill domain objects. Every read goes through loadConfigSkills, which fetches
 * all rows through a new BlankDaoManager and caches the converted list. getByPosition, getAll and
 * getPositions then work from that cache, and getPositions builds its own second cached list from
 * it. save writes through BlankDaoManager but does not touch either cache, so later reads on the
 * same instance still return the list loaded before the save. Static converters copy the fields
 * across, splitting four attack and four defense skill columns into two Skills objects.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.ConfigSkillDao;
import com.welrimex.btmanager.gameDomain.dataSource.ConfigSkillDataSource;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigSkillDataSourceImpl implements ConfigSkillDataSource {

    private final Context context;

    /**
     * Null until the first read. It is reloaded whenever it is empty, so an empty table is queried
     * again on every read.
     */
    private List<ConfigSkill> configSkillList;
    /**
     * Position list derived from configSkillList. Like that list, it is rebuilt whenever it is
     * null or empty.
     */
    private List<Integer> positions;

    public ConfigSkillDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public ConfigSkill getByPosition(Integer position) {
        // Loads and fills the cache if needed. The loop then returns the first config in list
        // order whose position matches, or null when none does.
        loadConfigSkills();
        for (ConfigSkill configSkill : configSkillList) {
            if (configSkill.getPosition() == position) {
                return configSkill;
            }
        }
        return null;
    }

    @Override
    public List<ConfigSkill> getAll() {
        loadConfigSkills();
        // Returns the cached list object itself, so every caller sees the same list instance.
        return configSkillList;
    }

    @Override
    public void save(List<ConfigSkill> configSkillList) {
        // A null or empty list writes nothing.
        if (configSkillList != null && !configSkillList.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            daoManager.saveOrUpdate(toConfigSkillDaoList(configSkillList));
        }
    }

    @Override
    public List<Integer> getPositions() {
        // Positions appear in the same order as configSkillList, and duplicates are kept. For
        // example, configs at positions 1, 2, 2 give [1, 2, 2].
        if (positions == null || positions.isEmpty()) {
            loadConfigSkills();
            positions = new ArrayList<>();
            for (ConfigSkill configSkill : configSkillList) {
                positions.add(configSkill.getPosition());
            }
        }
        return positions;
    }

    private void loadConfigSkills() {
        if (configSkillList == null || configSkillList.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            // The empty ConfigSkillDao is passed to select the record type, which also sets the
            // element type of the returned list.
            List<ConfigSkillDao> configSkillDaoList = daoManager.getAll(new ConfigSkillDao());
            configSkillList = toConfigSkillList(configSkillDaoList);
        }
    }

    /**
     * A null input gives an immutable empty list, and null records are dropped. For example, [dao,
     * null, dao] becomes a list of two configs.
     */
    public static List<ConfigSkill> toConfigSkillList(List<ConfigSkillDao> configSkillDaoList) {
        List<ConfigSkill> configSkillList;
        if (configSkillDaoList == null) {
            configSkillList = Collections.emptyList();
        } else {
            configSkillList = new ArrayList<>();
            ConfigSkill configSkill;
            for (ConfigSkillDao dao : configSkillDaoList) {
                configSkill = toConfigSkill(dao);
                if (configSkill != null) {
                    configSkillList.add(configSkill);
                }
            }
        }
        return configSkillList;
    }

    /**
     * Mirror of toConfigSkillList: a null input gives an immutable empty list, and null entries
     * are skipped.
     */
    public static List<ConfigSkillDao> toConfigSkillDaoList(List<ConfigSkill> configSkillList) {
        List<ConfigSkillDao> configSkillDaoList;
        if (configSkillList == null) {
            configSkillDaoList = Collections.emptyList();
        } else {
            configSkillDaoList = new ArrayList<>();
            ConfigSkillDao configSkillDao;
            for (ConfigSkill entity : configSkillList) {
                configSkillDao = toConfigSkillDao(entity);
                if (configSkillDao != null) {
                    configSkillDaoList.add(configSkillDao);
                }
            }
        }
        return configSkillDaoList;
    }

    /**
     * A null record maps to null, which the list converter then filters out.
     */
    public static ConfigSkill toConfigSkill(ConfigSkillDao configSkillDao) {
        ConfigSkill configSkill;
        if (configSkillDao == null) {
            configSkill = null;
        } else {
            configSkill = new ConfigSkill();
            configSkill.setId(configSkillDao.getId());
            configSkill.setPosition(configSkillDao.getPosition());

            // The four attack columns are packed into one Skills object, and the four defense
            // columns into another.
            Skills skillsAttack = new Skills();
            skillsAttack.setSkill1(configSkillDao.getSkillAttack1());
            skillsAttack.setSkill2(configSkillDao.getSkillAttack2());
            skillsAttack.setSkill3(configSkillDao.getSkillAttack3());
            skillsAttack.setSkill4(configSkillDao.getSkillAttack4());
            configSkill.setSkillsAttack(skillsAttack);

            Skills skillsDefense = new Skills();
            skillsDefense.setSkill1(configSkillDao.getSkillDefense1());
            skillsDefense.setSkill2(configSkillDao.getSkillDefense2());
            skillsDefense.setSkill3(configSkillDao.getSkillDefense3());
            skillsDefense.setSkill4(configSkillDao.getSkillDefense4());
            configSkill.setSkillsDefense(skillsDefense);
        }
        return configSkill;
    }

    /**
     * Both getSkillsAttack() and getSkillsDefense() are read without a null check, so the input
     * must have both Skills set.
     */
    public static ConfigSkillDao toConfigSkillDao(ConfigSkill configSkill) {
        ConfigSkillDao configSkillDao;
        if (configSkill == null) {
            configSkillDao = null;
        } else {
            configSkillDao = new ConfigSkillDao();
            configSkillDao.setId(configSkill.getId());
            configSkillDao.setPosition(configSkill.getPosition());

            configSkillDao.setSkillAttack1(configSkill.getSkillsAttack().getSkill1());
            configSkillDao.setSkillAttack2(configSkill.getSkillsAttack().getSkill2());
            configSkillDao.setSkillAttack3(configSkill.getSkillsAttack().getSkill3());
            configSkillDao.setSkillAttack4(configSkill.getSkillsAttack().getSkill4());

            configSkillDao.setSkillDefense1(configSkill.getSkillsDefense().getSkill1());
            configSkillDao.setSkillDefense2(configSkill.getSkillsDefense().getSkill2());
            configSkillDao.setSkillDefense3(configSkill.getSkillsDefense().getSkill3());
            configSkillDao.setSkillDefense4(configSkill.getSkillsDefense().getSkill4());

        }
        return configSkillDao;
    }

}
