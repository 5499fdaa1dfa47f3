/*
 * Checks whether the current profile may play a channel and resolves a scroll item's stream URL
 * off the main thread. checkAccess calls the API, raises isLoading, then posts either a parsed
 * ContentData with Channel content or null on failure. setPlayerContent passes the item through
 * resolvePlayerUrl, which writes the resolved URL into that same item, and publishes it only if it
 * is still the latest request. Every subscription goes into one CompositeDisposable, which is
 * cleared in onCleared.
 */
package com.garrilin.streannott.application_layout.scroll_layout.liveplayer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalvomex.exo2player.UrlParser;
import com.zalvomex.exo2player.model.MacrosBundle;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.misc.ContentData;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.MacrosUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LivePlayerViewModel extends ViewModel {
    private static String TAG = LivePlayerViewModel.class.getSimpleName();

    ApiInterface api = AppController.getInstance().getApiInterface();
    /**
     * Holds both the access-check and URL-resolution subscriptions so that onCleared can end them
     * together.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    private String fromLayout;

    private MutableLiveData<PlayerScrollItem> _playerScrollItem = new MutableLiveData<>();
    public LiveData<PlayerScrollItem> playerScrollItem = _playerScrollItem;

    /**
     * Posted at most once per checkAccess call: the parsed data when its content is a Channel,
     * null on failure, and nothing when the content is not a Channel.
     */
    private SingleLiveEvent<ContentData> _livePlayerChannel = new SingleLiveEvent<>();
    public LiveData<ContentData> livePlayerChannel = _livePlayerChannel;

    private SingleLiveEvent<Boolean> _isLoading = new SingleLiveEvent<>();
    public LiveData<Boolean> isLoading = this._isLoading;

    private MutableLiveData<Integer> _audioState = new MutableLiveData<>();
    public LiveData<Integer> audioState = this._audioState;

    /**
     * Stays null until the second accepted setPlayerContent result, because the first one captures
     * an empty LiveData value.
     */
    private PlayerScrollItem previousPlayerScrollItem = null;

    /**
     * Latest item passed to setPlayerContent, compared by reference to drop results that arrive
     * late.
     */
    private PlayerScrollItem requestedPlayerScrollItem = null;

    /**
     * Sends the access token, the channel id with the type "channel", the profile id and a true
     * flag; the request runs on the io scheduler and both callbacks run on the main thread.
     */
    public void checkAccess(PlayerScrollItem channel) {
        _isLoading.postValue(true);
        disposable.add(
                api.checkAccess(
                        SharedPreferencesHelper.getFullAccessToken(),
                        channel.getChannelId(),
                        "channel",
                        SharedPreferencesHelper.getAccountProfileId(),
                        true
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (jsonParentObject) -> {
                                    ContentData data = ContentData.convertFromJson(jsonParentObject);
                                    _isLoading.postValue(false);


                                    // Content of any other type posts nothing, so observers get no
                                    // event for it.
                                    if (data != null && data.getContent() instanceof Channel) {
                                        Channel channel1 = (Channel) data.getContent();
                                        _livePlayerChannel.postValue(data);
                                    }
                                },
                                (throwable) -> {
                                    _isLoading.postValue(false);
                                    Logger.logError(TAG, throwable);
                                    // Null tells observers that the check failed rather than
                                    // leaving them waiting.
                                    _livePlayerChannel.postValue(null);
                                }
                        )
        );
    }

    /**
     * The width and height go into the macro bundle that UrlParser uses to resolve the stream URL.
     */
    public void setPlayerContent(PlayerScrollItem content, int width, int height) {
        MacrosBundle bundle = MacrosUtil.createDefaultMacroBuilder()
                .appendsPlayerWidth(width)
                .appendsPlayerHeight(height).build();

        // Set before subscribing: if A and then B are requested and A resolves last, A fails the
        // check below and is discarded.
        requestedPlayerScrollItem = content;
        disposable.add(
                resolvePlayerUrl(content, bundle)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> {
                            if (content != requestedPlayerScrollItem) {
                                return;
                            }
                            // Read before setValue so that it keeps the item that was on screen
                            // until now.
                            previousPlayerScrollItem = _playerScrollItem.getValue();
                            // result and content are the same object, since resolvePlayerUrl emits
                            // content on both success and error, so both calls translate one item.
                            result.populateTranslatedInfo(SharedPreferencesHelper.getSelectedLanguage());
                            content.populateTranslatedInfo(SharedPreferencesHelper.getSelectedLanguage());
                            // setValue is used because this callback runs on the main thread.
                            _playerScrollItem.setValue(content);
                        })
        );
    }

    /**
     * Chains program URL, ConnectionHelper.generateURL and UrlParser.resolveUrlToResponse; an
     * error at any step, including a missing ProgramDTO, emits the item unchanged with its earlier
     * resolvedUrl.
     */
    private Single<PlayerScrollItem> resolvePlayerUrl(PlayerScrollItem content, MacrosBundle bundle) {
        return Single.fromCallable(() -> content.getProgramDTO().getUrl())
                .subscribeOn(Schedulers.io())
                .flatMap(url -> Single.just(ConnectionHelper.generateURL(AppController.getInstance(), url, null, 0L, 0L).toString()))
                .flatMap(url -> Single.just(UrlParser.resolveUrlToResponse(url, bundle)))
                .flatMap(loadbalancerResponse -> {
                    // Mutates the caller's item in place, which is what lets setPlayerContent
                    // publish content itself.
                    content.setResolvedUrl(loadbalancerResponse.getUrl());
                    return Single.just(content);
                }).onErrorReturn(throwable -> content);
    }

    public PlayerScrollItem getPreviousPlayerScrollItem() {
        return previousPlayerScrollItem;
    }

    /**
     * Null until the first result passes the staleness check in setPlayerContent.
     */
    public PlayerScrollItem getPlayerScrollItem() {
        return playerScrollItem.getValue();
    }

    /**
     * postValue can be called from any thread, but the value lands later on the main thread, so a
     * getAudioState call made right after can still return the old state.
     */
    public void updateAudioState(int state) {
        _audioState.postValue(state);
    }

    public int getAudioState() {
        if (_audioState != null && _audioState.getValue() != null) {
            // With no state posted yet this returns 1, the same default as
            // PlayerScrollItem.audioState.
            return _audioState.getValue();
        } else {
            return 1;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here stops pending requests from posting to LiveData after the ViewModel is
        // gone.
        disposable.clear();
    }
}
