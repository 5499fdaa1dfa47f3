package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.model.content.VideoOnDemand;

/**
 * Asks the host to show the stream language picker: the four-argument form before playing, the
 * one-argument form before downloading.
 */
public interface VodLanguagePickerDetector {
    void showLanguagePicker(VideoOnDemand vodToPlay, String action, String actionFrom, InsideAd prerollAd);

    void showLanguagePicker(VideoOnDemand vodToDownload);
}
