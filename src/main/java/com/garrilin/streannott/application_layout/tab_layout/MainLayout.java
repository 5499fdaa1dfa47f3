/*
 * Bundles tab layout content with a map of scroll layouts keyed by string. Both can be set through
 * the constructor or through setters that return this for chaining. The static temp field is one
 * slot shared by the whole program.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayout;
import com.garrilin.streannott.model.content.TabLayoutContent;

import java.util.HashMap;

public class MainLayout {

    private TabLayoutContent tabLayoutContent;
    private HashMap<String, ScrollLayout> scrollLayouts;
    /**
     * Static and public, so any caller can read or replace it; nothing in this class assigns it.
     */
    public static MainLayout temp;

    public TabLayoutContent getTabLayoutContent() {
        return tabLayoutContent;
    }

    public MainLayout setTabLayoutContent(TabLayoutContent tabLayoutContent) {
        this.tabLayoutContent = tabLayoutContent;
        return this;
    }

    public HashMap<String, ScrollLayout> getScrollLayouts() {
        return scrollLayouts;
    }

    public MainLayout setScrollLayouts(HashMap<String, ScrollLayout> scrollLayouts) {
        this.scrollLayouts = scrollLayouts;
        return this;
    }

    public MainLayout(TabLayoutContent tabLayoutContent, HashMap<String, ScrollLayout> scrollLayouts) {
        this.tabLayoutContent = tabLayoutContent;
        this.scrollLayouts = scrollLayouts;
    }

    private MainLayout() {
    }

    public static void create(TabLayoutContent tabLayoutContent) {
    }
}
