/*
 * Holds the time span the EPG shows. The constructor expands the start and end instants into
 * calendar dates through DateTimeParser, then into EpgDay objects through EpgUtil, and keeps the
 * current time alongside them.
 */
package com.garrilin.streannott.epg.model;

import com.garrilin.streannott.epg.EpgUtil;
import com.garrilin.streannott.util.DateTimeParser;

import java.util.Date;
import java.util.List;

public class EpgRange {
    private long startTime, endTime, currentTime;

    private List<Date> daysAsDates;
    private List<EpgDay> days;

    public EpgRange(long startTime, long endTime, long currentTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Both day lists are built only here, so calling setStartTime or setEndTime later leaves
        // days and daysAsDates unchanged.
        daysAsDates = DateTimeParser.getDatesInInterval(new Date(startTime), new Date(endTime));
        days = EpgUtil.createEpgDays(daysAsDates);
        // currentTime has no setter and stays as given.
        this.currentTime = currentTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<EpgDay> getDays() {
        return days;
    }

    public void setDays(List<EpgDay> days) {
        this.days = days;
    }

    public List<Date> getDaysAsDates() {
        return daysAsDates;
    }

    public void setDaysAsDates(List<Date> daysAsDates) {
        this.daysAsDates = daysAsDates;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
