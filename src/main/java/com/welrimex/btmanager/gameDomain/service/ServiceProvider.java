/*
 * Builds the game's domain services by hand, as static factory methods that each take the shared
 * AllDataSources and return a newly built service. A service that needs collaborators gets them by
 * calling the other provide methods, so one call assembles a whole fresh object graph. The only
 * state those objects share through this class is the dataSources instance passed down. Where
 * basketball and football differ, the method reads the service locator data source at call time,
 * tests isBasket first, then isFootball, and returns null if neither holds. Nothing is cached, so
 * two calls never return the same object.
 */
package com.welrimex.btmanager.gameDomain.service;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.service.configSkill.SaveInitialConfigSkillsService;
import com.welrimex.btmanager.gameDomain.service.configSkill.ValidateConfigSkillService;
import com.welrimex.btmanager.gameDomain.service.configSkill.basket.ValidateConfigSkillServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.configSkill.football.ValidateConfigSkillServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.configSkill.impl.SaveInitialConfigSkillsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.draftRound.InitDraftRoundValuesService;
import com.welrimex.btmanager.gameDomain.service.draftRound.SaveInitialDraftRoundsService;
import com.welrimex.btmanager.gameDomain.service.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.service.draftRound.impl.InitDraftRoundValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.service.draftRound.impl.SaveInitialDraftRoundsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.draftRound.impl.SelectDraftRoundPlayersServiceImpl;
import com.welrimex.btmanager.gameDomain.service.game.EndSeasonService;
import com.welrimex.btmanager.gameDomain.service.game.SaveInitialGameService;
import com.welrimex.btmanager.gameDomain.service.game.impl.EndSeasonServiceImpl;
import com.welrimex.btmanager.gameDomain.service.game.impl.SaveInitialGameServiceImpl;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.service.gameDay.SaveInitialPlayoffsGameDaysService;
import com.welrimex.btmanager.gameDomain.service.gameDay.impl.SaveInitialGameDaysServiceImpl;
import com.welrimex.btmanager.gameDomain.service.gameDay.impl.SaveInitialPlayoffsGameDaysServiceImpl;
import com.welrimex.btmanager.gameDomain.service.legend.GetLegendService;
import com.welrimex.btmanager.gameDomain.service.legend.SaveInitialLegendsService;
import com.welrimex.btmanager.gameDomain.service.legend.impl.GetLegendServiceImpl;
import com.welrimex.btmanager.gameDomain.service.legend.impl.SaveInitialLegendsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.service.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.service.market.TradeService;
import com.welrimex.btmanager.gameDomain.service.market.impl.FreeAgencyServiceImpl;
import com.welrimex.btmanager.gameDomain.service.market.impl.GetSalaryServicesImpl;
import com.welrimex.btmanager.gameDomain.service.market.impl.SignPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.service.market.impl.TradeServiceImpl;
import com.welrimex.btmanager.gameDomain.service.match.InitMatchResultService;
import com.welrimex.btmanager.gameDomain.service.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.service.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.service.match.RouletteService;
import com.welrimex.btmanager.gameDomain.service.match.UpdateLeagueByGameDayService;
import com.welrimex.btmanager.gameDomain.service.match.basket.InitMatchResultServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.match.basket.PlayMatchServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.match.basket.RouletteServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.match.football.InitMatchResultServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.match.football.PlayMatchServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.match.football.RouletteServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.match.impl.PlayoffsManagerServiceImpl;
import com.welrimex.btmanager.gameDomain.service.match.impl.UpdateLeagueByGameDayServiceImpl;
import com.welrimex.btmanager.gameDomain.service.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsBodyService;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.service.news.SaveInitialNewsService;
import com.welrimex.btmanager.gameDomain.service.news.basket.CreateMatchNewsBodyServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.news.football.CreateMatchNewsBodyServiceFootbalImpl;
import com.welrimex.btmanager.gameDomain.service.news.impl.CreateFinalLeagueNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.news.impl.CreateMatchNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.news.impl.SaveInitialNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.service.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.service.player.EndLeagueService;
import com.welrimex.btmanager.gameDomain.service.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerPositionsService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.service.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.service.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.service.player.WaivePlayerService;
import com.welrimex.btmanager.gameDomain.service.player.basket.InitPlayerPositionsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.player.basket.UpdatePlayersByGameDayServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.player.football.InitPlayerPositionsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.player.football.UpdatePlayersByGameDayServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.CalculatePlayerAveragesServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.CalculatePlayerSimulationValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.EndLeagueServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.EvolutionPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.InitPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.SaveInitialPlayersServiceImpl;
import com.welrimex.btmanager.gameDomain.service.player.impl.WaivePlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.service.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.service.statistics.InitStatisticsService;
import com.welrimex.btmanager.gameDomain.service.statistics.basket.GetAllStatisticResultsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.statistics.basket.InitStatisticsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.statistics.football.GetAllStatisticResultsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.statistics.football.InitStatisticsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.service.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.service.team.GetPlayoffsService;
import com.welrimex.btmanager.gameDomain.service.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;
import com.welrimex.btmanager.gameDomain.service.team.NumberOfPlayoffsTeamsByConferenceService;
import com.welrimex.btmanager.gameDomain.service.team.RenewPlayersService;
import com.welrimex.btmanager.gameDomain.service.team.SaveInitialTeamsService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;
import com.welrimex.btmanager.gameDomain.service.team.basket.AllowTiedResultsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.team.basket.FindLessPlayersPositionInTeamServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.team.basket.TacticServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.service.team.football.AllowTiedResultsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.team.football.FindLessPlayersPositionInTeamServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.team.football.TacticServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.GetClassificationServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.GetFinancesServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.GetPlayoffsServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.InitTeamValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.LineupServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.NumberOfPlayoffsTeamsByConferenceServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.RenewPlayersServiceImpl;
import com.welrimex.btmanager.gameDomain.service.team.impl.SaveInitialTeamsServiceImpl;

