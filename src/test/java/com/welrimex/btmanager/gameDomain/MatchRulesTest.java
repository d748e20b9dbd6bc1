/*
 * Checks three game rules under Robolectric: the position codes of the 3-4-3 football formation,
 * how a seven-game playoff series between two teams adds up points and picks a winner, and the
 * calendar text shown for an all-star day. Each test builds its models in memory rather than
 * loading a game. The playoff test feeds the matches one at a time to the playoffs manager
 * service, then reads the results back from the teams' League records. The team and day helpers
 * set only the fields these rules read.
 */
package com.welrimex.btmanager.gameDomain;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.service.team.football.TacticServiceFootballImpl;
import com.welrimex.btmanager.view.infrastructure.view.adapter.CalendarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MatchRulesTest {

    /**
     * Robolectric's application context, used both to build the data sources and to resolve the
     * string resources that the adapter test compares.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formation343HasFourMidfieldersAndThreeForwards() {
        // The formation is the third entry (index 2) of the tactic list, and only its first eleven
        // slot codes are compared: one 1, three 2s, four 3s and three 4s.
        assertEquals(Arrays.asList(1, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4),
                new TacticServiceFootballImpl().getTacticList().get(2).subList(0, 11));
    }

    @Test
    public void playoffPointsAddUpOverTheSeriesAndBreakTheTie() {
        // Away gets the higher season points (500 against 400), so only the series points favour
        // home.
        PlayoffsManagerService service = ServiceProvider.providePlayoffsManagerService(new AllDataSourcesImpl(context));
        Team home = team("HOM", 1, 400);
        Team away = team("AWA", 2, 500);
        // A tie and 3 wins each: the series goes to its points, 665 to 645, not to the last game's.
        int[][] scores = {{90, 90}, {110, 80}, {90, 100}, {100, 90}, {90, 100}, {100, 90}, {85, 95}};
        // Each iteration plays one game on its own day, numbered from 1, with home always the
        // local team.
        for (int game = 0; game < scores.length; game++) {
            GameDay gameDay = new GameDay();
            gameDay.setDay(game + 1);
            gameDay.setType(GameDay.TYPE_PLAYOFFS);
            Match match = new Match();
            match.setGameDay(gameDay);
            match.setTeamLocal(home);
            match.setTeamVisitor(away);
            match.setResultFinalLocal(scores[game][0]);
            match.setResultFinalVisitor(scores[game][1]);
            // The manager returns an empty list while the series is undecided and one entry after
            // game 7 (index 6). The last game goes to away, which evens the wins at 3 each.
            assertEquals(game == 6 ? 1 : 0, service.manageMatches(new Game(), gameDay, match).size());
        }
        // Home scores 90+110+90+100+90+100+85 = 665 and away scores 90+80+100+90+100+90+95 = 645.
        assertEquals(Integer.valueOf(665), home.getLeague().getPlayoffsPointsScored());
        assertEquals(Integer.valueOf(645), away.getLeague().getPlayoffsPointsScored());
        assertFalse(home.getLeague().getEliminatedOfPlayoffs());
        assertTrue(away.getLeague().getEliminatedOfPlayoffs());
    }

    @Test
    public void allStarDaysShowTheTradesLabel() {
        // The adapter holds a single all-star game day of subtype 1, which is bound at position 0
        // into a holder created under a plain FrameLayout parent.
        CalendarAdapter adapter = new CalendarAdapter(context, 1,
                Collections.singletonList(day(GameDay.TYPE_ALL_STARS, GameDay.SUB_TYPE_ALL_STARS_1)));
        CalendarAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        // The expected text is the trades string and the free-agency string, joined by a newline.
        assertEquals(context.getString(R.string.trades) + "\n" + context.getString(R.string.free_agency),
                ((TextView) holder.itemView.findViewById(R.id.textViewCalendarInfo)).getText().toString());
    }

    /**
     * Builds a team whose League starts a playoff series from scratch: no playoff games won or
     * tied, no playoff points or rounds, and not eliminated. It carries the given seed as its
     * relative position and the given regular-season points.
     */
    private static Team team(String shortName, int seed, int seasonPoints) {
        Team team = new Team();
        team.setShortName(shortName);
        League league = team.getLeague();
        league.setPointsScored(seasonPoints);
        league.setPlayoffsGamesWon(0);
        league.setPlayoffsGamesTied(0);
        league.setPlayoffsPointsScored(0);
        league.setPlayoffsRoundsWon(0);
        league.setPlayoffsRelativePosition(seed);
        league.setEliminatedOfPlayoffs(false);
        return team;
    }

    /**
     * Builds a game day with the fixed day number 10 and the given type and subtype.
     */
    private static GameDay day(String type, String subType) {
        GameDay gameDay = new GameDay();
        gameDay.setDay(10);
        gameDay.setType(type);
        gameDay.setSubType(subType);
        return gameDay;
    }
}
