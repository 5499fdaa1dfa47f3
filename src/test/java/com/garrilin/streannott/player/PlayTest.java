/*
 * Drives LivePlayerWithAdsActivity against the backend. Each test builds a launch intent for one
 * content item, starts the player and lets it run, then reads what the process-wide
 * ExoPlayerSingleton is playing or which dialog fragment the player shows. The play helpers chain
 * a new signed-in user with a chosen profile, an intent factory and a two-second run, so most
 * tests only name a channel. Likes and ad impressions are read back from the server's JSON through
 * SignedIn.http. A reseller setting changed for one test is put back in a finally block, because
 * later tests use the same backend.
 */
package com.garrilin.streannott.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.cloudmessaging.DeviceRepository;
import com.garrilin.streannott.dialogs.MaxUsersDialog;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.Triton;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalvomex.exo2player.ExoPlayerSingleton;

import org.junit.Test;

import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 19: the player asks check-access, resolves the stream through the load balancer and plays it. */
public class PlayTest extends HostedTest {

    private Activity play(String channelId) {
        // Every call signs up a new user, so no test sees another's likes, plans or devices.
        return play(SignedIn.newUserWithProfileChosen(), channel(channelId));
    }

    private static Function<Activity, Intent> channel(String channelId) {
        Channel channel = new Channel();
        channel.setId(channelId);
        // The intent is built only once the starting activity is known, which lets the same
        // channel be opened from any screen.
        return c -> LivePlayerWithAdsActivity.getIntent(c, channel, "layout", "category", null);
    }

    private Activity play(Activity from, Function<Activity, Intent> open) {
        Activity player = AppHost.start(LivePlayerWithAdsActivity.class, open.apply(from));
        // Two seconds of run time let the access check, the stream lookup and the player setup
        // happen before any assertion.
        AppHost.follow(player, null, 2000);
        return player;
    }

    private static String playing() {
        // This reads the shared player, so it holds whatever was loaded last, from any test.
        return ExoPlayerSingleton.getInstance().getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void aFreeChannelPlaysTheLoadBalancersStream() {
        play("ch-news");
        assertEquals(AppHost.backend() + "/hls/channel/ch-news/index.m3u8", playing());
    }

    @Test
    public void aVodAndARadioPlayTheirLoadBalancersStreamsAndATritonItsOwn() {
        Gson gson = new Gson();
        Activity main = SignedIn.newUserWithProfileChosen();
        // Gson fills only the id; the language code is set on its own.
        VideoOnDemand vod = gson.fromJson("{\"id\":\"vod-river\"}", VideoOnDemand.class);
        vod.setLangCodeX("EN");
        play(main, c -> LivePlayerWithAdsActivity.getIntent(c, vod, "layout", "category", null));
        assertEquals(AppHost.backend() + "/hls/vod/vod-river/index.m3u8", playing());

        Radio radio = gson.fromJson("{\"id\":\"radio-jazz\",\"externalStreamType\":\"hls\"}", Radio.class);
        play(main, c -> LivePlayerWithAdsActivity.getIntent(c, radio, "", "", null));
        assertEquals(AppHost.backend() + "/hls/radio/radio-jazz/index.m3u8", playing());

        String station = AppHost.backend() + "/hls/radio/triton-1/index.m3u8";
        // A Triton item carries its own stream URL, and that URL must play unchanged, unlike the
        // load balancer paths above.
        Triton triton = gson.fromJson("{\"id\":\"triton-1\",\"url\":\"" + station + "\"}", Triton.class);
        play(main, c -> LivePlayerWithAdsActivity.getIntent(c, triton));
        assertEquals(station, playing());
    }

    @Test
    public void theLikeButtonSendsTheLike() {
        Activity player = play("ch-news");
        // The count is read before the tap, so the test holds whether or not the channel already
        // had likes.
        long before = likes("ch-news");
        player.findViewById(R.id.part_controller_like).performClick();
        AppHost.follow(player, null, 1000);
        assertEquals(before + 1, likes("ch-news"));
    }

    private static long likes(String channelId) {
        for (JsonElement c : JsonParser.parseString(SignedIn.http("GET", "services/user/channels-v2",
                SharedPreferencesHelper.getFullAccessToken(), null)).getAsJsonArray()) {
            if (channelId.equals(c.getAsJsonObject().get("id").getAsString())) {
                // A channel with no likes field counts as zero likes.
                return c.getAsJsonObject().has("likes") ? c.getAsJsonObject().get("likes").getAsLong() : 0;
            }
        }
        // A channel missing from the list fails the test with its id.
        throw new AssertionError(channelId);
    }

    @Test
    public void aChannelOutsideTheUsersPlansOpensTheSubscriptionPrompt() {
        // ch-sports is not in a new user's plans, so the player must show the subscription prompt,
        // found by its tag.
        AppCompatActivity player = (AppCompatActivity) play("ch-sports");
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag(SubscriptionDialog.TAG));
    }

    @Test
    public void aSkipUserIsAskedToRegisterInstead() {
        Activity login = SignedIn.signInScreen();
        // Skipping sign-in gives a session without an account; the player is then opened from the
        // login screen.
        login.findViewById(R.id.skip_login_btn).performClick();
        assertNotNull(SignedIn.awaitStart(MainLayoutActivity.class));
        AppCompatActivity player = (AppCompatActivity) play(login, channel("ch-sports"));
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag(RegisterDialogFragment.TAG));
    }

    @Test
    public void aUserWithMoreDevicesThanTheResellerAllowsGetsTheMaxUsersPrompt() {
        Activity main = SignedIn.newUserWithProfileChosen();
        // The device is registered, as the main screen does on its start.
        DeviceRepository.getInstance().syncDeviceInfo().subscribe();
        // The signature is stored once the device sync is done, which shows the device is
        // registered.
        SignedIn.await(() -> SharedPreferencesHelper.getSignature() != null);
        // With at most 0 devices allowed, the registered device is already one too many.
        SignedIn.setReseller("{\"maxDevices\": 0}");
        try {
            AppCompatActivity player = (AppCompatActivity) play(main, channel("ch-news"));
            // The dialog is found by its type rather than by a tag.
            assertTrue(player.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MaxUsersDialog));
        } finally {
            // The limit is restored even on failure, since the reseller setting is shared with
            // later tests.
            SignedIn.setReseller("{\"maxDevices\": 100}");
        }
    }

    @Test
    public void aChannelsPrerollIsShownAndCountedBeforeItsStream() {
        MainLayoutActivity main = SignedIn.mainScreen();
        FeaturedContentDTO item = new FeaturedContentDTO();
        item.setId("ch-music");
        item.setType("channel");
        // The channel is opened the way a tapped featured item would open it.
        main.onItemClick(item, 0, null, null, null, false, false, false);
        Activity player = AppHost.follow(main, LivePlayerWithAdsActivity.class, 3000);
        // A visible skip button shows that the preroll is on screen.
        assertEquals(View.VISIBLE, player.findViewById(R.id.videoViewSkipBtn).getVisibility());
        String stream = AppHost.backend() + "/hls/channel/ch-music/index.m3u8";
        // The player is one for the whole process: it may still hold the last test's item.
        SignedIn.until(player, () -> ExoPlayerSingleton.getInstance().getPlayer().getCurrentMediaItem() != null && stream.equals(playing()));

        assertEquals(stream, playing());
        // One impression on the server means the preroll was counted once.
        assertTrue(SignedIn.http("GET", "services/user/inside-ad-by-id/ad-preroll", SharedPreferencesHelper.getFullAccessToken(), null)
                .contains("\"impressions\":1"));
    }
}
