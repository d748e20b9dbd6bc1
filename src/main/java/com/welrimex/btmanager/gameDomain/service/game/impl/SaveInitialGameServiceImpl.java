/*
 * Builds and stores a new Game from a list of JSON configurations that must hold exactly one
 * entry. saveInitialGame first checks the list shape, then checks that entry field by field in a
 * fixed order. The first failed check throws its own specific exception, and nothing is saved. A
 * configuration that passes every check is copied into a Game, given its starting season, day and
 * general-manager values, saved through the game data source, and returned.
 */
package com.welrimex.btmanager.gameDomain.service.game.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.GameJson;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.GameModeException;
import com.welrimex.btmanager.gameDomain.exception.GameModifierEnergyDivisorException;
import com.welrimex.btmanager.gameDomain.exception.GameModifierSkillDefense1DivisorException;
import com.welrimex.btmanager.gameDomain.exception.GameNameException;
import com.welrimex.btmanager.gameDomain.exception.GameNumOfRegularLeagueMatchesException;
import com.welrimex.btmanager.gameDomain.exception.GameOneElementInListException;
import com.welrimex.btmanager.gameDomain.exception.GameSalaryCapException;
import com.welrimex.btmanager.gameDomain.exception.GameUseYouthTeamException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.service.game.SaveInitialGameService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SaveInitialGameServiceImpl implements SaveInitialGameService {

    /**
     * This placeholder is stored as the user's team short name while gmMustSelectTeam is true,
     * that is, until a team is chosen.
     */
    public static final String PENDING_TO_SELECT = " ? ";

    private final AllDataSources allDataSources;

    public SaveInitialGameServiceImpl(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    @Override
    public Game saveInitialGame(List<GameJson> gameJsonList) throws AppDomainException {
        // This check must come first: it guarantees that get(0) in getCurrentConfigGame finds an
        // element that is not null.
        validateExistsOnlyOneGame(gameJsonList);

        GameJson gameJson = getCurrentConfigGame(gameJsonList);

        validateNameAndMode(gameJson);
        validateModifierEnergyDivider(gameJson);
        validateModifierSkillDefense1Divisor(gameJson);
        validateUseYouthTeam(gameJson);
        validateNumOfRegularLeagueMatches(gameJson);
        validateSalaryCap(gameJson);

        return createGame(gameJson);
    }

    private void validateExistsOnlyOneGame(List<GameJson> gameJsonList) throws GameOneElementInListException {
        // Short-circuit evaluation rejects a null or wrongly sized list before get(0) is reached,
        // so an empty list throws the domain exception and not an index error.
        if (gameJsonList == null || gameJsonList.size() != 1 || getCurrentConfigGame(gameJsonList) == null) {
            throw new GameOneElementInListException();
        }
    }

    private GameJson getCurrentConfigGame(List<GameJson> gameJsonList) {
        return gameJsonList.get(0);
    }

    private void validateNameAndMode(GameJson gameJson) throws AppDomainException {
        if (gameJson.getGameName() == null || gameJson.getGameName().isEmpty()) {
            throw new GameNameException();
        }
        if (gameJson.getGameMode() == null || gameJson.getGameMode().isEmpty()) {
            throw new GameModeException();
        }
    }

    private void validateModifierEnergyDivider(GameJson gameJson) throws GameModifierEnergyDivisorException {
        // Both bounds are inclusive: 5 and 15 pass, while 4, 16 and null fail.
        if (gameJson.getModifierEnergyDivisor() == null || gameJson.getModifierEnergyDivisor() < 5 || gameJson.getModifierEnergyDivisor() > 15) {
            throw new GameModifierEnergyDivisorException();
        }
    }

    private void validateModifierSkillDefense1Divisor(GameJson gameJson) throws GameModifierSkillDefense1DivisorException {
        if (gameJson.getModifierSkillDefense1Divisor() == null || gameJson.getModifierSkillDefense1Divisor() < 5 || gameJson.getModifierSkillDefense1Divisor() > 15) {
            throw new GameModifierSkillDefense1DivisorException();
        }
    }

    private void validateUseYouthTeam(GameJson gameJson) throws GameUseYouthTeamException {
        if (gameJson.getUseYouthTeam() == null) {
            throw new GameUseYouthTeamException();
        }
    }

    private void validateNumOfRegularLeagueMatches(GameJson gameJson) throws GameNumOfRegularLeagueMatchesException {
        // The field may be null, and null passes. A value that is set must be even: 30 passes, 31
        // throws.
        if (gameJson.getNumOfRegularLeagueMatches() != null && gameJson.getNumOfRegularLeagueMatches() % 2 != 0) {
            throw new GameNumOfRegularLeagueMatchesException();
        }
    }

    private void validateSalaryCap(GameJson gameJson) throws GameSalaryCapException {
        // Both caps are required and the minimum must be strictly lower than the maximum, so equal
        // values such as 100 and 100 are rejected.
        if (gameJson.getSalaryCapMin() == null || gameJson.getSalaryCapMax() == null ||
                gameJson.getSalaryCapMin() >= gameJson.getSalaryCapMax()) {
            throw new GameSalaryCapException();
        }
    }

    private Game createGame(GameJson gameJson) {
        // The stored database value is the current local time, written as day-month-year followed
        // by hours, minutes and seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Game game = toGame(gameJson);
        game.setDatabase(sdf.format(new Date()));
        game.setCurrentSeason(1);
        game.setCurrentDay(1);
        game.setDevelopmentPoints(0);
        game.setGmValue(1);
        game.setGmTeamValue(1);
        game.setGmMustSelectTeam(true);
        game.setUserTeamShortName(PENDING_TO_SELECT);
        // The game is saved with every starting value already set, so the stored record and the
        // returned object match.
        allDataSources.getGameDataSource().save(game);

        return game;
    }

    private Game toGame(GameJson gameJson) {
        Game game = new Game();
        game.setName(gameJson.getGameName());
        game.setGameMode(gameJson.getGameMode());
        // gameSource is copied without any check, so it may be null.
        game.setGameSource(gameJson.getGameSource());
        game.setModifierEnergyDivisor(gameJson.getModifierEnergyDivisor());
        game.setModifierSkillDefense1Divisor(gameJson.getModifierSkillDefense1Divisor());
        game.setSalaryCapMin(gameJson.getSalaryCapMin());
        game.setSalaryCapMax(gameJson.getSalaryCapMax());
        game.setUseYouthTeam(gameJson.getUseYouthTeam());
        game.setNumOfRegularLeagueMatches(gameJson.getNumOfRegularLeagueMatches());
        return game;
    }
}
