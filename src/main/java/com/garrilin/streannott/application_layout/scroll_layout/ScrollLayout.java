/*
 * Describes one scrollable screen: its AppLayout, the ordered rows for the list, an optional
 * player item, and flags for selection and live channel checks. Gson fills appLayout from the JSON
 * key named below, while rows are added one by one through addScrollItem or replaced wholesale
 * with setContent.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import com.google.gson.annotations.SerializedName;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.model.content.AppLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollLayout {
    @SerializedName("appLayout")
    private AppLayout appLayout;
    /**
     * Starts empty; getContent returns this same list, so edits made by callers change the
     * layout's rows.
     */
    private List<ScrollItem> content = new ArrayList<>();
    private boolean supportsSelection = false;
    private PlayerScrollItem playerScrollItem;
    private boolean shouldCheckLiveChannels = false;

    public AppLayout getAppLayout() {
        return appLayout;
    }

    public void setAppLayout(AppLayout appLayout) {
        this.appLayout = appLayout;
    }

    public List<ScrollItem> getContent() {
        return content;
    }

    public void setContent(List<ScrollItem> content) {
        this.content = content;
    }

    public void addScrollItem(ScrollItem scrollItem) {
        content.add(scrollItem);
    }

    /**
     * Inserts before the given index; an index outside 0..size throws IndexOutOfBoundsException,
     * per the List contract.
     */
    public void addScrollItem( int index, ScrollItem scrollItem) {
        content.add(index, scrollItem);
    }

    public boolean isSupportsSelection() {
        return supportsSelection;
    }

    public void setSupportsSelection(boolean supportsSelection) {
        this.supportsSelection = supportsSelection;
    }

    public PlayerScrollItem getPlayerScrollItem() {
        return playerScrollItem;
    }

    public void setPlayerScrollItem(PlayerScrollItem playerScrollItem) {
        this.playerScrollItem = playerScrollItem;
    }

    /**
     * Falls back to an empty string when there is no player item, so callers need no null check on
     * the item.
     */
    public String getPlayerChannelId() {
        return playerScrollItem != null ? playerScrollItem.getChannelId() : "";
    }

    public boolean isShouldCheckLiveChannels() {
        return shouldCheckLiveChannels;
    }

    public void setShouldCheckLiveChannels(boolean shouldCheckLiveChannels) {
        this.shouldCheckLiveChannels = shouldCheckLiveChannels;
    }
}
