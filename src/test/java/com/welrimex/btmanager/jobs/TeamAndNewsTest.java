/*
 * UI tests cover the team screen (lineup slots, auto-fill, tactic, draft rounds, statistics,
 * player details with a position swap) and the news screen, reached by playing days. Assertions
 * read the stored lineup back through AllDataSourcesImpl, so each UI action is checked against
 * saved data rather than only the screen. playUntilMatch advances days until the user's team has a
 * result; slots turns the user lineup into player ids by slot; lines measures a news body at a
 * fixed width. The last test binds adapter holders by hand to check how a reused holder looks.
 */
package com.welrimex.btmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.FinancesActivity;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamAndNewsTest extends AppDriver {

    /**
     * Plays one day at a time from the screen's FAB until the user's team has played (the calendar
     * is drawn at random); the progress dialog closes by itself on a day without his match, else
     * with Close. Returns the news screen it opens.
     */
    static Activity playUntilMatch(Activity activity) throws Exception {
        // The loop has no limit: it ends only when the top news row shows a Victory or Defeat.
        // (?s) lets the trailing .* span the line breaks in that text.
        do {
            activity = PlayJobsTest.play(activity, 0);
        } while (!texts(row(activity, R.id.recyclerViewNews, 0)).matches("(?s)GAME DAY \\d+ \\| (Victory|Defeat) .*"));
        return activity;
    }

    private static List<Integer> slots(AllDataSources ds) {
        List<Integer> ids = new ArrayList<>();
        for (Player player : ds.getTeamDataSource().getUserTeam().getLineup().getPlayers()) {
            // Empty slots stay as null entries, so each index is the lineup slot number; the tests
            // expect 20 of them.
            ids.add(player == null ? null : player.getId());
        }
        return ids;
    }

    @Test
    public void newsShowsThePlayedMatchAndTheHeaderOpensItsScreens() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        assertTrue(texts(news), texts(news).contains("SEASON 1 | GAME DAY 1 | League"));
        tap(news.findViewById(R.id.textViewUserTeam));
        Activity team = next(news);
        tapText(team, "Auto");
        news = playUntilMatch(team);
        assertEquals(NewsActivity.class, news.getClass());

        // Row 1 is not a match and opens nothing; row 0, the played match, opens a box score that
        // starts with "Game day" and has a TOTAL line.
        tap(row(news, R.id.recyclerViewNews, 1));
        assertFalse(dialog().isShowing());
        tap(row(news, R.id.recyclerViewNews, 0));
        assertTrue(texts(dialog()), texts(dialog()).startsWith("Game day ") && texts(dialog()).contains("TOTAL"));
        dialog().dismiss();

        // The header views and the expected screens are paired by index: team name → team, season
        // → finances, day number → calendar, day type → classification.
        int[] header = {R.id.textViewUserTeam, R.id.textViewCurrentSeason, R.id.textViewCurrentDayNum, R.id.textViewCurrentDayType};
        Class<?>[] screens = {TeamActivity.class, FinancesActivity.class, CalendarActivity.class, ClassificationActivity.class};
        for (int i = 0; i < header.length; i++) {
            tap(news.findViewById(header[i]));
            assertEquals(screens[i], next(news).getClass());
        }
    }

    @Test
    public void teamLineupTacticDraftRoundsAndPlayerDetails() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        AllDataSources ds = new AllDataSourcesImpl(news);
        tap(news.findViewById(R.id.textViewUserTeam));
        Activity team = next(news);
        RecyclerView lineup = team.findViewById(R.id.recyclerViewLineup);

        // Row 0 is the starters' header, row 1 the point guard slot (lineup slot 0).
        tap(row(lineup, 1));
        assertTrue(texts(dialog()), texts(dialog()).startsWith("Select player: Point guard"));
        tap(row((RecyclerView) dialog().findViewById(R.id.recyclerViewList), 0));
        // Picking the first player listed fills slot 0 only; the other 19 slots stay empty.
        assertTrue(slots(ds).get(0) != null && Collections.nCopies(19, null).equals(slots(ds).subList(1, 20)));
        tap(row(lineup, 1));
        // When a filled slot is opened again, its neutral button empties it.
        button(AlertDialog.BUTTON_NEUTRAL);
        assertNull(slots(ds).get(0));

        tapText(team, "Auto");
        // Auto-fill has to fill the first ten slots; a long press on row 2 then clears slot 1.
        assertFalse(slots(ds).subList(0, 10).contains(null));
        longTap(row(lineup, 2));
        assertNull(slots(ds).get(1));
        // A player taken from another slot leaves it: the picker lists the rest, then the lineup.
        tap(row(lineup, 2));
        RecyclerView players = dialog().findViewById(R.id.recyclerViewList);
        // The last entry in the picker is a player already in the lineup. After he is picked he
        // sits only in slot 1, and the slot he came from is now empty.
        tap(row(players, players.getAdapter().getItemCount() - 1));
        Integer moved = slots(ds).get(1);
        assertTrue(moved != null && slots(ds).indexOf(moved) == 1 && slots(ds).subList(0, 10).contains(null));
        tapText(team, "Remove");
        // Remove clears all 20 slots; Auto refills them so the tactic has players to choose from.
        assertEquals(Collections.nCopies(20, null), slots(ds));
        tapText(team, "Auto");

        tapText(team, "Tactic");
        AlertDialog tactic = (AlertDialog) dialog();
        ((SeekBar) tactic.findViewById(R.id.seekBarBenchDeep)).setProgress(8);
        ((SeekBar) tactic.findViewById(R.id.seekBarShotAttempt)).setProgress(10);
        ((SeekBar) tactic.findViewById(R.id.seekBarExteriorAttempt)).setProgress(0);
        tap(tactic.findViewById(R.id.textViewStar1));
        tap(row((RecyclerView) dialog().findViewById(R.id.recyclerViewList), 0));
        tap(tactic.getButton(AlertDialog.BUTTON_POSITIVE));
        Lineup saved = ds.getTeamDataSource().getUserTeam().getLineup();
        assertEquals(Integer.valueOf(Lineup.BENCH_DEEP_MAX), saved.getBenchDeep());
        assertEquals(Integer.valueOf(Lineup.SHOT_INTERIOR_PERCENT_MAX), saved.getShotInteriorPercent());
        assertEquals(Integer.valueOf(Lineup.SHOT_TRIPLE_PERCENT_MIN), saved.getShotTriplePercent());
        // Only the first star is chosen, so the second stays null.
        assertTrue(saved.getStar1().getId() != null && saved.getStar2() == null);

        tapText(team, "Draft rounds");
        // The dialog lists numbered draft rounds, each followed by an uppercase code.
        assertTrue(texts(dialog()), texts(dialog()).matches("Draft rounds \\| Draft round 1 \\| [A-Z]+ \\| Draft round 2 \\| [A-Z]+ \\| .*"));
        dialog().dismiss();

        // A played match is needed before Statistics has a line in the expected "CODE: X." form.
        playUntilMatch(team);
        tapText(team, "Statistics");
        assertTrue(texts(team), texts(team).matches(".*Statistics \\| [A-Z]+: [A-Z]\\. .*"));
        // Details of the first starter, given a second position if he has none, and the swap,
        // which is saved.
        Player starter = ds.getPlayerDataSource().getPlayerById(slots(ds).get(0));
        if (starter.getPositionSecond() == 0) {
            // Positions run 1 to 5 and 0 means no second position. positionFirst % 5 + 1 picks the
            // next one in the cycle, so 3 becomes 4 and 5 becomes 1, which always differs from the
            // first position.
            starter.setPositionSecond(starter.getPositionFirst() % 5 + 1);
            ds.getPlayerDataSource().save(starter);
        }
        tapText(team, "Lineup");
        tap(row(lineup, 1));
        AlertDialog details = (AlertDialog) dialog();
        String before = texts(details);
        // The dialog is drawn into a bitmap 800 px wide and at most 2000 px tall, so drawing its
        // content must not throw; the bitmap itself is not checked.
        Bitmap bitmap = Bitmap.createBitmap(800, 2000, Bitmap.Config.ARGB_8888);
        View content = details.getWindow().getDecorView();
        content.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 800, content.getMeasuredHeight());
        content.draw(new Canvas(bitmap));
        // The negative button swaps the two positions. The reloaded player shows the swap, so it
        // has been stored, and the dialog's text changes.
        button(AlertDialog.BUTTON_NEGATIVE);
        Player swapped = ds.getPlayerDataSource().getPlayerById(starter.getId());
        assertEquals(starter.getPositionFirst(), swapped.getPositionSecond());
        assertEquals(starter.getPositionSecond(), swapped.getPositionFirst());
        assertNotEquals(before, texts(dialog()));
    }

    /** A player's dialog offers the swap only for him, not for the next player opened from the same screen. */
    @Test
    public void theNextPlayerWithOnePositionIsNotOfferedTheSwap() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        AllDataSources ds = new AllDataSourcesImpl(news);
        tap(news.findViewById(R.id.textViewUserTeam));
        Activity team = next(news);
        tapText(team, "Auto");
        for (int slot = 0; slot < 2; slot++) {
            Player player = ds.getPlayerDataSource().getPlayerById(slots(ds).get(slot));
            // The first slot gets a second position and the second slot gets none (0), so only the
            // first dialog has something to swap.
            player.setPositionSecond(slot == 0 ? player.getPositionFirst() % 5 + 1 : 0);
            ds.getPlayerDataSource().save(player);
        }
        tapText(team, "Lineup");
        RecyclerView lineup = team.findViewById(R.id.recyclerViewLineup);
        tap(row(lineup, 1));
        assertEquals(View.VISIBLE, ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        accept();
        tap(row(lineup, 2));
        // The second player's dialog must not carry the swap offer from the dialog opened before
        // it.
        assertFalse(texts(dialog()), texts(dialog()).contains("Swap positions"));
    }

    /** A news item bound into a holder that last showed a long, collapsed one shows all its lines. */
    @Test
    public void aShortNewsItemBoundAfterALongOneShowsItsWholeBody() throws Exception {
        Activity news = pickFirstTeam(newGame(R.id.radioButtonCareer));
        for (int stop = 0; stop < 5; stop++) {
            // Five runs with the until-stop option pile up enough news, both long and short, for
            // the search below.
            news = PlayJobsTest.play(news, R.id.radioButtonUntilStop);
        }
        RecyclerView list = news.findViewById(R.id.recyclerViewNews);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = null;
        int collapsed = -1;
        int longest = -1;
        int most = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item gets a fresh holder. collapsed ends as the last item that shows "show
            // more"; longest is the expanded item with the most body lines. holder is left as the
            // last one created.
            holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.textViewNewsShowMore).getVisibility() == View.VISIBLE) {
                collapsed = i;
            } else if (lines(holder.itemView) > most) {
                most = lines(holder.itemView);
                longest = i;
            }
        }
        // The check needs a collapsed item and an expanded item of more than five lines; the
        // message shows both values if either is missing.
        assertTrue(collapsed + " " + most, collapsed >= 0 && most > 5);
        // The same holder is bound to the collapsed item and then to the longest one, and must lay
        // it out with as many lines as a fresh holder did.
        adapter.bindViewHolder(holder, collapsed);
        adapter.bindViewHolder(holder, longest);
        assertEquals(most, lines(holder.itemView));
    }

    /** The lines of a news item's body as laid out 300 px wide. */
    private static int lines(View item) {
        // The width is exactly 300 px and the height is unspecified, so the body lays out in full
        // and its line count comes from that layout.
        item.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, 300, item.getMeasuredHeight());
        return ((TextView) item.findViewById(R.id.textViewNewsBody)).getLineCount();
    }
}
