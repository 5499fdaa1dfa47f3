/*
 * Loads the home tab layout from the main API and fills in per-user data before handing it to the
 * caller. Request parameters come from stored preferences and the location cache, fetching the
 * location first if no country is cached. A successful response is wrapped in a
 * TabLayoutTransformer and passed through a fixed chain of steps: recommended, wishlist, my-list,
 * continue watching and watched progress, then live player, live channels and polls in parallel,
 * then layout transform, filtering and caching. Every step mutates the same transformer and its
 * scroll layouts, and each one swallows its own request errors so that the transformer moves on
 * unchanged. A failed or empty main response falls back to the last content saved in shared
 * preferences.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import android.text.TextUtils;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayout;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutStorage;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutStorageSource;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class TabLayoutRepository {

    public static String TAG = "TabLayoutRepository";

    /**
     * Sent with every API request below, so all of them are scoped to the same reseller.
     */
    private static final String RESELLER_ID = Config.RESELLER_ID;

    private ScrollLayoutStorageSource scrollLayoutStorage;

    /**
     * Passed to TabLayoutUtil.transform so that item sizes can be worked out against the device
     * screen.
     */
    private final int screenHeight;

    public TabLayoutRepository(int screenHeight, ScrollLayoutStorageSource scrollLayoutStorage) {
        this.screenHeight = screenHeight;
        this.scrollLayoutStorage = scrollLayoutStorage;
    }

    /**
     * Request parameters are built first because a location fetch may be needed before the main
     * call can be made. Both the network work and the downstream processing run on io threads, so
     * subscribers must switch threads themselves before touching UI.
     */
    public Observable<TabLayoutContent> getTabLayout() {
        return getTabLayoutRequestParams()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(this::getTabLayout)
                .flatMap(this::checkTabLayoutContentResponse);
    }

    /**
     * The response body is processed only when the HTTP call succeeded and the body is non-null.
     * Any other case uses the cached layout.
     */
    private Observable<TabLayoutContent> checkTabLayoutContentResponse(Response<TabLayoutContent> response) {
        if (response.isSuccessful() && response.body() != null) {
            TabLayoutTransformer tabLayoutTransformer = new TabLayoutTransformer(response.body());
            // The order matters: the sequential steps each issue at most one request and pass the
            // same transformer on. The three live/poll sources each emit the transformer once per
            // finished item request, and takeLast(1) keeps only the final emission. zip therefore
            // fires once, after all three branches have finished, and keeps the first argument,
            // because all three hold the same object. cacheTabLayout receives the scrollLayouts
            // map of the original transformer, which is the same instance the earlier steps
            // modified.
            return Observable.just(tabLayoutTransformer)
                    .flatMap(this::checkRecommended)
                    .flatMap(this::checkWishlist)
                    .flatMap(this::checkMyListAppLayout)
                    .flatMap(this::checkContinueWatching)
                    .flatMap(this::checkLastWatchedIndex)
                    .flatMap(transformer ->
                            Observable.zip(checkLivePlayerCategories(transformer).takeLast(1),
                                    checkLiveChannelsCategories(transformer).takeLast(1),
                                    checkPolls(transformer)
                                            .takeLast(1)
                                            .flatMap(this::filterPolls), (transformer2, transformer3, transformer4) -> transformer2))
                    .flatMap(this::transformTabLayout)
                    .flatMap(transformer -> cacheTabLayout(transformer, tabLayoutTransformer.scrollLayouts))
                    .flatMap(transformer -> Observable.just(transformer.getTabLayoutContent()));
        } else {
            // This is the content saved by cacheTabLayout after an earlier successful load, so a
            // failed request still shows the last good layout.
            TabLayoutContent tabLayoutContent = SharedPreferencesHelper.getTabLayoutContent();
            if (tabLayoutContent != null) {
                return Observable.just(tabLayoutContent);
            } else {
                // With no network result and no cached layout, the stream fails with an error that
                // has no message.
                return Observable.error(new Throwable());
            }
        }
    }

    /**
     * Builds the query parameters from stored state at call time, so changes to the profile,
     * language or debug flag take effect on the next load.
     */
    private Observable<TabLayoutRequestParams> getTabLayoutRequestParams() {
        AccountProfile accountProfile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
        String accountProfileId = null;
        if (accountProfile != null) {
            // A profile id is sent only for kids profiles. For a regular or missing profile the
            // field stays null.
            if (accountProfile.isKidsProfile()) {
                accountProfileId = accountProfile.getId();
            }
        }

        String deviceType = DeviceUtil.getDeviceType();
        // Left as null rather than false when debug mode is off, so dev mode is set only when the
        // flag is on.
        Boolean devMode = null;
        if (SharedPreferencesHelper.getDebugMode()) {
            devMode = true;
        }

        // Language and country are both lowercased before they are sent, so "EN" and "en" give the
        // same request.
        String selectedLanguage = SharedPreferencesHelper.getSelectedLanguage().toLowerCase();
        String countryCode = LocationRepository.getInstance().getCachedCountryCode();
        final String finalAccountProfileId = accountProfileId;
        final Boolean finalDevMode = devMode;

        TabLayoutRequestParams tabLayoutRequestParams = new TabLayoutRequestParams();
        tabLayoutRequestParams.setResellerId(RESELLER_ID);
        tabLayoutRequestParams.setLanguageCode(selectedLanguage);
        tabLayoutRequestParams.setDevMode(finalDevMode);
        tabLayoutRequestParams.setDeviceType(deviceType);
        tabLayoutRequestParams.setAccountProfileId(finalAccountProfileId);

        // With no cached country, the location is fetched first. If that fetch fails or returns no
        // country code, the same params are still emitted without a country, so the tab layout
        // request goes ahead anyway.
        if (TextUtils.isEmpty(countryCode)) {
            return LocationRepository.getInstance().fetchLocation().map(locationDTO -> {
                if (locationDTO != null && !TextUtils.isEmpty(locationDTO.getCountryCode())) {
                    tabLayoutRequestParams.setCountryCode(locationDTO.getCountryCode().toLowerCase());
                }
                return tabLayoutRequestParams;
            }).onErrorReturn(throwable -> {
                return tabLayoutRequestParams;
            });
        } else {
            tabLayoutRequestParams.setCountryCode(countryCode.toLowerCase());
            return Observable.just(tabLayoutRequestParams);
        }
    }

    /**
     * Sends the full access token plus every field of the request params. Any of them can be null:
     * the account profile id, the dev mode flag, and the country code when it could not be
     * resolved.
     */
    private Observable<Response<TabLayoutContent>> getTabLayout(TabLayoutRequestParams tabLayoutRequestParams) {
        return RetrofitManager.getInstance().getMainApiInterface()
                .getTabLayout(SharedPreferencesHelper.getFullAccessToken(),
                        tabLayoutRequestParams.getResellerId(), tabLayoutRequestParams.getCountryCode(), tabLayoutRequestParams.getDeviceType(),
                        tabLayoutRequestParams.getAccountProfileId(), tabLayoutRequestParams.getLanguageCode(),
                        tabLayoutRequestParams.getDevMode());
    }

    /**
     * The recommended request is made only when the transformer reports a valid recommended
     * category. Otherwise the transformer passes straight through.
     */
    private Observable<TabLayoutTransformer> checkRecommended(TabLayoutTransformer transformer) {
        Logger.log(TAG, "checkRecommended");
        if (transformer.isRecommendedCategoryValid()) {
            return getAndAppendRecommended(transformer);
        } else {
            return Observable.just(transformer);
        }
    }

    /**
     * The recommended list is requested using the category's image type. A non-empty result fills
     * the category and a null or empty one removes it. On a request error the category is left
     * exactly as the server sent it.
     */
    private Observable<TabLayoutTransformer> getAndAppendRecommended(TabLayoutTransformer transformer) {
        Logger.log(TAG, "getAndAppendRecommended");
        return AppController.getInstance().getApiInterface().getRecommended(SharedPreferencesHelper.getFullAccessToken(),
                SharedPreferencesHelper.getUserProfileId(), RESELLER_ID,
                transformer.getRecommendedCategoryImageType())
                .map(content -> {
                    if (content != null && content.size() > 0) {
                        transformer.populateRecommendations(content);
                    } else {
                        transformer.removeRecommendedCategory();
                    }
                    return transformer;
                })
                .onErrorReturn(throwable -> {
                    return transformer;
                })
                .subscribeOn(Schedulers.io());
    }

    private Observable<TabLayoutTransformer> checkWishlist(TabLayoutTransformer transformer) {
        Logger.log(TAG, "checkWishlist");
        if (transformer.isWishlistCategoryValid()) {
            return getAndAppendWishlist(transformer);
        } else {
            return Observable.just(transformer);
        }
    }

    /**
     * Follows the same rules as the recommended step: fill the category on a non-empty result,
     * remove it on an empty one, and keep it unchanged on an error.
     */
    private Observable<TabLayoutTransformer> getAndAppendWishlist(TabLayoutTransformer transformer) {
        Logger.log(TAG, "getAndAppendWishlist");
        return AppController.getInstance().getApiInterface().getWishList(SharedPreferencesHelper.getFullAccessToken(),
                SharedPreferencesHelper.getUserProfileId(), RESELLER_ID,
                transformer.getWishlistCategoryImageType())
                .map(content -> {
                    if (content != null && content.size() > 0) {
                        transformer.populateWishlistCategory(content);
                    } else {
                        transformer.removeWishlistCategory();
                    }
                    return transformer;
                })
                .onErrorReturn(throwable -> {
                    return transformer;
                })
                .subscribeOn(Schedulers.io());
    }

    // FOR MYLIST APP LAYOUTS
    private Observable<TabLayoutTransformer> getAndAppendMyListAppLayout(TabLayoutTransformer transformer) {
        // Unlike the other category requests, this one sends no image type; the request is made
        // only with the token, profile and reseller.
        Logger.log(TAG, "getAndAppendMyListAppLayout");
        return AppController.getInstance().getApiInterface().getMyListCategories(SharedPreferencesHelper.getFullAccessToken(),
                SharedPreferencesHelper.getUserProfileId(), RESELLER_ID)
                .map(myListItemDtos -> {
                    // A list of size 0 counts the same as null here, so a user with no my-list
                    // items loses the layout entirely.
                    if (myListItemDtos != null && myListItemDtos.size() > 0) {
                        transformer.populateMyListAppLayout(myListItemDtos);
                    } else {
                        transformer.removeMyListAppLayout();
                    }
                    return transformer;
                })
                .onErrorReturn(throwable -> {
                    return transformer;
                })
                .subscribeOn(Schedulers.io());
    }


    private Observable<TabLayoutTransformer> checkContinueWatching(TabLayoutTransformer transformer) {
        Logger.log(TAG, "checkContinueWatching");
        if (transformer.isContinueWatchingCategoryValid()) {
            return getAndAppendContinueWatching(transformer);
        } else {
            return Observable.just(transformer);
        }
    }

    /**
     * Continue watching is the only category request that also sends the category id taken from
     * the layout.
     */
    private Observable<TabLayoutTransformer> getAndAppendContinueWatching(TabLayoutTransformer transformer) {
        Logger.log(TAG, "getAndAppendContinueWatching");
        return AppController.getInstance().getApiInterface()
                .getContinueWatchingContent(SharedPreferencesHelper.getFullAccessToken(), SharedPreferencesHelper.getUserProfileId(),
                        transformer.getContinueWatchingCategoryId(), RESELLER_ID, transformer.getContinueWatchingCategoryImageType())
                .map(tabLayoutContentItems -> {
                    if (tabLayoutContentItems != null && tabLayoutContentItems.size() > 0) {
                        transformer.populateContinueWatchingCategory(tabLayoutContentItems);
                    } else {
                        transformer.removeContinueWatchingCategory();
                    }
                    return transformer;
                })
                .onErrorReturn(throwable -> {
                    return transformer;
                })
                .subscribeOn(Schedulers.io());
    }

    // FOR MYLIST APP LAYOUTS
    private Observable<TabLayoutTransformer> checkMyListAppLayout(TabLayoutTransformer transformer) {
        // Only called when the transformer says a my-list layout is present, which keeps users
        // without one from making the request.
        Logger.log(TAG, "checkMyListAppLayout");
        if (transformer.isMyListLayoutValid()) {
            return getAndAppendMyListAppLayout(transformer);
        } else {
            return Observable.just(transformer);
        }
    }

    /**
     * Watched progress is fetched only when the transformer reports it is supported. It runs after
     * the category steps, so items added by those steps are also present in the VOD map.
     */
    private Observable<TabLayoutTransformer> checkLastWatchedIndex(TabLayoutTransformer transformer) {
        Logger.log(TAG, "checkLastWatchedIndex");
        if (transformer.isWatchedProgressSupported()) {
            return getLastWatchedIndexForVods(transformer);
        } else {
            return Observable.just(transformer);
        }
    }

    private Observable<TabLayoutTransformer> getLastWatchedIndexForVods(TabLayoutTransformer transformer) {
        Logger.log(TAG, "getLastWatchedIndexForVods");
        // The keys of the VOD map become the list of ids sent in the request; the list is copied
        // so the request does not hold the map's key set.
        List<String> vodsList = new ArrayList<>(transformer.getVodsMap().keySet());
        return AppController.getInstance().getApiInterface().getLastWatchedIndexForVods(SharedPreferencesHelper.getFullAccessToken(),
                SharedPreferencesHelper.getUserProfileId(), vodsList)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(userInteractions -> {
                    // The result is passed on without the null or empty check the category steps
                    // use; a request error still returns the transformer unchanged.
                    transformer.updateLastWatchedIndexes(userInteractions);
                    return transformer;
                })
                .onErrorReturn(throwable -> {
                    return transformer;
                });
    }

    /**
     * One request is made per original poll item, and they run in parallel through flatMap, so
     * completion order is not fixed. Each poll emits the transformer once whether its request
     * succeeded or failed. For example, three polls give three emissions, and only the last
     * survives takeLast(1).
     */
    private Observable<TabLayoutTransformer> checkPolls(TabLayoutTransformer transformer) {
        if (transformer.getOriginalPollItems().size() > 0) {
            return Observable.fromIterable(transformer.getOriginalPollItems())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(pollItem -> getPollInfo(transformer, pollItem)
                            .concatMap(pollInfo -> {
                                // Updates are applied on io threads as each response arrives, so
                                // calls into the transformer can overlap in time.
                                transformer.updatePoll(pollInfo, pollItem);
                                return Observable.just(transformer);
                            })
                            .onErrorReturn(throwable -> {
                                return transformer;
                            }))
                    .onErrorReturn(throwable -> {
                        return transformer;
                    });
        } else {
            return Observable.just(transformer);
        }
    }

    /**
     * Scans every scroll layout for a player item and fetches the current programme for each one
     * in parallel. Each item emits the transformer once, success or failure, and takeLast(1) waits
     * for all of them.
     */
    private Observable<TabLayoutTransformer> checkLivePlayerCategories(TabLayoutTransformer transformer) {
        if (transformer.hasLivePlayerCategory()) {
            return Observable.fromIterable(transformer.scrollLayouts.values())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(scrollLayout -> scrollLayout.getPlayerScrollItem() != null)
                    .flatMap(scrollLayout -> Observable.just(scrollLayout.getPlayerScrollItem()))
                    .flatMap(playerScrollItem -> {
                        // Failures are turned into the transformer here, so one failing channel
                        // does not cut short the requests for the others.
                        return getCurrentTvProgramInfo(transformer, playerScrollItem)
                                .concatMap(tabLayoutTransformer -> Observable.just(transformer))
                                .onErrorReturn(throwable -> {
                                    return transformer;
                                });
                    })
                    .onErrorReturn(throwable -> {
                        return transformer;
                    });
        } else {
            return Observable.just(transformer);
        }
    }

    private Observable<TabLayoutTransformer> checkLiveChannelsCategories(TabLayoutTransformer transformer) {
        if (transformer.hasLiveChannelsCategory()) {
            // Walks every item of every scroll layout and keeps only live channels items, each of
            // which triggers its own request.
            return Observable.fromIterable(transformer.scrollLayouts.values())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMapIterable(scrollLayout -> {
                        // The content list is copied under its own lock because the live player
                        // and live channels error handlers remove items from these lists on other
                        // io threads while this iteration runs.
                        synchronized (scrollLayout.getContent()) {
                            return new ArrayList<>(scrollLayout.getContent());
                        }
                    })
                    .filter(scrollItem -> scrollItem instanceof LiveChannelsScrollItem)
                    .flatMap(scrollItem -> {
                        LiveChannelsScrollItem liveChannelsItem = (LiveChannelsScrollItem) scrollItem;
                        return getLiveChannelCategories(transformer, liveChannelsItem)
                                .concatMap(tabLayoutTransformer -> Observable.just(transformer))
                                .onErrorReturn(throwable -> {
                                    return transformer;
                                });
                    })
                    .onErrorReturn(throwable -> {
                        return transformer;
                    });
        } else {
            return Observable.just(transformer);
        }
    }

    /**
     * The Single result is converted with flatMapObservable so that it fits the Observable chain.
     * On success the programme is attached to the player item.
     */
    private Observable<TabLayoutTransformer> getCurrentTvProgramInfo(TabLayoutTransformer transformer, PlayerScrollItem playerScrollItem) {
        return AppController.getInstance().getApiInterface().getCurrentProgramForChannel(SharedPreferencesHelper.getFullAccessToken(),
                RESELLER_ID,
                LocationRepository.getInstance().getCachedCountryCode(),
                SharedPreferencesHelper.getSelectedLanguage().toLowerCase(),
                playerScrollItem.getChannelId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapObservable(programDTO -> {
                    playerScrollItem.setProgramDTO(programDTO);
                    return Observable.just(transformer);
                }).onErrorReturn(throwable1 -> {
                    // No program info: drop the player item from its layout
                    try {
                        // The item's app layout id is used to find its owning layout; if the
                        // lookup or removal throws, the exception is logged and the transformer is
                        // still returned.
                        ScrollLayout scrollLayout = transformer.scrollLayouts.get(playerScrollItem.getAppLayoutId());
                        synchronized (scrollLayout.getContent()) {
                            // The removal is done under the same list lock used by the live
                            // channels copy, so it cannot interleave with that copy.
                            scrollLayout.getContent().remove(playerScrollItem);
                        }
                        scrollLayout.setPlayerScrollItem(null);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                    return transformer;
                });
    }

    /**
     * The request carries no item-specific argument, so every live channels item receives the
     * result of the same query for the current reseller, country and language.
     */
    private Observable<TabLayoutTransformer> getLiveChannelCategories(TabLayoutTransformer transformer, LiveChannelsScrollItem liveChannelsItem) {
        return AppController.getInstance().getApiInterface().getChannelsInLiveCategory(SharedPreferencesHelper.getFullAccessToken(),
                RESELLER_ID,
                LocationRepository.getInstance().getCachedCountryCode(),
                SharedPreferencesHelper.getSelectedLanguage().toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapObservable(liveChannel -> {
                    liveChannelsItem.setLiveChannel(liveChannel);
                    return Observable.just(transformer);
                }).onErrorReturn(throwable -> {
                    try {
                        // On failure the item is removed from its layout under the list lock. Any
                        // exception here, such as a missing layout, is ignored without logging.
                        List<?> content = transformer.scrollLayouts.get(liveChannelsItem.getAppLayoutId()).getContent();
                        synchronized (content) {
                            content.remove(liveChannelsItem);
                        }
                    } catch (Exception ignored) {
                    }
                    return transformer;
                });
    }

    /**
     * Runs only after takeLast(1) has seen the last poll response, so invalid polls are removed
     * once all poll updates are in.
     */
    private Observable<TabLayoutTransformer> filterPolls(TabLayoutTransformer transformer) {
        return Observable.just(transformer)
                .flatMap(content -> {
                    content.removeInvalidPolls();
                    return Observable.just(content);
                });
    }

    /**
     * Poll info is requested with the user id, not the profile id that the category requests use.
     */
    private Observable<Poll> getPollInfo(TabLayoutTransformer transformer, PollItem pollItem) {
        return AppController.getInstance().getApiInterface()
                .getPollInfoForUser(SharedPreferencesHelper.getFullAccessToken(), pollItem.getPollId(),
                        SharedPreferencesHelper.getUserId(), RESELLER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


    /**
     * Transform runs before filter, so filtering sees the layout as it stands after screen-height
     * sizing. Both calls modify the content in place.
     */
    private Observable<TabLayoutTransformer> transformTabLayout(TabLayoutTransformer transformer) {
        Logger.log(TAG, "transformTabLayout");
        TabLayoutUtil.transform(transformer.getTabLayoutContent(), screenHeight);
        TabLayoutUtil.filter(transformer.getTabLayoutContent());
        return Observable.just(transformer);
    }

    /**
     * The scroll layouts are stored first. The trimmed content is saved to preferences only after
     * that succeeds, so the cached layout never points at layouts that failed to store.
     */
    private Observable<TabLayoutTransformer> cacheTabLayout(TabLayoutTransformer transformer, HashMap<String, ScrollLayout> scrollLayouts) {
        return ScrollLayoutStorage.getInstance().putScrollLayouts(scrollLayouts).toObservable().flatMap(putResult -> {
            if (putResult) {
                // Categories are removed from the scroll layout only after the full layouts are in
                // storage, and before the content is written to preferences.
                transformer.removeCategoriesFromScrollLayout();
                SharedPreferencesHelper.setTabLayoutContent(transformer.getTabLayoutContent());
                return Observable.just(transformer);
            } else {
                // If storing fails, any stored layouts are deleted and the transformer is still
                // emitted. In that case preferences keep the previous content, and a delete error
                // is ignored as well.
                return ScrollLayoutStorage.getInstance().deleteScrollLayouts().toObservable().flatMap(deleteResult -> Observable.just(transformer)).onErrorReturn(throwable -> transformer);
            }
        }).onErrorReturn(throwable -> transformer);
    }

}
