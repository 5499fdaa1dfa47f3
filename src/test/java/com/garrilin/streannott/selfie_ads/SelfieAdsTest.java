/*
 * Tests the selfie-ad screens against the test backend. tessAdsList signs a new user in, posts one
 * ad named Tess for them, opens SelfieAdCreateActivity and returns the list at its content root.
 * The tests check that the row's download button queues one DownloadManager request and that
 * clicking the row starts the selfie player with a backend image URL. They also check that reusing
 * a row for an ad with no status hides the download button, and that an upload with an accented
 * name and place is stored as approved.
 */
package com.garrilin.streannott.selfie_ads;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.user.SelfieAdDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: the user's selfie ads are listed; one is downloaded and played; a new one is uploaded. */
public class SelfieAdsTest extends HostedTest {

    @Test
    public void theUsersSelfieAdIsListedDownloadedAndPlayed() {
        ListView ads = tessAdsList();
        assertEquals(1, ads.getAdapter().getCount());
        // The row is built straight from the adapter with no convertView, so the ListView never
        // has to be laid out.
        View row = ads.getAdapter().getView(0, null, ads);
        assertEquals("Tess", ((TextView) row.findViewById(R.id.item_selfie_ads_name)).getText().toString());

        row.findViewById(R.id.item_selfie_ads_download).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow DownloadManager records enqueued requests, so one click gives a
        // count of one.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        row.findViewById(R.id.item_selfie_ads_wrapper).performClick();
        // getNextStartedActivity returns the intent the click passed to startActivity without
        // launching the player.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfieAdsPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("intentSelfieAdURL").startsWith(AppHost.backend() + "/img/selfie-"));
    }

    @Test
    public void aRecycledRowOfAnAdWithoutStatusOffersNoDownload() {
        ListView ads = tessAdsList();
        View row = ads.getAdapter().getView(0, null, ads);
        ((SelfieAdDTO) ads.getAdapter().getItem(0)).setStatus(null);
        row = ads.getAdapter().getView(0, row, ads);
        assertEquals(View.GONE, row.findViewById(R.id.item_selfie_ads_download).getVisibility());
    }

    @Test
    public void aSelfieAdOfAUserWithAnAccentedNameIsUploaded() {
        SignedIn.newUserWithProfileChosen();
        String token = SharedPreferencesHelper.getFullAccessToken();
        // The accented name and city go out with a one-byte video part, and blockingAwait finishes
        // the upload before the check.
        AppController.getInstance().getApiInterface().uploadSelfieAd(token, "selfie.mp4", "Streannott", "José", "Škofja Loka",
                MultipartBody.Part.createFormData("file", "selfie.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[]{1})))
                .blockingAwait();
        assertTrue(SignedIn.http("GET", "services/user/selfie-ads", token, null).contains("\"status\":\"approved\""));
    }

    /** Signs a new user in, stores one selfie ad of Tess's and opens the list of the user's selfie ads. */
    private static ListView tessAdsList() {
        Activity chooser = SignedIn.newUserWithProfileChosen();
        // Name and location travel in the query string, and the body is an empty JSON object.
        SignedIn.http("POST", "services/user/selfie-ads?selfie-ad-user-name=Tess&selfie-ad-user-location=Skopje",
                SharedPreferencesHelper.getFullAccessToken(), "{}");

        Activity list = AppHost.start(SelfieAdCreateActivity.class, new Intent(chooser, SelfieAdCreateActivity.class));
        AppHost.follow(list, null, 1000);
        // The list is taken as the first child of android.R.id.content, not by an id.
        return (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
    }
}
