/*
 * Seeds a new game's news feed with three day-0 entries, one ADVICE followed by two INFO, and
 * saves them in a single call to the news data source.
 */
package com.welrimex.btmanager.gameDomain.service.news.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.service.news.SaveInitialNewsService;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialNewsServiceImpl implements SaveInitialNewsService {

    private final AllDataSources allDataSources;

    public SaveInitialNewsServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public void saveInitialNews() {
        List<News> newsList = new ArrayList<>();

        News news = new News();
        news.setType("ADVICE");
        news.setTitle(allDataSources.getTextDataSource().getNewsTitle("ADVICE"));
        // The advice body depends on the current game's mode, so a current Game must already be
        // available from the game data source.
        news.setBody(getNewsAdviceBody());
        news.setDay(0);
        newsList.add(news);

        News news1 = new News();
        news1.setType("INFO");
        news1.setTitle(allDataSources.getTextDataSource().getNewsTitle("INFO"));
        news1.setBody(allDataSources.getTextDataSource().getNewsBody("WORKING"));
        news1.setDay(0);
        newsList.add(news1);

        News news2 = new News();
        news2.setType("INFO");
        news2.setTitle(allDataSources.getTextDataSource().getNewsTitle("INFO"));
        news2.setBody(allDataSources.getTextDataSource().getNewsBody("WELCOME"));
        news2.setDay(0);
        newsList.add(news2);

        // All three entries go in one save, in the order added.
        allDataSources.getNewsDataSource().save(newsList);
    }

    public String getNewsAdviceBody() {
        Game game = allDataSources.getGameDataSource().getCurrent();
        String expectation;
        // Career mode gets the develop-players expectation and every other mode the playoffs one;
        // a null mode also takes the playoffs text, since equals is called on the constant.
        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            expectation = allDataSources.getTextDataSource().getNewsBody("TEAM_EXPECTATION_DEVELOP_PLAYERS");
        } else {
            expectation = allDataSources.getTextDataSource().getNewsBody("TEAM_EXPECTATION_PLAYOFFS");
        }
        return expectation;
    }
}
