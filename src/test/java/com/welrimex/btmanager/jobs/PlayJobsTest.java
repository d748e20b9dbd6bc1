/*
 * Four tests play days: the lineup check before play, the calendar, the classification and
 * playoffs, and a whole career season. play calls fabWithLineup, which taps Play. On the lineup
 * warning it goes through fix to the Team screen and taps Auto. play then picks a radio, accepts,
 * and lets closeProgress keep the progress dialog's text in the static progress before closing it.
 * Finally news checks that the next started screen is News. Each closeProgress overwrites
 * progress, so it must be read right after the play it concerns. Days and games are checked in
 * storage through AllDataSourcesImpl.
 */
package com.welrimex.btmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;

import org.junit.Test;

import java.util.List;

/** Jobs 8, 9, 10, 16 and 19: play, calendar, classification, a new team and a whole season. */
public class PlayJobsTest extends AppDriver {

    /** Taps Play and returns the dialog it opens. */
    static String fab(Activity screen) {
        tap(screen.findViewById(R.id.app_bar_fab));
        return texts(dialog());
    }

    /** A warning's Accept and the screen it leads to. */
    static Activity fix(Activity screen, String warning, Class<?> type) throws Exception {
        // The warning must be in the latest dialog. Accepting it starts the screen that resolves
        // it, and that screen's class is checked.
        assertTrue(texts(dialog()), texts(dialog()).contains(warning));
        accept();
        Activity fixing = next(screen);
        assertEquals(type, fixing.getClass());
        return fixing;
    }

    /** Play; on a lineup warning its Accept leads to the Team screen, whose Auto sets the lineup, and Back returns. */
    static String fabWithLineup(Activity screen) throws Exception {
        // After Auto, Play is tapped once more on the original screen, which is still alive. No
        // further check is made, so a lineup still invalid would go unnoticed here.
        if (fab(screen).contains("Your lineup is not valid")) {
            tap(byText(fix(screen, "Your lineup is not valid", TeamActivity.class).getWindow().getDecorView(), "Auto"));
            return fab(screen);
        }
        // Without a warning, the dialog already open is returned as it is, without a second tap.
        return texts(dialog());
    }

    /** Plays with the radio (0: one day), closes the progress dialog and returns the News it opens. */
    static Activity play(Activity screen, int radio) throws Exception {
        fabWithLineup(screen);
        if (radio != 0) {
            tap(dialog().findViewById(radio));
        }
        accept();
        closeProgress();
        return news(screen);
    }

    /** The last progress dialog's text; empty when it closed itself (no user match). */
    static String progress;

    static void closeProgress() {
        // The text is taken before the check, so a dialog that closed itself still leaves its last
        // text.
        progress = texts(dialog());
        if (dialog().isShowing()) {
            // The pattern requires "Finished | Won: n / Lost: m | … Close | ". The negative button
            // closes the dialog so the News screen can start.
            assertTrue(progress, progress.matches("Finished \\| Won: \\d+ / Lost: \\d+ \\| .*Close \\| "));
            button(AlertDialog.BUTTON_NEGATIVE);
        }
    }

    /** Long-taps a calendar day, first setting an Auto lineup if a match left it invalid. */
    static String playUntil(Activity calendar, int position) throws Exception {
        // A long tap on a calendar row asks to play until that day. If a lineup warning comes
        // instead, Auto is set on the Team screen and the long tap is repeated once.
        longTap(row(calendar, R.id.recyclerViewCalendar, position));
        if (texts(dialog()).contains("Your lineup is not valid")) {
            tapText(fix(calendar, "Your lineup is not valid", TeamActivity.class), "Auto");
            longTap(row(calendar, R.id.recyclerViewCalendar, position));
        }
        return texts(dialog());
    }

    static League userLeague(Activity activity) {
        return new AllDataSourcesImpl(activity).getTeamDataSource().getUserTeam().getLeague();
    }

    static Activity news(Activity screen) throws Exception {
        Activity news = next(screen);
        assertEquals(NewsActivity.class, news.getClass());
        return news;
    }

    static int day(Activity activity) {
        return new AllDataSourcesImpl(activity).getGameDataSource().getCurrent().getCurrentDay();
    }

