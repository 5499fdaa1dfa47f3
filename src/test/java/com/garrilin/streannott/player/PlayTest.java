package com.garrilin.streannott.player;

import android.app.Activity;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.model.content.Channel;
import com.zalvomex.exo2player.ExoPlayerSingleton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 19: the player asks check-access, resolves the stream through the load balancer and plays it. */
public class PlayTest extends HostedTest {

    private Activity play(String channelId) {
        Activity chooser = SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        SignedIn.pickFirstProfile(chooser);
        Channel channel = new Channel();
        channel.setId(channelId);
        Activity player = AppHost.start(LivePlayerWithAdsActivity.class, LivePlayerWithAdsActivity.getIntent(chooser, channel, "layout", "category", null));
        AppHost.follow(player, null, 2000);
        return player;
    }

    @Test
    public void aFreeChannelPlaysTheLoadBalancersStream() {
        play("ch-news");
        Uri playing = ExoPlayerSingleton.getInstance().getPlayer().getCurrentMediaItem().playbackProperties.uri;
        assertEquals(AppHost.backend() + "/hls/channel/ch-news/index.m3u8", playing.toString());
    }

    @Test
    public void aChannelOutsideTheUsersPlansOpensTheSubscriptionPrompt() {
        AppCompatActivity player = (AppCompatActivity) play("ch-sports");
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag(SubscriptionDialog.TAG));
    }
}
