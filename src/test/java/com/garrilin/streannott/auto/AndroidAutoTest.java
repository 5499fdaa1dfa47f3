package com.garrilin.streannott.auto;

import android.support.v4.media.MediaBrowserCompat;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 47: the car's catalogue keeps the car-play radios; it lists them as media items and answers voice queries. */
public class AndroidAutoTest extends HostedTest {

    private static final String CONTENT = "[{\"id\":\"radio-jazz\",\"type\":\"radio\",\"name\":\"Demo Jazz\",\"showOnCarPlay\":true},"
            + "{\"id\":\"radio-classic\",\"type\":\"radio\",\"name\":\"Classic FM\",\"showOnCarPlay\":true},"
            + "{\"id\":\"radio-hidden\",\"type\":\"radio\",\"name\":\"Hidden\",\"showOnCarPlay\":false},"
            + "{\"id\":\"ch-news\",\"type\":\"channel\",\"name\":\"Demo News\",\"showOnCarPlay\":true}]";

    private String answer;

    @Test
    public void thePlaylistIsSavedListedAndQueried() {
        SignedIn.newUserWithProfileChosen();
        AndroidAuto.saveContentPlaylist(new Gson().fromJson(CONTENT, new TypeToken<List<FeaturedContentDTO>>() { }.getType()));

        List<MediaBrowserCompat.MediaItem> items = AndroidAuto.getMediaItemsPlaylist();
        assertEquals(2, items.size());
        assertEquals("radio-jazz", items.get(0).getMediaId());
        assertEquals("radio", items.get(0).getDescription().getExtras().getString(AndroidAuto.BUNDLE_TYPE));

        // The backend's search finds the jazz radio, which is in the playlist.
        AndroidAuto.queryPlaylistAsync("jazz", null, content -> answer = content.getId());
        AppHost.follow(null, null, 1000);
        assertEquals("radio-jazz", answer);

        // Nothing found: the query falls back to a playlist name that it contains.
        AndroidAuto.queryPlaylistAsync("play classic fm", null, content -> answer = content.getId());
        AppHost.follow(null, null, 1000);
        assertEquals("radio-classic", answer);
    }
}
