/*
 * Holds the bible picker's state as one BibleConfig in LiveData and fills it from BiblesRepository
 * in stages. The constructor loads the initial configuration. Each selection of a bible, book or
 * chapter then fetches the next level (books, chapters, chapter text), writes it into the current
 * config object and posts that object again. Every request is kept in one CompositeDisposable, so
 * onCleared cancels whatever is still running. No subscribeOn or observeOn is applied here, so
 * results arrive on whatever thread the repository uses; postValue accepts any thread.
 */
package com.garrilin.streannott.bible.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.bible.BibleConfig;
import com.garrilin.streannott.bible.BibleConstants;
import com.garrilin.streannott.bible.BiblesRepository;
import com.garrilin.streannott.bible.model.BibleBookDTO;
import com.garrilin.streannott.bible.model.BibleChapterContentDTO;
import com.garrilin.streannott.bible.model.BibleChapterDTO;
import com.garrilin.streannott.bible.model.BibleDTO;
import com.garrilin.streannott.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BiblesViewModel extends ViewModel {

    private CompositeDisposable disposable = new CompositeDisposable();
    private BiblesRepository repository;
    /**
     * True only while the initial configuration request runs; selection updates leave it
     * untouched.
     */
    private MutableLiveData<Boolean> _isLoading = new MutableLiveData<>();
    public LiveData<Boolean> isLoading = _isLoading;
    /**
     * True when the initial load failed or returned no bibles, false when at least one bible came
     * back.
     */
    private MutableLiveData<Boolean> _initialError = new MutableLiveData<>();
    public LiveData<Boolean> initialError = _initialError;
    private MutableLiveData<BibleConfig> _bibleConfig = new MutableLiveData<>();
    public LiveData<BibleConfig> bibleConfig = _bibleConfig;

    BiblesViewModel(BiblesRepository repository) {
        this.repository = repository;
        getInitialBibleConfiguration();
    }

    /**
     * Called from the constructor; calling it again starts another request and replaces the config
     * when that request returns.
     */
    public void getInitialBibleConfiguration() {
        _isLoading.postValue(true);

        disposable.add(
                repository.getInitialBibleConfig()
                        .subscribe(bibleConfig -> {
                                    _bibleConfig.postValue(bibleConfig);
                                    _isLoading.postValue(false);
                                    // A null or empty bible list counts as an error: a config with
                                    // 0 bibles is still posted, but initialError becomes true.
                                    if(bibleConfig.getBibles() != null && bibleConfig.getBibles().size() != 0){
                                        _initialError.postValue(false);
                                    }else{
                                        _initialError.postValue(true);
                                    }
                                },
                                throwable -> {
                                    Logger.logError(
                                            BibleConstants.TAG,
                                            "error while loading initial bible configuration ",
                                            throwable
                                    );
                                    _isLoading.postValue(false);
                                    _initialError.postValue(true);
                                }));
    }

    /**
     * Loads the books of the chosen bible, replaces the books in the current config, marks that
     * bible as selected and reposts the same config object so observers see the change.
     */
    public void updateBibleSelection(BibleDTO bibleDTO) {
        // Errors are logged in doOnError. The empty error consumer in subscribe keeps RxJava from
        // passing the failure to its global error handler, and the config stays as it was.
        disposable.add(
                repository.getBibleBooks(bibleDTO.getId())
                        .doOnSuccess(bibleBookDTOList -> {
                            BibleConfig updatedBibleConfig = updateBooksInBible(bibleBookDTOList);
                            updatedBibleConfig.setSelectedBible(bibleDTO);
                            _bibleConfig.postValue(updatedBibleConfig);
                        })
                        .doOnError(throwable -> Logger.logError(
                                BibleConstants.TAG,
                                "error while updating bible selection ",
                                throwable
                        ))
                        .subscribe(ignored -> { }, ignoredError -> { })
        );
    }

    /**
     * Changes the config already held in _bibleConfig instead of building a new one, and returns
     * null when no config has been stored yet. getValue sees only values already delivered, so a
     * postValue that is still pending is not visible here.
     */
    private BibleConfig updateBooksInBible(List<BibleBookDTO> selectedBibleBooks) {
        BibleConfig bibleConfig = _bibleConfig.getValue();
        if (bibleConfig != null) {
            bibleConfig.updateBooks(selectedBibleBooks);
        }
        return bibleConfig;
    }

    /**
     * Same pattern one level down: it fetches the chapters by the book's bible id and book id,
     * then marks the book as the selected one.
     */
    public void updateBookSelection(BibleBookDTO bookDTO) {
        disposable.add(
                repository.getBibleChapters(bookDTO.getBibleId(), bookDTO.getId())
                        .doOnSuccess(bibleChapterDTOList -> {
                            BibleConfig updatedBibleConfig = updateChaptersInBible(bibleChapterDTOList);
                            updatedBibleConfig.setSelectedBook(bookDTO);
                            _bibleConfig.postValue(updatedBibleConfig);
                        })
                        .doOnError(throwable -> Logger.logError(
                                BibleConstants.TAG,
                                "error while updating book selection ",
                                throwable
                        ))
                        .subscribe(ignored -> { }, ignoredError -> { })
        );
    }

    private BibleConfig updateChaptersInBible(List<BibleChapterDTO> chapterDTOS) {
        BibleConfig bibleConfig = _bibleConfig.getValue();
        if (bibleConfig != null) {
            bibleConfig.updateChapters(chapterDTOS);
        }
        return bibleConfig;
    }

    /**
     * Last level: fetches the full text of the chapter and stores it with that chapter marked as
     * selected.
     */
    public void updateChapterSelection(BibleChapterDTO chapterDTO) {
        disposable.add(
                repository.getFullChapterContent(chapterDTO.bibleId, chapterDTO.id)
                        .doOnSuccess(bibleChapterContentDTO -> {
                            BibleConfig updatedBibleConfig = updateChapterContentInBible(bibleChapterContentDTO);
                            updatedBibleConfig.setSelectedChapter(chapterDTO);
                            _bibleConfig.postValue(updatedBibleConfig);
                        })
                        .doOnError(throwable -> Logger.logError(
                                BibleConstants.TAG,
                                "error while updating chapter selection ",
                                throwable
                        ))
                        .subscribe(ignored -> { }, ignoredError -> { })
        );
    }

    private BibleConfig updateChapterContentInBible(BibleChapterContentDTO contentDTO) {
        BibleConfig bibleConfig = _bibleConfig.getValue();
        if (bibleConfig != null) {
            bibleConfig.updateContent(contentDTO);
        }
        return bibleConfig;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending request, so no callback posts into this ViewModel after it is
        // cleared.
        disposable.clear();
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final BiblesRepository repository;

        public Factory(BiblesRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns a BiblesViewModel whatever class is requested, through an unchecked cast, so
            // this factory fits only requests for BiblesViewModel.
            return (T) new BiblesViewModel(repository);
        }
    }

}
