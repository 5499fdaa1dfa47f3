/*
 * Serializable set of four feature flags, each read and written through a get/set pair with no
 * further logic. All four are primitive booleans, so an option missing from the data the object
 * was built from reads as false, the same as an option explicitly turned off.
 */
package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * Features the user's plans give access to.
 */
public class UserOptions implements Serializable {
    private boolean downloadOfflineOption;
    private boolean insideGameOption;
    private boolean insideCastOption;
    private boolean selfieAdsOption;

    public boolean getDownloadOfflineOption() {
        return downloadOfflineOption;
    }

    public void setDownloadOfflineOption(boolean downloadOfflineOption) {
        this.downloadOfflineOption = downloadOfflineOption;
    }

    public boolean getInsideGameOption() {
        return insideGameOption;
    }

    public void setInsideGameOption(boolean insideGameOption) {
        this.insideGameOption = insideGameOption;
    }

    public boolean getInsideCastOption() {
        return insideCastOption;
    }

    public void setInsideCastOption(boolean insideCastOption) {
        this.insideCastOption = insideCastOption;
    }

    public boolean getSelfieAdsOption() {
        return selfieAdsOption;
    }

    public void setSelfieAdsOption(boolean selfieAdsOption) {
        this.selfieAdsOption = selfieAdsOption;
    }
}
