/*
 * Shows standings for the league, the two conferences or the playoffs, with four buttons acting as
 * tabs. loadPage looks up the views and calls initialize on the presenter with null, and each tab
 * button calls initialize again with its own TAB_ constant. The presenter holds this activity as
 * its view; the view methods below hide or show tabs, mark one tab as selected, and fill the
 * league or playoffs list. Tapping a league row stores the team id in navigationTeamId and opens
 * TeamActivity. Tapping a playoffs row sends that pairing's two team ids to the presenter, and
 * showPlayoffsRoundResults puts matches into a dialog.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayoffMatchesAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.ClassificationLeagueRecyclerView;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.ClassificationPlayoffsRecyclerView;
import com.welrimex.btmanager.view.presenter.ClassificationPresenter;

import java.util.List;

public class ClassificationActivity extends BlankDrawerActivity implements ClassificationPresenter.ClassificationView {

    /**
     * Shown in place of the playoffs list when that list is empty.
     */
    private TextView textViewPlayoffsStarts;

    private Button buttonPlayoffs;
    private Button buttonLeague;
    private Button buttonConferenceEast;
    private Button buttonConferenceWest;

    private ClassificationLeagueRecyclerView classificationLeagueRecyclerView;
    private ClassificationPlayoffsRecyclerView classificationPlayoffsRecyclerView;
    private PlayoffMatchesAlertDialog playoffMatchesAlertDialog;

    /**
     * Holds the team id read from a tapped league row; setNavigation writes it before TeamActivity
     * is opened.
     */
    private NavigationTeamId navigationTeamId;

    private ClassificationPresenter classificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.classification);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_classification;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_classification;
    }

    @Override
    public void loadPage() {
        classificationLeagueRecyclerView = new ClassificationLeagueRecyclerView(this);
        classificationPlayoffsRecyclerView = new ClassificationPlayoffsRecyclerView(this);
        playoffMatchesAlertDialog = new PlayoffMatchesAlertDialog(this);
        buttonPlayoffs = (Button) findViewById(R.id.buttonPlayoffs);
        buttonLeague = (Button) findViewById(R.id.buttonLeague);
        buttonConferenceEast = (Button) findViewById(R.id.buttonConferenceEast);
        buttonConferenceWest = (Button) findViewById(R.id.buttonConferenceWest);
        textViewPlayoffsStarts = (TextView) findViewById(R.id.textViewPlayoffsStarts);
        navigationTeamId = new NavigationTeamId(this);
        // Created only after all views are looked up, because initialize may call back into the
        // tab and list methods that use them.
        classificationPresenter = new ClassificationPresenter(this, this);
        // Passes null rather than one of the TAB_ constants used by the tab handlers, so which tab
        // appears first is up to the presenter.
        classificationPresenter.initialize(null);
    }

    @Override
    public void showClassificationLeague(final List<Classification> classificationList,
                                         boolean showTiedResults) {
        // Tapping a row opens the team screen and long presses do nothing; showTiedResults is only
        // passed through to the list.
        classificationLeagueRecyclerView.load(classificationList, new OnAdapterListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Must come before TeamActivity.open so the tapped team's id is already stored
                // when the new screen starts.
                setNavigation(v);
                TeamActivity.open(ClassificationActivity.this);
            }

            @Override
            public void onItemLongClick(View v, int pos) { }
        }, showTiedResults);

        // Makes the league list visible and hides the text that stands in for an empty playoffs
        // list.
        classificationLeagueRecyclerView.getRecyclerView().setVisibility(View.VISIBLE);
        textViewPlayoffsStarts.setVisibility(View.GONE);
    }

    @Override
    public void showClassificationPlayoffs(final List<Classification> classificationList,
                                           boolean showTiedResults) {
        classificationPlayoffsRecyclerView.load(classificationList, new OnAdapterListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The row carries both team ids as displayed text, so they reach the presenter as
                // strings, for example "3" and "7", not as numbers.
                TextView textViewPlayoffsTeamLocalId = (TextView) v.findViewById(R.id
                        .textViewPlayoffsTeamLocalId);
                TextView textViewPlayoffsTeamVisitorId = (TextView) v.findViewById(R.id
                        .textViewPlayoffsTeamVisitorId);
                classificationPresenter.showPlayoffsRoundResult(textViewPlayoffsTeamLocalId
                                .getText().toString(),
                        textViewPlayoffsTeamVisitorId.getText().toString());
            }

            @Override
            public void onItemLongClick(View v, int pos) { }
        }, showTiedResults);

        // The two visibilities are complementary: an empty list hides the playoffs list and shows
        // textViewPlayoffsStarts, while a list of, say, eight entries shows the list and hides the
        // text.
        classificationPlayoffsRecyclerView.getRecyclerView()
                .setVisibility((classificationList.isEmpty() ? View.GONE : View.VISIBLE));
        textViewPlayoffsStarts
                .setVisibility((!classificationList.isEmpty() ? View.GONE : View.VISIBLE));
    }

    @Override
    public void showPlayoffsRoundResults(List<Match> matchList) {
        // Hands the given matches to the playoffs dialog unchanged.
        playoffMatchesAlertDialog.load(matchList);
    }

    /**
     * Reads the team id from the row's textViewTeamId, and resets the stored id when that view is
     * missing or its text is null. Text that is not a decimal integer, such as "12a", makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void setNavigation(View v) {
        TextView textViewTeamId = (TextView) v.findViewById(R.id.textViewTeamId);
        if (textViewTeamId != null && textViewTeamId.getText() != null) {
            navigationTeamId.set(Integer.valueOf(textViewTeamId.getText().toString()));
        } else {
            navigationTeamId.reset();
        }
    }

    /**
     * The hide and show methods only toggle the visibility of the matching tab button; which tabs
     * exist is decided by whoever calls them.
     */
    @Override
    public void hidePlayoffsTab() { buttonPlayoffs.setVisibility(View.GONE); }

    @Override
    public void hideEastTab() { buttonConferenceEast.setVisibility(View.GONE); }

    @Override
    public void hideWestTab() { buttonConferenceWest.setVisibility(View.GONE); }

    @Override
    public void showPlayoffsTab() { buttonPlayoffs.setVisibility(View.VISIBLE); }

    @Override
    public void showEastTab() { buttonConferenceEast.setVisibility(View.VISIBLE); }

    @Override
    public void showWestTab() { buttonConferenceWest.setVisibility(View.VISIBLE); }

    /**
     * Each of the four set...TabSelected methods repaints all four buttons: the chosen one gets an
     * app_background fill with app_primary_dark text, and the other three get app_primary_light
     * with app_title_text, so one call fully replaces the previous selection.
     */
    @Override
    public void setLeagueTabSelected() {
        buttonLeague.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonPlayoffs.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonConferenceEast.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonConferenceWest.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));

        buttonLeague.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        buttonPlayoffs.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonConferenceEast.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonConferenceWest.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
    }

    /**
     * Marks the playoffs button as selected and the league and both conference buttons as
     * unselected.
     */
    @Override
    public void setPlayoffsTabSelected() {
        buttonLeague.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonPlayoffs.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonConferenceEast.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonConferenceWest.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));

        buttonLeague.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonPlayoffs.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        buttonConferenceEast.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonConferenceWest.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
    }

    /**
     * Marks the east conference button as selected; the rest go back to the unselected colours.
     */
    @Override
    public void setEastTabSelected() {
        buttonLeague.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonPlayoffs.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonConferenceEast.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));
        buttonConferenceWest.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));

        buttonLeague.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonPlayoffs.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonConferenceEast.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
        buttonConferenceWest.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
    }

    /**
     * Marks the west conference button as selected; the rest go back to the unselected colours.
     */
    @Override
    public void setWestTabSelected() {
        buttonLeague.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonPlayoffs.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonConferenceEast.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_light));
        buttonConferenceWest.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));

        buttonLeague.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonPlayoffs.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonConferenceEast.setTextColor(ContextCompat.getColor(this, R.color.app_title_text));
        buttonConferenceWest.setTextColor(ContextCompat.getColor(this, R.color.app_primary_dark));
    }

    // Tab ids: 1 playoffs, 2 league, 3 east conference, 4 west conference
    public void onClickPlayoffsTab(View view) { classificationPresenter.initialize(ClassificationPresenter.TAB_PLAYOFFS); }

    /**
     * Each tab handler ignores its View argument and re-runs initialize with its own TAB_
     * constant, so switching tabs takes the same path as the first load.
     */
    public void onClickLeagueTab(View view) { classificationPresenter.initialize(ClassificationPresenter.TAB_LEAGUE); }

    public void onClickConferenceEastTab(View view) {
        classificationPresenter.initialize(ClassificationPresenter.TAB_CONFERENCE_EAST);
    }

    public void onClickConferenceWestTab(View view) {
        classificationPresenter.initialize(ClassificationPresenter.TAB_CONFERENCE_WEST);
    }

    /**
     * Starts this screen from any base activity with an explicit intent that carries no extras.
     */
    public static void open(BlankBaseActivity openActivity) {
        Intent intent = new Intent(openActivity, ClassificationActivity.class);
        openActivity.startActivity(intent);
    }
}
