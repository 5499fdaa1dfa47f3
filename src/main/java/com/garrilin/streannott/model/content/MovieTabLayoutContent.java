package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * Reply of vod-in-tab: the tab layout shown under a VOD's details.
 */
public class MovieTabLayoutContent implements Serializable {
    private TabLayoutContent vodInTabLayout;

    public TabLayoutContent getVodInTabLayout() {
        return vodInTabLayout;
    }
}
