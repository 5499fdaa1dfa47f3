/*
 * Runs one Google Play purchase and reports it to the backend. onCreate shows a progress spinner
 * and connects a BillingClient whose setup result and purchase results both come back to this
 * activity. Once connected, the product named by the googleInAppProductId extra is looked up as a
 * subscription or in-app product, depending on paymentType, and the purchase flow is launched for
 * it. A purchase in the PURCHASED state is sent to the VOD or plan endpoint; the user's services
 * are then reloaded and the screen closes. Every failure path goes through purchaseFailed, which
 * also closes the screen.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Buys one item (a VOD or a package plan) through Google Play: looks up its googleInAppProductId,
 * launches the purchase flow and reports a completed purchase to the backend. Any billing error
 * shows a message and closes, granting nothing.
 */
public class BuyActivity extends BaseActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Built in onCreate; setup, the product query and the flow launch all use this one client.
     */
    private BillingClient mBillingClient;

    /**
     * Every value travels as a string extra and is read back by its key: paymentType picks the
     * product type, googleInAppProductId the Play product, datatype the endpoint ("vod" or, for
     * anything else, plan) and dataId the item sent to that endpoint.
     */
    public static Intent createIntent(Context context, String dataType, String dataId, String name, String amount,
                                      String token, String currency, String googleInAppProductId, String paymentType) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("datatype", dataType);
        intent.putExtra("dataId", dataId);
        intent.putExtra("name", name);
        intent.putExtra("amount", amount);
        intent.putExtra("token", token);
        intent.putExtra("currency", currency);
        intent.putExtra("googleInAppProductId", googleInAppProductId);
        intent.putExtra("paymentType", paymentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        // setListener routes purchase results to onPurchasesUpdated; startConnection reports back
        // to onBillingSetupFinished on this same object.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup ends the screen before any product is queried.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaseFailed();
            return;
        }
        // Any paymentType other than exactly "subscription", including a missing one, is queried
        // as an in-app product.
        String productType = "subscription".equals(getIntent().getStringExtra("paymentType")) ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(getIntent().getStringExtra("googleInAppProductId"))
                        .setProductType(productType).build())).build();
        // Billing answers on any thread; the flow is launched from the UI thread.
        mBillingClient.queryProductDetailsAsync(params, (result, list) -> runOnUiThread(() -> {
            // An empty list means Play returned no product for that id and type.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                purchaseFailed();
                return;
            }
            // Only one product was asked for, so the first entry is the one to buy.
            ProductDetails product = list.get(0);
            BillingFlowParams.ProductDetailsParams.Builder item = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
            // Subscription products carry offer details, and the first offer's token is set on the
            // flow; in-app products have no offers and skip this step.
            if (product.getSubscriptionOfferDetails() != null && !product.getSubscriptionOfferDetails().isEmpty()) {
                item.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
            BillingFlowParams flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(item.build())).build();
            // Only a launch that fails at once is handled here; the user's choice in the flow
            // arrives later in onPurchasesUpdated.
            if (mBillingClient.launchBillingFlow(this, flow).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                purchaseFailed();
            }
        }));
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // A cancel, an error, a missing or empty list, or a purchase not yet PURCHASED (for
        // example a pending one) closes the screen without calling the backend.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()
                || list.get(0).getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            purchaseFailed();
            return;
        }
        // Only the first purchase of the update is reported.
        Purchase purchase = list.get(0);
        Intent in = getIntent();
        Device device = SharedPreferencesHelper.getDevice();
        // The stored user's zip is turned into a string with String.valueOf.
        String zip = String.valueOf(UserDatabaseProvider.provideUserDataSource().getUser().getZip());
        // The display name of the device's default time zone is sent as it is.
        String timeZone = TimeZone.getDefault().getDisplayName();
        // The Play package name, product id and purchase token of this purchase are sent together
        // with the device and user details.
        String productId = in.getStringExtra("googleInAppProductId");
        ("vod".equals(in.getStringExtra("datatype"))
                ? AppController.getInstance().getApiInterface().inAppPurchaseVod(SharedPreferencesHelper.getFullAccessToken(), in.getStringExtra("dataId"),
                device.getId(), device.getKind(), device.getOsVersion(), zip, timeZone, purchase.getPackageName(), productId, purchase.getPurchaseToken())
                : AppController.getInstance().getApiInterface().inAppPurchasePlan(SharedPreferencesHelper.getFullAccessToken(), in.getStringExtra("dataId"),
                device.getId(), device.getKind(), device.getOsVersion(), zip, timeZone, purchase.getPackageName(), productId, purchase.getPurchaseToken(), false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userServices -> {
                    // The reload uses the application context, which outlives this activity after
                    // it finishes on the next line.
                    RetrofitTasks.getOnlyUserServices(getApplicationContext());
                    finish();
                }, error -> purchaseFailed());
    }

    /**
     * Callable from billing threads, so both the toast and finish are posted to the UI thread;
     * every failure case ends the screen this way.
     */
    private void purchaseFailed() {
        runOnUiThread(() -> {
            Toast.makeText(this, R.string.purchases_not_available, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
