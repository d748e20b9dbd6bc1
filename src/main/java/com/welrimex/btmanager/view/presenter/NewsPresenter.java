/*
 * Fills the news screen for the current game day. It reads the current game once, shows that day's
 * news plus the user team short name, season and day number, then looks up the current game day to
 * show its type as text. loadStatisticsOfUserTeam is a separate entry point that opens a match
 * result dialog for a chosen day.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.news.GetAllNewsActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.infrastructure.view.dialog.MatchResultAlertDialog;

import java.util.List;

public class NewsPresenter {

    public interface NewsView {
        void showNews(int day, List<News> newsList);
        void updateUserTeam(String userTeam);
        void updateSeason(int season);
        void updateDayNum(int dayNum);
        void updateDayType(String dayType);
    }

    private final NewsView newsView;
    private final GetCurrentGameActionAdapter getCurrentGameActionAdapter;
    private final GetAllNewsActionAdapter getAllNewsActionAdapter;
    private final GetGameDayActionAdapter getGameDayActionAdapter;
    private final MatchResultAlertDialog matchResultAlertDialog;
    private final StringsManager stringsManager;

    public NewsPresenter(NewsView newsView, NewsActivity newsActivity) {
        this.newsView = newsView;
        this.getCurrentGameActionAdapter = new GetCurrentGameActionAdapter(newsActivity);
        this.getAllNewsActionAdapter = new GetAllNewsActionAdapter(newsActivity);
        this.getGameDayActionAdapter = new GetGameDayActionAdapter(newsActivity);
        this.matchResultAlertDialog = new MatchResultAlertDialog(newsActivity);
        this.stringsManager = new StringsManager(newsActivity);
    }

    public void initialize() {
        Game game = this.getCurrentGameActionAdapter.getCurrentGame();

        // The same day number keys both the news query and the view call, so the shown list
        // matches the day passed with it.
        int currentDay = game.getCurrentDay();
        List<News> newsList = this.getAllNewsActionAdapter.getAllNews(currentDay);
        this.newsView.showNews(currentDay, newsList);
        this.newsView.updateUserTeam(game.getUserTeamShortName());
        this.newsView.updateSeason(game.getCurrentSeason());
        this.newsView.updateDayNum(game.getCurrentDay());

        // Fetched separately from the game. StringsManager turns it into the text shown as the day
        // type.
        GameDay gameDay = this.getGameDayActionAdapter.getCurrentGameDay();
        this.newsView.updateDayType(this.stringsManager.getGameDayType(gameDay));
    }

    /**
     * Picks the first match of that day whose getUserTeamLocal is non-null, or any match when the
     * day has exactly one. If neither applies, no dialog opens. For example, with matches [A, B]
     * where only B has a non-null value, B is shown.
     */
    public void loadStatisticsOfUserTeam(Integer dayNum) {
        GameDay gameDay = this.getGameDayActionAdapter.getGameDay(dayNum);
        for(Match match : gameDay.getMatches()) {
            if(match.getUserTeamLocal() != null || gameDay.getMatches().size() == 1) {
                // Show result of current user team match
                this.matchResultAlertDialog.load(gameDay, match);
                // Stopping at the first hit means at most one dialog load per call.
                break;
            }
        }
    }
}
