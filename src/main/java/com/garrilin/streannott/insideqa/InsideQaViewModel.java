/*
 * Holds the question sheet's config, showing flag and phase as SingleLiveEvent fields, each
 * exposed read-only as LiveData. Repository calls run through RxJava, and their subscriptions are
 * collected and disposed in onCleared. sendQuestion posts SENDING, validates, and only on success
 * subscribes to the repository send on the io scheduler, posting the result on the main thread.
 */
package com.garrilin.streannott.insideqa;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.insideqa.model.InsideQaConfig;
import com.garrilin.streannott.insideqa.model.InsideQaQuestion;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class InsideQaViewModel extends ViewModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SingleLiveEvent<Boolean> _isShowing = new SingleLiveEvent<>();
    public LiveData<Boolean> isShowing = _isShowing;

    private SingleLiveEvent<InsideQaConfig> _qaConfig = new SingleLiveEvent<>();
    public LiveData<InsideQaConfig> qaConfig = _qaConfig;

    private SingleLiveEvent<InsideQaState> _state = new SingleLiveEvent<>();
    public LiveData<InsideQaState> state = _state;

    private InsideQaRepository insideQaRepository;

    public InsideQaViewModel(InsideQaRepository insideQaRepository) {
        this.insideQaRepository = insideQaRepository;
    }

    /**
     * There is no subscribeOn here, so the fetch runs on whatever scheduler the repository uses; a
     * failure posts null instead of a config.
     */
    public void getInsideQaConfig() {
        compositeDisposable.add(
                insideQaRepository.getInsideQaConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        config -> _qaConfig.postValue(config),
                        error -> _qaConfig.postValue(null)
                )
        );

    }

    public void sendQuestion(InsideQaQuestion question) {
        // SENDING is posted before validation, and a failed check then posts its error state after
        // it.
        _state.postValue(InsideQaState.SENDING);
        if(checkIsQuestionValid(question)) {
            compositeDisposable.add(
                    send(question)
                            .subscribe(
                                    () -> _state.postValue(InsideQaState.QUESTION_SENT_SUCCESS),
                                    error -> _state.postValue(InsideQaState.QUESTION_SENT_ERROR)
                            )
            );
        }
    }

    private Completable send(InsideQaQuestion question) {
        return insideQaRepository.sendQuestion(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks in order: a null question gives MISC_ERROR, empty text gives INVALID_QUESTION, and a
     * missing id or type gives MISC_ERROR. Empty text with a missing id therefore reports
     * INVALID_QUESTION, because the text check comes first.
     */
    public Boolean checkIsQuestionValid(InsideQaQuestion question) {
        if(question==null) {
            _state.postValue(InsideQaState.MISC_ERROR);
            return false;
        }
        if(TextUtils.isEmpty(question.getQuestion()) || question.getQuestion().isEmpty()) {
            _state.postValue(InsideQaState.INVALID_QUESTION);
            return false;
        }
        if(TextUtils.isEmpty(question.getDataId()) || TextUtils.isEmpty(question.getDataType())) {
            _state.postValue(InsideQaState.MISC_ERROR);
            return false;
        }
        return true;
    }

    /**
     * Lets the fragment's back button post a state directly without any validation.
     */
    public void enterMode(InsideQaState state) {
        _state.postValue(state);
    }

    public void setIsShowing(boolean show) {
        _isShowing.postValue(show);
    }

    /**
     * Reads null, meaning nothing has been posted yet, as false.
     */
    public boolean isShowing() {
        if(isShowing.getValue()!=null) return isShowing.getValue();
        else return false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any pending fetch or send, so their callbacks no longer post after the model is
        // cleared.
        compositeDisposable.clear();
    }

    public static class Factory implements ViewModelProvider.Factory {

        private InsideQaRepository repository;

        public Factory(InsideQaRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, so this factory always builds an InsideQaViewModel; the cast
            // is unchecked.
            return (T) new InsideQaViewModel(repository);
        }
    }
}
