/*
 * Persists players and lists league, draft and legend players, narrowed by team or position and
 * sorted by skills average or a best-player score. The two generic query methods take the ordering
 * strings and Boolean flags declared below.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface PlayerDataSource {

    List<Player> getAllDraftPlayers();

    List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(Integer position);

    List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(Integer position);

    List<Player> getDraftPlayersOrderByBestDesc();

    List<Player> getLeaguePlayersFilterByTeamOrderByAverageDesc(Team team);

    List<Player> getDraftPlayersFilterByTeamOrderByAverageDesc(Team team);

    List<Player> getLeaguePlayersToRenewFilterByTeamOrderByAverageDesc(Team team);

    List<Player> getLegendPlayers();

    Player getPlayerById(int playerId);

    void save(List<Player> players);

    void save(Player player);

    void delete(List<Player> players);

    List<Player> getLeaguePlayersWithoutTeamFilterAndOrderBy(Integer position, String orderBy, Boolean orderType);

    List<Player> getLeaguePlayersFilterAndOrderBy(Integer filterByPosition, Integer filterByYearsInLeague, String orderBy, Boolean orderTypeAsc);

    String ORDER_BY_AGE = "age";
    /**
     * Sorts players whose draftPosition is null after the rest when ascending, then by draft
     * position.
     */
    String ORDER_BY_DRAFT_POSITION = "draftPosition is null, draftPosition";
    String ORDER_BY_SKILLS_AVERAGE = "skillsAverage";
    String ORDER_BY_SKILLS_ATTACK_AVERAGE = "skillsAttackAverage";
    String ORDER_BY_SKILLS_DEFENSE_AVERAGE = "skillsDefenseAverage";
    /**
     * Score is skillsAverage plus half of potential minus age, highest first, ties by
     * skillsAverage; average 70, potential 80, age 25 scores 70 + 40 - 25 = 85.
     */
    String ORDER_BY_BEST_PLAYERS = "(skillsAverage + potential / 2 - age) DESC, skillsAverage";
    /**
     * true asks for ascending order, false for descending.
     */
    Boolean ORDER_TYPE_ASC = true;
    Boolean ORDER_TYPE_DESC = false;
    Integer FILTER_BY_ALL_POSITIONS = null;
    Integer FILTER_BY_ALL_YEARS_CONTRACT = null;
    Integer FILTER_BY_RENEW = 0;
    Integer FILTER_BY_ALL_YEARS_IN_LEAGUE = null;
    Boolean FILTER_BY_LEAGUE_PLAYERS = true;
    Boolean FILTER_BY_DRAFT_PLAYERS = false;
    Team FILTER_BY_ALL_TEAMS = null;
}
