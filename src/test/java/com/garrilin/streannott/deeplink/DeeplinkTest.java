/*
 * Tests deep links in two ways. One opens a vanity link through MainLayoutActivity against the
 * hosted backend. The other classifies URLs offline, using a Deeplink built with a fixed domain
 * source. Because the domain source is a lambda that returns one host, classification depends only
 * on the URLs shown.
 */
package com.garrilin.streannott.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 30: deep links open the screen they name; the link types are told apart. */
public class DeeplinkTest extends HostedTest {

    /** A vanity link is resolved to its VOD, whose details open on the main screen. */
    @Test
    public void vanityLinkOpensTheVodDetails() {
        // The user is signed in on the main screen first, and the link then arrives as a new start
        // of the same activity.
        MainLayoutActivity main = SignedIn.mainScreen();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://streannott.example.com/city-lights"));
        // The test follows for up to 2000 ms to the screen the link leads to.
        Activity details = AppHost.follow(AppHost.start(MainLayoutActivity.class, link), null, 2000);
        assertEquals("City Lights", ((TextView) SignedIn.await(details, R.id.movieTitle)).getText().toString());
    }

    @Test
    public void linkTypes() {
        DeeplinkDomainSource domain = () -> "streannott.example.com";
        // Both "title-details/<id>" and "details?id=<id>" give DETAILS, while "title/<id>" gives
        // PLAYER.
        assertEquals(DeeplinkType.DETAILS, new Deeplink("https://streannott.example.com/title-details/vod-river", domain).getType());
        assertEquals(DeeplinkType.PLAYER, new Deeplink("https://streannott.example.com/title/vod-river", domain).getType());
        assertEquals(DeeplinkType.DETAILS, new Deeplink("https://streannott.example.com/details?id=vod-river", domain).getType());
        assertEquals(DeeplinkType.PLANS, new Deeplink("https://streannott.example.com/plans", domain).getType());
        // An insideLiveUserId query turns a "title" path into INSIDE_LIVE instead of PLAYER.
        assertEquals(DeeplinkType.INSIDE_LIVE, new Deeplink("https://streannott.example.com/title/x?insideLiveUserId=u1", domain).getType());
        assertEquals(DeeplinkType.TRITON, new Deeplink("https://streannott.example.com/?showFirstTriton=true", domain).getType());
        // A path with no known shape, such as a vanity slug, is BASIC. Any other host is INVALID.
        assertEquals(DeeplinkType.BASIC, new Deeplink("https://streannott.example.com/city-lights", domain).getType());
        assertEquals(DeeplinkType.INVALID, new Deeplink("https://elsewhere.example.org/title/vod-river", domain).getType());
        // The query string after the id does not end up in the content id.
        Deeplink details = new Deeplink("https://streannott.example.com/title-details/vod-river?utm=x", domain);
        assertEquals("vod-river", details.getContentId());
        assertEquals("vod-river", new Deeplink("https://streannott.example.com/details?id=vod-river", domain).getContentId());
    }
}
