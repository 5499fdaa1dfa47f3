/*
 * Adds vod-mountain to the signed-in profile's wishlist through the app's own ApiInterface, then
 * opens WishlistActivity and waits for its grid to fill. It checks that the grid holds exactly one
 * item, clicks it and expects a details screen, reached through MainLayoutActivity, titled High
 * Mountains.
 */
package com.garrilin.streannott.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 25: the my-list grid shows the user's wishlist and opens a VOD of it. */
public class WishlistTest extends HostedTest {

    @Test
    public void wishlistShowsTheListAndOpensAVod() {
        MainLayoutActivity main = SignedIn.mainScreen();
        ApiInterface api = AppController.getInstance().getApiInterface();
        String token = SharedPreferencesHelper.getFullAccessToken();
        String profile = SharedPreferencesHelper.getLastLoggedInAccountProfile().getId();
        JsonObject item = new JsonObject();
        item.addProperty("type", "vod");
        item.addProperty("contentId", "vod-mountain");
        // onErrorComplete lets the test go on if the add call fails, and blockingAwait waits until
        // the call has ended before the screen starts.
        api.addToWishList(token, item, profile).onErrorComplete().blockingAwait();

        Activity wishlist = AppHost.follow(AppHost.start(WishlistActivity.class, new Intent()), null, 300);
        RecyclerView grid = wishlist.findViewById(R.id.wishlist_gridview);
        // Waits until the adapter is set and at least one child is laid out, so getChildAt(0)
        // below is not null.
        SignedIn.until(wishlist, () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // The click leads to MainLayoutActivity, which is followed again to reach the details
        // screen.
        Activity details = AppHost.follow(AppHost.follow(wishlist, MainLayoutActivity.class, 3000), null, 300);
        assertEquals("High Mountains", ((TextView) SignedIn.await(details, R.id.movieTitle)).getText().toString());
    }
}
