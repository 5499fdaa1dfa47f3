/*
 * Builds the scroll content for one app layout from locally stored layouts and keeps live-channel
 * selection in step with the player. getSanitizedContentForAppLayout reads the stored map through
 * the storage source and picks the layout for a passport id. sanitizeContent then flattens channel
 * groups into single channel rows and drops empty categories. updateLiveChannelSelection and its
 * Rx wrapper updateSL mark one channel row as selected and attach a player item for it.
 * updateScrollLayout refreshes channel lists from the API. sanitizeContent, updateScrollLayout and
 * the selection methods change the ScrollLayout they are given in place.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import android.text.TextUtils;

import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScrollLayoutRepository {

    private static String TAG = ScrollLayoutRepository.class.getSimpleName();

    private ApiInterface apiInterface;
    private ScrollLayoutStorageSource scrollLayoutSource;
    private static ScrollLayoutRepository instance;

    public ScrollLayoutRepository(ScrollLayoutStorageSource scrollLayoutSource, ApiInterface apiInterface) {
        this.scrollLayoutSource = scrollLayoutSource;
        this.apiInterface = apiInterface;
    }

    /**
     * Lazily creates one shared repository wired to the storage singleton and the main API
     * interface; the public constructor remains for supplying other sources.
     */
    public static ScrollLayoutRepository getInstance() {
        if (instance == null) {
            instance = new ScrollLayoutRepository(
                    ScrollLayoutStorage.getInstance(),
                    RetrofitManager.getInstance().getMainApiInterface()
            );
        }
        return instance;
    }

    /**
     * Loading and sanitizing are chained so the caller receives content ready to show;
     * observeOn(io) makes the flatMap, and so sanitizeContent, run on an io thread rather than the
     * main thread.
     */
    public Single<ScrollLayout> getSanitizedContentForAppLayout(String passportId) {
        return getContentForAppLayout(passportId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(scrollLayout -> {
                    return sanitizeContent(scrollLayout);
                });
    }

    /**
     * The storage source applies its own subscribeOn(io) to the read, so the outer
     * subscribeOn(mainThread) does not move the disk read, while the flatMap below runs on the
     * main thread. A null map, an empty map or an unknown passport id each yield a new empty
     * ScrollLayout instead of an error.
     */
    public Single<ScrollLayout> getContentForAppLayout(String passportId) {
        return scrollLayoutSource
                .getScrollLayoutsAsync()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(scrollLayoutMap -> {
                    if (scrollLayoutMap == null || scrollLayoutMap.size() == 0)
                        return Single.just(new ScrollLayout());

                    ScrollLayout scrollLayout = scrollLayoutMap.get(passportId);
                    if (scrollLayout != null)
                        return Single.just(scrollLayout);
                    else return Single.just(new ScrollLayout());
                });
    }

    /**
     * Rebuilds the content list in order. Each live-channels group is replaced by one row per
     * channel, player items are kept as they are, categories are kept only when they hold content,
     * and items of any other type are dropped. Example: [group of 3 channels, player, empty
     * category] becomes [channel 0, channel 1, channel 2, player]. The selected language is read
     * once for all rows.
     */
    public Single<ScrollLayout> sanitizeContent(ScrollLayout scrollLayout) {
        List<ScrollItem> processedContent = new ArrayList<>();
        List<ScrollItem> existingContent = scrollLayout.getContent();
        String language = SharedPreferencesHelper.getSelectedLanguage();
        boolean supportsSelection = false;
        for (int i = 0; i < existingContent.size(); i++) {
            ScrollItem scrollItem = existingContent.get(i);
            // The group container itself is never added, and a group with a null channel list
            // contributes nothing.
            if (scrollItem instanceof LiveChannelsScrollItem) {
                List<LiveChannelDTO> channels = ((LiveChannelsScrollItem) scrollItem).getLiveChannel();
                if (channels == null)
                    continue;
                for (int j = 0; j < channels.size(); j++) {
                    LiveChannelDTO channel = channels.get(j);
                    LiveChannelScrollItem liveChannelScrollItem = new LiveChannelScrollItem(channel);
                    liveChannelScrollItem.populateTranslatedInfo(language);
                    // The position counts within its own group, so rows from a second group start
                    // again at 0.
                    liveChannelScrollItem.setRelativePosition(j);
                    processedContent.add(liveChannelScrollItem);
                    // Rows are added before this check, so channels without a current program
                    // still appear but are never preselected.
                    if (liveChannelScrollItem.getLiveChannelDTO().getCurrentTvProgram() == null)
                        continue;
                    String channelId = liveChannelScrollItem.getLiveChannelDTO().getChannelId();
                    // A row is preselected when its channel id equals the layout's player channel
                    // id, and both must be non-empty. supportsSelection becomes true once any row
                    // matches, and several rows can be marked if ids repeat.
                    if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(scrollLayout.getPlayerChannelId())) {
                        if (channelId.equals(scrollLayout.getPlayerChannelId())) {
                            liveChannelScrollItem.setSelected(true);
                            supportsSelection = true;
                        }
                    }
                }
            } else if (scrollItem instanceof PlayerScrollItem) {
                processedContent.add(scrollItem);

            } else if (scrollItem instanceof CategoryScrollItem) {
                Category category = ((CategoryScrollItem) scrollItem).getCategory();
                if (category == null || category.getContent() == null || category.getContent().size() == 0)
                    continue;
                processedContent.add(scrollItem);
            }
        }

        // The new list replaces the old one on the same object, and that object is what the
        // returned Single emits.
        scrollLayout.setContent(processedContent);
        scrollLayout.setSupportsSelection(supportsSelection);
        return Single.just(scrollLayout);
    }

    /**
     * Refreshes every live-channels group from the API in the background and writes each result
     * straight into its group, so callers see the change only by re-reading the same ScrollLayout
     * object. Nothing is returned to dispose the subscription, and a failed request leaves the
     * group unchanged because the error is turned into the layout itself.
     */
    public void updateScrollLayout(ScrollLayout scrollLayout) {
        Observable.fromIterable(scrollLayout.getContent())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(scrollItem -> scrollItem instanceof LiveChannelsScrollItem)
                .flatMap(scrollItem -> {
                    // Every group is requested with identical arguments: reseller id, cached
                    // country code and the lowercased selected language.
                    String passportId = Config.RESELLER_ID;
                    return apiInterface
                            .getChannelsInLiveCategory(
                                    SharedPreferencesHelper.getFullAccessToken(),
                                    passportId,
                                    LocationRepository.getInstance().getCachedCountryCode(),
                                    SharedPreferencesHelper.getSelectedLanguage().toLowerCase()
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMapObservable(channels -> {
                                ((LiveChannelsScrollItem) scrollItem).setLiveChannel(channels);
                                return Observable.just(scrollLayout);
                            })
                            .onErrorReturn(throwable -> {
                                return scrollLayout;
                            });
                }).onErrorReturn(throwable -> {
            return scrollLayout;
        }).subscribe();

    }

    /**
     * Works on sanitized content, where single channel rows exist. It marks the first
     * LiveChannelScrollItem whose id equals the selected one and clears the flag on every other
     * channel row, including later rows with the same id. The match also gets a new
     * PlayerScrollItem built from its id and current program, which becomes the layout's player
     * item. A null layout or content is returned as is. With no match, every row ends deselected
     * and the player item stays as it was.
     */
    public ScrollLayout updateLiveChannelSelection(ScrollLayout scrollLayout, LiveChannelScrollItem selectedChannel) {
        if (scrollLayout == null || scrollLayout.getContent() == null)
            return scrollLayout;
        boolean playerChannelAlreadyFound = false;
        for (ScrollItem item : scrollLayout.getContent()) {
            if (item instanceof LiveChannelScrollItem) {
                if (item.getId().equals(selectedChannel.getId()) && !playerChannelAlreadyFound) {
                    LiveChannelScrollItem liveChannelScrollItem = (LiveChannelScrollItem) item;
                    LiveChannelDTO liveChannelDTO = liveChannelScrollItem.getLiveChannelDTO();
                    ((LiveChannelScrollItem) item).setSelected(true);
                    PlayerScrollItem playerScrollItem = new PlayerScrollItem(((LiveChannelScrollItem) item).getId());
                    playerScrollItem.setProgramDTO(liveChannelDTO.getCurrentTvProgram());
                    // The player's channel id is taken from the current program when there is
                    // one, otherwise from the channel DTO.
                    playerScrollItem.setChannelId(liveChannelDTO.getCurrentTvProgram() != null
                            ? liveChannelDTO.getCurrentTvProgram().getChannelId()
                            : liveChannelDTO.getChannelId());
                    scrollLayout.setPlayerScrollItem(playerScrollItem);
                    playerChannelAlreadyFound = true;
                } else if (item instanceof LiveChannelScrollItem) {
                    ((LiveChannelScrollItem) item).setSelected(false);
                }
            }
        }
        return scrollLayout;
    }

    /**
     * Runs the synchronous selection update on an io thread; the Single emits the same, now
     * modified, layout object.
     */
    public Single<ScrollLayout> updateSL(ScrollLayout scrollLayout, LiveChannelScrollItem selectedChannel) {
        return Single
                .fromCallable(() -> updateLiveChannelSelection(scrollLayout, selectedChannel))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


}
