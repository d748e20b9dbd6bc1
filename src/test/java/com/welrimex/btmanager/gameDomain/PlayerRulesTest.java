/*
 * Checks player rules against real data sources: the cap on the skills average, generated names
 * and their short form, and which imported players keep the team named in their JSON. The cap test
 * saves one config skill for position 1 before computing a player's averages. The import test
 * builds a whole game through SeasonRulesTest.createGame with two extra players. tearDown deletes
 * every database after each test, so no game carries over to the next.
 */
package com.welrimex.btmanager.gameDomain;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.player.impl.InitPlayerServiceImpl;
import com.welrimex.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        for (String database : DaoManager.getDatabaseList(context)) {
            DaoManager.deleteDatabase(context, database);
        }
    }

    @Test
    public void skillsAverageIsCappedAt99() {
        DaoManager.setCurrentDatabaseName(context, "rules");
        AllDataSources ds = new AllDataSourcesImpl(context);
        ConfigSkill configSkill = new ConfigSkill();
        configSkill.setPosition(1);
        // Every skill on both sides is 22 for position 1, which matches the player's first
        // position.
        configSkill.setSkillsAttack(skills(22));
        configSkill.setSkillsDefense(skills(22));
        ds.getConfigSkillDataSource().save(Collections.singletonList(configSkill));
        Player player = new Player();
        player.setPositionFirst(1);
        player.setSkillsAttack(skills(99));
        player.setSkillsDefense(skills(99));

        // Each side weighs 22 * 99 / 11 = 198 a skill, so the mean is 197 before the cap.
        ServiceProvider.provideCalculatePlayerAveragesService(ds).calculateSkillsAverageWithHistoryAndPotential(player);
        assertEquals(Integer.valueOf(99), player.getSkillsAverage());
    }

    @Test
    public void generatedNamesGiveAnInitialAndSurname() {
        AllDataSources ds = new AllDataSourcesImpl(context);
        // Four countries and null are each turned into a generated name.
        for (String country : Arrays.asList("USA", "CANADA", "ENGLAND", "SPAIN", null)) {
            Player player = new Player();
            player.setName(ds.getPlayerNameDataSource().createName(country));
            InitPlayerServiceImpl.calculateShortName(player);
            String shortName = player.getShortName();
            // The short name must be one capital letter, a dot and a space, followed by one run of
            // non-space characters.
            assertTrue(shortName, shortName.matches("[A-Z]\\. \\S+"));
            // substring(3) drops the initial, dot and space, and the full name must end with that
            // surname after a space.
            assertTrue(player.getName().endsWith(" " + shortName.substring(3)));
        }
    }

    @Test
    public void prospectsLeaveTheirJsonTeamAndLeaguePlayersKeepIt() throws Exception {
        // Both players name BOS in their JSON, and only the league flag differs between them.
        AllDataSources ds = SeasonRulesTest.createGame(context,
                Arrays.asList(playerJson("Pete Prospect", false), playerJson("Larry League", true)));
        assertNull(find(ds.getPlayerDataSource().getAllDraftPlayers(), "Pete Prospect").getTeam());
        assertNotNull(find(ds.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(null),
                "Larry League").getTeam());
    }

    private static Skills skills(int value) {
        Skills skills = new Skills();
        skills.setSkill1(value);
        skills.setSkill2(value);
        skills.setSkill3(value);
        skills.setSkill4(value);
        return skills;
    }

    /**
     * Sets only the name, league flag, current team and first position; every other field keeps
     * the PlayerJson default.
     */
    private static PlayerJson playerJson(String name, boolean leaguePlayer) {
        PlayerJson json = new PlayerJson();
        json.setName(name);
        json.setLeaguePlayer(leaguePlayer);
        json.setCurrentTeam("BOS");
        json.setPositionFirst(1);
        return json;
    }

    /**
     * Fails with the missing name as its message, so the failure shows which player was not found.
     */
    private static Player find(List<Player> players, String name) {
        for (Player player : players) {
            if (name.equals(player.getName())) {
                return player;
            }
        }
        throw new AssertionError(name);
    }
}
