package com.garrilin.streannott.epg.model;

import java.util.Date;

/**
 * One day tab of the EPG. position is the day's index in the day list, which the days adapter
 * uses to update it in place.
 */
public class EpgDay {
    private Date date;
    private String title;
    private int position;
    private boolean selected;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
