/*
 * Pairs a ScrollLayout with the reason it is emitted, so the view can tell a fresh load (INITIAL)
 * from a selection change (UPDATE_SELECTION) on the same layout.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import com.garrilin.streannott.model.content.AppLayout;

public class ScrollLayoutState {

    enum State {
        INITIAL, UPDATE_SELECTION
    }

    private State state;
    private ScrollLayout scrollLayout;

    public ScrollLayoutState(State state, ScrollLayout scrollLayout) {
        this.state = state;
        this.scrollLayout = scrollLayout;
    }

    public ScrollLayout getScrollLayout() {
        return scrollLayout;
    }

    public void setScrollLayout(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Returns null instead of throwing when the layout is missing or its getter fails.
     */
    public AppLayout getAppLayout() {
        try {
            return scrollLayout.getAppLayout();
        } catch (Exception e) {
            return null;
        }
    }
}
