/*
 * Serializable channel id, name and image, together with the ProgramDTO entries recorded on it.
 * ProgramDTO is Serializable as well.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;
import java.util.List;

/**
 * A channel with the user's recorded programs on it.
 */
public class TvListChannel implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * Held by reference: setPrograms stores the caller's list and getPrograms returns that same
     * list, so changes made through either show up in both. It is null until set.
     */
    private List<ProgramDTO> programs;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ProgramDTO> getPrograms() {
        return programs;
    }

    public void setPrograms(List<ProgramDTO> programs) {
        this.programs = programs;
    }
}
