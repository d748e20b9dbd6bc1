/*
 * Builds match news entries, taking titles and body templates from the text source and delegating
 * the result body to the injected CreateMatchNewsBodyService, so the body varies with the
 * implementation supplied. createResultNews picks MATCH_WON, MATCH_TIED or MATCH_LOST from the
 * user's side and the score, and that type also serves as the title key. Entries are only built,
 * not saved.
 */
package com.welrimex.btmanager.gameDomain.service.news.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsBodyService;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsService;

public class CreateMatchNewsServiceImpl implements CreateMatchNewsService {

    private final AllDataSources allDataSources;
    private final CreateMatchNewsBodyService createMatchNewsBodyService;

    public CreateMatchNewsServiceImpl(AllDataSources allDataSources, CreateMatchNewsBodyService createMatchNewsBodyService) {
        this.allDataSources = allDataSources;
        this.createMatchNewsBodyService = createMatchNewsBodyService;
    }

    @Override
    public News createResultNews(Match match) {
        // Decided from the user's point of view; anything not matched below stays MATCH_LOST.
        // Example: user as visitor, 80 local to 85 visitor, local < visitor gives MATCH_WON; at 90
        // to 85 no branch matches and it stays MATCH_LOST.
        String type = "MATCH_LOST";
        // A null userTeamLocal is reported as a tie regardless of the score.
        if (match.getUserTeamLocal() == null) {
            type = "MATCH_TIED";
        } else if (match.getUserTeamLocal() && match.getResultFinalLocal() > match.getResultFinalVisitor()) {
            type = "MATCH_WON";
        } else if (!match.getUserTeamLocal() && match.getResultFinalLocal() < match.getResultFinalVisitor()) {
            type = "MATCH_WON";
        } else if (match.getResultFinalLocal().intValue() == match.getResultFinalVisitor().intValue()) {
            type = "MATCH_TIED";
        }

        return createNews(match.getGameDay().getDay(),
                type,
                allDataSources.getTextDataSource().getNewsTitle(type),
                createMatchNewsBodyService.getNewsResultBody(match));
    }

    @Override
    public News createInjuryNews(Match match, Player player) {
        // The bolded name goes into the template with the remaining days, the stored count minus
        // one: 4 injury days give 3.
        String playerName = "<b>" + player.getShortName() + "</b>";
        return createNews(match.getGameDay().getDay(),
                "INJURED",
                allDataSources.getTextDataSource().getNewsTitle("INJURED"),
                String.format(allDataSources.getTextDataSource().getNewsBody("INJURED"), playerName, (player.getInjuryDays() - 1)));
    }

    @Override
    public News createExpelledNews(Match match, Player player) {
        // Same pattern with expelled days minus one.
        String playerName = "<b>" + player.getShortName() + "</b>";
        return createNews(match.getGameDay().getDay(),
                "EXPELLED",
                allDataSources.getTextDataSource().getNewsTitle("EXPELLED"),
                String.format(allDataSources.getTextDataSource().getNewsBody("EXPELLED"), playerName, (player.getExpelledDays() - 1)));
    }

    @Override
    public News createPlayoffsResultNews(GameDay gameDay, Team teamWinner, Team teamEliminated) {
        return createNews(gameDay.getDay(),
                "PLAYOFFS_ROUND",
                allDataSources.getTextDataSource().getNewsTitle("PLAYOFFS_ROUND"),
                String.format(allDataSources.getTextDataSource().getNewsBody("PLAYOFFS_ROUND"), teamWinner.getShortName(), teamEliminated.getShortName()));
    }

    @Override
    public News createWorldFinalWinnerNews(GameDay gameDay, Team teamWinner) {
        return createNews(gameDay.getDay(),
                "PLAYOFFS_FINAL",
                allDataSources.getTextDataSource().getNewsTitle("PLAYOFFS_FINAL"),
                String.format(allDataSources.getTextDataSource().getNewsBody("PLAYOFFS_FINAL"), teamWinner.getShortName()));
    }

    /**
     * Same plain builder as in the league news service; nothing is saved.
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
