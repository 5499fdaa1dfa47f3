package com.garrilin.streannott.activity.players;

import com.garrilin.streannott.model.instagram.InstagramUserResponse;
import com.garrilin.streannott.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback bound to the owning activity for an Instagram user request.
 */
class LivePlayerWithAdsActivity$28 implements Callback<InstagramUserResponse> {
    final LivePlayerWithAdsActivity activity;

    LivePlayerWithAdsActivity$28(LivePlayerWithAdsActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<InstagramUserResponse> call, Response<InstagramUserResponse> response) {
    }

    /**
     * Failures are only logged; nothing is shown to the user.
     */
    public void onFailure(Call<InstagramUserResponse> call, Throwable t) {
        Logger.logError("getApplicationLayout  erroe ", t);
    }
}
