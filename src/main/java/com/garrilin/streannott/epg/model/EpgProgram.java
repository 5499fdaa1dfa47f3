package com.garrilin.streannott.epg.model;

import genericepg.duna.project.model.BaseProgramModel;

/**
 * A program cell of the EPG grid, or a gap filler (gap) between programs. startTime and endTime
 * are the displayed interval, which may be clamped to the visible range; actualStartTime and
 * actualEndTime keep the real broadcast times. Times are epoch millis.
 */
public class EpgProgram extends BaseProgramModel {
    private String id;
    private String channelId;
    private String title;
    private String description;
    private long startTime;
    private long endTime;
    private long actualStartTime;
    private long actualEndTime;
    private int channelIndex;
    private boolean live;
    private boolean showDescription;
    private boolean gap;
    private boolean dupl;

    public EpgProgram() {
    }

    public EpgProgram(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public long getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isShowDescription() {
        return showDescription;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    public boolean isGap() {
        return gap;
    }

    public void setGap(boolean gap) {
        this.gap = gap;
    }

    /**
     * True for a copy of a program shown a second time in the grid; such a copy never counts as
     * running.
     */
    public boolean isDupl() {
        return dupl;
    }
}
