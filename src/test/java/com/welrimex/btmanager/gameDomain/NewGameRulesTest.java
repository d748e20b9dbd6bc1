/*
 * Checks game creation from the bundled basketdata roster. Each case parses a fresh copy of the
 * raw JSON, edits it through a Consumer, and passes it to a CreateGameAction built the way
 * SeasonRulesTest builds one. The first test breaks one field at a time and expects a specific
 * AppDomainException subclass, with no database left afterwards. The second test creates a fantasy
 * game, picks a user team, and drives FillTeamPlayersFantasyAction through the opening picks, the
 * user's picks and the end of the draft. It compares per-team roster sizes rendered as strings.
 */
package com.welrimex.btmanager.gameDomain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.action.player.FillTeamPlayersFantasyAction;
import com.welrimex.btmanager.gameDomain.action.team.SetUserTeamAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillNumberOfSkillsException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillValueException;
import com.welrimex.btmanager.gameDomain.exception.GameModeException;
import com.welrimex.btmanager.gameDomain.exception.GameModifierEnergyDivisorException;
import com.welrimex.btmanager.gameDomain.exception.GameNumOfRegularLeagueMatchesException;
import com.welrimex.btmanager.gameDomain.exception.GameSalaryCapException;
import com.welrimex.btmanager.gameDomain.exception.TeamConferenceNumberException;
import com.welrimex.btmanager.gameDomain.exception.TeamSalaryCapException;
import com.welrimex.btmanager.gameDomain.exception.TeamShortNameException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class NewGameRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The roster is parsed again on every call, so one case's edit never leaks into the next case.
     */
    private JsonObject roster(Consumer<JsonObject> change) {
        JsonObject roster = JsonParser.parseString(Json.getDataFromRaw(context, R.raw.basketdata)).getAsJsonObject();
        change.accept(roster);
        return roster;
    }

    /**
     * Returns the first element of the named top-level array as a live JsonObject, so any edit to
     * it changes the roster itself.
     */
    private static JsonObject first(JsonObject roster, String list) {
        return roster.getAsJsonArray(list).get(0).getAsJsonObject();
    }

    /** Creates a game as CreateGameActionAdapter does; the failure's type, or null. */
    private Class<?> createGame(AllDataSources ds, JsonObject roster) {
        // Only AppDomainException is caught; any other exception escapes and fails the test.
        try {
            SeasonRulesTest.createGameAction(ds).createGame(new Gson().fromJson(roster, CreateGameJson.class));
            return null;
        } catch (AppDomainException e) {
            return e.getClass();
        }
    }

    /**
     * Each call builds new data sources, so no state from an earlier rejected case is reused.
     */
    private void assertRejected(Class<?> expected, Consumer<JsonObject> change) {
        assertEquals(expected, createGame(new AllDataSourcesImpl(context), roster(change)));
        // A game saved before the failure is deleted with its database.
        assertTrue(DaoManager.getDatabaseList(context).isEmpty());
    }

    @Test
    public void createGameRejectsABadRosterAndKeepsNoGame() {
        assertRejected(GameModeException.class, r -> first(r, "games").addProperty("gameMode", ""));
        assertRejected(GameModifierEnergyDivisorException.class, r -> first(r, "games").addProperty("modifierEnergyDivisor", 16));
        assertRejected(GameNumOfRegularLeagueMatchesException.class, r -> first(r, "games").addProperty("numOfRegularLeagueMatches", 7));
        // Sets salaryCapMin equal to salaryCapMax.
        assertRejected(GameSalaryCapException.class, r -> first(r, "games").add("salaryCapMin", first(r, "games").get("salaryCapMax")));
        assertRejected(ConfigSkillNumberOfSkillsException.class, r -> r.getAsJsonArray("configSkills").remove(0));
        assertRejected(ConfigSkillValueException.class, r -> first(r, "configSkills").addProperty("pass", 21));
        // A short name of only two letters.
        assertRejected(TeamShortNameException.class, r -> first(r, "teams").addProperty("shortName", "BO"));
        // A team cap one above the game's maximum cap.
        assertRejected(TeamSalaryCapException.class, r -> first(r, "teams").addProperty("salaryCap",
                first(r, "games").get("salaryCapMax").getAsInt() + 1));
        // Moves the first team to the other conference and into division _1 of that conference,
        // which changes how many teams each conference holds.
        assertRejected(TeamConferenceNumberException.class, r -> {
            JsonObject team = first(r, "teams");
            String other = "EAST".equals(team.get("conference").getAsString()) ? "WEST" : "EAST";
            team.addProperty("conference", other);
            team.addProperty("division", other + "_1");
        });
    }

    /**
     * Renders each fantasy-selection team's player count, in that list's order, as a list string
     * such as [1, 1, 0, 0, ...]. This lets a whole draft state be compared in one assertEquals.
     */
    private static String rosterSizes(AllDataSources ds) {
        List<Integer> sizes = new ArrayList<>();
        for (Team team : ds.getTeamDataSource().getFantasyTeamsSelection()) {
            sizes.add(ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team).size());
        }
        return sizes.toString();
    }

    /**
     * Builds a new action over the same data sources on each call. The test makes a second one to
     * show that draft progress is found outside any single action instance.
     */
    private static FillTeamPlayersFantasyAction draft(AllDataSources ds) {
        return new FillTeamPlayersFantasyAction(ServiceProvider.provideFindLessPlayersPositionInTeamService(ds),
                ServiceProvider.provideInitPlayerService(ds), ServiceProvider.provideTacticService(ds), ds);
    }

    @Test
    public void fantasyDraftPicksInTeamOrderUntilEveryTeamIsFull() {
        AllDataSources ds = new AllDataSourcesImpl(context);
        // The game mode is switched to fantasy before creation, and the failure type returned here
        // is ignored.
        createGame(ds, roster(r -> first(r, "games").addProperty("gameMode", Game.GAME_MODE_FANTASY)));
        List<Team> teams = ds.getTeamDataSource().getFantasyTeamsSelection();
        // The user takes the third team (index 2), so two teams pick ahead of him in each round.
        new SetUserTeamAction(ServiceProvider.provideSaveInitialGameDaysService(ds), ds).setUserTeam(teams.get(2));
        // Captures the free players, best first, before any pick is made.
        List<Player> free = ds.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null);
        // This is the baseline before the draft, which the later checks treat as all zeros.
        String empty = rosterSizes(ds);

        FillTeamPlayersFantasyAction draft = draft(ds);
        draft.fillFirstPlayersFantasy();
        // Reopening the draft does not open a second round.
        draft(ds).fillFirstPlayersFantasy();
        String first = rosterSizes(ds);
        // Only the two teams ahead of the user have picked, so the first eleven characters read
        // "[1, 1, 0, 0".
        assertEquals("[1, 1, 0, 0", first.substring(0, 11));
        // Turning every 1 back into 0 gives the baseline again, so each size is either unchanged
        // or exactly one more than before.
        assertEquals(first.replace("1", "0"), empty);
        // Under five players a team takes the best free player.
        assertEquals(free.get(0), ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(teams.get(0)).get(0));

        // The user's pick: the teams after him close the round, the teams before him open the next.
        draft.fillOtherPlayersFantasy(free.get(5));
        // From [1, 1, 0, 0, ...] this expects [2, 2, 1, 1, ...]. The user and the teams after him
        // reach one player, and the two teams before him reach two.
        assertEquals(first.replace("1", "2").replace("0", "1"), rosterSizes(ds));

        // The round of the user's last pick is the last round.
        int full = ServiceProvider.provideTacticService(ds).getMinNumOfPlayers() + 2;
        // One user pick was already made above, so the loop adds full - 1 more, each taking the
        // current best free player.
        for (int picks = 1; picks < full; picks++) {
            draft.fillOtherPlayersFantasy(ds.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null).get(0));
        }
        // Every team ends with exactly full players, because the user's last pick closed the final
        // round.
        assertEquals(empty.replace("0", String.valueOf(full)), rosterSizes(ds));
        // No leftover player carries a contract: each remaining free player's salary plus contract
        // years must total zero.
        for (Player player : ds.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null)) {
            assertEquals(0, player.getSalary() + player.getYearsContract());
        }
    }
}
