package com.garrilin.streannott.inapp;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Google Play purchases. What the store reports is all there is: with no purchase from the store
 * the user has bought nothing.
 */
public class InAppManager {

    private static InAppManager instance;

    public static synchronized InAppManager getInstance() {
        if (instance == null) {
            instance = new InAppManager();
        }
        return instance;
    }

    /**
     * Whether the reseller sells through Google Play.
     */
    public static boolean isInAppSupported() {
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        return reseller != null && "inapp".equals(reseller.getPurchaseTypeAndroid());
    }

    /**
     * Asks the store which subscriptions and products the user owns and records them in
     * InAppHistory (an empty list when the store has none or cannot be reached).
     */
    public void checkPurchases() {
        BillingClient client = BillingClient.newBuilder(AppController.getInstance())
                .setListener((result, purchases) -> {
                })
                .enablePendingPurchases()
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    InAppHistory.save(new ArrayList<>());
                    client.endConnection();
                    return;
                }
                List<InAppHistory.Entry> owned = new ArrayList<>();
                query(client, BillingClient.ProductType.SUBS, owned, () ->
                        query(client, BillingClient.ProductType.INAPP, owned, () -> {
                            InAppHistory.save(owned);
                            client.endConnection();
                        }));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void query(BillingClient client, String type, List<InAppHistory.Entry> owned, Runnable then) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    for (String sku : purchase.getSkus()) {
                        owned.add(new InAppHistory.Entry(sku, purchase.getPurchaseToken()));
                    }
                }
            }
            then.run();
        });
    }

    /**
     * Sends a step of an in-app purchase to the backend's transaction audit.
     */
    public static void logInAppEvent(String step, String planId, String log) {
        AppController.getInstance().getApiInterface()
                .logInApp(SharedPreferencesHelper.getFullAccessToken(), step, planId, log)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, error -> Logger.logError("logInAppEvent", error));
    }
}
