/*
 * Shows the news feed for the user's team, with header text for team, season, game day and day
 * type that the presenter pushes through the NewsView callbacks. loadPage creates the list view,
 * the team-id helper and the presenter, then starts the presenter. A tap on a news item asks the
 * presenter for team statistics, but only for match results. The header click handlers each open
 * another screen. onClickLeagueType picks its target by comparing the tapped view's current text
 * with localized strings.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.NewsRecyclerView;
import com.welrimex.btmanager.view.presenter.NewsPresenter;

import java.util.List;

public class NewsActivity extends BlankDrawerActivity implements NewsPresenter.NewsView {

    /**
     * Created in loadPage and used later from the news item click listener, so item taps depend on
     * loadPage having run.
     */
    private NewsPresenter newsPresenter;
    private NewsRecyclerView newsRecyclerView;
    /**
     * Holds the stored team id; onClickTeamName resets it before opening TeamActivity.
     */
    private NavigationTeamId navigationTeamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.news);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_news;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_news;
    }

    /**
     * The list view and helper are built before the presenter starts, so any view callback the
     * presenter makes during initialize finds them in place.
     */
    @Override
    public void loadPage() {
        this.newsRecyclerView = new NewsRecyclerView(this);
        this.navigationTeamId = new NavigationTeamId(this);
        this.newsPresenter = new NewsPresenter(this, this);
        this.newsPresenter.initialize();
        this.loadInterstitialAd();
    }

    /**
     * Adapter positions index directly into newsList, so the adapter must keep the order of the
     * list it was given.
     */
    @Override
    public void showNews(int currentGameDay, final List<News> newsList) {
        this.newsRecyclerView.load(currentGameDay, newsList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                News news = newsList.get(position);

                // Only the three match-result types react. For example, a MATCH_WON item for day 5
                // calls loadStatisticsOfUserTeam(5), while any other type is ignored.
                if ("MATCH_LOST".equals(news.getType()) ||
                        "MATCH_TIED".equals(news.getType()) || "MATCH_WON".equals(news.getType())) {
                    newsPresenter.loadStatisticsOfUserTeam(news.getDay());
                }
            }

            // Long presses on news items do nothing.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void updateUserTeam(String userTeamShortName) {
        TextView textView = (TextView) this.findViewById(R.id.textViewUserTeam);
        textView.setText(userTeamShortName);
    }

    /**
     * The text is the localized season label in upper case, a space, then the number, so season 3
     * ends in " 3".
     */
    @Override
    public void updateSeason(int currentSeason) {
        TextView textView = (TextView) this.findViewById(R.id.textViewCurrentSeason);
        textView.setText(
                this.getString(R.string.season).toUpperCase() + " " + currentSeason);
    }

    @Override
    public void updateDayNum(int currentDay) {
        TextView textView = (TextView) this.findViewById(R.id.textViewCurrentDayNum);
        textView.setText(
                this.getString(R.string.gameDay).toUpperCase() + " " + currentDay);
    }

    @Override
    public void updateDayType(String dayType) {
        TextView textView = (TextView) this.findViewById(R.id.textViewCurrentDayType);
        textView.setText(dayType);
    }

    /**
     * Clears the stored team id before navigating; this activity is not finished, so it stays on
     * the back stack.
     */
    public void onClickTeamName(View view) {
        this.navigationTeamId.reset();
        TeamActivity.open(this);
    }

    public void onClickSeason(View view) {
        FinancesActivity.open(this);
    }

    public void onClickCalendar(View view){ CalendarActivity.open(this); }

    /**
     * The destination depends on the exact, case-sensitive text the view shows, so that text must
     * come from the same string resources. Both draft rounds open DraftPlayersActivity. Any text
     * that matches none of the five strings falls through to ClassificationActivity.
     */
    public void onClickLeagueType(View view){
        TextView textView = (TextView) view;

        if (textView.getText().toString().equals(getString(R.string.renewals))){
            RenewalsActivity.open(this);
        } else if (textView.getText().toString().equals(getString(R.string.select_team))){
            SelectNewTeamActivity.open(this);
        } else if (textView.getText().toString().equals(getString(R.string.draft_round_1))){
            DraftPlayersActivity.open(this);
        } else if (textView.getText().toString().equals(getString(R.string.draft_round_2))){
            DraftPlayersActivity.open(this);
        } else if (textView.getText().toString().equals(getString(R.string.free_agency))){
            FreeAgencyActivity.open(this);
        } else {
            ClassificationActivity.open(this);
        }
    }

    /**
     * Starts this screen from any base activity with a plain intent that carries no extras.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, NewsActivity.class);
        activity.startActivity(intent);
    }
}
