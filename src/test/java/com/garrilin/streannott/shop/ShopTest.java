/*
 * Opens the shop with the services extra for a newly created user who has been granted plan-sports
 * on the backend. The first test checks that the container shows PurchasedPlansFragment listing
 * Sports, and that the plans list holds a Premium row and the voucher row. The second compares the
 * user's services-all answer before and after pressing restore, and requires it to be unchanged
 * and the shop not to be finishing.
 */
package com.garrilin.streannott.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.shop.fragment.PurchasedPlansFragment;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 35: the shop lists the plans for sale with the voucher row, and the plans the backend reports as owned; restore
 * without a Play Store grants nothing. */
public class ShopTest extends HostedTest {

    @Test
    public void showsOwnedPlansAndPlansForSale() throws Exception {
        String user = SignedIn.newUser();
        SignedIn.signIn(user, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        SignedIn.grant(user, "plan-sports");

        ShopActivity shop = (ShopActivity) AppHost.start(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("services", true));
        // The container's fragment is set asynchronously, so the test waits for it before checking
        // its type.
        Fragment owned = SignedIn.await(() -> shop.getSupportFragmentManager().findFragmentById(R.id.container));

        assertTrue(owned instanceof PurchasedPlansFragment);
        assertTrue(AppHost.visibleTexts(shop).contains("Sports"));
        // The list is reached as the first child of the container's parent, not by id.
        ListView forSale = (ListView) ((android.view.ViewGroup) shop.findViewById(R.id.container).getParent()).getChildAt(0);
        // Exactly two rows: one plan whose text starts with Premium, then the voucher row, which
        // is a plain string.
        assertEquals(2, forSale.getAdapter().getCount());
        assertTrue(forSale.getAdapter().getItem(0).toString().startsWith("Premium"));
        assertEquals("Voucher code", forSale.getAdapter().getItem(1));
    }

    @Test
    public void restoreWithoutPlayStoreGrantsNothing() throws Exception {
        String user = SignedIn.newUser();
        SignedIn.signIn(user, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        SignedIn.grant(user, "plan-sports");
        // The answer is kept as raw text, so the comparison after restore is an exact string
        // match.
        String before = SignedIn.http("GET", "services/user/services-all", SharedPreferencesHelper.getFullAccessToken(), null);

        ShopActivity shop = (ShopActivity) AppHost.start(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("services", true));
        assertTrue(SignedIn.await(() -> shop.getSupportFragmentManager().findFragmentById(R.id.container)) instanceof PurchasedPlansFragment);
        View restore = shop.findViewById(R.id.plans_purchased_restore);
        // The restore control must be visible before it is clicked.
        assertEquals(View.VISIBLE, restore.getVisibility());
        restore.performClick();
        AppHost.follow(shop, null, 1000);

        assertEquals(before, SignedIn.http("GET", "services/user/services-all", SharedPreferencesHelper.getFullAccessToken(), null));
        // The shop stays open after restore.
        assertFalse(shop.isFinishing());
    }
}
