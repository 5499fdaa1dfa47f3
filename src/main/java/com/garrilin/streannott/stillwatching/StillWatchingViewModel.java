/*
 * Tracks playback time and consecutive episodes against per-reseller limits. A 30-second RxJava
 * interval adds to playbackTime while takeWhile holds. When the predicate fails, the stream
 * completes, counters reset, and a TIME state is posted if prompting is enabled. The UI receives
 * the prompt, continue and exit signals through single-delivery events. Exit first sends a
 * stream-end request.
 */
package com.garrilin.streannott.stillwatching;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.model.misc.StillWatchingConfig;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class StillWatchingViewModel extends ViewModel {
    public static String TAG = StillWatchingViewModel.class.getSimpleName();

    private CompositeDisposable playbackDisposable = new CompositeDisposable();

    private StillWatchingConfig stillWatchingConfig;
    private int consecutiveEpisodeCount = 0;
    private long playbackTime = 0;
    private boolean isStillWatchingSuspended = false;

    private SingleLiveEvent<StillWatchingState> _signalStillWatching = new SingleLiveEvent<>();
    public LiveData<StillWatchingState> stillWatching = _signalStillWatching;

    private SingleLiveEvent<Boolean> _continueWatching = new SingleLiveEvent<>();
    public LiveData<Boolean> continueWatching = _continueWatching;

    private SingleLiveEvent<Boolean> _exit = new SingleLiveEvent<>();
    public LiveData<Boolean> exit = _exit;

    StillWatchingViewModel(BasicResellerDTO resellerDTO) {
        stillWatchingConfig = new StillWatchingConfig(resellerDTO);
        // A zero limit on either count disables prompting entirely; otherwise the predicate would
        // fail on the first tick.
        if (stillWatchingConfig.getAskStillWatchingAfterEpisodes() == 0 || stillWatchingConfig.getAskStillWatchingAfterMinutes() == 0) {
            stillWatchingConfig.setAskStillWatching(false);
        }
    }

    public void startPlaybackTimer() {
        // The predicate is checked before onNext adds time. With a 90-minute limit (5400 s) and
        // counters starting at zero, tick k sees 30(k-1), so it first fails on tick 181, about
        // 5430 s in. While suspended, the stream keeps running regardless of the limits.
        Observable
        .interval(30, TimeUnit.SECONDS)
        .takeWhile(l -> stillWatchingConfig.isAskStillWatching() && ((playbackTime < stillWatchingConfig.getAskStillWatchingAfterMinutes() * 60L &&
                consecutiveEpisodeCount < stillWatchingConfig.getAskStillWatchingAfterEpisodes()) || isStillWatchingSuspended)
        )
        .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so cancelPlaybackTimer and onCleared can stop the interval.
                playbackDisposable.add(disposable);
            }

            @Override
            public void onNext(Long o) {
                playbackTime += 30L;
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                // Resets the counters, so the next startPlaybackTimer call counts from zero.
                cancelPlaybackTimer();

                if (stillWatchingConfig.isAskStillWatching()) {
                    // The same TIME state is posted whether time or episodes ended the stream.
                    // postValue is used because interval ticks arrive on RxJava's computation
                    // scheduler, not the main thread.
                    _signalStillWatching.postValue(StillWatchingState.createStillWatchingTimeState());
                }
            }
        });
    }
    public void clearStillWatching(){
        _signalStillWatching.postValue(StillWatchingState.createClearedStillWatchingState());
    }
    public void cancelPlaybackTimer() {
        Logger.log(TAG, "cancelPlaybackTimer ");
        // clear disposes the running interval but keeps the composite reusable for a later start.
        playbackDisposable.clear();
        playbackTime = 0;
        consecutiveEpisodeCount = 0;
    }

    /**
     * Resets the counters but leaves any running timer going.
     */
    public void resetStillWatchingConditions() {
        playbackTime = 0;
        consecutiveEpisodeCount = 0;
    }

    public void incrementConsecutiveEpisodeCount() {
        // Episodes are counted only while prompting is enabled.
        if (stillWatchingConfig.isAskStillWatching()) {
            consecutiveEpisodeCount++;
        }
    }

    public void setIsStillWatchingSuspended(boolean suspended) {
        isStillWatchingSuspended = suspended;
    }

    public void confirmContinueWatching() {
        _continueWatching.postValue(true);
    }

    public void exitApp() {
        // Both outcomes post an exit event: true on a response, false on an error.
        RetrofitTasks.sendStreamEndRequest(new RetrofitTasks.ApiCallback() {
            @Override
            public void onResponse(Object result) {
                _exit.postValue(true);
            }

            @Override
            public void onError(Throwable t) {
                _exit.postValue(false);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        playbackDisposable.clear();
    }

    /**
     * A factory is needed because the constructor takes the reseller data.
     */
    public static class Factory implements ViewModelProvider.Factory {
        private BasicResellerDTO basicReseller;

        public Factory(BasicResellerDTO basicReseller) {
            this.basicReseller = basicReseller;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked; this always builds a StillWatchingViewModel and casts it
            // unchecked.
            return (T) new StillWatchingViewModel(basicReseller);
        }
    }
}
