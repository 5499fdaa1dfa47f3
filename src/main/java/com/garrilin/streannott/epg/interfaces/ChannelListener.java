package com.garrilin.streannott.epg.interfaces;

import com.garrilin.streannott.epg.model.EpgChannel;

/**
 * Click on a channel of the EPG channel column.
 */
public interface ChannelListener {

    void onChannelClick(EpgChannel channel);
}
