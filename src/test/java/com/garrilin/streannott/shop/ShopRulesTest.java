/*
 * Checks that the shop refuses a plan while another is active, refuses an unknown voucher, and
 * opens a Stripe checkout page. Refusals are read from the latest toast through toasted. The
 * voucher code is typed into the first EditText that codeField finds in the dialog's view tree.
 * Every wait goes through SignedIn.await. Each test signs in a newly created user, and the first
 * also grants that user plan-sports on the backend before the shop opens.
 */
package com.garrilin.streannott.shop;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.shop.fragment.PaymentOptionsFragment;
import com.garrilin.streannott.shop.viewmodel.ShopViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's refusals and its Stripe route: nothing is granted by the app itself. */
public class ShopRulesTest extends HostedTest {

    /**
     * True when the latest toast's text equals the string resource in the app's current locale;
     * while no toast has been shown the toast text is null, so the result is false.
     */
    private static boolean toasted(int message) {
        return RuntimeEnvironment.getApplication().getString(message).equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first EditText in tree order. A view that is neither an
     * EditText nor a ViewGroup stops the loop at once and yields null.
     */
    private static EditText codeField(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = codeField(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void secondSubscriptionAndUnknownVoucherAreRefused() throws Exception {
        String user = SignedIn.newUser();
        SignedIn.signIn(user, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        SignedIn.grant(user, "plan-sports");
        ShopActivity shop = (ShopActivity) AppHost.start(ShopActivity.class, new Intent(Intent.ACTION_MAIN));
        // The plans list is reached as the first child of the container's parent, so it depends on
        // that layout order.
        ListView plans = (ListView) ((android.view.ViewGroup) shop.findViewById(R.id.container).getParent()).getChildAt(0);
        // The plans arrive later, so the clicks wait until the list has an adapter.
        SignedIn.await(() -> plans.getAdapter() != null);

        plans.performItemClick(null, 0, 0); // Premium, while Sports is active
        // Choosing Premium while Sports is active must end in the item_not_available toast.
        assertTrue(SignedIn.await(() -> toasted(R.string.item_not_available)));

        plans.performItemClick(null, 1, 1); // the voucher row
        AlertDialog voucher = (AlertDialog) ShadowDialog.getLatestDialog();
        // The voucher field is reached by walking the dialog's decor view instead of by id.
        codeField(voucher.getWindow().getDecorView()).setText("NOSUCHCODE");
        voucher.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An unknown code must end in the coupon_is_not_exist_text toast.
        assertTrue(SignedIn.await(() -> toasted(R.string.coupon_is_not_exist_text)));
    }

    @Test
    public void stripeRouteOpensTheCheckoutPage() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        ShopActivity shop = (ShopActivity) AppHost.start(ShopActivity.class,
                new Intent(app, ShopActivity.class).putExtra(ShopActivity.ARG_FROM_DETAILS, "vod-river"));
        assertTrue(SignedIn.await(() -> shop.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PaymentOptionsFragment));

        // getStripeUrl is called directly on the activity's view model, with the app's Stripe
        // URLs, the VOD id and two false flags, instead of through a click.
        new ViewModelProvider(shop).get(ShopViewModel.class).getStripeUrl(AppController.getStripeUrls(), "vod-river", false, false);
        Intent page = SignedIn.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page's URL must carry an empty planId followed by the VOD id.
        assertTrue(page.getStringExtra("intentWebURL").contains("stripe?planId=&vodId=vod-river"));
    }
}
