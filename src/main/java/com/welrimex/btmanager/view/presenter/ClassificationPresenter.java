/*
 * Picks a standings tab and shows the matching table. loadCurrentTab decides the tab. With no
 * position, it derives the tab from the type of the current game day and also shows or hides tabs;
 * with a position, it uses that position as given. It then marks that tab selected. initialize
 * fetches the list for the tab from the classification adapter and passes it to the view together
 * with the tied-results flag. showPlayoffsRoundResult is separate from the tab flow and fetches
 * the playoff matches between two teams.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetClassificationActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.activity.ClassificationActivity;

import java.util.List;

public class ClassificationPresenter {
    /**
     * Tab numbers are compared with the positions passed to initialize; when the presenter chooses
     * the tab itself, it only ever picks TAB_LEAGUE (2) or TAB_PLAYOFFS (1).
     */
    public static final int TAB_CONFERENCE_WEST = 4;
    public static final int TAB_CONFERENCE_EAST = 3;
    public static final int TAB_LEAGUE = 2;
    public static final int TAB_PLAYOFFS = 1;

    /**
     * Boxed, but loadCurrentTab always assigns it before initialize compares it, and each
     * comparison unboxes it against an int constant.
     */
    private Integer currentTab = null;
    private final ClassificationView classificationView;
    private final GetClassificationActionAdapter getClassificationActionAdapter;
    private final GetGameDayActionAdapter getGameDayActionAdapter;

    public ClassificationPresenter(ClassificationView classificationView, ClassificationActivity classificationActivity) {
        this.classificationView = classificationView;

        getClassificationActionAdapter = new GetClassificationActionAdapter(classificationActivity);
        getGameDayActionAdapter = new GetGameDayActionAdapter(classificationActivity);
    }

    public void initialize(Integer position) {
        loadCurrentTab(position);

        // A position matching none of the four constants, for example 5, selects no tab and shows
        // no table.
        if (currentTab == TAB_LEAGUE) {
            classificationView.showClassificationLeague(getClassificationActionAdapter.getClassification(), getClassificationActionAdapter.allowTiedResults());
        } else if (currentTab == TAB_PLAYOFFS) {
            classificationView.showClassificationPlayoffs(getClassificationActionAdapter.getPlayoffs(), getClassificationActionAdapter.allowTiedResults());
        } else if (currentTab == TAB_CONFERENCE_EAST) {
            // Both conference tabs reuse the league table display; only the list differs, filtered
            // by the conference string.
            classificationView.showClassificationLeague(getClassificationActionAdapter.getClassificationByConference("EAST"), getClassificationActionAdapter.allowTiedResults());
        } else if (currentTab == TAB_CONFERENCE_WEST) {
            classificationView.showClassificationLeague(getClassificationActionAdapter.getClassificationByConference("WEST"), getClassificationActionAdapter.allowTiedResults());
        }
    }

    private void loadCurrentTab(Integer position) {
        // Tab visibility changes only on this null path, so an explicit position keeps whatever
        // visibility the last derivation set.
        if (position == null) {
            GameDay gameDay = getGameDayActionAdapter.getCurrentGameDay();

            // LEAGUE and ALL_STARS days get the league tab with both conference tabs and no
            // playoffs tab; every other day type gets the playoffs tab with the conference tabs
            // hidden.
            if ("LEAGUE".equals(gameDay.getType()) || "ALL_STARS".equals(gameDay.getType())) {
                currentTab = TAB_LEAGUE;
                classificationView.hidePlayoffsTab();
                classificationView.showEastTab();
                classificationView.showWestTab();
            } else {
                currentTab = TAB_PLAYOFFS;
                classificationView.showPlayoffsTab();
                classificationView.hideEastTab();
                classificationView.hideWestTab();
            }
        } else {
            // Taken as is, with no range check; the dispatch below ignores unknown values.
            currentTab = position;
        }

        if (currentTab == TAB_LEAGUE) {
            classificationView.setLeagueTabSelected();
        } else if (currentTab == TAB_PLAYOFFS) {
            classificationView.setPlayoffsTabSelected();
        } else if (currentTab == TAB_CONFERENCE_EAST) {
            classificationView.setEastTabSelected();
        } else if (currentTab == TAB_CONFERENCE_WEST) {
            classificationView.setWestTabSelected();
        }
    }

    /**
     * Loads the playoff matches between the two teams with these ids.
     */
    public void showPlayoffsRoundResult(String teamLocalId, String teamVisitorId) {
        // The ids are passed on in local-then-visitor order.
        List<Match> matchList = getClassificationActionAdapter.getPlayoffMatches(teamLocalId, teamVisitorId);
        this.classificationView.showPlayoffsRoundResults(matchList);
    }

    public interface ClassificationView {
        void showPlayoffsTab();

        void hidePlayoffsTab();

        void showEastTab();

        void hideEastTab();

        void showWestTab();

        void hideWestTab();

        void setLeagueTabSelected();

        void setPlayoffsTabSelected();

        void setEastTabSelected();

        void setWestTabSelected();

        void showClassificationLeague(List<Classification> classificationList, boolean allowTiedResults);

        void showClassificationPlayoffs(List<Classification> playoffs, boolean allowTiedResults);

        void showPlayoffsRoundResults(List<Match> matchList);
    }
}
