/*
 * Robolectric UI tests walk the app from the splash screen through the saved-games list, the
 * new-game dialog, team selection and the fantasy draft. Each test checks which screen opens next
 * and what text or dialog it shows. The two static helpers are shared with other tests: string
 * resolves a resource with format arguments, and idleFor advances the main looper's clock so that
 * delayed posts run.
 */
package com.welrimex.btmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.MainActivity;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.SelectFirstTeamActivity;
import com.welrimex.btmanager.view.activity.SelectPlayersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

public class StartAndGamesTest extends AppDriver {

    /**
     * Resolves against the test application's resources, so the expected text follows the current
     * string resources rather than a hard-coded copy.
     */
    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    static void idleFor(int millis) {
        // Robolectric holds posted work until the looper is idled, so the time-based transitions
        // below only happen when this advances the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashOpensSavedGamesAndBackClosesTheApp() throws Exception {
        MainActivity splash = launch(MainActivity.class);
        // At 1900 ms the splash is still up and nothing has started; after 600 ms more (2500 ms in
        // all) it has finished and opened the games list, so the switch falls between those two
        // times.
        idleFor(1900);
        assertTrue(splash.findViewById(R.id.textView).isShown());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(600);
        assertFalse(splash.findViewById(R.id.progressBar).isShown());
        assertTrue(splash.isFinishing());
        Activity games = next(splash);
        assertEquals(GameActivity.class, games.getClass());
        games.onBackPressed();
        assertTrue(games.isFinishing());
    }

    @Test
    public void newGameNeedsANameAndOpensTeamSelectionInEveryMode() throws Exception {
        GameActivity games = launch(GameActivity.class);
        tap(games.findViewById(R.id.app_bar_fab));
        ((EditText) dialog().findViewById(R.id.editTextGameName)).setText("");
        accept();
        assertTrue(texts(games).contains(string(R.string.error_name_mandatory)));
        assertNull(next(games));

        // With no usable storage the creation fails and its error shows.
        File databases = games.getDatabasePath("x").getParentFile();
        // Replacing the databases directory with a plain file of the same name means no database
        // can be opened there, so the next creation has to fail.
        assertTrue(databases.delete() && databases.createNewFile());
        tap(games.findViewById(R.id.app_bar_fab));
        accept();
        String error = texts(dialog());
        // The dialog text has to begin with the error title, followed by SQLite's message about
        // the database it could not open.
        assertTrue(error, error.startsWith(string(R.string.error_title) + " | Cannot open database"));
        assertNull(next(games));
        // This turns the file back into a directory so that the games created below can be stored,
        // and it confirms that the failed attempts left no row in the list.
        assertTrue(databases.delete() && databases.mkdir());
        assertEquals(0, count(games, R.id.recyclerViewGames));

        Activity career = newGame(R.id.radioButtonCareer);
        assertEquals(SelectFirstTeamActivity.class, career.getClass());
        Activity generated = newGame(R.id.radioButtonSelfGeneratePlayers);
        assertEquals(SelectFirstTeamActivity.class, generated.getClass());
        // Career mode offers only the teams of the lowest value group.
        assertTrue(count(career, R.id.recyclerViewTeams) < count(generated, R.id.recyclerViewTeams));
        // A fresh list screen has to show both games just created, each labelled with its mode.
        String list = texts(launch(GameActivity.class));
        assertTrue(list, list.contains("Career mode (Local)") && list.contains("Generated players mode (Online)"));
    }

    @Test
    public void savedGameOpensByItsStateAndDeletesOnLongPress() throws Exception {
        newGame(0);
        GameActivity games = launch(GameActivity.class);
        // A saved game with no team picked yet goes back to team selection; once a team is picked,
        // the same row opens the news instead.
        tap(row(games, R.id.recyclerViewGames, 0));
        Activity selectTeam = follow(games);
        assertEquals(SelectFirstTeamActivity.class, selectTeam.getClass());
        pickFirstTeam(selectTeam);

        games = launch(GameActivity.class);
        tap(row(games, R.id.recyclerViewGames, 0));
        assertEquals(NewsActivity.class, follow(games).getClass());
        // A long press asks for confirmation. Accepting deletes the game, shows the info message
        // and empties the list, and a relaunched list stays empty, so the deletion is stored.
        longTap(row(games, R.id.recyclerViewGames, 0));
        accept();
        assertTrue(texts(games).contains(string(R.string.info_game_deleted)));
        assertEquals(0, count(games, R.id.recyclerViewGames));
        assertEquals(0, count(launch(GameActivity.class), R.id.recyclerViewGames));
    }

    @Test
    public void createGameThenPickTeamOpensNews() throws Exception {
        Activity selectTeam = newGame(0);
        View row = row(selectTeam, R.id.recyclerViewTeams, 0);
        // The row's visible texts are split on " | ": the first part has to appear in the news
        // header and the second in the player dialog.
        String[] team = texts(row).split(" \\| ");
        tap(row);
        String players = texts(dialog());
        assertTrue(players, players.contains(team[1]) && players.contains(" years"));
        accept();
        Activity news = next(selectTeam);
        assertEquals(NewsActivity.class, news.getClass());
        // The selection screen finishes, so going back from the news does not return to it.
        assertTrue(selectTeam.isFinishing());
        assertTrue(texts(news), texts(news).contains(team[0] + " | SEASON 1 | GAME DAY 1"));
    }

    @Test
    public void fantasyDraftPicksByPositionThenAutoFillsTheRoster() throws Exception {
        Activity draft = pickFirstTeam(newGame(R.id.radioButtonFantasy));
        assertEquals(SelectPlayersActivity.class, draft.getClass());
        // The message is built with an empty argument and its last character is dropped, so only
        // its fixed start is compared, whatever the screen fills in.
        String info = string(R.string.info_fantasy_select_players, "");
        assertTrue(texts(draft), texts(draft).contains(info.substring(0, info.length() - 1)));

        tap(draft.findViewById(R.id.app_bar_fab));
        // The test picks the first player listed for position button 3. The roster then has to
        // show an " | SF" entry, and the confirmation's first part has to equal warning_select
        // built with that player's name, which is the roster's second part.
        tap(dialog().findViewById(R.id.buttonPosition3));
        tap(row((RecyclerView) dialog().findViewById(R.id.recyclerViewList), 0));
        String warning = texts(dialog());
        accept();
        String roster = texts(draft);
        assertTrue(roster, roster.contains(" | SF"));
        assertEquals(string(R.string.warning_select, roster.split(" \\| ")[1]), warning.split(" \\| ")[0]);

        // Reopened from the list mid-draft, the game goes back to the draft.
        GameActivity games = launch(GameActivity.class);
        tap(row(games, R.id.recyclerViewGames, 0));
        draft = follow(games);
        assertEquals(SelectPlayersActivity.class, draft.getClass());
        tap(draft.findViewById(R.id.app_bar_fab));
        // The neutral button offers to auto-fill; once accepted, the draft ends on the news
        // screen.
        button(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(string(R.string.warning_auto), texts(dialog()).split(" \\| ")[0]);
        accept();
        assertEquals(NewsActivity.class, next(draft).getClass());
        AllDataSources ds = new AllDataSourcesImpl(draft);
        // After the auto-fill, every fantasy team has exactly 15 league players.
        for (Team team : ds.getTeamDataSource().getFantasyTeamsSelection()) {
            assertEquals(15, ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team).size());
        }
    }
}
