/*
 * Contract for random match choices. It is initialised with a match, picks a team's player for a
 * skill, and reads a player's skill value either plain or with randomness.
 */
package com.welrimex.btmanager.gameDomain.service.match;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

public interface RouletteService {
    int RANDOM_MIN_VALUE = 0;
    int RANDOM_MAX_VALUE = 100;

    void init(Match match);

    Player getPlayer(int skill, Team team);

    int getSkillValue(Player player, int skill);

    int getSkillValueWithRandom(Player player, int skill);
}
