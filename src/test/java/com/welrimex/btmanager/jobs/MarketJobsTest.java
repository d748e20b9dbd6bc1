/*
 * Five tests cover the market screens, each starting a fresh default game with the first listed
 * team: the league player list and its filter, waiving in finances, free agency offers and their
 * daily limit, building and accepting a trade, and the closed market on renewals day followed by
 * the draft. Screens are read as the " | "-joined texts of visible views. Some tests first change
 * storage through AllDataSourcesImpl so that the outcome is certain. snack waits for a snackbar
 * and then lets it time out, name reads a row's first text, item and menu drive the toolbar menu,
 * and PlayJobsTest.play advances the days.
 */
package com.welrimex.btmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.FinancesActivity;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 11-15 of issue 7: league players, finances, free agency and renewals, draft, trade. */
public class MarketJobsTest extends AppDriver {

    /**
     * The filter dialog is driven by its radios, and the count of rows is compared before and
     * after.
     */
    @Test
    public void leaguePlayersFilterByPositionAndOpenAPlayer() throws Exception {
        Activity players = navigate(pickFirstTeam(newGame(0)), R.id.nav_league_players);
        assertEquals(LeaguePlayersActivity.class, players.getClass());
        int all = count(players, R.id.recyclerViewPlayers);

        menu(players, R.id.action_filter_player);
        tap(dialog().findViewById(R.id.radioButtonFilterByPosition1));
        tap(dialog().findViewById(R.id.radioButtonOrderByAge));
        accept();
        int guards = count(players, R.id.recyclerViewPlayers);
        // A count strictly between 0 and all shows that the filter removed some rows but not every
        // row.
        assertTrue(guards + " of " + all, guards > 0 && guards < all);
        // Field 1 of each row must start with "PG", and the number that starts field 2 must never
        // rise from one row to the next. Starting at MAX_VALUE lets the first row pass. For
        // example, 31, 28, 28 passes, while 28 then 30 fails.
        int age = Integer.MAX_VALUE;
        for (int i = 0; i < guards; i++) {
            String[] row = texts(row(players, R.id.recyclerViewPlayers, i)).split(" \\| ");
            assertTrue(row[1], row[1].startsWith("PG"));
            assertTrue(Integer.parseInt(row[2].split(" ")[0]) <= age);
            age = Integer.parseInt(row[2].split(" ")[0]);
        }

        // substring(3) drops the row name's first three characters before it is looked for in the
        // dialog's first text. For example, "J. Newname" becomes "Newname".
        String player = name(players, 0);
        tap(row(players, R.id.recyclerViewPlayers, 0));
        assertTrue(texts(dialog()), texts(dialog()).split(" \\| ")[0].contains(player.substring(3)));
        dialog().dismiss();

        // The statistics view hides the player filter action and offers its own filter, whose
        // dialog lists PER.
        tap(players.findViewById(R.id.buttonStatistics));
        assertFalse(item(players, R.id.action_filter_player).isVisible());
        menu(players, R.id.action_filter_statistics);
        assertTrue(texts(dialog()), texts(dialog()).contains("PER"));
    }

    @Test
    public void financesWaiveOnePlayerASeason() throws Exception {
        Activity finances = navigate(pickFirstTeam(newGame(0)), R.id.nav_finances);
        assertEquals(FinancesActivity.class, finances.getClass());
        // Row 0 is the header, and a new game starts with a zero penalty.
        assertTrue(texts(row(finances, R.id.recyclerViewFinances, 0)), texts(row(finances, R.id.recyclerViewFinances, 0)).contains("Penalty 0M $ | Cap"));
        int rows = count(finances, R.id.recyclerViewFinances);
        String waived = name(finances, 1);
        // The regex strips everything up to and including "| Age | <digits> | ", so the field that
        // follows is taken. For example, "A. Name | Age | 25 | 3M $ | …" gives "3M $".
        String salary = texts(row(finances, R.id.recyclerViewFinances, 1)).replaceAll(".*\\| Age \\| \\d+ \\| ", "").split(" \\| ")[0];

        // A long tap asks for confirmation. Accepting removes the row and moves that player's
        // salary into the header's penalty.
        longTap(row(finances, R.id.recyclerViewFinances, 1));
        assertEquals("Waive " + waived + "? | Cancel | Accept | ", texts(dialog()));
        accept();
        assertEquals(rows - 1, count(finances, R.id.recyclerViewFinances));
        assertTrue(texts(row(finances, R.id.recyclerViewFinances, 0)).contains("Penalty " + salary));

        // A second waive in the same season is refused by snackbar, and the row count stays the
        // same.
        longTap(row(finances, R.id.recyclerViewFinances, 1));
        assertTrue(snack(finances).endsWith("Only one player can be waived | "));
        assertEquals(rows - 1, count(finances, R.id.recyclerViewFinances));
    }

