package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Playoff matches are looked up by team ids, while the game-day lookup takes a Team and a
 * day number.
 */
public interface MatchDataSource {

    List<Match> getMatchesByGameDay(GameDay gameDay);

    List<Match> getMatchesByPlayoffRound(Integer playoffRound);

    List<Match> getPlayoffMatchesByTeams(String teamLocalId, String teamVisitorId);

    Match getMatchByGameDayAndTeam(int gameDay, Team team);

    void save(List<Match> matches);

    void deleteAll();

    void delete(Match match);

    void delete(List<Match> matches);
}