/**
 * Holds no fields and keeps no state; every method is static, so each result depends only on the
 * given dataSources and its sport flags at the moment of the call.
 */
public class ServiceProvider {

    /**
     * The game setup service gets only dataSources, so it takes no other service from this
     * provider.
     */
    public static SaveInitialGameService provideSaveInitialGameService(AllDataSources dataSources) {
        return new SaveInitialGameServiceImpl(dataSources);
    }

    /**
     * Builds its validator through provideValidateConfigSkillService before the constructor runs.
     * A dataSources whose locator is neither basket nor football hands the saver a null validator
     * rather than failing here.
     */
    public static SaveInitialConfigSkillsService provideSaveInitialConfigSkillsService(AllDataSources dataSources) {
        return new com.welrimex.btmanager.gameDomain.service.configSkill.impl.SaveInitialConfigSkillsServiceImpl(
                provideValidateConfigSkillService(dataSources),
                dataSources
        );
    }

    /**
     * Picks the validator by sport. isBasket is tested first, so if both flags were true the
     * basket version would win, and with neither set the result is null. Both validators are built
     * with no arguments and so get nothing from dataSources.
     */
    public static ValidateConfigSkillService provideValidateConfigSkillService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new ValidateConfigSkillServiceBasketImpl() :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new ValidateConfigSkillServiceFootballImpl() :
                        null;
    }

    public static SaveInitialTeamsService provideSaveInitialTeamsService(AllDataSources dataSources) {
        return new SaveInitialTeamsServiceImpl(dataSources);
    }

    public static SaveInitialDraftRoundsService provideSaveInitialDraftRoundsService(AllDataSources dataSources) {
        return new SaveInitialDraftRoundsServiceImpl(dataSources);
    }

    /**
     * Assembles the largest graph used during setup. It builds one InitPlayerService directly and
     * a second one inside provideGetLegendService. The team values service and the tactic argument
     * each get their own TacticService, so the saver and its collaborators hold separate instances
     * that share only dataSources. Argument order must match the SaveInitialPlayersServiceImpl
     * constructor, with dataSources last.
     */
    public static SaveInitialPlayersService provideSaveInitialPlayersService(AllDataSources dataSources) {
        return new SaveInitialPlayersServiceImpl(
                provideFindLessPlayersPositionInTeamService(dataSources),
                provideInitPlayerService(dataSources),
                provideInitTeamValuesService(dataSources),
                provideTacticService(dataSources),
                provideGetLegendService(dataSources),
                dataSources
        );
    }

    //  player service
    public static InitPlayerService provideInitPlayerService(AllDataSources dataSources) {
        // Each call builds a fresh player initializer with its own averages, positions, evolution
        // and salary services. The evolution service in turn builds final league news and
        // sport-specific statistics, so this one call runs several sport checks, and any of them
        // may yield null.
        return new InitPlayerServiceImpl(provideCalculatePlayerAveragesService(dataSources),
                provideInitPlayerPositionsService(dataSources),
                provideEvolutionPlayerService(dataSources),
                provideGetSalaryService(),
                dataSources
        );
    }
    /**
     * Takes no dataSources, so the salary service is the same for both sports and gets nothing
     * from the game's data through this provider.
     */
    public static GetSalaryService provideGetSalaryService() {
        return new GetSalaryServicesImpl();
    }
    public static CalculatePlayerAveragesService provideCalculatePlayerAveragesService(AllDataSources dataSources) {
        return new CalculatePlayerAveragesServiceImpl(dataSources);
    }
    /**
     * Sport-specific position initializer built with dataSources. Basket is checked before
     * football and any other case gives null, which InitPlayerServiceImpl then receives as its
     * positions service.
     */
    public static InitPlayerPositionsService provideInitPlayerPositionsService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new InitPlayerPositionsServiceBasketImpl(dataSources) :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new InitPlayerPositionsServiceFootballImpl(dataSources) :
                        null;
    }

    /**
     * Chooses the team position finder the same way as the other sport switches.
     * SaveInitialPlayersService, EndSeasonService and FreeAgencyService each receive their own new
     * instance from this method.
     */
    public static FindLessPlayersPositionInTeamService provideFindLessPlayersPositionInTeamService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new FindLessPlayersPositionInTeamServiceBasketImpl(dataSources) :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new FindLessPlayersPositionInTeamServiceFootballImpl(dataSources) :
                        null;
    }

    /**
     * Receives its own TacticService and its own draft round initializer. Here dataSources is the
     * first argument, unlike most constructors in this class, so keep that order when editing.
     */
    public static InitTeamValuesService provideInitTeamValuesService(AllDataSources dataSources) {
        return new InitTeamValuesServiceImpl(dataSources,
                provideTacticService(dataSources),
                provideInitDraftRoundValuesService(dataSources)
        );
    }

    public static InitDraftRoundValuesService provideInitDraftRoundValuesService(AllDataSources dataSources) {
        return new InitDraftRoundValuesServiceImpl(dataSources);
    }

    /**
     * The regular season game day saver is handed a playoffs game day saver that is built first,
     * so one call yields both, already wired together.
     */
    public static SaveInitialGameDaysService provideSaveInitialGameDaysService(AllDataSources dataSources) {
        return new SaveInitialGameDaysServiceImpl(
                provideSaveInitialPlayoffsGameDaysService(dataSources),
                dataSources
        );
    }

    /**
     * The playoff team count service needs no dataSources, so the same implementation serves both
     * sports.
     */
    public static SaveInitialPlayoffsGameDaysService provideSaveInitialPlayoffsGameDaysService(AllDataSources dataSources) {
        return new SaveInitialPlayoffsGameDaysServiceImpl(
                provideNumberOfPlayoffsTeamsByConference(),
                dataSources
        );
    }

    /**
     * Built with no arguments. Both the playoffs game day saver and the classification service use
     * it, and each gets a separate instance.
     */
    public static NumberOfPlayoffsTeamsByConferenceService provideNumberOfPlayoffsTeamsByConference() {
        return new NumberOfPlayoffsTeamsByConferenceServiceImpl();
    }

    public static GetClassificationService provideGetClassificationService(AllDataSources dataSources) {
        return new GetClassificationServiceImpl(
                provideNumberOfPlayoffsTeamsByConference(),
                dataSources
        );
    }

    /**
     * Reading the playoffs depends on whether ties are allowed, which comes from the
     * sport-specific AllowTiedResultsService. If the sport is neither basket nor football, that
     * argument is null.
     */
    public static GetPlayoffsService provideGetPlayoffService(AllDataSources dataSources) {
        return new GetPlayoffsServiceImpl(
            provideAllowTiedResultsService(dataSources),
            dataSources
        );
    }

    public static SaveInitialNewsService provideSaveInitialNewsService(AllDataSources dataSources) {
        return new SaveInitialNewsServiceImpl(dataSources);
    }

    public static SaveInitialLegendsService provideSaveInitialLegendsService(AllDataSources dataSources) {
        return new SaveInitialLegendsServiceImpl(dataSources);
    }

    /**
     * Calls provideInitPlayerService, so every legend service carries its own complete player
     * initializer graph, including an evolution service and a statistics service.
     */
    public static GetLegendService provideGetLegendService(AllDataSources dataSources) {
        return new GetLegendServiceImpl(dataSources, provideInitPlayerService(dataSources));
    }

    /**
     * Tie policy switch built without arguments, so the behaviour depends only on the class chosen
     * here. The playoffs reader and the league updater both depend on it.
     */
    public static AllowTiedResultsService provideAllowTiedResultsService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new AllowTiedResultsServiceBasketImpl() :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new AllowTiedResultsServiceFootballImpl() :
                        null;
    }

    /**
     * The most widely used dependency in this class, called by many providers. Each call builds a
     * new object, so no two services share one TacticService. It reads nothing from dataSources,
     * so the chosen class alone fixes the tactic behaviour.
     */
    public static TacticService provideTacticService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new TacticServiceBasketImpl() :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new TacticServiceFootballImpl() :
                        null;
    }

    /**
     * Gets its own TacticService, so a simulation values service never shares tactic objects with
     * the lineup service that holds it.
     */
    public static CalculatePlayerSimulationValuesService provideCalculatePlayerSimulationValuesService(AllDataSources dataSources) {
        return new CalculatePlayerSimulationValuesServiceImpl(provideTacticService(dataSources), dataSources);
    }

    /**
     * With isBasket false and isFootball true, this builds one TacticServiceFootballImpl for the
     * lineup and a second one inside the simulation values service. One lineup service therefore
     * holds two separate tactic objects of the same football class.
     */
    public static LineupService provideLineupService(AllDataSources dataSources) {
        return new LineupServiceImpl(
                provideTacticService(dataSources),
                provideCalculatePlayerSimulationValuesService(dataSources)
        );
    }

    /**
     * The two branches differ only in class: both receive a roulette, match news and evolution
     * service built from the same dataSources. Each of those providers repeats the sport check, so
     * all parts match only while the flags stay unchanged during construction.
     */
    public static PlayMatchService providePlayMatchService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new PlayMatchServiceBasketImpl(
                        provideRouletteService(dataSources),
                        provideCreateMatchNewsService(dataSources),
                        provideEvolutionPlayerService(dataSources)
                ) :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new PlayMatchServiceFootballImpl(
                                provideRouletteService(dataSources),
                                provideCreateMatchNewsService(dataSources),
                                provideEvolutionPlayerService(dataSources)
                        ) :
                        null;
    }

    /**
     * Used by InitPlayerService and PlayMatchService. It needs statistics results, which are
     * sport-specific, so for an unknown sport it receives a null statistics service.
     */
    public static EvolutionPlayerService provideEvolutionPlayerService(AllDataSources dataSources) {
        return new EvolutionPlayerServiceImpl(
                provideCalculatePlayerAveragesService(dataSources),
                provideCreateFinalLeagueNewsService(dataSources),
                provideGetAllStatisticsResultsService(dataSources),
                dataSources
        );
    }

    /**
     * Wires the close of a league: team values, final league news, statistics and lineups, each
     * newly built for this service and sharing only dataSources.
     */
    public static EndLeagueService provideEndLeagueService(AllDataSources dataSources) {
        return new EndLeagueServiceImpl(
                provideInitTeamValuesService(dataSources),
                provideCreateFinalLeagueNewsService(dataSources),
                provideGetAllStatisticsResultsService(dataSources),
                provideLineupService(dataSources),
                dataSources
        );
    }

    /**
     * Through provideSignPlayerService this also builds a FreeAgencyService, which builds an
     * InitPlayerService, so renewing players pulls in much of the player graph. GetFinancesService
     * is built more than once: once here and again inside the signing graph.
     */
    public static RenewPlayersService provideRenewPlayersService(AllDataSources dataSources) {
        return new RenewPlayersServiceImpl(
                dataSources,
                provideLineupService(dataSources),
                provideGetSalaryService(),
                provideSignPlayerService(dataSources),
                provideGetFinancesService(dataSources)
        );
    }

    /**
     * Draft selection gets its own lineup and simulation values services, so the simulation values
     * used directly here and those inside the lineup are separate objects.
     */
    public static SelectDraftRoundPlayersService provideSelectDraftRoundPlayersService(AllDataSources dataSources) {
        return new SelectDraftRoundPlayersServiceImpl(
                dataSources,
                provideLineupService(dataSources),
                provideCalculatePlayerSimulationValuesService(dataSources),
                provideCreateFinalLeagueNewsService(dataSources)
        );
    }

    public static CreateFinalLeagueNewsService provideCreateFinalLeagueNewsService(AllDataSources dataSources) {
        return new CreateFinalLeagueNewsServiceImpl(dataSources);
    }

    /**
     * Brings together new game days, new players and final league news for the next season. It
     * creates its own SaveInitialPlayersService, so building this service rebuilds the whole setup
     * graph, including the legend and player initializers.
     */
    public static EndSeasonService provideEndSeasonService(AllDataSources dataSources) {
        return new EndSeasonServiceImpl(
                dataSources,
                provideSaveInitialGameDaysService(dataSources),
                provideSaveInitialPlayersService(dataSources),
                provideCreateFinalLeagueNewsService(dataSources),
                provideInitPlayerService(dataSources),
                provideFindLessPlayersPositionInTeamService(dataSources)
        );
    }

    /**
     * Sport switch with no-argument constructors; returns null when neither flag is set.
     */
    public static InitMatchResultService provideInitMatchResultService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new InitMatchResultServiceBasketImpl() :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new InitMatchResultServiceFootballImpl() :
                        null;
    }

    /**
     * Used by the statistics results service and by the basket match news body builder. Each
     * receives a separate instance built with no arguments.
     */
    public static UpdatePlayersByGameDayService provideUpdatePlayerByGameDayService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new UpdatePlayersByGameDayServiceBasketImpl() :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new UpdatePlayersByGameDayServiceFootballImpl() :
                        null;
    }

    /**
     * The league updater receives only the tie policy and no dataSources from this provider.
     */
    public static UpdateLeagueByGameDayService provideUpdateLeagueByGameDayService(AllDataSources dataSources) {
        return new UpdateLeagueByGameDayServiceImpl(provideAllowTiedResultsService(dataSources));
    }

    /**
     * The playoffs manager gets a classification service and match news, each built with its own
     * nested dependencies from the same dataSources.
     */
    public static PlayoffsManagerService providePlayoffsManagerService(AllDataSources dataSources) {
        return new PlayoffsManagerServiceImpl(
                provideGetClassificationService(dataSources),
                provideCreateMatchNewsService(dataSources),
                dataSources
        );
    }

    /**
     * Sport-specific roulette built with dataSources. PlayMatchService gets a fresh one each time
     * it is provided.
     */
    public static RouletteService provideRouletteService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new RouletteServiceBasketImpl(dataSources) :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new RouletteServiceFootballImpl(dataSources) :
                        null;
    }

    public static InitStatisticsService provideInitStatisticsService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new InitStatisticsServiceBasketImpl() :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new InitStatisticsServiceFootballImpl() :
                        null;
    }

    public static GetAllStatisticResultsService provideGetAllStatisticsResultsService(AllDataSources dataSources) {
        // Builds all three sport-dependent collaborators inside the chosen branch. Each runs its
        // own isBasket and isFootball checks, so inside the basket branch they also resolve to
        // basket classes, provided the flags do not change meanwhile.
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new GetAllStatisticResultsServiceBasketImpl(
                        provideTacticService(dataSources),
                        provideInitStatisticsService(dataSources),
                        provideUpdatePlayerByGameDayService(dataSources),
                        dataSources
                ) :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new GetAllStatisticResultsServiceFootballImpl(
                                provideTacticService(dataSources),
                                provideInitStatisticsService(dataSources),
                                provideUpdatePlayerByGameDayService(dataSources),
                                dataSources
                        ) :
                        null;
    }

    /**
     * Match news depends on a sport-specific body builder. For an unknown sport that builder is
     * null while the news service itself is still created.
     */
    public static CreateMatchNewsService provideCreateMatchNewsService(AllDataSources dataSources) {
        return new CreateMatchNewsServiceImpl(dataSources, provideCreateMatchNewsBodyService(dataSources));
    }

    /**
     * Only the basket body builder takes dataSources and a player update service. The football one
     * is built with no arguments, so it gets nothing from this provider.
     */
    public static CreateMatchNewsBodyService provideCreateMatchNewsBodyService(AllDataSources dataSources) {
        return dataSources.getServiceLocatorDataSource().isBasket() ?
                new CreateMatchNewsBodyServiceBasketImpl(dataSources, provideUpdatePlayerByGameDayService(dataSources)) :
                dataSources.getServiceLocatorDataSource().isFootball() ?
                        new CreateMatchNewsBodyServiceFootbalImpl() :
                        null;
    }

    /**
     * Waiving needs only dataSources and no other service from this class.
     */
    public static WaivePlayerService provideWaivePlayerService(AllDataSources dataSources) {
        return new WaivePlayerServiceImpl(dataSources);
    }

    /**
     * Signing builds its own FreeAgencyService, which again builds lineup, finances, tactic,
     * salary, player initializer and position finder. As a result, GetFinancesService,
     * TacticService and GetSalaryService each appear more than once in one signing graph.
     */
    public static SignPlayerService provideSignPlayerService(AllDataSources dataSources) {
        return new SignPlayerServiceImpl(
                provideTacticService(dataSources),
                provideGetSalaryService(),
                provideGetFinancesService(dataSources),
                provideFreeAgencyService(dataSources),
                dataSources
        );
    }

    /**
     * The constructor takes dataSources first and then six services. Lineup and InitPlayerService
     * bring their own nested tactic, evolution and statistics objects.
     */
    public static FreeAgencyService provideFreeAgencyService(AllDataSources dataSources) {
        return new FreeAgencyServiceImpl(
                dataSources,
                provideLineupService(dataSources),
                provideGetFinancesService(dataSources),
                provideTacticService(dataSources),
                provideGetSalaryService(),
                provideInitPlayerService(dataSources),
                provideFindLessPlayersPositionInTeamService(dataSources)
        );
    }

    /**
     * The finances service needs only dataSources. Signing, free agency and renewals each get
     * their own instance.
     */
    public static GetFinancesService provideGetFinancesService(AllDataSources dataSources) {
        return new GetFinancesServiceImpl(dataSources);
    }

    /**
     * The trade service takes dataSources first, then lineup and tactic. The lineup already holds
     * two tactic objects, so this adds a third, separate one.
     */
    public static TradeService provideTradeService(AllDataSources dataSources) {
        return new TradeServiceImpl(
                dataSources,
                provideLineupService(dataSources),
                provideTacticService(dataSources)
        );
    }
}
