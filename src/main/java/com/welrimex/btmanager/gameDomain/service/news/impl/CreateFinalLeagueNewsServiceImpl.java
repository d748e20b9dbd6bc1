/*
 * Assembles league news entries from text-source titles and bodies. Most methods pair a
 * caller-built body with a title looked up by a fixed key and stamp the entry with the game day's
 * number; the draft, free agency and new season entries fill their bodies from templates instead.
 * Every path ends in createNews, which builds the News object without storing it.
 */
package com.welrimex.btmanager.gameDomain.service.news.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.service.news.CreateFinalLeagueNewsService;

public class CreateFinalLeagueNewsServiceImpl implements CreateFinalLeagueNewsService {

    private final AllDataSources allDataSources;

    public CreateFinalLeagueNewsServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public News createBestTeamNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay(),
                "BEST_TEAM",
                allDataSources.getTextDataSource().getNewsTitle("BEST_TEAM"),
                body);
    }

    @Override
    public News createMvpsNews(GameDay gameDay, Integer yearsInLeague, String body) {
        // The title depends on yearsInLeague and comes from a dedicated text-source method rather
        // than a key.
        return createNews(gameDay.getDay(),
                "TYPE_MVP",
                allDataSources.getTextDataSource().getNewsTitleMvps(yearsInLeague),
                body);
    }

    @Override
    public News createSalaryCapsNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay(),
                "SALARY_CAP",
                allDataSources.getTextDataSource().getNewsTitle("SALARY_CAP"),
                body);
    }

    @Override
    public News createRemovePlayersNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay(),
                "REMOVE_PLAYERS",
                allDataSources.getTextDataSource().getNewsTitle("REMOVE_PLAYERS"),
                body);
    }

    @Override
    public News createRenewPlayersNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay(),
                "RENEWALS_PLAYERS",
                allDataSources.getTextDataSource().getNewsTitle("RENEWALS_PLAYERS"),
                body);
    }

    @Override
    public News createImprovePlayersNews(GameDay gameDay, String body) {
        // Dated one day after the given game day, unlike most entries here; the decrease news
        // below does the same.
        return createNews(gameDay.getDay() + 1,
                "IMPROVE",
                allDataSources.getTextDataSource().getNewsTitle("IMPROVE"),
                body);
    }

    @Override
    public News createDecreasePlayersNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay() + 1,
                "DECREASE",
                allDataSources.getTextDataSource().getNewsTitle("DECREASE"),
                body);
    }

    @Override
    public News createCareerNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay(),
                "ADVICE",
                allDataSources.getTextDataSource().getNewsTitle("ADVICE"),
                body);
    }

    @Override
    public News createDraftNews(GameDay gameDay, int round, String picks) {
        // The DRAFT_ROUNDS template receives the round number first and the picks text second.
        String body = allDataSources.getTextDataSource().getNewsBody("DRAFT_ROUNDS");
        return createNews(gameDay.getDay(),
                "DRAFT_ROUNDS",
                allDataSources.getTextDataSource().getNewsTitle("DRAFT_ROUNDS"),
                String.format(body, round, picks));
    }

    @Override
    public News createFreeAgencyLastDayNews(GameDay gameDay) {
        // Stored with type INFO while its title and body come from the LAST_GAME_DAY keys.
        return createNews(gameDay.getDay(),
                "INFO",
                allDataSources.getTextDataSource().getNewsTitle("LAST_GAME_DAY"),
                allDataSources.getTextDataSource().getNewsBody("LAST_GAME_DAY"));
    }

    @Override
    public News createFinalNews(Game game) {
        // Dated with the game's current day rather than a GameDay; the NEW_SEASON template gets
        // the current season as its only argument.
        return createNews(game.getCurrentDay(),
                "INFO",
                allDataSources.getTextDataSource().getNewsTitle("NEW_SEASON"),
                String.format(allDataSources.getTextDataSource().getNewsBody("NEW_SEASON"), game.getCurrentSeason()));
    }

    /**
     * Copies the four values into a new News; nothing else is set here.
     */
    private News createNews(int day, String type, String title, String body) {
        News news = new News();
        news.setDay(day);
        news.setType(type);
        news.setTitle(title);
        news.setBody(body);
        return news;
    }
}
