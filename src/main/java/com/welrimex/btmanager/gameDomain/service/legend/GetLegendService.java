/*
 * Contract for producing a new Player built from a legend.
 */
package com.welrimex.btmanager.gameDomain.service.legend;

import com.welrimex.btmanager.gameDomain.model.Player;

public interface GetLegendService {

    Player getNewLegendPlayer();
}
