/*
 * Fetches Bible data through the Retrofit interface and assembles it into a BibleConfig. Each
 * single fetch runs on the IO scheduler and turns any failure into an empty result after logging
 * it, so downstream code sees empty lists or objects instead of errors. getInitialBibleConfigFull
 * chains these fetches: the first bible leads to its books, the first book to its chapters and the
 * first chapter to its content, and an empty step skips the fetches after it. A static instance is
 * replaced by each createRepository call and read back by getInstance, which returns null until
 * the first creation.
 */
package com.garrilin.streannott.bible;

import com.garrilin.streannott.bible.api.ApiBibleInterface;
import com.garrilin.streannott.bible.model.BibleBookDTO;
import com.garrilin.streannott.bible.model.BibleChapterContentDTO;
import com.garrilin.streannott.bible.model.BibleChapterDTO;
import com.garrilin.streannott.bible.model.BibleDTO;
import com.garrilin.streannott.util.Logger;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BiblesRepository {
    private ApiBibleInterface api;
    /**
     * Sent as the type query parameter on every book, chapter and content request.
     */
    private String TYPE = "reading";
    /**
     * Overwritten on every createRepository call, so getInstance returns whichever repository was
     * created last.
     */
    private static BiblesRepository instance;

    public BiblesRepository(ApiBibleInterface api) {
        this.api = api;
    }

    public static BiblesRepository createRepository(ApiBibleInterface api) {
        instance = new BiblesRepository(api);
        return instance;
    }

    public static BiblesRepository getInstance() {
        return instance;
    }

    /**
     * Retrieve the bible configuration with the list of bibles only
     */
    public Single<BibleConfig> getInitialBibleConfig() {
        BibleConfig config = new BibleConfig();

        return getAllBibles()
                .flatMap(bibles -> {
                    config.setBibles(bibles);
                    return Single.just(config);
                });
    }

    /**
     * Retrieve the bible configuration with the first bible, book and chapter selected and the chapter content loaded
     */
    public Single<BibleConfig> getInitialBibleConfigFull() {
        // One config object is filled in step by step by the chained lambdas below. The order
        // matters because each update call clears the selections set beneath it.
        BibleConfig config = new BibleConfig();

        return getAllBibles()
                .flatMap(bibles -> {
                    config.setBibles(bibles);
                    if (bibles.isEmpty()) {
                        // An empty string marks "no bible" for the next step, which then skips the
                        // book fetch. Since getAllBibles turns failures into an empty list, an API
                        // error also ends up here.
                        return Single.just("");
                    }
                    config.setSelectedBible(bibles.get(0));

                    return Single.just(bibles.get(0).getId());
                })
                .flatMap(bibleId -> {
                    if (bibleId.isEmpty()) {
                        // The explicit type witness keeps this branch's Single type equal to
                        // getBibleBooks's result so both branches fit one flatMap.
                        return Single.<List<BibleBookDTO>>just(new ArrayList<>());
                    }
                    return getBibleBooks(bibleId);
                })
                .flatMap(books -> {
                    // updateBooks must run before setSelectedBook because it clears the book
                    // selection; reversed, the first book would be wiped.
                    config.updateBooks(books);
                    if (books.isEmpty()) {
                        return Single.<List<BibleChapterDTO>>just(new ArrayList<>());
                    }
                    config.setSelectedBook(books.get(0));

                    return getBibleChapters(books.get(0).getBibleId(), books.get(0).getId());
                })
                .flatMap(chapters -> {
                    config.updateChapters(chapters);
                    if (chapters.isEmpty()) {
                        // An empty content object, not null, is emitted because Single.just
                        // rejects null, and this lets the last step still emit the config.
                        return Single.just(new BibleChapterContentDTO());
                    }
                    config.setSelectedChapter(chapters.get(0));

                    return getFullChapterContent(chapters.get(0).bibleId, chapters.get(0).id);
                })
                .flatMap(content -> {
                    config.updateContent(content);
                    return Single.just(config);
                });
    }

    /**
     * Both the request and the downstream callbacks run on the IO scheduler, so a subscriber that
     * touches views must switch threads itself.
     */
    public Single<List<BibleDTO>> getAllBibles() {
        return api.getAllBibles()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(t -> {
                    Logger.logError(BibleConstants.TAG, "getAllBibles fail", t);
                    return new ArrayList<>();
                });
    }

    public Single<List<BibleBookDTO>> getBibleBooks(String bibleId) {
        return api.getBibleBooks(TYPE, bibleId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(t -> {
                    Logger.logError(BibleConstants.TAG, "getBibleBooks fail", t);
                    return new ArrayList<>();
                });
    }

    public Single<List<BibleChapterDTO>> getBibleChapters(String bibleId, String bookId) {
        return api.getBookChapters(TYPE , bibleId, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(t -> {
                    Logger.logError(BibleConstants.TAG, "getBibleChapters fail", t);
                    return new ArrayList<>();
                });
    }

    public Single<BibleChapterContentDTO> getFullChapterContent(String bibleId, String chapterId) {
        // On failure an empty content object is emitted, so callers get an object with unset
        // fields instead of an error.
        return api.getFullChapter(TYPE, bibleId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(t -> {
                    Logger.logError(BibleConstants.TAG, "getFullChapterContent fail", t);
                    return new BibleChapterContentDTO();
                });
    }

}
