/*
 * Exercises market rules against a real game that SeasonRulesTest.createGame builds from an empty
 * player list, with the first league team set as the user's team before each test. Each test
 * changes models in memory or through the data sources, then checks the results of the services
 * that ServiceProvider builds over the same data sources. The helpers at the end move the game's
 * current day, find the first day of a given type, store refused offers and turn a player into a
 * star, and the rules under test read that stored state. After each test every database is
 * deleted, so no test sees another's data.
 */
package com.welrimex.btmanager.gameDomain;

import android.content.Context;

import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.action.team.SetUserTeamAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.service.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.service.market.TradeService;
import com.welrimex.btmanager.gameDomain.service.player.WaivePlayerService;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.service.team.RenewPlayersService;
import com.welrimex.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.welrimex.btmanager.gameDomain.service.market.SignPlayerService.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Market rules: signing, waiving and finances, trades and the draft, through the real services. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MarketRulesTest {

    /**
     * The Robolectric application context, used both to build the game and to list and delete its
     * databases afterwards.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AllDataSources ds;
    private Team user;

    @Before
    public void createGameAndPickTeam() throws Exception {
        // The data sources must exist before the user team is chosen, because the action and its
        // save-game-days service both run on them.
        ds = SeasonRulesTest.createGame(context, Collections.<PlayerJson>emptyList());
        new SetUserTeamAction(ServiceProvider.provideSaveInitialGameDaysService(ds), ds)
                .setUserTeamAndCreateMatches(ds.getTeamDataSource().getAllLeagueTeams().get(0));
        // Reloaded from the team data source after the action, so the field holds the stored user
        // team and not the list element passed in.
        user = ds.getTeamDataSource().getUserTeam();
    }

    @After
    public void tearDown() {
        // Deletes every database the context lists, so the next setup starts from a newly created
        // game.
        for (String database : DaoManager.getDatabaseList(context)) {
            DaoManager.deleteDatabase(context, database);
        }
    }

    @Test
    public void signChecksGiveEachErrorAndAHopelessRenewalIsAlwaysRejected() {
        SignPlayerService sign = ServiceProvider.provideSignPlayerService(ds);
        List<Player> free = ds.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
        Player agent = free.get(0);
        // With a zero cap, only the fixed 2M allowance is left, so 2,000,000 passes and 2,000,001
        // fails by one.
        user.setSalaryCap(0);
        // Offers up to 2M pass any cap.
        assertNull(sign.playerCouldSignByTeam(user, agent, 2000000));
        assertEquals(ERROR_NOT_ENOUGH_SALARY_CAP, sign.playerCouldSignByTeam(user, agent, 2000001));
        // A huge cap keeps the cap check from masking the errors tested next.
        user.setSalaryCap(1000000000);

        // A refused player waits 5 days.
        int today = ds.getGameDataSource().getCurrent().getCurrentDay();
        saveOffer(agent, today);
        assertEquals(ERROR_NO_ACCEPT_MORE_OFFERS, sign.playerCouldSignByTeam(user, agent, 0));
        // The offer is refused on day today, so the player is still blocked on today + 5 and free
        // again on today + 6.
        setCurrentDay(today + 5);
        assertEquals(ERROR_NO_ACCEPT_MORE_OFFERS, sign.playerCouldSignByTeam(user, agent, 0));
        setCurrentDay(today + 6);
        assertNull(sign.playerCouldSignByTeam(user, agent, 0));
        // Three refused offers to other players on the new current day already reach the daily
        // limit, so a fourth player is turned down.
        for (int i = 1; i <= 3; i++) {
            saveOffer(free.get(i), today + 6);
        }
        assertEquals(ERROR_MAX_OFFERS_PER_DAY, sign.playerCouldSignByTeam(user, free.get(4), 0));

        // This roster is set only in memory: players with at least one contract year left, up to
        // the tactic service's maximum, which fills the team to its limit.
        Team full = ds.getTeamDataSource().getAllLeagueTeams().get(1);
        List<Player> roster = new ArrayList<>();
        for (Player player : ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(null)) {
            if (player.getYearsContract() > 0 && roster.size() < ServiceProvider.provideTacticService(ds).getMaxNumOfPlayers()) {
                roster.add(player);
            }
        }
        full.setLeaguePlayers(roster);
        assertEquals(ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM, sign.playerCouldSignByTeam(full, free.get(5), 0));

        // On a playoffs day only own players may be offered a contract.
        setCurrentDay(first(GameDay.TYPE_PLAYOFFS));
        assertEquals(ERROR_INVALID_GAME_DAY, sign.playerCouldSignByTeam(user, free.get(5), 0));
        // The user's best player stays signable on the playoffs day that blocks free agents.
        Player own = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(user).get(0);
        assertNull(sign.playerCouldSignByTeam(user, own, 0));

        // Both players get equal 60/60 ratings, so the gap between 80 and 85 below comes only from
        // the rule in the existing comment.
        own.setSkillsAverage(60);
        own.setPotential(60);
        own.setLoyalty(5);
        agent.setSkillsAverage(60);
        agent.setPotential(60);
        assertEquals(100, sign.getProbabilityToAccept(user, own, 4, 8, 0));
        // Each earlier offer today costs an own player 10 points; free agents have no loyalty.
        assertEquals(80, sign.getProbabilityToAccept(user, own, 4, 8, 2));
        assertEquals(85, sign.getProbabilityToAccept(user, agent, 4, 8, 2));

        // With loyalty 1, each of the three zero-salary attempts below returns false.
        own.setLoyalty(1);
        int[] salaries = ServiceProvider.provideGetSalaryService().getSalaryOffers(own);
        for (int i = 0; i < 3; i++) {
            Offer offer = new Offer();
            offer.setTeam(user);
            offer.setPlayer(own);
            offer.setYearsContract(1);
            offer.setSalaryOffer(0);
            offer.setSalaryOffers(salaries);
            assertFalse(sign.signPlayer(offer));
        }
        List<Offer> offers = ds.getOfferDataSource().getSinceByTeamAndPlayer(
                ds.getGameDataSource().getCurrent().getCurrentDay(), user, own);
        // All three refused attempts are stored as offers for this day. The first one holds
        // salaries[0] rather than the zero passed in, so a refusal is recorded at the lowest
        // listed salary.
        assertEquals(3, offers.size());
        assertEquals(Integer.valueOf(salaries[0]), offers.get(0).getSalaryOffer());
        // After three refusals on this day, the same player can no longer be renewed.
        assertEquals(ERROR_RENEWALS_END, sign.playerCouldSignByTeam(user, own, 0));

        // A computer team's renewal, counteroffer included, stays within the cap and a fifth.
        Team computer = ds.getTeamDataSource().getAllLeagueTeams().get(1);
        List<Player> players = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(computer);
        Player star = players.get(0);
        star.setLoyalty(5);
        int[] starOffers = ServiceProvider.provideGetSalaryService().getSalaryOffers(star);
        // The other salaries are summed as a long, so the sum cannot overflow before the cap is
        // derived.
        long others = 0;
        for (Player player : players.subList(1, players.size())) {
            player.setYearsContract(1);
            others += player.getSalary();
        }
        // Room for the lowest offer only.
        computer.setSalaryCap((int) ((others + (starOffers[0] + starOffers[1]) / 2) * 5 / 6));
        // A bare game day is enough here, since only its renewals type is set.
        GameDay renewals = new GameDay();
        renewals.setType(GameDay.TYPE_RENEWALS);
        RenewPlayersService renew = ServiceProvider.provideRenewPlayersService(ds);
        GetFinancesService finances = ServiceProvider.provideGetFinancesService(ds);
        // Each of the twenty runs puts the star back on the computer team with an expiring
        // contract and restores the roster, so every run starts from the same state.
        for (int i = 0; i < 20; i++) {
            star.setTeam(computer);
            star.setYearsContract(0);
            computer.setLeaguePlayers(new ArrayList<>(players));
            renew.renewPlayers(renewals, Collections.singletonList(computer));
            // The limit checked is the cap plus one fifth of it, in integer division.
            assertTrue(finances.getTeamCurrentSalary(computer) <= computer.getSalaryCap() + computer.getSalaryCap() / 5);
        }
    }

    @Test
    public void financesTotalFirstAndWaiveTurnsSalaryIntoPenaltyOnce() {
        List<Player> roster = ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(user);
        for (Player player : roster) {
            player.setSalary(1000000);
            // Only the best player has four contract years, so the year-4 total isolates his 1M.
            player.setYearsContract(player == roster.get(0) ? 4 : 1);
        }
        ds.getPlayerDataSource().save(roster);
        user.setSalaryCap(100000000);
        ds.getTeamDataSource().save(user);
        int players = roster.size();

        GetFinancesService finances = ServiceProvider.provideGetFinancesService(ds);
        List<Finance> rows = finances.getUserTeamFinances();
        // One total row comes first, with no player, followed by one row per player.
        assertEquals(players + 1, rows.size());
        assertNull(rows.get(0).getPlayer());
        assertEquals(players + "M $", rows.get(0).getYear1());
        assertEquals("1M $", rows.get(0).getYear4());
        // At 1M each against a 100M cap, n players give n percent, for example 12 players give 12.
        assertEquals(Integer.valueOf(players), rows.get(0).getSalariCapPercent());
        // Against the 100M cap, an amount of 300M reports 100.
        assertEquals(100, finances.getTeamSalaryCapPercent(user, 300000000));

        WaivePlayerService waive = ServiceProvider.provideWaivePlayerService(ds);
        Player waived = rows.get(1).getPlayer();
        // The first player row is waived, and once one waiver is done no further waiver is
        // allowed.
        waive.waivePlayer(rows.get(1).getTeam(), waived);
        assertFalse(waive.allowUserTeamToWaivePlayer());
        rows = finances.getUserTeamFinances();
        assertEquals(players, rows.size());
        assertEquals(Integer.valueOf(1000000), rows.get(0).getTeam().getSalaryPenalty());
        // The penalty counts in this year's total, not in later years.
        assertEquals(players + "M $", rows.get(0).getYear1());
        assertEquals("0M $", rows.get(0).getYear4());
        // Reloaded from storage to check the persisted effect: the player has no team and no
        // salary.
        waived = ds.getPlayerDataSource().getPlayerById(waived.getId());
        assertNull(waived.getTeam());
        assertEquals(Integer.valueOf(0), waived.getSalary());

        // A second waiver in the same state leaves the row count as it is.
        waive.waivePlayer(rows.get(1).getTeam(), rows.get(1).getPlayer());
        assertEquals(players, finances.getUserTeamFinances().size());
    }

    @Test
    public void tradesHoldThreePlayersAtMostAndAStarWithYearsLeftGoesOnlyForAnother() {
        TradeService trades = ServiceProvider.provideTradeService(ds);
        Trade mine = trades.selectTeam(user);
        List<BaseModel> items = trades.getPlayersAndDraftRoundsOfTeamA(mine);
        // Four items are selected, but only the first three are kept in team A's offer.
        for (int i = 0; i < 4; i++) {
            trades.selectPlayerOrDraftRoundForTeamA(mine, items.get(i));
        }
        assertEquals(items.subList(0, 3), mine.getTradeOfferA().getAllTradeOffer());
        // The three selected items are removed from the list the user can still pick from.
        assertEquals(items.size() - 3, trades.getPlayersAndDraftRoundsOfTeamA(mine).size());

        Team other = ds.getTeamDataSource().getAllLeagueTeams().get(1);
        Player star = star(ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(other).get(0), 2);
        // Worth 240, and 220 from the user's team: inside the 1/12 band.
        Player userStar = star(ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(user).get(0), 1);
        // A new service is built so that the trade below does not carry the selection made above.
        trades = ServiceProvider.provideTradeService(ds);
        Trade trade = trades.selectTeam(other);
        trades.getPlayersAndDraftRoundsOfTeamA(trade);
        trades.selectPlayerOrDraftRoundForTeamA(trade, star);
        // findTrades picks the user's team as team B and fills the offer list.
        trades.findTrades(trade);
        assertEquals(user.getId(), trade.getTeamB().getId());
        // With a single contract year left, the user's star is not offered alone for the other
        // team's star.
        assertFalse(offered(trade, userStar));

        // With two years left, it meets the rule and is offered on its own.
        star(userStar, 2);
        trades.findTrades(trade);
        assertTrue(offered(trade, userStar));
        // In every offer, exactly one item is a player with an average of at least 90 and more
        // than one contract year, and each offer has fewer than three items.
        for (TradeOffer offer : trade.getTradeOfferList()) {
            int stars = 0;
            for (BaseModel item : offer.getAllTradeOffer()) {
                stars += item instanceof Player && ((Player) item).getSkillsAverage() >= 90
                        && ((Player) item).getYearsContract() > 1 ? 1 : 0;
            }
            assertEquals(1, stars);
            assertTrue(offer.getAllTradeOffer().size() < 3);
        }
        // The first offer's items are captured before accepting, so ownership can be checked
        // afterwards.
        List<BaseModel> received = trade.getTradeOfferList().get(0).getAllTradeOffer();
        trades.acceptTrade(trade);
        assertEquals(user.getId(), ds.getPlayerDataSource().getPlayerById(star.getId()).getTeam().getId());
        for (BaseModel item : received) {
            if (item instanceof Player) {
                assertEquals(other.getId(), ds.getPlayerDataSource().getPlayerById(item.getId()).getTeam().getId());
            }
        }

        // A trade is allowed on the game's current day and on the first all-stars day.
        assertTrue(trades.isValidTradeDay());
        int allStars = first(GameDay.TYPE_ALL_STARS);
        setCurrentDay(allStars);
        assertTrue(trades.isValidTradeDay());
        // Two all-stars days, then league days without trades.
        setCurrentDay(allStars + 2);
        assertEquals(GameDay.TYPE_LEAGUE, ds.getGameDayDataSource().getCurrent().getType());
        assertFalse(trades.isValidTradeDay());
    }

    @Test
    public void theUsersPickEndsWhereHisNextPickStarts() {
        // The user holds picks 3 and 6 of round one.
        List<DraftRound> round = ds.getDraftRoundDataSource().getDraftRoundsByRound(1);
        List<Team> displaced = new ArrayList<>();
        DraftRound mine = null;
        // Picks 3 and 6 go to the user, their previous owners are kept, and the pick at 3 is kept
        // in mine.
        for (DraftRound pick : round) {
            if (pick.getPosition() == 3 || pick.getPosition() == 6) {
                mine = pick.getPosition() == 3 ? pick : mine;
                displaced.add(pick.getTeamUser());
                pick.setTeamUser(user);
            }
        }
        // Any other pick the user held goes to the first displaced owner, so the user holds
        // exactly 3 and 6.
        for (DraftRound pick : round) {
            if (pick.getPosition() != 3 && pick.getPosition() != 6 && pick.getTeamUser().getId().equals(user.getId())) {
                pick.setTeamUser(displaced.get(0));
            }
        }
        ds.getDraftRoundDataSource().save(round);
        SelectDraftRoundPlayersService draft = ServiceProvider.provideSelectDraftRoundPlayersService(ds);

        assertEquals(1, draft.startSelectDraftRoundPlayers(ds.getGameDayDataSource().getByDay(first(GameDay.TYPE_RENEWALS)),
                ds.getTeamDataSource().getAllLeagueTeams()).size());
        // Automatic selection stops at the user's pick 3, so only picks 1 and 2 are drafted.
        assertEquals(2, drafted());
        Player prospect = undrafted();
        draft.selectUserDraftRoundPlayer(mine, prospect);
        prospect = ds.getPlayerDataSource().getPlayerById(prospect.getId());
        assertEquals(user.getId(), prospect.getTeam().getId());
        // The prospect takes the user's team and the pick's position, 3.
        assertEquals(Integer.valueOf(3), prospect.getDraftPosition());
        // After the user's pick, selection resumes with picks 4 and 5 and stops before pick 6,
        // giving five drafted players in all.
        assertEquals(5, drafted());
        // The pick is spent: it takes no second player.
        draft.selectUserDraftRoundPlayer(mine, undrafted());
        assertEquals(5, drafted());
    }

    /**
     * Counts the draft prospects that already belong to a team.
     */
    private int drafted() {
        int drafted = 0;
        for (Player player : ds.getPlayerDataSource().getAllDraftPlayers()) {
            drafted += player.getTeam() != null ? 1 : 0;
        }
        return drafted;
    }

    /**
     * Returns the first prospect without a team, and fails the test if none is left.
     */
    private Player undrafted() {
        for (Player player : ds.getPlayerDataSource().getAllDraftPlayers()) {
            if (player.getTeam() == null) {
                return player;
            }
        }
        throw new AssertionError("no prospect left");
    }

    /**
     * True only for an offer made of that single player and nothing else.
     */
    private boolean offered(Trade trade, Player player) {
        for (TradeOffer offer : trade.getTradeOfferList()) {
            List<BaseModel> items = offer.getAllTradeOffer();
            if (items.size() == 1 && items.get(0).getId().equals(player.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Market value (90 + 90 - 140) * 6 = 240. */
    private Player star(Player player, int yearsContract) {
        player.setSkillsAverage(90);
        player.setPotential(90);
        player.setAge(20);
        player.setSalary(0);
        player.setYearsContract(yearsContract);
        // Saved so that services reading from the data source see the new values. The same
        // instance is returned, so callers keep using it.
        ds.getPlayerDataSource().save(player);
        return player;
    }

    /**
     * A refused one-year, zero-salary offer from the user's team on the given day, which is the
     * stored offer record the sign checks count.
     */
    private void saveOffer(Player player, int day) {
        Offer offer = new Offer();
        offer.setTeam(user);
        offer.setPlayer(player);
        offer.setDay(day);
        offer.setAccepted(false);
        offer.setYearsContract(1);
        offer.setSalaryOffer(0);
        ds.getOfferDataSource().save(offer);
    }

    /**
     * The game is saved, so services that read the current game see the new day.
     */
    private void setCurrentDay(int day) {
        Game game = ds.getGameDataSource().getCurrent();
        game.setCurrentDay(day);
        ds.getGameDataSource().save(game);
    }

    /**
     * Returns the first day of the given type in the order getAll returns them, and fails with the
     * type if none is found.
     */
    private int first(String type) {
        for (GameDay gameDay : ds.getGameDayDataSource().getAll()) {
            if (type.equals(gameDay.getType())) {
                return gameDay.getDay();
            }
        }
        throw new AssertionError(type);
    }
}
