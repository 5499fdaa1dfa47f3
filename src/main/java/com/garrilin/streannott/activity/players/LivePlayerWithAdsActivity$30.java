package com.garrilin.streannott.activity.players;

import android.os.Build;
import android.widget.Toast;

import com.garrilin.streannott.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LivePlayerWithAdsActivity$30 implements Callback<Object> {

    final LivePlayerWithAdsActivity activity;
    LivePlayerWithAdsActivity$30(LivePlayerWithAdsActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    /**
     * The toast appears only on API level 23 and below. On newer devices a failed call shows
     * nothing.
     */
    public void onFailure(Call<Object> call, Throwable t) {
        if (Build.VERSION.SDK_INT <= 23)
            Toast.makeText(activity, activity.getString(R.string.cannot_see_resources), Toast.LENGTH_SHORT).show();
    }
}
