/*
 * Gives callers the list of config skill positions by building its own data source from the
 * Android context and passing each request straight to it, on the caller's thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.configSkill;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.ConfigSkillDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.ConfigSkillDataSource;

import java.util.List;

public class GetConfigSkillPositionsActionAdapter {

    private final ConfigSkillDataSource configSkillDataSource;

    public GetConfigSkillPositionsActionAdapter(Context context) {
        this.configSkillDataSource = new ConfigSkillDataSourceImpl(context);
    }

    public List<Integer> getConfigSkillPositions() {
        return configSkillDataSource.getPositions();
    }
}
