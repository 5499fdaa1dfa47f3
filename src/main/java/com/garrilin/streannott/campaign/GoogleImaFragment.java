package com.garrilin.streannott.campaign;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrilin.streannott.campaign.model.Campaign;

/**
 * Plays the campaign's primary VAST ad for the host activity, which implements
 * GoogleImaAdsListener. The ad tag URL is built with InsideAdParser (macros, audiences). This app
 * carries no IMA SDK, so no VAST ad can play: the fragment reports the ad as failed, and the host
 * moves on to its next ad, its poll or its screen.
 */
public class GoogleImaFragment extends Fragment {

    public static final String TAG = GoogleImaFragment.class.getSimpleName();

    public interface GoogleImaAdsListener {
        void onVastAdCompleted(Campaign campaign);

        void onVastAdError(Campaign campaign, String error);

        void onVastAdStarted(Campaign campaign);

        void onVastAdClicked(Campaign campaign);

        void onVastAdVolumeChanged(Campaign campaign, int volume);

        void onVastAdSkipped(Campaign campaign);
    }

    private Campaign campaign;
    private GoogleImaAdsListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GoogleImaFragment newInstance(Campaign campaign) {
        GoogleImaFragment fragment = new GoogleImaFragment();
        fragment.campaign = campaign;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof GoogleImaAdsListener) {
            listener = (GoogleImaAdsListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored by the system has no campaign to play.
        if (campaign == null || campaign.getPrimaryAd() == null || listener == null) {
            return;
        }
        String error;
        try {
            error = "No IMA SDK to play the VAST ad " + InsideAdParser.populateVASTURL(campaign.getPrimaryAd(), null, requireActivity());
        } catch (RuntimeException e) {
            error = "Invalid VAST ad: " + e;
        }
        String finalError = error;
        handler.post(() -> {
            if (listener != null) {
                listener.onVastAdError(campaign, finalError);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
