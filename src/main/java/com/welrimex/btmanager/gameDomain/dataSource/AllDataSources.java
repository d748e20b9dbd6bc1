/*
 * Single access point through which domain actions reach each persistence interface;
 * SetUserTeamAction, for instance, holds one instance and fetches the team and game data sources
 * from it on every call rather than keeping them.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

public interface AllDataSources {

    PlayerDataSource getPlayerDataSource();

    PlayerNameDataSource getPlayerNameDataSource();

    GameDayDataSource getGameDayDataSource();

    GameDataSource getGameDataSource();

    LegendDataSource getLegendDataSource();

    MatchDataSource getMatchDataSource();

    MatchResultDataSource getMatchResultDataSource();

    NewsDataSource getNewsDataSource();

    OfferDataSource getOfferDataSource();

    ServiceLocatorDataSource getServiceLocatorDataSource();

    StatisticsDataSource getStatisticsDataSource();

    TeamDataSource getTeamDataSource();

    TextDataSource getTextDataSource();

    DraftRoundDataSource getDraftRoundDataSource();

    ConfigSkillDataSource getConfigSkillDataSource();
}
