package com.garrilin.streannott.bible.model;

/**
 * A bible from get-all-bibles. ArrayAdapter displays items through toString, so the name is the
 * bible dropdown row.
 */
public class BibleDTO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
