package com.garrilin.streannott.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: the history grid shows what the user watched last and opens a VOD of it. */
public class WatchHistoryTest extends HostedTest {

    @Test
    public void historyShowsWatchedContentAndOpensAVod() throws Exception {
        SignedIn.mainScreen();
        AppController.getInstance().getApiInterface()
                .putLastWatched(SharedPreferencesHelper.getFullAccessToken(), "vod", "vod-city").execute();

        Activity history = AppHost.follow(AppHost.start(WatchHistoryActivity.class, new Intent()), null, 300);
        RecyclerView grid = history.findViewById(R.id.watch_history_gridview);
        SignedIn.until(history, () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        grid.getChildAt(0).performClick();
        Activity details = AppHost.follow(AppHost.follow(history, MainLayoutActivity.class, 3000), null, 300);
        assertEquals("City Lights", ((TextView) SignedIn.await(details, R.id.movieTitle)).getText().toString());
    }
}
