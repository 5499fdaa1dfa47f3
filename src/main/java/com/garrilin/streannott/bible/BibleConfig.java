/*
 * Holds the state of a three-level Bible picker: the available bibles, the books of the chosen
 * bible, the chapters of the chosen book and the loaded chapter text, each level with its current
 * selection. Replacing a lower list through an update method clears everything beneath it, because
 * updateBooks resets the book selection and calls updateChapters, which resets the chapter
 * selection and clears the content. A caller must therefore set a selection after calling the
 * matching update method, or the update wipes it. setBibles does not cascade.
 */
package com.garrilin.streannott.bible;

import com.garrilin.streannott.bible.model.BibleBookDTO;
import com.garrilin.streannott.bible.model.BibleChapterContentDTO;
import com.garrilin.streannott.bible.model.BibleChapterDTO;
import com.garrilin.streannott.bible.model.BibleDTO;

import java.util.List;

public class BibleConfig {
    private BibleDTO selectedBible;
    private BibleBookDTO selectedBook;
    private BibleChapterDTO selectedChapter;
    private List<BibleDTO> bibles;
    private List<BibleBookDTO> books;
    private List<BibleChapterDTO> chapters;
    private BibleChapterContentDTO content;

    public BibleConfig() {}

    public BibleBookDTO getSelectedBook() {
        return selectedBook;
    }

    public void setSelectedBook(BibleBookDTO selectedBook) {
        this.selectedBook = selectedBook;
    }

    public BibleChapterDTO getSelectedChapter() {
        return selectedChapter;
    }

    public void setSelectedChapter(BibleChapterDTO selectedChapter) {
        this.selectedChapter = selectedChapter;
    }

    public BibleDTO getSelectedBible() {
        return selectedBible;
    }

    public void setSelectedBible(BibleDTO selectedBible) {
        this.selectedBible = selectedBible;
    }

    public List<BibleDTO> getBibles() {
        return bibles;
    }

    public void setBibles(List<BibleDTO> bibles) {
        this.bibles = bibles;
    }

    public List<BibleBookDTO> getBooks() {
        return books;
    }

    /**
     * A new book list invalidates the chosen book and all below it, so after this call chapters
     * and content are both null.
     */
    public void updateBooks(List<BibleBookDTO> books) {
        this.books = books;
        selectedBook = null;
        updateChapters(null);
    }

    public List<BibleChapterDTO> getChapters() {
        return chapters;
    }

    /**
     * Passing null, as updateBooks does, leaves chapters null rather than empty, so readers must
     * handle both cases.
     */
    public void updateChapters(List<BibleChapterDTO> chapters) {
        this.chapters = chapters;
        selectedChapter = null;
        updateContent(null);
    }

    public BibleChapterContentDTO getContent() {
        return content;
    }

    public void updateContent(BibleChapterContentDTO content) {
        this.content = content;
    }

}
