/*
 * Starts and binds the game service for as long as an inside-game screen is visible, and routes
 * the service's callbacks to the subclass. A bind sets the activity as the service's listener and
 * then calls onServiceBinded, which is the subclass's first chance to use mGameService. onStop
 * removes the listener and unbinds. The static requestPayment runs a Google Play purchase of an
 * extra-lives pack: connect, query the product, check its price, launch the purchase, consume it,
 * then read the new life count back from the game server.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.GameService;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the inside-game screens: from onStart to onStop it starts and binds GameService and
 * gets its game callbacks (GameService.GameListener). onServiceBinded follows each bind.
 */
public abstract class InsideGameBaseActivity extends BaseActivity implements GameService.GameListener {

    /**
     * Log tag for errors from the extra-lives refresh.
     */
    private static final String TAG = InsideGameBaseActivity.class.getSimpleName();
    /**
     * Google Play product of a pack of extra lives: this prefix and the number of lives.
     */
    private static final String EXTRA_LIVES_PRODUCT = "extra_lives_";

    /**
     * Set only between onServiceConnected and onServiceDisconnected or onStop, so subclasses check
     * it for null before calling the service.
     */
    protected GameService mGameService;
    protected boolean mGameServiceBound;
    /**
     * Set only while a bind from onStart is outstanding, so onStop unbinds just once and only
     * after a bind was requested.
     */
    private boolean mGameServiceBindRequested;

    private final ServiceConnection mGameServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGameService = ((GameService.LocalBinder) service).getService();
            mGameServiceBound = true;
            // The listener is set before onServiceBinded, so any callbacks that method triggers
            // already reach this activity.
            mGameService.setListener(InsideGameBaseActivity.this);
            onServiceBinded(mGameService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the reference so code running after the service is lost skips its calls
            // instead of using the dead instance.
            mGameServiceBound = false;
            mGameService = null;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, GameService.class);
        // Starting the service as well as binding it keeps it running past onStop's unbind, so a
        // game can continue between screens.
        startService(intent);
        bindService(intent, mGameServiceConnection, Context.BIND_AUTO_CREATE);
        // The flag is set even before the connection arrives, because onStop must unbind a pending
        // bind too.
        mGameServiceBindRequested = true;
    }

    @Override
    protected void onStop() {
        if (mGameServiceBindRequested) {
            if (mGameService != null) {
                // Detaches this activity first, so the service stops calling a screen that is no
                // longer visible.
                mGameService.removeListener(this);
            }
            // Clearing the flag and the fields here keeps a later onStop from unbinding twice and
            // keeps a late callback from using the old service.
            unbindService(mGameServiceConnection);
            mGameServiceBindRequested = false;
            mGameServiceBound = false;
            mGameService = null;
        }
        super.onStop();
    }

    public abstract void onServiceBinded(Service service);

    public abstract void setLogo();

    public abstract void setBaseBackground();

    /**
     * Buys a pack of extra lives through Google Play (product "extra_lives_" + lives), only when
     * Play's price for it is the game server's price in cents. The game server credits the lives:
     * after a completed purchase their count is read back from it and handed to addedExtraLive of
     * an inside-game activity. When Play cannot sell the pack, nothing is bought and the user is
     * told so.
     */
    public static void requestPayment(int cents, int lives, Activity activity) {
        // A pack of zero or negative lives would name no product, so nothing is bought.
        if (lives <= 0) {
            return;
        }
        // A one-element array lets the purchase listener, built in the same expression, reach the
        // client after it exists.
        BillingClient[] client = new BillingClient[1];
        client[0] = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener((result, purchases) -> {
                    // Each completed purchase is consumed so the same pack can be bought again,
                    // and only then are the lives read back; purchases in any other state are left
                    // alone.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // refreshExtraLives runs once the consume call answers, whatever
                                // its result.
                                client[0].consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                                        (consumeResult, token) -> refreshExtraLives(activity));
                            }
                        }
                    } else if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                        // A cancel by the user ends silently; any other failed result closes the
                        // connection and shows the not-available toast.
                        notAvailable(activity, client[0]);
                    }
                })
                .build();
        client[0].startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Without a working connection to Play there is nothing to query, so the client is
                // closed and the user told.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    notAvailable(activity, client[0]);
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(EXTRA_LIVES_PRODUCT + lives)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                        .build();
                client[0].queryProductDetailsAsync(params, (detailsResult, details) -> {
                    ProductDetails product = details != null && !details.isEmpty() ? details.get(0) : null;
                    // The pack is sold only if Play returns it with a one-time offer whose price
                    // equals the server's; anything else ends as not available.
                    if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK || product == null
                            || product.getOneTimePurchaseOfferDetails() == null
                            || product.getOneTimePurchaseOfferDetails().getPriceAmountMicros() != cents * 10_000L) {
                        notAvailable(activity, client[0]);
                        return;
                    }
                    BillingFlowParams flow = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()))
                            .build();
                    // The purchase screen is launched on the UI thread, whichever thread delivers
                    // the product-details result.
                    activity.runOnUiThread(() -> client[0].launchBillingFlow(activity, flow));
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private static void notAvailable(Activity activity, BillingClient client) {
        // Ends the billing connection before telling the user; the toast is posted to the UI
        // thread, since billing results can arrive on other threads.
        client.endConnection();
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.purchases_not_available, Toast.LENGTH_SHORT).show());
    }

    private static void refreshExtraLives(Activity activity) {
        RetrofitManager.getInstance().getInsideGameApiInterface()
                .getUserExtraLives(SharedPreferencesHelper.getInsideGameAccessToken(), SharedPreferencesHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(extraLive -> {
                    // The count from the server is stored first, and the screen is updated only
                    // when the caller is an inside-game activity; a failed request is only logged.
                    SharedPreferencesHelper.setUserExtraLives(extraLive.getInsideGameExtraLives());
                    if (activity instanceof InsideGameBaseActivity) {
                        ((InsideGameBaseActivity) activity).addedExtraLive(extraLive.getInsideGameExtraLives());
                    }
                }, e -> Log.e(TAG, "refreshExtraLives: ", e));
    }
}
