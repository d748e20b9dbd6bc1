/*
 * Supplies display text: news titles and bodies looked up by key or by a flag or number, plus
 * labels for rounds, conferences, divisions, positions, teams and squads given their code or name.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

public interface TextDataSource {

    String getNewsTitle(String key);

    String getNewsTitleMvps(Integer yearsInLeague);

    String getNewsBody(String key);

    String getNewsBodyPlayersSubTitle(boolean userTeam);

    String getNewsBodyRetiredPlayersBody(boolean withTeam);

    String getNewsBodySalaryCap(boolean userTeam);

    String getNewsBodyRenewalsPlayerInfo(int loyalty);

    String getRound(boolean isFinal);

    String getConference(String conferenceName);

    String getConferenceShort(String conferenceName);

    String getDivision(String divisionName);

    String getPositionShort(int positionNumber);

    String getTeamName(String teamCode);

    String getSquad(String squadName);
}
