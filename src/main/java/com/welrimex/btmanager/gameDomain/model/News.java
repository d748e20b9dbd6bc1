/*
 * Holds one news item as plain data: a day, an object id, a title, a type and a body, plus a
 * collapsed flag. The class declares string constants for body and type values, but nothing here
 * checks the fields against them, so any string can be stored.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class News extends BaseModel {


    /**
     * Body keys. Items are matched on these exact texts, so changing a constant's text changes
     * which stored items compare equal to it.
     */
    public static final String NEWS_BODY_WELCOME = "WELCOME";
    public static final String NEWS_BODY_WORKING = "WORKING";
    public static final String NEWS_BODY_TEAM_EXPECTATION_HAPPY = "TEAM_EXPECTATION_HAPPY";
    public static final String NEWS_BODY_TEAM_EXPECTATION_UNHAPPY = "TEAM_EXPECTATION_UNHAPPY";
    public static final String NEWS_BODY_TEAM_EXPECTATION_DEVELOP_PLAYERS = "TEAM_EXPECTATION_DEVELOP_PLAYERS";
    public static final String NEWS_BODY_TEAM_EXPECTATION_PLAYOFFS = "TEAM_EXPECTATION_PLAYOFFS";
    public static final String NEWS_BODY_TEAM_EXPECTATION_WORLD_FINALS = "TEAM_EXPECTATION_WORLD_FINALS";
    /**
     * Type keys. What gets stored is the constant's value, not its name: TYPE_RENEWALS is stored
     * as "RENEWALS_PLAYERS". Comparisons should therefore go through the constant rather than a
     * literal copy of its name.
     */
    public static final String TYPE_PLAYOFFS_FINAL = "PLAYOFFS_FINAL";
    public static final String TYPE_PLAYOFFS_ROUND = "PLAYOFFS_ROUND";
    public static final String TYPE_INJURED = "INJURED";
    public static final String TYPE_EXPELLED = "EXPELLED";
    public static final String TYPE_RENEWALS = "RENEWALS_PLAYERS";
    public static final String TYPE_INFO = "INFO";
    public static final String TYPE_DRAFT_ROUNDS = "DRAFT_ROUNDS";
    public static final String TYPE_ADVICE = "ADVICE";
    public static final String TYPE_MVP = "TYPE_MVP";
    public static final String TYPE_BEST_TEAM = "BEST_TEAM";
    public static final String TYPE_TRADE = "TRADE";
    public static final String TYPE_IMPROVE = "IMPROVE";
    public static final String TYPE_DECREASE = "DECREASE";
    public static final String TYPE_MATCH_WON = "MATCH_WON";
    public static final String TYPE_MATCH_LOST = "MATCH_LOST";
    public static final String TYPE_MATCH_TIED = "MATCH_TIED";
    public static final String TYPE_LAST_GAME_DAY = "LAST_GAME_DAY";
    public static final String TYPE_SALARY_CAP = "SALARY_CAP";
    public static final String TYPE_NEW_SEASON = "NEW_SEASON";
    public static final String TYPE_REMOVE_PLAYERS = "REMOVE_PLAYERS";

    /**
     * Starts true, so every new item is collapsed until setCollapsed(false) is called.
     */
    private boolean collapsed = true;

    /**
     * Boxed Integer, so day and objectId are null until set, and unboxing either one unchecked
     * throws NullPointerException.
     */
    private Integer day;
    private Integer objectId;
    private String title;
    /**
     * Free-form text. setType does not restrict it to the TYPE_ constants above.
     */
    private String type;
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

}
