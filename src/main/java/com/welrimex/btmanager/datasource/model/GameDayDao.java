package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * One day of the season calendar: its number, type and subtype, and the playoff round it belongs
 * to.
 */
public class GameDayDao extends DaoBaseObject {

    /**
     * Boxed so an unset day stays null instead of 0; callers that unbox it must check first.
     */
    private Integer day;
    private String type;
    private String subType;
    /**
     * Null outside playoff days.
     */
    private Integer playoffsRound;

    /**
     * All fields start null and are filled only through the setters.
     */
    public GameDayDao() {
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Integer getPlayoffsRound() {
        return playoffsRound;
    }

    public void setPlayoffsRound(Integer playoffsRound) {
        this.playoffsRound = playoffsRound;
    }
}
