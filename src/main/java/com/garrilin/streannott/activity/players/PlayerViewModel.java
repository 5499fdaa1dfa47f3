/*
 * Loads data for a player screen and publishes each result through a private SingleLiveEvent that
 * sits behind a read-only LiveData field. The data covers poll info, the inside Q&A config, a
 * channel's EPG filtered to programs that have not ended, and like or unlike replies. Every
 * request is added to one shared CompositeDisposable, which checkComposite recreates when null and
 * onCleared clears. Network calls subscribe on the io scheduler and deliver results with
 * postValue, which may be called from a background thread. getFuturePrograms and hasEpg read the
 * LiveData fields' current values, so a load only shows there after its posted value has been
 * applied on the main thread.
 */
package com.garrilin.streannott.activity.players;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.campaign.inside_poll.model.PollResult;
import com.garrilin.streannott.insideqa.InsideQaRepository;
import com.garrilin.streannott.insideqa.model.InsideQaConfig;
import com.garrilin.streannott.model.content.LikesInfo;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayerViewModel extends ViewModel {
    public static String TAG = PlayerViewModel.class.getSimpleName();
    /**
     * Holds every subscription started below; clear() in onCleared disposes them and leaves the
     * container usable for later adds.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Each private source is written with postValue from worker threads, while observers see only
     * the LiveData field declared next to it.
     */
    private SingleLiveEvent<List<ProgramDTO>> _channelFuturePrograms = new SingleLiveEvent<>();
    public LiveData<List<ProgramDTO>> channelFuturePrograms = _channelFuturePrograms;

    /**
     * Filled only by getAllChannelPrograms, with the unfiltered program list; hasEpg reads it.
     */
    private SingleLiveEvent<List<ProgramDTO>> _channelAllPrograms = new SingleLiveEvent<>();
    public LiveData<List<ProgramDTO>> channelAllPrograms = _channelAllPrograms;

    private SingleLiveEvent<LikesInfo> _likes = new SingleLiveEvent<>();
    public LiveData<LikesInfo> likes = _likes;

    private SingleLiveEvent<InsideQaConfig> _qaConfig = new SingleLiveEvent<>();
    public LiveData<InsideQaConfig> qaConfig = _qaConfig;

    private SingleLiveEvent<PollResult> _signalPoll = new SingleLiveEvent<>();
    public LiveData<PollResult> signalPoll = _signalPoll;

    /**
     * Fetches one poll for the stored user and reseller and posts a PollResult on every outcome,
     * so observers get a reply for success, an empty body or an error.
     */
    public void getPollInfo(String pollId) {
        checkComposite();
        ApiInterface apiInterface = AppController.getInstance().getApiInterface();
        compositeDisposable.add(apiInterface
                .getPollInfoForUser(
                        SharedPreferencesHelper.getFullAccessToken(),
                        pollId,
                        SharedPreferencesHelper.getUserId(),
                        Config.RESELLER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        poll -> {
                            // A null poll still posts a PollResult, but this code sets neither
                            // poll nor error on it, so an observer can tell it apart from both a
                            // found poll and a failure.
                            PollResult pollResult = new PollResult();
                            if (poll != null) {
                                pollResult.setPoll(poll);
                                _signalPoll.postValue(pollResult);
                            } else {
                                _signalPoll.postValue(pollResult);
                            }
                        },
                        throwable -> {
                            // A failure is delivered as data: the throwable is stored in the
                            // result rather than reaching the observer as an exception.
                            PollResult pollResult = new PollResult();
                            pollResult.setError(throwable);
                            _signalPoll.postValue(pollResult);
                        }));
    }

    /**
     * Goes through InsideQaRepository and observes on the main thread; a failure posts null, so
     * observers must treat null as no config.
     */
    public void getInsideQaConfig() {
        compositeDisposable.add(
                InsideQaRepository.getInstance()
                        .getInsideQaConfig()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                insideQaConfig -> _qaConfig.postValue(insideQaConfig),
                                throwable -> _qaConfig.postValue(null))
        );
    }

    /**
     * Posts the programs of the first EPG entry whose end time has not passed, calling
     * findTranslatedInfo with the selected language on each kept program. Null is posted when the
     * response is null or empty, has no program list, or fails.
     */
    public void getFutureChannelPrograms(String channelId) {
        checkComposite();

        ApiInterface apiInterface = AppController.getInstance().getApiInterface();

        compositeDisposable.add(
                apiInterface
                        .getEpgForChannel(
                                SharedPreferencesHelper.getFullAccessToken(),
                                Config.RESELLER_ID,
                                channelId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                epg -> {
                                    // Only epg.get(0) is read; any further entries in the response
                                    // are ignored.
                                    if (epg == null || epg.size() == 0 || epg.get(0).getPrograms() == null) {
                                        _channelFuturePrograms.postValue(null);
                                    } else {
                                        String lang = SharedPreferencesHelper.getSelectedLanguage();
                                        // Example: with now = 1000, a program ending at exactly
                                        // 1000 and a running one from 900 to 1200 are kept, while
                                        // one ending at 999 is dropped, because the test is end >=
                                        // now.
                                        long now = new Date().getTime();
                                        List<ProgramDTO> futurePrograms = new ArrayList<>();
                                        for (ProgramDTO program : epg.get(0).getPrograms()) {
                                            if (program.getEndDateTime() >= now) {
                                                program.findTranslatedInfo(lang);
                                                futurePrograms.add(program);
                                            }
                                        }
                                        _channelFuturePrograms.postValue(futurePrograms);
                                    }
                                },
                                throwable -> {
                                    _channelFuturePrograms.postValue(null);
                                }
                        )
        );
    }

    /**
     * Sends the same request and applies the same filtering as getFutureChannelPrograms, but on
     * success it also posts the full list to channelAllPrograms, which hasEpg depends on. On empty
     * data or failure only channelFuturePrograms receives null, so channelAllPrograms keeps
     * whatever value it held before.
     */
    public void getAllChannelPrograms(String channelId) {
        checkComposite();

        ApiInterface apiInterface = AppController.getInstance().getApiInterface();

        compositeDisposable.add(
                apiInterface
                        .getEpgForChannel(
                                SharedPreferencesHelper.getFullAccessToken(),
                                Config.RESELLER_ID,
                                channelId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                epg -> {
                                    String lang = SharedPreferencesHelper.getSelectedLanguage();
                                    if (epg == null || epg.size() == 0 || epg.get(0).getPrograms() == null) {
                                        _channelFuturePrograms.postValue(null);
                                    } else {
                                        long now = new Date().getTime();
                                        List<ProgramDTO> futurePrograms = new ArrayList<>();
                                        for (ProgramDTO program : epg.get(0).getPrograms()) {
                                            if (program.getEndDateTime() >= now) {
                                                program.findTranslatedInfo(lang);
                                                futurePrograms.add(program);
                                            }
                                        }
                                        _channelFuturePrograms.postValue(futurePrograms);
                                        // The full list holds the same ProgramDTO instances as the
                                        // filtered one, but findTranslatedInfo is not called here
                                        // on programs that have already ended.
                                        _channelAllPrograms.postValue(epg.get(0).getPrograms());
                                    }
                                },
                                throwable -> {
                                    _channelFuturePrograms.postValue(null);
                                }
                        )
        );
    }

    /**
     * Chooses the request from the caller's likedByUser flag: not liked sends like, liked sends
     * unlike, and the LikesInfo the server returns becomes the posted value. A null argument does
     * nothing, and errors are swallowed, so likes keeps its previous value.
     */
    public void clickLike(LikesInfo likesInfo) {
        if (likesInfo == null) {
            return;
        }

        checkComposite();

        ApiInterface apiInterface = AppController.getInstance().getApiInterface();

        if (!likesInfo.likedByUser) {
            compositeDisposable.add(
                    apiInterface
                            .like(
                                    SharedPreferencesHelper.getFullAccessToken(),
                                    likesInfo.contentId
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    likesInfo1 -> _likes.postValue(likesInfo1),
                                    throwable -> {}
                            )
            );
        } else {
            compositeDisposable.add(
                    apiInterface
                            .unlike(
                                    SharedPreferencesHelper.getFullAccessToken(),
                                    likesInfo.contentId
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    likesInfo1 -> _likes.postValue(likesInfo1),
                                    throwable -> {}
                            )
            );
        }
    }

    /**
     * Sends unlike whatever the current state is; as in clickLike, only a successful reply updates
     * likes.
     */
    public void unlike(String contentId) {
        checkComposite();

        ApiInterface apiInterface = AppController.getInstance().getApiInterface();

        compositeDisposable.add(
                apiInterface
                        .unlike(
                                SharedPreferencesHelper.getFullAccessToken(),
                                contentId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                likesInfo -> _likes.postValue(likesInfo),
                                throwable -> {}
                        )
        );
    }

    /**
     * Lets the screen seed likes with a value it already holds, without a network call.
     */
    public void setLikes(LikesInfo likesInfo) {
        _likes.postValue(likesInfo);
    }

    /**
     * Called before requests so that compositeDisposable is non-null when add runs.
     */
    private void checkComposite() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every tracked subscription, so no callback posts to these events after
        // the ViewModel is gone.
        compositeDisposable.clear();
    }

    /**
     * Returns the current value of channelFuturePrograms. It is null before any load and after an
     * empty or failed load, and it is stale while a posted value is still pending.
     */
    public List<ProgramDTO> getFuturePrograms() {
        return channelFuturePrograms.getValue();
    }

    public boolean hasEpg() {
        // True only when getAllChannelPrograms has posted a non-null, non-empty list;
        // getFutureChannelPrograms never touches that field.
        return channelAllPrograms.getValue() != null && channelAllPrograms.getValue().size() != 0;
    }
}
