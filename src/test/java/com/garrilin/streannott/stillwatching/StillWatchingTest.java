/*
 * Swaps RxJava's computation scheduler for a TestScheduler before each test and resets the plugins
 * afterwards, so timers on that scheduler move only when the test advances the clock. One test
 * plays a VOD in LivePlayerWithAdsActivity and checks that StillWatchingFragment appears only
 * after the minute limit and goes away on continue. The other drives StillWatchingViewModel
 * directly through prompts and counts the states it emits.
 */
package com.garrilin.streannott.stillwatching;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: past the reseller's limits (120 minutes, 3 episodes) the player asks whether one still watches. */
public class StillWatchingTest extends HostedTest {

    /**
     * JUnit makes a new instance for each test, so each test's clock starts at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void playerClock() {
        // This must run before the player or view model creates timers; otherwise they would run
        // on the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        // Removes the handler so later tests get the real schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void thePlayerAsksAfterTheResellersMinutesAndContinues() {
        Activity chooser = SignedIn.newUserWithProfileChosen();
        VideoOnDemand vod = new VideoOnDemand();
        vod.setId("vod-river");
        AppCompatActivity player = (AppCompatActivity) AppHost.start(LivePlayerWithAdsActivity.class,
                LivePlayerWithAdsActivity.getIntent(chooser, vod, "layout", "category", null));
        AppHost.follow(player, null, 2000);

        // At 119 minutes there is still no prompt. The looper is idled so work handed to the main
        // thread runs before the check.
        clock.advanceTimeBy(119, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.getSupportFragmentManager().findFragmentByTag(StillWatchingFragment.TAG));
        // Two more minutes make 121, past the 120-minute limit, so the prompt must now be shown.
        clock.advanceTimeBy(2, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        StillWatchingFragment prompt = (StillWatchingFragment) player.getSupportFragmentManager().findFragmentByTag(StillWatchingFragment.TAG);
        assertNotNull(prompt);

        prompt.getView().findViewById(R.id.btn_continue_still_watching).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.getSupportFragmentManager().findFragmentByTag(StillWatchingFragment.TAG));
    }

    /** The prompt's rules: the episode limit, and a zero limit that turns it off. */
    @Test
    public void episodeLimitPromptsAndAZeroLimitNeverDoes() {
        // 600 minutes with 3 episodes emits once, so the episode limit alone triggers it within
        // one minute. A zero minute limit with 10 episodes emits nothing, even though 10 is past
        // the episode limit.
        assertEquals(1, prompts(600, 3));
        assertEquals(0, prompts(0, 10));
    }

    private int prompts(int minutes, int watchedEpisodes) {
        BasicResellerDTO reseller = new BasicResellerDTO();
        reseller.setAskStillWatching(true);
        // The episode limit stays 3 in both cases; only the minute limit varies.
        reseller.setAskStillWatchingAfterEpisodes(3);
        reseller.setAskStillWatchingAfterMinutes(minutes);
        StillWatchingViewModel model = new StillWatchingViewModel.Factory(reseller).create(StillWatchingViewModel.class);
        List<StillWatchingState> states = new ArrayList<>();
        // Every emitted state is collected, so the result counts emissions, not only prompts.
        model.stillWatching.observeForever(states::add);
        model.startPlaybackTimer();
        for (int i = 0; i < watchedEpisodes; i++) {
            model.incrementConsecutiveEpisodeCount();
        }
        // One minute is far below the 600-minute case, so any emission there comes from the
        // episode count.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        return states.size();
    }
}
