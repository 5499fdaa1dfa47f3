/*
 * Plays a VOD in the live player with ads, then closes the player. It waits until the backend's
 * last-watched list includes that VOD. It then opens the watch history and checks that it shows
 * exactly that one item, and that clicking the item leads through the main screen to the VOD's
 * details.
 */
package com.garrilin.streannott.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: a VOD played and closed shows in the history grid, which opens it. */
public class WatchHistoryTest extends HostedTest {

    @Test
    public void aVodPlayedAndClosedShowsInTheHistoryAndOpens() {
        // Gson builds a VOD with only its id set; the language code is set separately because the
        // player needs it.
        VideoOnDemand vod = new Gson().fromJson("{\"id\":\"vod-city\"}", VideoOnDemand.class);
        vod.setLangCodeX("EN");
        Activity player = AppHost.follow(AppHost.start(LivePlayerWithAdsActivity.class,
                LivePlayerWithAdsActivity.getIntent(SignedIn.mainScreen(), vod, "layout", "category", null)), null, 2000);
        player.finish();
        // Closing every screen lets the player's close path run, which is what reports the watch
        // to the backend.
        AppHost.closeAll();
        assertTrue(SignedIn.await(() -> SignedIn.http("GET", "services/user/last-watched", SharedPreferencesHelper.getFullAccessToken(), null)
                .contains("vod-city")));

        Activity history = AppHost.follow(AppHost.start(WatchHistoryActivity.class, new Intent()), null, 300);
        RecyclerView grid = history.findViewById(R.id.watch_history_gridview);
        SignedIn.until(history, () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // Clicking an item opens the main screen first, which then shows the VOD's details. City
        // Lights is the title the backend returns for vod-city.
        Activity details = AppHost.follow(AppHost.follow(history, MainLayoutActivity.class, 3000), null, 300);
        assertEquals("City Lights", ((TextView) SignedIn.await(details, R.id.movieTitle)).getText().toString());
    }
}
