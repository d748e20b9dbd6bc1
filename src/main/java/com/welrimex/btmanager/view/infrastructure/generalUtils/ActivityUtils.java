/*
 * Static helpers for drawer-based screens: an orientation check, navigation from a drawer item id
 * to the matching screen, and showing or hiding drawer items by game state. navigate maps each
 * known item id to a screen's open method, to an external privacy-policy view or to the game
 * screen, and does nothing for unknown ids. manageDrawerVisibility reads the current game day and
 * the pro and debug flags each time it runs.
 */
package com.welrimex.btmanager.view.infrastructure.generalUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.GameDayDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.GameDayDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.EditTeamsAndPlayersActivity;
import com.welrimex.btmanager.view.activity.FinancesActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.RenewalsActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.activity.TradeActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;

public class ActivityUtils {

    public static boolean isOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void navigate(BlankDrawerActivity activity, int itemId) {
        int currentItem = activity.navigationItem();
        // Selecting the current screen again does nothing, except for the team item, which always
        // navigates because it also resets the stored team id.
        if (itemId == currentItem && itemId != R.id.nav_team) {
            return;
        }
        if (itemId == R.id.nav_team) {
            // Resetting first means a later read of the stored team id returns the user's own
            // team.
            resetTeamId(activity);
            TeamActivity.open(activity);
        } else if (itemId == R.id.nav_news) {
            NewsActivity.open(activity);
        } else if (itemId == R.id.nav_calendar) {
            CalendarActivity.open(activity);
        } else if (itemId == R.id.nav_finances) {
            FinancesActivity.open(activity);
        } else if (itemId == R.id.nav_classification) {
            ClassificationActivity.open(activity);
        } else if (itemId == R.id.nav_league_players) {
            LeaguePlayersActivity.open(activity);
        } else if (itemId == R.id.nav_draft_players) {
            DraftPlayersActivity.open(activity);
        } else if (itemId == R.id.nav_free_agency) {
            FreeAgencyActivity.open(activity);
        } else if (itemId == R.id.nav_renewals) {
            RenewalsActivity.open(activity);
        } else if (itemId == R.id.nav_select_team) {
            SelectNewTeamActivity.open(activity);
        } else if (itemId == R.id.nav_trades) {
            TradeActivity.open(activity);
        } else if (itemId == R.id.nav_edit) {
            EditTeamsAndPlayersActivity.open(activity);
        } else if (itemId == R.id.nav_privacy_policy) {
            navigateToPrivacyPolicy(activity);
        } else if (itemId == R.id.nav_exit) {
            // The exit item opens the game screen rather than closing the app.
            GameActivity.open(activity);
        }
    }

    private static void resetTeamId(BlankDrawerActivity activity) {
        NavigationTeamId navigationTeamId = new NavigationTeamId(activity);
        navigationTeamId.reset();
    }

    private static void navigateToPrivacyPolicy(BlankDrawerActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The policy address comes from a string resource and is opened by whatever app handles
        // ACTION_VIEW for it.
        intent.setData(Uri.parse(activity.getString(R.string.blank_games_privacy_policy)));
        activity.startActivity(intent);
    }

    public static void manageDrawerVisibility(BlankDrawerActivity activity, Menu menuDrawer) {
        GameDayDataSource gameDayDataSource = new GameDayDataSourceImpl(activity);
        GameDay gameDay = gameDayDataSource.getCurrent();

        MenuItem renewalsMenuItem = menuDrawer.findItem(R.id.nav_renewals);
        // The renewals and team selection items appear only on game days whose type string matches
        // exactly; any other type, including null, hides them.
        renewalsMenuItem.setVisible("RENEWALS".equals(gameDay.getType()));

        MenuItem selectTeamMenuItem = menuDrawer.findItem(R.id.nav_select_team);
        selectTeamMenuItem.setVisible("SELECT_TEAM".equals(gameDay.getType()));

        MenuItem editTeamsAndPlayersItem = menuDrawer.findItem(R.id.nav_edit);
        // The edit item is visible in pro builds and in debug builds.
        editTeamsAndPlayersItem.setVisible(isProVersion());
    }

    private static boolean isProVersion() {
        ServiceLocatorDataSource serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        // A new data source is created on each call, so the flags are read fresh every time.
        return serviceLocatorDataSource.isPro() || serviceLocatorDataSource.isDebug();
    }
}
