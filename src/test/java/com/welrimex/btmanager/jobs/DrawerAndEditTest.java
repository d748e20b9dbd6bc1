/*
 * Two tests drive a fresh default game, started with the first listed team, through the AppDriver
 * helpers. One taps every drawer item from the News screen and checks which screen it starts. It
 * also checks which items show, first on the opening day and then on a day whose type was changed
 * in storage. The other opens the edit screen and renames a team and a player through the name
 * dialog. It checks the result both in storage, through AllDataSourcesImpl, and in the list rows
 * read back with texts.
 */
package com.welrimex.btmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.EditText;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.EditTeamsAndPlayersActivity;
import com.welrimex.btmanager.view.activity.FinancesActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;
import com.welrimex.btmanager.view.activity.RenewalsActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.activity.TradeActivity;

import org.junit.Test;

public class DrawerAndEditTest extends AppDriver {

    @Test
    public void drawerItemsOpenTheirScreensAndShowOnTheirDays() throws Exception {
        // The screen after team selection is treated as News, since its drawer item is the checked
        // one.
        Activity news = pickFirstTeam(newGame(0));
        Menu menu = drawer(news);
        assertTrue(menu.findItem(R.id.nav_news).isChecked());
        // On the opening day the renewals and select-team items are hidden, while edit is shown.
        assertFalse(menu.findItem(R.id.nav_renewals).isVisible());
        assertFalse(menu.findItem(R.id.nav_select_team).isVisible());
        assertTrue(menu.findItem(R.id.nav_edit).isVisible());

        // items and screens are parallel arrays: the item at index i must start the class at index
        // i, so an item added to one array needs its screen added at the same index of the other.
        // The exit item leads back to GameActivity.
        int[] items = {R.id.nav_team, R.id.nav_calendar, R.id.nav_finances, R.id.nav_classification,
                R.id.nav_league_players, R.id.nav_draft_players, R.id.nav_free_agency, R.id.nav_renewals,
                R.id.nav_select_team, R.id.nav_trades, R.id.nav_edit, R.id.nav_exit};
        Class<?>[] screens = {TeamActivity.class, CalendarActivity.class, FinancesActivity.class,
                ClassificationActivity.class, LeaguePlayersActivity.class, DraftPlayersActivity.class,
                FreeAgencyActivity.class, RenewalsActivity.class, SelectNewTeamActivity.class,
                TradeActivity.class, EditTeamsAndPlayersActivity.class, GameActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Every tap is made from the same news activity, and each started screen is only
            // checked for its class. If an item starts nothing, navigate returns null and getClass
            // throws instead of failing the assert.
            assertEquals(screens[i], navigate(news, items[i]).getClass());
        }
        // Choosing the item of the screen already shown starts nothing, so next finds no intent
        // and returns null.
        assertNull(navigate(news, R.id.nav_news));
        // The intent is read directly because next would take it off the queue and return null for
        // an intent without a component.
        drawer(news).performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent privacy = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(news.getString(R.string.blank_games_privacy_policy), privacy.getDataString());

        // On a renewals day its item shows, and the header's day type opens its screen.
        AllDataSources ds = new AllDataSourcesImpl(news);
        // The day type is changed in storage, not by playing. The News screen already shown does
        // not re-read it, so a new News screen is reached through Team.
        GameDay day = ds.getGameDayDataSource().getCurrent();
        day.setType(GameDay.TYPE_RENEWALS);
        ds.getGameDayDataSource().save(day);
        Activity renewalsDay = navigate(navigate(news, R.id.nav_team), R.id.nav_news);
        assertTrue(drawer(renewalsDay).findItem(R.id.nav_renewals).isVisible());
        assertFalse(drawer(renewalsDay).findItem(R.id.nav_select_team).isVisible());
        // The header's day type is tappable and leads to the screen for that type.
        tap(renewalsDay.findViewById(R.id.textViewCurrentDayType));
        assertEquals(RenewalsActivity.class, next(renewalsDay).getClass());
    }

    /**
     * The name dialog rejects "Ab", which has two characters, leaving the stored name unchanged.
     * It saves "Abc", which has three.
     */
    @Test
    public void editNamesTakesThreeCharactersOrMore() throws Exception {
        Activity edit = navigate(pickFirstTeam(newGame(0)), R.id.nav_edit);
        AllDataSources ds = new AllDataSourcesImpl(edit);
        RecyclerView list = edit.findViewById(R.id.recyclerViewTeamsAndPlayers);
        // The test relies on row 0 of the list showing the first team of getAllLeagueTeams.
        Team team = ds.getTeamDataSource().getAllLeagueTeams().get(0);
        String name = team.getName();

        tap(row(list, 0));
        ((EditText) dialog().findViewById(R.id.editTextName)).setText("Ab");
        accept();
        assertEquals(name, ds.getTeamDataSource().getTeamById(team.getId()).getName());
        tap(row(list, 0));
        ((EditText) dialog().findViewById(R.id.editTextName)).setText("Abc");
        accept();
        assertEquals("Abc", ds.getTeamDataSource().getTeamById(team.getId()).getName());
        // texts puts " | " around each text, so "| Abc |" matches only a whole text "Abc" that is
        // not the first on the row. For example, "| Abcd |" would not match.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("| Abc |"));

        // The same list is switched from teams to league players.
        tap(edit.findViewById(R.id.buttonLeaguePlayers));
        tap(row(list, 0));
        ((EditText) dialog().findViewById(R.id.editTextName)).setText("John Newname");
        accept();
        // The row shows the short name, so "John Newname" becomes "J. Newname".
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).startsWith("J. Newname | "));
        Player renamed = null;
        // Every league player is scanned, with null passed as the team, and the last player whose
        // full name is "John Newname" is kept. If none matches, renamed stays null and the next
        // line throws.
        for (Player player : ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(null)) {
            renamed = "John Newname".equals(player.getName()) ? player : renamed;
        }
        assertEquals("J. Newname", renamed.getShortName());
    }
}
