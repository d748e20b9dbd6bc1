/*
 * Loads game days and attaches to each the matches that the match data source returns for it, also
 * marking the user's match. Both public methods share setUserMatch, which scans the loaded match
 * list.
 */
package com.welrimex.btmanager.gameDomain.action.gameDay;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;

import java.util.List;

public class GetGameDaysAction {

    private final AllDataSources allDataSources;

    public GetGameDaysAction(AllDataSources allDataSources) {
        this.allDataSources = allDataSources;
    }

    public List<GameDay> getAllGameDays() {
        List<GameDay> gameDayList = allDataSources.getGameDayDataSource().getAll();
        for (GameDay gameDay : gameDayList) {
            // There is one match lookup per game day, so the cost grows with the number of days.
            List<Match> matchList = allDataSources.getMatchDataSource().getMatchesByGameDay(gameDay);
            setUserMatch(gameDay, matchList);
            gameDay.setMatches(matchList);
        }
        return gameDayList;
    }

    public GameDay getGameDayWithMatches(int day) {
        GameDay gameDay = allDataSources.getGameDayDataSource().getByDay(day);
        List<Match> matchList = allDataSources.getMatchDataSource().getMatchesByGameDay(gameDay);
        setUserMatch(gameDay, matchList);
        gameDay.setMatches(matchList);
        return gameDay;
    }

    /**
     * Picks the first match whose getUserTeamLocal is non-null, so when two matches qualify only
     * the earlier one counts; when none qualifies, the game day's user match is left untouched.
     */
    private void setUserMatch(GameDay gameDay, List<Match> matchList) {
        for (Match match : matchList) {
            if (match.getUserTeamLocal() != null) {
                gameDay.setUserMatch(match);
                break;
            }
        }
    }

}
