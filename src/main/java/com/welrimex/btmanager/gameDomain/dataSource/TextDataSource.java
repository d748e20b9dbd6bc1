package com.welrimex.btmanager.gameDomain.dataSource;

/**
 * Methods taking a count or plural flag return the singular or plural wording to match.
 */
public interface TextDataSource {

    String getNewsTitle(String id);

    String getNewsTitleMvps(Integer playerCount);

    String getNewsBody(String id);

    String getNewsBodyPlayersSubTitle(boolean plural);

    String getNewsBodyRetiredPlayersBody(boolean plural);

    String getNewsBodySalaryCap(boolean plural);

    String getNewsBodyRenewalsPlayerInfo(int playersCount);

    String getRound(boolean isPlayoffs);

    String getConference(String conferenceName);

    String getConferenceShort(String conferenceName);

    String getDivision(String divisionName);

    /**
     * Takes a position number and returns its short label.
     */
    String getPositionShort(int positionNumber);

    String getTeamName(String teamName);

    String getSquad(String squadName);
}
