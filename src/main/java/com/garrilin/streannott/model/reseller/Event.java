/*
 * Describes a reseller event by id, name, description, image, and a start and end time. It is a
 * plain serializable bean with no logic.
 */
package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * A ticketed event of the reseller; dates are epoch milliseconds.
 */
public class Event implements Serializable {
    private String id;
    private String name;
    private String description;
    private String image;
    /**
     * A primitive long, so an absent value reads as 0 rather than null.
     */
    private long startDate;
    /**
     * Held like startDate, and nothing here checks that it comes after it.
     */
    private long endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getStartDate() {
        return startDate;
    }
}
