/*
 * Ties a poll id to the app layout and the featured content it belongs to. The id and layout are
 * fixed at construction, and only the content can be replaced later.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

public class PollItem {

    private String pollId;
    private AppLayout layout;
    private FeaturedContentDTO content;

    public PollItem(String pollId, AppLayout layout, FeaturedContentDTO content) {
        this.pollId = pollId;
        this.layout = layout;
        this.content = content;
    }

    public String getPollId() {
        return pollId;
    }

    public AppLayout getLayout() {
        return layout;
    }

    public FeaturedContentDTO getContent() {
        return content;
    }

    /**
     * Swaps only the content; the poll id and layout stay as built.
     */
    public void setContent(FeaturedContentDTO content) {
        this.content = content;
    }
}
