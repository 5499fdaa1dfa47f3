package com.garrilin.streannott.epg.model;

import java.util.ArrayList;

/**
 * Everything the EPG grid shows: the visible range, the channel column, the time axis and one
 * program row per channel (row i belongs to channel i).
 */
public class EpgData {
    private EpgRange range;
    private ArrayList<EpgChannel> channels;
    private ArrayList<EpgTimeline> timelines;
    private ArrayList<ArrayList<EpgProgram>> programs;

    public EpgRange getRange() {
        return range;
    }

    public void setRange(EpgRange range) {
        this.range = range;
    }

    public ArrayList<EpgChannel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<EpgChannel> channels) {
        this.channels = channels;
    }

    public ArrayList<EpgTimeline> getTimelines() {
        return timelines;
    }

    public void setTimelines(ArrayList<EpgTimeline> timelines) {
        this.timelines = timelines;
    }

    public ArrayList<ArrayList<EpgProgram>> getPrograms() {
        return programs;
    }

    public void setPrograms(ArrayList<ArrayList<EpgProgram>> programs) {
        this.programs = programs;
    }
}
