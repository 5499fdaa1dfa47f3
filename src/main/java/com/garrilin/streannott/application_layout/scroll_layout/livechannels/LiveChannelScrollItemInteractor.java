/*
 * Callback that LiveChannelsViewHolder calls when a selectable channel image is clicked.
 */
package com.garrilin.streannott.application_layout.scroll_layout.livechannels;

public interface LiveChannelScrollItemInteractor {

    void onItemClick(LiveChannelScrollItem scrollItem);

}
