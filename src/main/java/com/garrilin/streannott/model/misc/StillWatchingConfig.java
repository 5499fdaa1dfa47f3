/*
 * Lombok generates getters and chaining setters (each setter returns this) for the three fields.
 * The reseller constructor copies the values; for a null reseller it logs and keeps false and 0.
 */
package com.garrilin.streannott.model.misc;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.util.Logger;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Holds the 'still watching' dialog settings taken from a {@link BasicResellerDTO}.
 */
@Getter
@Setter
@Accessors(chain = true)
public class StillWatchingConfig {

    /**
     * The log tag is the fully qualified class name.
     */
    public static String TAG = StillWatchingConfig.class.getName();

    private boolean askStillWatching = false;
    private int askStillWatchingAfterMinutes = 0;
    private int askStillWatchingAfterEpisodes = 0;

    public StillWatchingConfig() {
    }

    public StillWatchingConfig(BasicResellerDTO resellerDTO) {
        if (resellerDTO != null) {
            this.askStillWatching = resellerDTO.isAskStillWatching();
            this.askStillWatchingAfterMinutes = resellerDTO.getAskStillWatchingAfterMinutes();
            this.askStillWatchingAfterEpisodes = resellerDTO.getAskStillWatchingAfterEpisodes();
        } else {
            Logger.log(TAG, "Creating default StillWatchingConfig as provided reseller is null");
            this.askStillWatching = false;
            this.askStillWatchingAfterMinutes = 0;
            this.askStillWatchingAfterEpisodes = 0;
        }
    }
}
