/*
 * Callback with two outcomes: a Campaign is delivered, or the request is reported unsupported.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.campaign.model.Campaign;

public interface OnAdReceivedInterface {
    void onAdReceived(Campaign campaign);

    void onCampaignRequestUnsupported();
}
