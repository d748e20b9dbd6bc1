package com.welrimex.btmanager.gameDomain.service.team;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Service to renew or transfer some players from the team.
 *
 */
public interface RenewPlayersService {

    /**
     * Renews or transfers some players from the teams.
     *
     * @param teams       Teams to renew players
     * @param currentDate current date to validate player contract
     */
    void renewPlayers(GameDay currentDate, List<Team> teams);
}
