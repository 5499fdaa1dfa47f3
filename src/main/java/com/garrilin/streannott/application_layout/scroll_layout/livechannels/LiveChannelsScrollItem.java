/*
 * Scroll item that carries a list of live channels together with an app layout id. Both are plain
 * fields set after construction, and setLiveChannel returns the item so calls can be chained.
 */
package com.garrilin.streannott.application_layout.scroll_layout.livechannels;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.model.content.LiveChannelDTO;

import java.util.List;

public class LiveChannelsScrollItem extends ScrollItem {
    private List<LiveChannelDTO> liveChannel;
    private String appLayoutId;

    public String getAppLayoutId() {
        return appLayoutId;
    }

    public void setAppLayoutId(String appLayoutId) {
        this.appLayoutId = appLayoutId;
    }

    public LiveChannelsScrollItem(String id) {
        super(id);
    }

    public List<LiveChannelDTO> getLiveChannel() {
        return liveChannel;
    }

    public LiveChannelsScrollItem setLiveChannel(List<LiveChannelDTO> liveChannel) {
        this.liveChannel = liveChannel;
        return this;
    }

}
