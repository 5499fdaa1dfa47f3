/*
 * Supplies the Android Auto media browser with radio channels. saveContentPlaylist filters
 * featured content down to car-visible radio entries and stores them through
 * SharedPreferencesHelper. The other methods read that stored list back to check ids, pick a
 * channel for a search, or build playable MediaItems. queryPlaylistAsync asks the server search
 * first and falls back to matching against the stored list, so the list must be saved before the
 * car side browses or searches. Each item carries the whole content object as JSON in its extras,
 * marked as started from the car.
 */
package com.garrilin.streannott.auto;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.interfaces.SearchCallback;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.RandomUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class AndroidAuto {
    public static String ROOT_ID = "androidAutoRootId";

    /**
     * Extras keys under which convertContentToMediaItem stores the serialized content, the launch
     * method and the content type.
     */
    public static String BUNDLE_CONTENT = "bundleContentKey";

    public static String BUNDLE_METHOD = "bundleMethodKey";
    public static String BUNDLE_TYPE = "bundleContentType";

    /**
     * Values for the BUNDLE_METHOD extra; convertContentToMediaItem always writes METHOD_AUTO.
     */
    public static String METHOD_AUTO = "methodPlaybackFromAuto";
    public static String METHOD_PHONE = "methodPlaybackFromPhone";

    /**
     * Android Auto is enabled only for the build whose Config.RESELLER_ID equals the reseller
     * constant checked here.
     */
    public static boolean isSupported() {
        if(Config.RESELLER_ID.equals(Constants.RESELLER_ID_ACTUALIDAD)) {
            return true;
        }
        return false;
    }

    /**
     * Scans the stored playlist linearly by id and returns false when nothing has been saved. The
     * id is the receiver of equals, so it must not be null.
     */
    public static boolean isContentFromMediaPlaylist(String id) {
        boolean result = false;

        List<FeaturedContentDTO> list = SharedPreferencesHelper.getAndroidAutoContent();
        if(list != null) {
            for(int i = 0; i < list.size(); i++) {
                FeaturedContentDTO dto = list.get(i);
                if(id.equals(dto.getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static List<FeaturedContentDTO> getContentPlaylist() {
        return SharedPreferencesHelper.getAndroidAutoContent();
    }

    /**
     * Keeps only entries flagged for car display whose type is exactly "radio", in their original
     * order. A null input leaves the stored playlist untouched, while a list with no matching
     * entries stores an empty list. isShowOnCarPlay is checked first, so getType is only read on
     * flagged entries.
     */
    public static void saveContentPlaylist(List<FeaturedContentDTO> list) {
        List<FeaturedContentDTO> radioChannels = new ArrayList<>();
        if(list != null) {
            for(int i = 0; i < list.size(); i++) {
                FeaturedContentDTO dto = list.get(i);
                if(dto.isShowOnCarPlay() && dto.getType().equals("radio")) {
                    radioChannels.add(dto);
                }
            }
            SharedPreferencesHelper.setAndroidAutoContent(radioChannels);
        }
    }

    /**
     * Receives the single content chosen for a search; it is null when no playlist is stored.
     */
    public interface AndroidAutoSearchCallback {
        void onSearchedContent(FeaturedContentDTO content);
    }

    /**
     * Runs a server search and hands the callback the first result that is also in the stored
     * playlist, so only stored channels reach the car. If no result qualifies, or the search
     * fails, the local name match in internalQueryPlaylist decides instead.
     */
    public static void queryPlaylistAsync(String query, String extras, AndroidAutoSearchCallback callback) {
        RetrofitTasks.search(query, new SearchCallback() {
            @Override
            public void onResponse(List<FeaturedContentDTO> response) {
                for(int i = 0; i < response.size(); i++) {
                    FeaturedContentDTO dto = response.get(i);
                    String id = dto.getId();
                    if(isContentFromMediaPlaylist(id)) {
                        callback.onSearchedContent(dto);
                        // Returning here stops the loop so the callback fires once per response.
                        return;
                    }
                }
                callback.onSearchedContent(internalQueryPlaylist(query));
            }

            @Override
            public void onError(Throwable t) {
                callback.onSearchedContent(internalQueryPlaylist(query));
            }
        });
    }

    /**
     * Variant that avoids returning excludeId. It first takes the first entry whose lowercased
     * name contains the query or is contained in it; this match ignores excludeId. Otherwise it
     * makes up to sixteen random picks (i runs 0 through 15) looking for a different id. Example:
     * query "rock" matches a channel named "Rock FM" because "rock fm" contains "rock".
     */
    private static FeaturedContentDTO internalQueryPlaylist(String query, String excludeId) {
        FeaturedContentDTO content = null;

        List<FeaturedContentDTO> list = SharedPreferencesHelper.getAndroidAutoContent();
        if(list != null && list.size() != 0) {
            for(int i = 0; i < list.size(); i++) {
                FeaturedContentDTO dto = list.get(i);
                String name = dto.getName();
                if(!TextUtils.isEmpty(name)) {
                    name = name.toLowerCase();
                    if(query.toLowerCase().contains(name) || name.contains(query.toLowerCase())) {
                        content = dto;
                        break;
                    }
                }
            }
            // Declared outside the loop so the fallback below can reuse the last random index.
            int index = 0;
            if(content == null) {
                for (int i = 0; i <= 15; i++) {
                    index = RandomUtil.generateRandomNumber(list.size());
                    FeaturedContentDTO dto = list.get(index);
                    if(!dto.getId().equals(excludeId)) {
                        content = dto;
                        break;
                    }
                }
            }

            // every random pick matched the excluded id, fall back to the last pick
            if(content == null) {
                content = list.get(index);
            }
        }
        return content;
    }

    /**
     * Uses the same name match as the two-argument version; when nothing matches it returns one
     * entry at an index from RandomUtil. It returns null only when the stored list is null or
     * empty. An empty query matches the first entry with a non-empty name, since every string
     * contains the empty string.
     */
    private static FeaturedContentDTO internalQueryPlaylist(String query) {
        FeaturedContentDTO content = null;

        List<FeaturedContentDTO> list = SharedPreferencesHelper.getAndroidAutoContent();
        if(list != null && list.size() != 0) {
            for(int i = 0; i < list.size(); i++) {
                FeaturedContentDTO dto = list.get(i);
                String name = dto.getName();
                if(!TextUtils.isEmpty(name)) {
                    name = name.toLowerCase();
                    if(query.toLowerCase().contains(name) || name.contains(query.toLowerCase())) {
                        content = dto;
                        break;
                    }
                }
            }
            if(content == null) {
                int index = RandomUtil.generateRandomNumber(list.size());
                content = list.get(index);
            }
        }
        return content;
    }

    /**
     * Builds a playable, not browsable, item whose media id and title come from the content;
     * description and icon are set only when non-empty. The extras hold the full object serialized
     * with Gson under BUNDLE_CONTENT, plus METHOD_AUTO and the content type.
     */
    public static MediaBrowserCompat.MediaItem convertContentToMediaItem(FeaturedContentDTO dto) {
        MediaDescriptionCompat.Builder mediaDescriptionBuilder = new MediaDescriptionCompat.Builder();
        mediaDescriptionBuilder.setMediaId(dto.getId());
        mediaDescriptionBuilder.setTitle(dto.getName());
        String description = dto.getDescription();
        if(!TextUtils.isEmpty(description)) {
            mediaDescriptionBuilder.setDescription(description);
        }
        String image = dto.getImage();
        if(!TextUtils.isEmpty(image)) {
            mediaDescriptionBuilder.setIconUri(Uri.parse(image));
        }

        Bundle bundle = new Bundle();
        String content = new Gson().toJson(dto);
        bundle.putString(BUNDLE_CONTENT, content);
        bundle.putString(BUNDLE_METHOD, METHOD_AUTO);
        bundle.putString(BUNDLE_TYPE, dto.getType());
        mediaDescriptionBuilder.setExtras(bundle);

        MediaDescriptionCompat mediaDescription = mediaDescriptionBuilder.build();
        return new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    /**
     * Converts every stored entry, keeping the stored order. Returns an empty list rather than
     * null when nothing is saved.
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItemsPlaylist() {
        List<MediaBrowserCompat.MediaItem> playlist = new ArrayList<>();
        List<FeaturedContentDTO> list = SharedPreferencesHelper.getAndroidAutoContent();
        if(list != null) {
            for(int i = 0; i < list.size(); i++) {
                FeaturedContentDTO dto = list.get(i);
                MediaBrowserCompat.MediaItem item = convertContentToMediaItem(dto);
                playlist.add(item);
            }
        }
        return playlist;
    }
}
