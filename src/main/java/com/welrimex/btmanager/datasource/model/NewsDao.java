package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * A news item: the day it was published, its title, type and body, and the id of the thing it is
 * about.
 */
public class NewsDao extends DaoBaseObject {

    /**
     * Boxed, so day and objectId stay null until set; unboxing an unset value throws
     * NullPointerException.
     */
    private Integer day;
    /**
     * Which table the id points into depends on the type.
     */
    private Integer objectId;
    /**
     * title, type and body are stored as given; nothing here checks or trims them.
     */
    private String title;
    private String type;
    private String body;

    public NewsDao() {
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
