/*
 * Lazily creates and caches one instance of each data source behind the AllDataSources interface.
 * Every getter follows the same steps: check its field, build the implementation on the first
 * call, and return that same instance on every later call. Callers therefore share each instance,
 * along with any state it keeps, for as long as this object lives. Construction only stores the
 * Context. No data source object exists until its getter is first called.
 */
package com.welrimex.btmanager.datasource;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.ConfigSkillDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.DraftRoundDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.GameDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.GameDayDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.LegendDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.MatchDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.MatchResultDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.OfferDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.PlayerDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.PlayerNameDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.StatisticsDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.TextDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.dataSource.ConfigSkillDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.DraftRoundDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.GameDayDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.LegendDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.MatchDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.MatchResultDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.NewsDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.OfferDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerNameDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.StatisticsDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.TextDataSource;

public class AllDataSourcesImpl implements AllDataSources {

    /**
     * Passed to each data source constructor except the service locator's, which takes no
     * arguments.
     */
    private final Context context;

    /**
     * Each of these fields stays null until its getter runs for the first time. After that it
     * holds the one instance that getter hands out to every caller.
     */
    private ConfigSkillDataSource configSkillDataSource;
    private GameDataSource gameDataSource;
    private GameDayDataSource gameDayDataSource;
    private MatchDataSource matchDataSource;
    private MatchResultDataSource matchResultDataSource;
    private NewsDataSource newsDataSource;
    private PlayerDataSource playerDataSource;
    private PlayerNameDataSource playerNameDataSource;
    private ServiceLocatorDataSource serviceLocatorDataSource;
    private StatisticsDataSource statisticsDataSource;
    private TeamDataSource teamDataSource;
    private TextDataSource textDataSource;
    private OfferDataSource offerDataSource;
    private DraftRoundDataSource draftRoundDataSource;
    private LegendDataSource legendDataSource;

    /**
     * Only keeps the Context, so building this object creates no data source and costs almost
     * nothing.
     */
    public AllDataSourcesImpl(Context context) {
        this.context = context;
    }

    @Override
    public ConfigSkillDataSource getConfigSkillDataSource() {
        // On the first call the field is null, so a new instance is built and stored. Later calls
        // skip this branch and return the stored instance, so cached state inside it, such as its
        // loaded skill list, is shared by all callers.
        if (configSkillDataSource == null) {
            configSkillDataSource = new ConfigSkillDataSourceImpl(context);
        }
        return configSkillDataSource;
    }

    @Override
    public GameDataSource getGameDataSource() {
        // Same lazy pattern: the instance is built once with the shared Context and then reused.
        if (gameDataSource == null) {
            gameDataSource = new GameDataSourceImpl(context);
        }
        return gameDataSource;
    }

    @Override
    public GameDayDataSource getGameDayDataSource() {
        if (gameDayDataSource == null) {
            gameDayDataSource = new GameDayDataSourceImpl(context);
        }
        return gameDayDataSource;
    }

    @Override
    public MatchDataSource getMatchDataSource() {
        if (matchDataSource == null) {
            matchDataSource = new MatchDataSourceImpl(context);
        }
        return matchDataSource;
    }

     /**
      * Built on first request and reused afterwards, like the other getters.
      */
     @Override
    public MatchResultDataSource getMatchResultDataSource() {
        if (matchResultDataSource == null) {
            matchResultDataSource = new MatchResultDataSourceImpl(context);
        }
        return matchResultDataSource;
    }

    @Override
    public NewsDataSource getNewsDataSource() {
        if (newsDataSource == null) {
            newsDataSource = new NewsDataSourceImpl(context);
        }
        return newsDataSource;
    }

     @Override
    public PlayerDataSource getPlayerDataSource() {
        // A single PlayerDataSourceImpl serves every caller after its first creation.
        if (playerDataSource == null) {
            playerDataSource = new PlayerDataSourceImpl(context);
        }
        return playerDataSource;
    }

    @Override
    public PlayerNameDataSource getPlayerNameDataSource() {
        if (playerNameDataSource == null) {
            playerNameDataSource = new PlayerNameDataSourceImpl(context);
        }
        return playerNameDataSource;
    }

    @Override
    public ServiceLocatorDataSource getServiceLocatorDataSource() {
        // Unlike the other data sources, this one is constructed without the Context.
        if (serviceLocatorDataSource == null) {
            serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        }
        return serviceLocatorDataSource;
    }

    @Override
    public StatisticsDataSource getStatisticsDataSource() {
        if (statisticsDataSource == null) {
            statisticsDataSource = new StatisticsDataSourceImpl(context);
        }
        return statisticsDataSource;
    }

    @Override
    public TeamDataSource getTeamDataSource() {
        // Same create-once-then-reuse logic for the team data source.
        if (teamDataSource == null) {
            teamDataSource = new TeamDataSourceImpl(context);
        }
        return teamDataSource;
    }

    @Override
    public TextDataSource getTextDataSource() {
        if (textDataSource == null) {
            textDataSource = new TextDataSourceImpl(context);
        }
        return textDataSource;
    }

    @Override
    public OfferDataSource getOfferDataSource() {
        // The offer data source is also built only when first asked for.
        if (offerDataSource == null) {
            offerDataSource = new OfferDataSourceImpl(context);
        }
        return offerDataSource;
    }

    @Override
    public DraftRoundDataSource getDraftRoundDataSource() {
        // The draft round data source is cached here even though it keeps no state of its own, so
        // the same object is returned each time.
        if (draftRoundDataSource == null) {
            draftRoundDataSource = new DraftRoundDataSourceImpl(context);
        }
        return draftRoundDataSource;
    }

    @Override
    public LegendDataSource getLegendDataSource() {
        // The last getter uses the same pattern: one instance per AllDataSourcesImpl.
        if (legendDataSource == null) {
            legendDataSource = new LegendDataSourceImpl(context);
        }
        return legendDataSource;
    }

}
