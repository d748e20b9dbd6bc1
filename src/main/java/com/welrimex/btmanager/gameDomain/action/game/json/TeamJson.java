package com.welrimex.btmanager.gameDomain.action.game.json;

/**
 * League team entry read from JSON; salaryCap stays null when the key is absent.
 */
public class TeamJson {
    /**
     * Filled only by Gson reflection; there are no setters, so other code cannot write these
     * fields.
     */
    private String name;
    private String shortName;
    private String country;
    private String conference;
    private String division;
    private Integer salaryCap;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCountry() {
        return country;
    }

    public String getConference() {
        return conference;
    }

    public String getDivision() {
        return division;
    }

    public Integer getSalaryCap() {
        return salaryCap;
    }
}
