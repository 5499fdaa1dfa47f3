/*
 * Holds the scroll layout state for a screen and publishes it through the layout LiveData.
 * processAppLayout loads and sanitizes a layout and posts it as INITIAL.
 * updateLiveChannelSelection then modifies that same posted layout through the repository and
 * posts it again as UPDATE_SELECTION. Subscriptions are collected and cleared with the view model.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ScrollLayoutViewModel extends ViewModel {

    private static String TAG = ScrollLayoutViewModel.class.getSimpleName();

    private ScrollLayoutRepository scrollLayoutRepository;
    private CompositeDisposable compositeDisposable= new CompositeDisposable();

    /**
     * Writable source behind the public read-only layout; values are set with postValue from
     * background threads.
     */
    private SingleLiveEvent<ScrollLayoutState> _layout = new SingleLiveEvent<>();
    public LiveData<ScrollLayoutState> layout = _layout;

    ScrollLayoutViewModel(ScrollLayoutRepository scrollLayoutRepository) {
        this.scrollLayoutRepository = scrollLayoutRepository;
    }


    public void processAppLayout(String appLayoutPassportId) {
        compositeDisposable.add(
                scrollLayoutRepository
                        .getSanitizedContentForAppLayout(appLayoutPassportId)
                        .subscribe(
                                scrollLayout -> {
                                    ScrollLayoutState state = new ScrollLayoutState(ScrollLayoutState.State.INITIAL, scrollLayout);
                                    _layout.postValue(state);
                                },
                                throwable -> {
                                    Logger.logError(throwable);
                                    // A failed load posts null, so observers receive null and
                                    // later selection updates return early.
                                    _layout.postValue(null);
                                }
                        )
        );
    }

    public void updateLiveChannelSelection(LiveChannelScrollItem selectedChannel) {
        // postValue applies its value later on the main thread, so a selection made before the
        // first layout arrives is ignored.
        if (_layout.getValue() == null || _layout.getValue().getScrollLayout() == null)
            return;
        // The repository changes the current layout in place, so the old and new states share one
        // ScrollLayout object.
        compositeDisposable.add(
                scrollLayoutRepository
                        .updateSL(_layout.getValue().getScrollLayout(), selectedChannel)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                scrollLayout -> {
                                    ScrollLayoutState state = new ScrollLayoutState(ScrollLayoutState.State.UPDATE_SELECTION, scrollLayout);
                                    _layout.postValue(state);
                                },
                                throwable -> {
                                    // Errors are only logged, and the previous state stays
                                    // published.
                                    Logger.logError(throwable);
                                })
        );

    }

    public ScrollLayout getScrollLayout(){
        return layout.getValue() != null?layout.getValue().getScrollLayout():null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending loads and selection updates so they no longer post values once the view
        // model is cleared.
        compositeDisposable.clear();
    }
}
