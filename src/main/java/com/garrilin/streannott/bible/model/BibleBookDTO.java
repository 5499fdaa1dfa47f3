package com.garrilin.streannott.bible.model;

/**
 * A book of a bible. ArrayAdapter displays items through toString, so the name is the book
 * dropdown row.
 */
public class BibleBookDTO {
    private String id;
    private String bibleId;
    private String name;

    public String getId() {
        return id;
    }

    public String getBibleId() {
        return bibleId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
