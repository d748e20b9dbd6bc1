/*
 * Contract for league-wide news entries: best team, MVPs, salary caps, player removals, renewals,
 * improvements and decreases, career advice, draft rounds, the last free agency day and the new
 * season. Most methods take a finished body; the draft, free agency and final news build their
 * own.
 */
package com.welrimex.btmanager.gameDomain.service.news;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;

public interface CreateFinalLeagueNewsService {

    /**
     * Shared HTML markup for building news bodies.
     */
    String BOLD_START = "<b>";
    String BOLD_END = "</b>";
    String NEW_LINE = "<br/>";

    News createBestTeamNews(GameDay gameDay, String body);

    News createMvpsNews(GameDay gameDay, Integer yearsInLeague, String body);

    News createSalaryCapsNews(GameDay gameDay, String body);

    News createRemovePlayersNews(GameDay gameDay, String body);

    News createRenewPlayersNews(GameDay gameDay, String body);

    News createImprovePlayersNews(GameDay gameDay, String body);

    News createDecreasePlayersNews(GameDay gameDay, String body);

    News createCareerNews(GameDay gameDay, String body);

    News createDraftNews(GameDay gameDay, int round, String picks);

    News createFreeAgencyLastDayNews(GameDay gameDay);

    News createFinalNews(Game game);
}
