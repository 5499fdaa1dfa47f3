/*
 * A chapter record whose reference text is what the chapter dropdown shows, or empty text when the
 * reference is null.
 */
package com.garrilin.streannott.bible.model;

public class BibleChapterDTO {
    public String id;
    public String bibleId;
    public String reference;

    @Override
    public String toString() {
        return reference == null ? "" : reference;
    }
}