    /** Each team has played once per two-day round, each match counted once for both teams. */
    static void assertGames(Activity activity, int days) {
        // With 5 matches a day, 10 team results are added per day. After 31 days each team has
        // played 15 or 16 games, and the sum is 310.
        int games = 0;
        for (Team team : new AllDataSourcesImpl(activity).getTeamDataSource().getAllLeagueTeams()) {
            int played = team.getLeague().getGamesWon() + team.getLeague().getGamesLost();
            assertTrue(team.getShortName() + " " + played, played == days / 2 || played == (days + 1) / 2);
            games += played;
        }
        assertEquals(10 * days, games);
    }

    static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * On a new game the first Play warns about the lineup. Once Auto sets it, Play shows every
     * duration.
     */
    @Test
    public void playChecksTheLineupThenGoesOnFromTheCurrentDayFromAnyScreen() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        fab(news);
        tap(byText(fix(news, "Your lineup is not valid", TeamActivity.class).getWindow().getDecorView(), "Auto"));
        assertEquals("1 day | 1 week | 1 month | Until stopped | Cancel | Accept | ", fab(news));
        accept();
        closeProgress();
        Activity news2 = news(news);
        // After one day, the News that opens shows game day 2.
        assertTrue(texts(news2).contains("GAME DAY 2"));
        // before is read from storage ahead of the month's play. The difference in wins and losses
        // must match the progress dialog's totals.
        League before = userLeague(news);
        // Back to the first screen: it plays on from day 2.
        play(news, R.id.radioButtonOneMonth);
        // One month from day 2 leaves day 32 current, which is 31 days played.
        assertEquals(32, day(news));
        League after = userLeague(news);
        assertTrue(progress, progress.startsWith("Finished | Won: " + (after.getGamesWon() - before.getGamesWon())
                + " / Lost: " + (after.getGamesLost() - before.getGamesLost()) + " | "));
        assertGames(news, 31);
        tap(news2.findViewById(R.id.textViewCurrentDayNum));
        Activity calendar = next(news2);
        playUntil(calendar, 3);
        // Row 3 is game day 4, already past, so a long tap on it opens nothing.
        assertFalse(dialog().isShowing());
        // Row p is game day p + 1. After playing until day 35, it is the current day.
        assertEquals("Play until game day 35? | Cancel | Accept | ", playUntil(calendar, 34));
        accept();
        closeProgress();
        news(calendar);
        assertEquals(35, day(news));
        // Row 36 leaves day 37 current, so 36 days have been played in all.
        playUntil(calendar, 36);
        accept();
        closeProgress();
        assertEquals(37, day(news(calendar)));
        assertGames(news, 36);
    }

    @Test
    public void calendarShowsTheDaysMatchesAndAPlayedMatchsResult() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        news = play(news, 0);
        tap(news.findViewById(R.id.textViewCurrentDayNum));
        Activity calendar = next(news);
        assertEquals(CalendarActivity.class, calendar.getClass());
        RecyclerView days = calendar.findViewById(R.id.recyclerViewCalendar);
        // The calendar lists 127 days.
        assertEquals(127, days.getAdapter().getItemCount());
        tap(row(days, 0));
        Dialog matches = dialog();
        // Day 1 lists five matches, each "team | score | @ | score | team", then Close.
        assertTrue(texts(matches), texts(matches).matches("Game day 1( \\| \\w+ \\| \\d+ \\| @ \\| \\d+ \\| \\w+){5} \\| Close \\| "));
        tap(row((RecyclerView) matches.findViewById(R.id.recyclerViewList), 0));
        Dialog result = dialog();
        String text = texts(result);
        assertTrue(text, text.startsWith("Game day 1: ") && text.contains("| 1 | 2 | 3 | 4 | ")
                && text.contains("(LOCAL) | PG: ") && text.contains("(VISITOR) | PG: ") && text.contains("TOTAL | 240.0"));
        int sum = 0;
        // Empty part fields count as 0, and the local total must equal the sum of its parts.
        for (int id : new int[]{R.id.textViewPart1Local, R.id.textViewPart2Local, R.id.textViewPart3Local, R.id.textViewPart4Local, R.id.textViewPart5Local}) {
            sum += shown(result, id).isEmpty() ? 0 : Integer.parseInt(shown(result, id));
        }
        assertEquals(shown(result, R.id.textViewTotalLocal), String.valueOf(sum));
        // A day not played yet: matches without scores, and no result.
        tap(row(days, 2));
        matches = dialog();
        assertTrue(texts(matches), texts(matches).matches("Game day 3( \\| \\w+ \\| @ \\| \\w+){5} \\| Close \\| "));
        tap(row((RecyclerView) matches.findViewById(R.id.recyclerViewList), 0));
        assertEquals(matches, dialog());
    }

    @Test
    public void classificationShowsLeagueConferencesAndPlayoffsAndOpensTeamsAndSeries() throws Exception {
        Activity news = pickFirstTeam(newGame(0));
        // Playing until stopped from day 2 halts at day 39.
        news = play(news, R.id.radioButtonUntilStop);
        assertTrue(texts(news).contains("GAME DAY 39 | All-Star weekend"));
        tap(news.findViewById(R.id.textViewCurrentDayType));
        Activity table = next(news);
        assertEquals(ClassificationActivity.class, table.getClass());
        assertTrue(texts(table), texts(table).startsWith("Classification | League | East | West | Eastern Conference | 1 | "));
        RecyclerView list = table.findViewById(R.id.recyclerViewClassification);
        // Field 1 of row 1 is a team's short name. Among all the league teams, only that team's
        // "<name> starters" may show on the Team screen it opens.
        String first = texts(row(list, 1)).split(" \\| ")[1];
        tap(row(list, 1));
        Activity team = next(table);
        assertEquals(TeamActivity.class, team.getClass());
        for (Team each : new AllDataSourcesImpl(table).getTeamDataSource().getAllLeagueTeams()) {
            assertEquals(each.getShortName().equals(first), texts(team).contains(each.getName() + " starters"));
        }
        // The conference buttons switch the table, while the League and conference headers stay in
        // place.
        tap(table.findViewById(R.id.buttonConferenceWest));
        assertTrue(texts(table), texts(table).contains("| West | West 1 | 1 | "));
        tap(table.findViewById(R.id.buttonConferenceEast));
        assertTrue(texts(table), texts(table).contains("| West | East 1 | 1 | "));
        news = play(news, R.id.radioButtonUntilStop);
        assertTrue(texts(news).contains("GAME DAY 79 | Playoffs"));
        // During the playoffs the play dialog offers no "1 month". The negative button closes it
        // without playing.
        assertEquals("1 day | 1 week | Until stopped | Cancel | Accept | ", fabWithLineup(news));
        button(AlertDialog.BUTTON_NEGATIVE);
        news = play(news, R.id.radioButtonOneWeek);
        tap(news.findViewById(R.id.textViewCurrentDayType));
        table = next(news);
        assertTrue(texts(table), texts(table).startsWith("Classification | League | Playoffs | Round 1 | Eastern Conference | (4) "));
        list = table.findViewById(R.id.recyclerViewClassification);
        tap(row(list, 1));
        Dialog series = dialog();
        // A series dialog lists at least three games. Tapping the first opens the result for day
        // 80.
        assertTrue(texts(series), texts(series).matches("Round result( \\| \\w+ \\| \\d+ \\| @ \\| \\d+ \\| \\w+){3}.* \\| Cancel \\| "));
        tap(row((RecyclerView) series.findViewById(R.id.recyclerViewList), 0));
        assertTrue(texts(dialog()), texts(dialog()).startsWith("Game day 80: "));
        tap(table.findViewById(R.id.buttonLeague));
        assertTrue(texts(table), texts(table).contains("Eastern Conference | 1 | "));
    }

    /** Career mode, through the play dialog as a user would, from day 1 to the next season's day 1. */
    @Test
    public void aWholeCareerSeasonWithANewTeamReachesTheNextSeason() throws Exception {
        // The game is started in career mode.
        Activity news = pickFirstTeam(newGame(R.id.radioButtonCareer));
        AllDataSources ds = new AllDataSourcesImpl(news);
        // A player of 40 always retires at the end of the league, so that news is certain.
        Player veteran = ds.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null).get(0);
        veteran.setAge(40);
        ds.getPlayerDataSource().save(veteran);
        // Each play until stopped halts at the next of these headings, in order.
        for (String stop : new String[]{"GAME DAY 39 | All-Star weekend", "GAME DAY 79 | Playoffs", "GAME DAY 94 | Playoffs",
                "GAME DAY 109 | Playoffs", "GAME DAY 124 | Select team"}) {
            news = play(news, R.id.radioButtonUntilStop);
            assertTrue(texts(news), texts(news).contains(stop));
        }
        StringBuilder endOfLeague = new StringBuilder();
        // The first 10 news rows, joined together, must contain every end-of-league heading.
        for (int i = 0; i < 10; i++) {
            endOfLeague.append(texts(row(news, R.id.recyclerViewNews, i)));
        }
        for (String news123 : new String[]{"Best team of the season", "MVP of the season", "Retired players", "New salary caps", "Champions!"}) {
            assertTrue(endOfLeague.toString(), endOfLeague.indexOf(news123) >= 0);
        }
        fab(news);
        // Play demands a new team, and picking row 0 makes that team the user's. The screen then
        // refuses another choice.
        Activity select = fix(news, "You have to select a team", SelectNewTeamActivity.class);
        String chosen = texts(row(select, R.id.recyclerViewTeams, 0)).split(" \\| ")[0];
        tap(row(select, R.id.recyclerViewTeams, 0));
        accept();
        assertTrue(texts(select).contains("No team can be selected now"));
        assertEquals(chosen, ds.getTeamDataSource().getUserTeam().getShortName());

        assertEquals("1 day | Cancel | Accept | ", fab(news));
        accept();
        news = news(news);
        // Each of the next days is a single day. Renewals warns and still lets the user play.
        assertTrue(fab(news).contains("Renewals day: players without a contract may leave | 1 day | Cancel | Accept"));
        accept();
        news = news(news);
        fab(news);
        RecyclerView prospects = fix(news, "You must select a player for your draft round", DraftPlayersActivity.class).findViewById(R.id.recyclerViewPlayers);
        // The first dialog checked is the warning just accepted, which does not start with "Select
        // ". So it is dismissed, and prospects are tapped from row 0 until one opens the selection
        // dialog.
        for (int i = 0; !texts(dialog()).startsWith("Select "); i++) {
            dialog().dismiss();
            tap(row(prospects, i));
        }
        accept();
        // Accepting gives the user's team exactly one drafted player.
        assertEquals(1, ds.getPlayerDataSource().getDraftPlayersFilterByTeamOrderByAverageDesc(ds.getTeamDataSource().getUserTeam()).size());
        assertEquals("1 day | Cancel | Accept | ", fab(news));
        accept();
        news = news(news);
        // Round 2: a warning only; the pick is skipped.
        assertTrue(fab(news).contains("You have to select a player for your draft round | 1 day"));
        accept();
        news = news(news);

        // Free agency with fewer players than the minimum: sign free agents first.
        Team userTeam = MarketJobsTest.capForAnyOffer(ds);
        // Players beyond the first 12 lose their team, or none do if the roster is already at most
        // 12, leaving the team below 13.
        List<Player> roster = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam);
        for (Player player : roster.subList(Math.min(12, roster.size()), roster.size())) {
            player.setTeam(null);
            ds.getPlayerDataSource().save(player);
        }
        fab(news);
        Activity agency = fix(news, "You need at least 13 players to continue", FreeAgencyActivity.class);
        // The last (cheapest) free agent, offered four years at the top salary.
        for (int i = 0; (roster = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam)).size() < 13; i++) {
            assertTrue(roster.size() + " players", i < 20);
            RecyclerView agents = agency.findViewById(R.id.recyclerViewPlayers);
            tap(row(agents, agents.getAdapter().getItemCount() - 1));
            ((SeekBar) dialog().findViewById(R.id.seekBarYearsContract)).setProgress(3);
            ((SeekBar) dialog().findViewById(R.id.seekBarSalary)).setProgress(8);
            button(AlertDialog.BUTTON_NEUTRAL);
        }
        assertEquals("1 day | Cancel | Accept | ", fab(news));
        accept();
        news = news(news);
        // One more day reaches season 2, day 1, where no team has played yet.
        assertTrue(texts(news), texts(news).contains("SEASON 2 | GAME DAY 1 | League"));
        assertGames(news, 0);
    }
}
