/*
 * Checks StringsManager against the app's real resources through Robolectric. dayType builds a
 * GameDay from a type and a subtype and asks for its label; other tests cover the conference and
 * position short forms.
 */
package com.welrimex.btmanager.domain.infrastructure;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * Pins the simulated Android SDK level to 35 for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StringsManagerTest {

    private Context context;
    private StringsManager stringsManager;

    @Before
    public void setUp() {
        // The expected strings come from this same context, so the comparisons hold in whatever
        // locale the resources resolve to.
        context = RuntimeEnvironment.getApplication();
        stringsManager = new StringsManager(context);
    }

    @Test
    public void dayTypesMatchTheTextsNewsActivityCompares() {
        // Each non-league type must give exactly its resource string; the draft round needs its
        // subtype to choose between the round 1 and round 2 texts.
        assertEquals(context.getString(R.string.renewals), dayType(GameDay.TYPE_RENEWALS, null));
        assertEquals(context.getString(R.string.select_team), dayType(GameDay.TYPE_SELECT_TEAM, null));
        assertEquals(context.getString(R.string.draft_round_1), dayType(GameDay.TYPE_DRAFT_ROUND, GameDay.SUB_TYPE_DRAFT_ROUND_1));
        assertEquals(context.getString(R.string.draft_round_2), dayType(GameDay.TYPE_DRAFT_ROUND, GameDay.SUB_TYPE_DRAFT_ROUND_2));
        assertEquals(context.getString(R.string.free_agency), dayType(GameDay.TYPE_FREE_AGENCY, null));
        // For the league only non-empty and distinct from renewals and free agency is checked, so
        // its exact wording can change freely.
        String league = dayType(GameDay.TYPE_LEAGUE, null);
        assertFalse(league.isEmpty());
        assertNotEquals(context.getString(R.string.renewals), league);
        assertNotEquals(context.getString(R.string.free_agency), league);
    }

    @Test
    public void conferenceShortFormsAreDistinctNonDigitLetters() {
        // The conferences are passed by the plain key strings "EAST" and "WEST".
        String east = stringsManager.getConferenceShort("EAST");
        String west = stringsManager.getConferenceShort("WEST");
        assertEquals(1, east.length());
        assertEquals(1, west.length());
        assertNotEquals(east, west);
        assertFalse(Character.isDigit(east.charAt(0)) || Character.isDigit(west.charAt(0)));
    }

    @Test
    public void positionZeroIsEmpty() {
        // Position 0 gives no label, while position 1 gives a non-empty one.
        assertEquals("", stringsManager.getPositionShort(0));
        assertFalse(stringsManager.getPositionShort(1).isEmpty());
    }

    private String dayType(String type, String subType) {
        // Only type and subtype are set; a null subtype is passed for types that do not use one.
        GameDay gameDay = new GameDay();
        gameDay.setType(type);
        gameDay.setSubType(subType);
        return stringsManager.getGameDayType(gameDay);
    }
}
