/*
 * Persists teams and answers queries by id, conference, division or team value.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface TeamDataSource {

    List<Team> getAllTeams();

    List<Team> getFantasyTeamsSelection();

    List<Team> getAllLeagueTeams();

    List<Team> getTeamsForUserSelection(Integer teamValue);

    Team getTeamById(int teamId);

    /**
     * SetUserTeamAction calls getId() on the result without a null check, so it must return an
     * object, whose id may be null.
     */
    Team getUserTeam();

    List<Team> getClassificationByConference(String conference);

    List<Team> getAllLeagueTeamsByConference(String conference);

    List<Team> getAllLeagueTeamsByDivision(String division);

    void setUserTeam(Team team);

    void save(List<Team> teams);

    void save(Team team);
}
