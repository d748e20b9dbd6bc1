/*
 * Holds season standings and playoff figures as boxed values that are set and read one by one;
 * getTotalGames is the only computed result. No setter validates fields or links them, so
 * positions, points and flags stay null until a caller assigns them. They can also disagree with
 * each other, for example classifiedToPlayoffs false while playoffsPosition is set. Callers that
 * unbox any getter other than getTotalGames must handle null themselves.
 */
package com.welrimex.btmanager.gameDomain.model.base;

public class League {

    /**
     * Regular-season game counts; getTotalGames is the only place that reads them with a null
     * guard.
     */
    private Integer gamesWon;
    private Integer gamesTied;
    private Integer gamesLost;
    private Integer pointsScored;
    private Integer pointsAllowed;
    private Integer playoffsPosition;
    /**
     * Boolean flags here have three states: null means never set, which is distinct from false,
     * and unboxing null throws NullPointerException.
     */
    private Boolean eliminatedOfPlayoffs;
    /**
     * Playoff counters are kept apart from the season counts and are not added into getTotalGames.
     */
    private Integer playoffsGamesWon;
    private Integer playoffsGamesTied;
    private Integer playoffsPointsScored;
    private Integer conferencePosition;
    private Integer divisionPosition;
    /**
     * Stored as given and not derived from the win, tie and loss counts.
     */
    private Integer leaguePoints;
    private Boolean classifiedToPlayoffs;
    private Integer playoffsRelativePosition;
    private Integer playoffsRoundsWon;

    /**
     * Adds won, tied and lost games, treating each null as zero, so the result is never null. For
     * example, won 10, tied null and lost 5 give 10 + 0 + 5 = 15, and a fresh object gives 0. The
     * sum uses int arithmetic, so values near the int limit would wrap.
     */
    public Integer getTotalGames(){
        return (gamesWon==null?0:gamesWon)+(gamesTied==null?0:gamesTied)+(gamesLost==null?0:gamesLost);
    }

    public Integer getGamesWon() {
        return gamesWon;
    }

    public void setGamesWon(final Integer gamesWon) {
        this.gamesWon = gamesWon;
    }

    public Integer getGamesTied() {
        return gamesTied;
    }

    public void setGamesTied(final Integer gamesTied) {
        this.gamesTied = gamesTied;
    }

    public Integer getGamesLost() {
        return gamesLost;
    }

    public void setGamesLost(final Integer gamesLost) {
        this.gamesLost = gamesLost;
    }

    public Integer getPointsScored() {
        return pointsScored;
    }

    public void setPointsScored(final Integer pointsScored) {
        this.pointsScored = pointsScored;
    }

    public Integer getPointsAllowed() {
        return pointsAllowed;
    }

    public void setPointsAllowed(final Integer pointsAllowed) {
        this.pointsAllowed = pointsAllowed;
    }

    public Integer getPlayoffsPosition() {
        return playoffsPosition;
    }

    public void setPlayoffsPosition(final Integer playoffsPosition) {
        this.playoffsPosition = playoffsPosition;
    }

    public Boolean getEliminatedOfPlayoffs() {
        return eliminatedOfPlayoffs;
    }

    public void setEliminatedOfPlayoffs(final Boolean eliminatedOfPlayoffs) {
        this.eliminatedOfPlayoffs = eliminatedOfPlayoffs;
    }

    public Integer getPlayoffsGamesWon() {
        return playoffsGamesWon;
    }

    public void setPlayoffsGamesWon(final Integer playoffsGamesWon) {
        this.playoffsGamesWon = playoffsGamesWon;
    }

    public Integer getPlayoffsGamesTied() {
        return playoffsGamesTied;
    }

    public void setPlayoffsGamesTied(final Integer playoffsGamesTied) {
        this.playoffsGamesTied = playoffsGamesTied;
    }

    public Integer getPlayoffsPointsScored() {
        return playoffsPointsScored;
    }

    public void setPlayoffsPointsScored(final Integer playoffsPointsScored) {
        this.playoffsPointsScored = playoffsPointsScored;
    }

    public Integer getConferencePosition() {
        return conferencePosition;
    }

    public void setConferencePosition(final Integer conferencePosition) {
        this.conferencePosition = conferencePosition;
    }

    public Integer getDivisionPosition() {
        return divisionPosition;
    }

    public void setDivisionPosition(final Integer divisionPosition) {
        this.divisionPosition = divisionPosition;
    }

    public Integer getLeaguePoints() {
        return leaguePoints;
    }

    public void setLeaguePoints(final Integer leaguePoints) {
        this.leaguePoints = leaguePoints;
    }

    public Boolean getClassifiedToPlayoffs() {
        return classifiedToPlayoffs;
    }

    public void setClassifiedToPlayoffs(final Boolean classifiedToPlayoffs) {
        this.classifiedToPlayoffs = classifiedToPlayoffs;
    }

    public Integer getPlayoffsRelativePosition() {
        return playoffsRelativePosition;
    }

    public void setPlayoffsRelativePosition(final Integer playoffsRelativePosition) {
        this.playoffsRelativePosition = playoffsRelativePosition;
    }

    public Integer getPlayoffsRoundsWon() {
        return playoffsRoundsWon;
    }

    public void setPlayoffsRoundsWon(final Integer playoffsRoundsWon) {
        this.playoffsRoundsWon = playoffsRoundsWon;
    }
}
