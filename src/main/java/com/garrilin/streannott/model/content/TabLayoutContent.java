/*
 * Holds the server's tab layout plus the app's per-screen additions, and answers which featured
 * content a tab should show. Featured content lists are registered with
 * addToFeaturedContentHashMap under layout ids. getOrientedFeaturedContentForLayout maps a tab
 * position to its AppLayout, looks up that layout's portrait and landscape ids in the map, and
 * picks a list by orientation. doesLayoutHaveFc reduces that choice to true or false. The map is
 * created on first registration, so lookups made before any registration return null.
 */
package com.garrilin.streannott.model.content;

import android.content.res.Configuration;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen layout of services/v3/user/tab-layout: its tabs (layouts), colours and featured
 * content. Fields ending in X are set by the app: pixel sizes computed for the screen, flags telling
 * where the content came from, and the featured content of each layout keyed by the ids that
 * TabLayoutTransformer writes into the layouts.
 */
public class TabLayoutContent implements Serializable {
    private String name;
    private List<AppLayout> layouts;
    private boolean hasLeftNavigationDrawer;
    private String menuBarPosition;
    private String fontTabColor;
    private String inactiveTabFontColor;
    private String mainSelectorColor;
    private String tabBackgroundColor;
    private String featuredContentColor;
    private String topBarColor;
    private String featuredContentType;
    private boolean hasFeaturedContent;
    private boolean hasSideFeaturedContent;
    /**
     * These top-level lists are separate from featuredContentHashMapX; the per-layout lookup
     * methods read only the map.
     */
    private List<FeaturedContentDTO> featuredContent;
    private List<FeaturedContentDTO> landscapeFeaturedContent;
    private List<FeaturedContentDTO> sideFeaturedContent;
    /**
     * Percentages as sent by the server. The pixel heights tabsHeightX and featuredContentHeightX
     * are stored separately through their setters; this class does not compute them.
     */
    private int tabsPercent;
    private int featuredContentPercent;
    private boolean continueWatching;
    /**
     * Flags set by callers to mark where this layout came from. This class only stores them, and
     * no method here reads them apart from their getters.
     */
    private boolean detailsTabLayoutX;
    private boolean fromTabLayoutX;
    private int tabsHeightX;
    private int featuredContentHeightX;
    /**
     * Null until the first addToFeaturedContentHashMap call. Because it is a HashMap, a repeated
     * id replaces the earlier list and a null id is accepted as a key.
     */
    private HashMap<String, List<FeaturedContentDTO>> featuredContentHashMapX;

    /**
     * Where the tab bar goes, "below" or above; never null.
     */
    public String getMenuBarPosition() {
        // An unset position becomes the empty string, which is not "below", so callers can call
        // equals on the result without a null check.
        return menuBarPosition == null ? "" : menuBarPosition;
    }

    public void addToFeaturedContentHashMap(String id, List<FeaturedContentDTO> content) {
        if (featuredContentHashMapX == null) {
            featuredContentHashMapX = new HashMap<>();
        }
        // Replaces any list already stored under id. The list is kept by reference, so later
        // changes to it show up in lookups.
        featuredContentHashMapX.put(id, content);
    }

