/*
 * Contract for storing the initial legends, given as a list of LegendJson entries.
 */
package com.welrimex.btmanager.gameDomain.service.legend;

import com.welrimex.btmanager.gameDomain.action.game.json.LegendJson;

import java.util.List;

public interface SaveInitialLegendsService {

    void saveInitialLegends(List<LegendJson> legendsJson);
}
