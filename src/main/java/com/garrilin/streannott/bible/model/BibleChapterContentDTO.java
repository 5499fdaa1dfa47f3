package com.garrilin.streannott.bible.model;

/**
 * The text of one chapter, as HTML in content.
 */
public class BibleChapterContentDTO {
    private String content;

    public String getContent() {
        return content;
    }
}