    @Test
    public void freeAgencyOffersThenTheDailyLimit() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        // So that every offer reaches the daily limit.
        capForAnyOffer(new AllDataSourcesImpl(news));
        Activity agency = navigate(news, R.id.nav_free_agency);
        List<String> asked = new ArrayList<>();
        // Three offers go to three different players. The position is moved past any name already
        // asked, so one player is never offered twice.
        for (int offers = 0; offers < 3; offers++) {
            int position = 0;
            while (asked.contains(name(agency, position))) {
                position++;
            }
            String player = name(agency, position);
            asked.add(player);
            // dialog() returns the latest dialog, so a different object that is showing proves the
            // tap opened the offer dialog.
            Dialog before = dialog();
            tap(row(agency, R.id.recyclerViewPlayers, position));
            assertTrue(dialog() != before && dialog().isShowing());
            button(AlertDialog.BUTTON_NEUTRAL);
            String shown = snack(agency);
            assertTrue(shown, shown.endsWith(player + " accepted your offer | ")
                    || shown.endsWith(player + " rejected your offer | "));
        }
        // The fourth tap is refused: the snackbar names the limit, and either no new dialog opened
        // or it is not showing.
        Dialog before = dialog();
        tap(row(agency, R.id.recyclerViewPlayers, 0));
        assertTrue(snack(agency).endsWith("You can make at most 3 offers per day | "));
        assertTrue(dialog() == before || !dialog().isShowing());
    }

    @Test
    public void tradeAddFindAndAccept() throws Exception {
        Activity trade = navigate(pickFirstTeam(newGame(0)), R.id.nav_trades);
        // Every pick is worth the same, so whichever team the search draws answers the user's pick.
        AllDataSourcesImpl data = new AllDataSourcesImpl(trade);
        // Every round 1 and round 2 pick gets the same market value of 50, and each round's list
        // is saved as a whole.
        for (int round = 1; round <= 2; round++) {
            List<DraftRound> picks = data.getDraftRoundDataSource().getDraftRoundsByRound(round);
            for (DraftRound pick : picks) {
                pick.setMarketValue(50);
            }
            data.getDraftRoundDataSource().save(picks);
        }
        // Before a team is chosen, Add asks for one. With an empty trade, Find trades asks for an
        // element.
        tapText(trade, "Add");
        assertTrue(snack(trade).endsWith("Accept | Select team | "));
        tapText(trade, "Find trades");
        assertTrue(snack(trade).endsWith("Add a player or a draft round | "));

        // Row 0 is the user's team; its last item is one of its draft picks, then its two best players.
        tap(trade.findViewById(R.id.textViewSelectTeam));
        // Row 0 of the team picker is tapped to choose that team before elements are added.
        tap(row(picker(), 0));
        tapText(trade, "Add");
        int items = picker().getAdapter().getItemCount();
        // The first pass taps the last row in the picker that is already open. Each 0 reopens the
        // picker with Add and taps row 0. The count of 3 that follows shows that each tap added
        // its own element.
        for (int position : new int[] {items - 1, 0, 0}) {
            if (position == 0) {
                tapText(trade, "Add");
            }
            tap(row(picker(), position));
        }
        assertEquals(3, count(trade, R.id.recyclerViewTradeA));
        Dialog before = dialog();
        // A fourth Add is refused with a snackbar and opens no dialog, so the latest dialog stays
        // the same object.
        tapText(trade, "Add");
        assertTrue(snack(trade).endsWith("Too many elements in the trade | "));
        assertEquals(before, dialog());
        // Each long tap on row 0 removes one element, so two taps leave one of the three.
        longTap(row(trade, R.id.recyclerViewTradeA, 0));
        longTap(row(trade, R.id.recyclerViewTradeA, 0));
        assertEquals(1, count(trade, R.id.recyclerViewTradeA));

        // Find trades fills side B with another team's answer, and received counts those elements.
        tapText(trade, "Find trades");
        int received = count(trade, R.id.recyclerViewTradeB);
        assertTrue(received > 0);
        tapText(trade, "Accept");
        assertEquals("Do you want to accept the trade? | Cancel | Accept | ", texts(dialog()));
        // Accepting empties side A and returns the screen to its starting texts.
        accept();
        assertEquals(0, count(trade, R.id.recyclerViewTradeA));
        assertTrue(texts(trade).startsWith("Trades | Select team | "));
        tap(trade.findViewById(R.id.textViewSelectTeam));
        tap(row(picker(), 0));
        tapText(trade, "Add");
        // The user's picker now has the one element given away removed and the received elements
        // added. For example, with 15 items, giving 1 and receiving 2 leaves 16.
        assertEquals(items - 1 + received, picker().getAdapter().getItemCount());
    }

    /**
     * The list inside the latest dialog, so it is valid only while the picker dialog is the latest
     * one.
     */
    static RecyclerView picker() {
        return (RecyclerView) dialog().findViewById(R.id.recyclerViewList);
    }

    /** After the season, the renewals day closes the market; the draft day lets the user pick. */
    @Test
    public void renewalsThenDraftAfterTheSeason() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        AllDataSourcesImpl data = new AllDataSourcesImpl(news);
        // Each pass plays until stopped, then re-reads the current day type from storage. The
        // bound of 10 passes makes a day that never comes fail instead of looping forever.
        for (int plays = 0; !GameDay.TYPE_RENEWALS.equals(data.getGameDayDataSource().getCurrent().getType()); plays++) {
            assertTrue(plays < 10);
            news = PlayJobsTest.play(news, R.id.radioButtonUntilStop);
        }

        // The user's expiring contracts, if the season left any.
        Activity renewals = navigate(news, R.id.nav_renewals);
        // If the user has expiring contracts, the first is tapped. Either an offer dialog opens
        // and its neutral button sends the offer, or no dialog opens. Since && binds tighter than
        // ||, the salary cap message is accepted only when no new dialog opened.
        if (count(renewals, R.id.recyclerViewPlayers) > 0) {
            String player = name(renewals, 0);
            Dialog before = dialog();
            tap(row(renewals, R.id.recyclerViewPlayers, 0));
            if (dialog() != before && dialog().isShowing()) {
                button(AlertDialog.BUTTON_NEUTRAL);
            }
            String shown = snack(renewals);
            assertTrue(shown, shown.endsWith(player + " accepted your offer | ") || shown.endsWith(player + " rejected your offer | ")
                    || dialog() == before && shown.endsWith("Not enough salary cap to sign " + player + " | "));
        }

        // On this day each market action is refused with its own closed-market snackbar, and the
        // trade is refused as soon as a team is to be selected.
        Activity finances = navigate(renewals, R.id.nav_finances);
        longTap(row(finances, R.id.recyclerViewFinances, 1));
        assertTrue(snack(finances).endsWith("The market is closed: players cannot be waived today | "));
        Activity agency = navigate(finances, R.id.nav_free_agency);
        tap(row(agency, R.id.recyclerViewPlayers, 0));
        assertTrue(snack(agency).endsWith("The market is closed: players cannot be signed today | "));
        Activity trade = navigate(agency, R.id.nav_trades);
        tap(trade.findViewById(R.id.textViewSelectTeam));
        assertTrue(snack(trade).endsWith("The market is closed: no trades today | "));

        // One more day from the trade screen reaches draft round 1.
        news = PlayJobsTest.play(trade, 0);
        assertEquals(GameDay.SUB_TYPE_DRAFT_ROUND_1, data.getGameDayDataSource().getCurrent().getSubType());
        Activity draft = navigate(news, R.id.nav_draft_players);
        // Rows showing "Pick:" are already drafted and are skipped to reach the first free
        // prospect. If every row showed it, row would fail its assertNotNull.
        int prospect = 0;
        while (texts(row(draft, R.id.recyclerViewPlayers, prospect)).contains("Pick:")) {
            prospect++;
        }
        String pick = name(draft, prospect);
        tap(row(draft, R.id.recyclerViewPlayers, prospect));
        assertEquals("Select " + pick + "? | Cancel | Accept | ", texts(dialog()));
        accept();
        String userTeam = data.getTeamDataSource().getUserTeam().getShortName();
        int drafted = 0;
        boolean picked = false;
        // Drafted rows are counted. The user's pick is found by a row that starts with the
        // prospect's name and shows the user's short name just before "Pick:".
        for (int i = 0; i < count(draft, R.id.recyclerViewPlayers); i++) {
            String row = texts(row(draft, R.id.recyclerViewPlayers, i));
            drafted += row.contains("Pick:") ? 1 : 0;
            picked |= row.startsWith(pick + " |") && row.contains("| " + userTeam + " | Pick:");
        }
        assertTrue(picked);
        // The user's pick ends the round: every other team has picked in turn.
        assertEquals(data.getTeamDataSource().getAllLeagueTeams().size(), drafted);

        // A round 2 pick the user leaves is made for them when the draft ends.
        news = PlayJobsTest.play(PlayJobsTest.play(draft, 0), 0);
        assertEquals(GameDay.TYPE_FREE_AGENCY, data.getGameDayDataSource().getCurrent().getType());
        for (DraftRound round : data.getDraftRoundDataSource().getDraftRoundsByRound(2)) {
            assertTrue(round.getTeamUser() == null || !userTeam.equals(round.getTeamUser().getShortName()));
        }
    }

    /**
     * The screen's texts once a snackbar has shown; then it is let time out, since the design
     * library holds a snackbar queued behind another only weakly and may lose it.
     */
    static String snack(Activity activity) {
        // The first second lets the snackbar appear before the texts are read. The following three
        // seconds let it time out before the next action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String texts = texts(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return texts;
    }

    /** Gives the user's team a cap that any offer fits, as a team over its cap cannot offer more than 2M $. */
    static Team capForAnyOffer(AllDataSources ds) {
        // The user's cap is set to 1,000,000,000 and saved. The team is returned so that callers,
        // such as the season test, can query its roster.
        Team user = ds.getTeamDataSource().getUserTeam();
        user.setSalaryCap(1000000000);
        ds.getTeamDataSource().save(user);
        return user;
    }

    /**
     * The item is looked up in the toolbar menu; findItem gives null for an id that is not in that
     * menu.
     */
    static MenuItem item(Activity activity, int itemId) {
        return ((Toolbar) activity.findViewById(R.id.app_bar_toolbar)).getMenu().findItem(itemId);
    }

    /**
     * The selection goes straight to onOptionsItemSelected rather than through a tap. The idle
     * afterwards lets any dialog it opens show.
     */
    static void menu(Activity activity, int itemId) {
        activity.onOptionsItemSelected(item(activity, itemId));
        idle();
    }

    /**
     * Finances uses its own list id, and every other screen passed here is expected to list
     * players under recyclerViewPlayers. The name is the row's first " | " field.
     */
    static String name(Activity activity, int position) {
        int listId = activity instanceof FinancesActivity ? R.id.recyclerViewFinances : R.id.recyclerViewPlayers;
        return texts(row(activity, listId, position)).split(" \\| ")[0];
    }
}
