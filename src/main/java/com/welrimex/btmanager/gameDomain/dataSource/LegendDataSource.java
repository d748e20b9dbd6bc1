/*
 * Reads the stored legends and saves a whole list of them back.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Legend;

import java.util.List;

public interface LegendDataSource {

    List<Legend> getLegends();

    void save(List<Legend> legends);
}