    /**
     * The featured content of the layout at position for the given Configuration orientation. A
     * layout without landscape content shows its portrait content in landscape too. Null for a
     * position without a layout.
     */
    public List<FeaturedContentDTO> getOrientedFeaturedContentForLayout(int position, int orientation) {
        // Guards every index and map access: a missing layouts list, an out-of-range position or
        // no registered content all return null instead of throwing.
        if (layouts == null || position < 0 || position >= layouts.size() || featuredContentHashMapX == null) {
            return null;
        }
        AppLayout layout = layouts.get(position);
        // Portrait is looked up first because it also serves as the landscape fallback. A layout
        // id that was never registered yields null.
        List<FeaturedContentDTO> portrait = featuredContentHashMapX.get(layout.getFeaturedContentPortraitLayoutIdx());
        // Example: in landscape, if the landscape id maps to an empty list, the method falls
        // through and returns the portrait list. Any other orientation value, including undefined,
        // goes straight to portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            List<FeaturedContentDTO> landscape = featuredContentHashMapX.get(layout.getFeaturedContentLandscapeLayoutIdx());
            if (landscape != null && !landscape.isEmpty()) {
                return landscape;
            }
        }
        return portrait;
    }

    public boolean doesLayoutHaveFc(int position, int orientation) {
        List<FeaturedContentDTO> content = getOrientedFeaturedContentForLayout(position, orientation);
        // An empty list counts the same as none, so a tab whose registered content is empty
        // reports false.
        return content != null && !content.isEmpty();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AppLayout> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<AppLayout> layouts) {
        this.layouts = layouts;
    }

    public boolean getHasLeftNavigationDrawer() {
        return hasLeftNavigationDrawer;
    }

    public void setHasLeftNavigationDrawer(boolean hasLeftNavigationDrawer) {
        this.hasLeftNavigationDrawer = hasLeftNavigationDrawer;
    }

    public String getFontTabColor() {
        return fontTabColor;
    }

    public String getInactiveTabFontColor() {
        return inactiveTabFontColor;
    }

    public String getMainSelectorColor() {
        return mainSelectorColor;
    }

    public String getTabBackgroundColor() {
        return tabBackgroundColor;
    }

    public String getFeaturedContentColor() {
        return featuredContentColor;
    }

    public void setFeaturedContentColor(String featuredContentColor) {
        this.featuredContentColor = featuredContentColor;
    }

    public String getTopBarColor() {
        return topBarColor;
    }

    public String getFeaturedContentType() {
        return featuredContentType;
    }

    public boolean getHasFeaturedContent() {
        return hasFeaturedContent;
    }

    public void setHasFeaturedContent(boolean hasFeaturedContent) {
        this.hasFeaturedContent = hasFeaturedContent;
    }

    public boolean getHasSideFeaturedContent() {
        return hasSideFeaturedContent;
    }

    public List<FeaturedContentDTO> getFeaturedContent() {
        return featuredContent;
    }

    public void setFeaturedContent(List<FeaturedContentDTO> featuredContent) {
        this.featuredContent = featuredContent;
    }

    public List<FeaturedContentDTO> getLandscapeFeaturedContent() {
        return landscapeFeaturedContent;
    }

    public void setLandscapeFeaturedContent(List<FeaturedContentDTO> landscapeFeaturedContent) {
        this.landscapeFeaturedContent = landscapeFeaturedContent;
    }

    public List<FeaturedContentDTO> getSideFeaturedContent() {
        return sideFeaturedContent;
    }

    public int getTabsPercent() {
        return tabsPercent;
    }

    public int getFeaturedContentPercent() {
        return featuredContentPercent;
    }

    public boolean isContinueWatching() {
        return continueWatching;
    }

    public void setContinueWatching(boolean continueWatching) {
        this.continueWatching = continueWatching;
    }

    public boolean isDetailsTabLayoutX() {
        return detailsTabLayoutX;
    }

    public void setDetailsTabLayoutX(boolean detailsTabLayoutX) {
        this.detailsTabLayoutX = detailsTabLayoutX;
    }

    public boolean isFromTabLayoutX() {
        return fromTabLayoutX;
    }

    public void setFromTabLayoutX(boolean fromTabLayoutX) {
        this.fromTabLayoutX = fromTabLayoutX;
    }

    public int getTabsHeightX() {
        return tabsHeightX;
    }

    public void setTabsHeightX(int tabsHeightX) {
        this.tabsHeightX = tabsHeightX;
    }

    public int getFeaturedContentHeightX() {
        return featuredContentHeightX;
    }

    public void setFeaturedContentHeightX(int featuredContentHeightX) {
        this.featuredContentHeightX = featuredContentHeightX;
    }
}
