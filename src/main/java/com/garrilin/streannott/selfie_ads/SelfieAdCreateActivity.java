/*
 * Builds a full-screen ListView in code, attaches a SelfieAdsAdapter, then requests the user's ads
 * with the saved full access token and fills the adapter when the reply arrives. The one
 * CallbackManager is both handed to the adapter and fed in onActivityResult, so both sides work on
 * the same instance. The request is made once per onCreate, so the list is fetched again whenever
 * the activity is recreated.
 */
package com.garrilin.streannott.selfie_ads;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.adapter.normal.SelfieAdsAdapter;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.user.SelfieAdDTO;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's selfie ads (services/user/selfie-ads) in SelfieAdsAdapter, whose rows share,
 * download and play them. Facebook share results come back through onActivityResult. Recording a
 * new ad is not part of this screen.
 */
public class SelfieAdCreateActivity extends BaseActivity {

    /**
     * Created when the activity is constructed, so it exists before onCreate passes it to the
     * adapter.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        SelfieAdsAdapter adapter = new SelfieAdsAdapter(this, callbackManager);
        listView.setAdapter(adapter);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, which is why the adapter can be changed directly inside them.
        AppController.getInstance().getApiInterface().getAllSelfieAds(SharedPreferencesHelper.getFullAccessToken())
                .enqueue(new Callback<List<SelfieAdDTO>>() {
                    @Override
                    public void onResponse(Call<List<SelfieAdDTO>> call, Response<List<SelfieAdDTO>> response) {
                        // An error status or empty body leaves the list as it was and shows
                        // nothing; only a failed call itself is logged.
                        if (response.isSuccessful() && response.body() != null) {
                            // Clearing first makes each reply replace the rows rather than append
                            // to them.
                            adapter.clear();
                            adapter.addAll(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SelfieAdDTO>> call, Throwable t) {
                        Logger.logError("getAllSelfieAds", t);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the Facebook SDK receives the share result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
