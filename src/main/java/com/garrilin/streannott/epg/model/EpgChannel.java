package com.garrilin.streannott.epg.model;

import java.util.ArrayList;

/**
 * A channel row of the EPG: its id, logo, its index in the channel list (which the program rows
 * share) and its programs with gap fillers.
 */
public class EpgChannel {
    private String id;
    private String image;
    private int index;
    private ArrayList<EpgProgram> programs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<EpgProgram> getPrograms() {
        return programs;
    }

    public void setPrograms(ArrayList<EpgProgram> programs) {
        this.programs = programs;
    }
}
