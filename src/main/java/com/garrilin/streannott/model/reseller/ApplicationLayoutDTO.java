/*
 * Carries the reseller's application layout: which tabs show, where subscribed content and titles
 * go, the colours used, and the list of layout sections in content. It is a plain serializable
 * bean with a getter and setter per field and no logic, so all defaults come from Java: false for
 * the primitive booleans and null for the rest. The two landscape flags are Boolean, so they alone
 * can be null as well as true or false, and a caller must handle that third case.
 */
package com.garrilin.streannott.model.reseller;

import com.garrilin.streannott.model.content.AppLayout;

import java.io.Serializable;
import java.util.List;

/**
 * The reseller's application layout of services/user/app-layout, stored in the applicationLayout
 * table (one column per field).
 */
public class ApplicationLayoutDTO implements Serializable {
    private String id;
    private String type;
    /**
     * Whether the layout has featured content. It is primitive, so a missing value reads as false.
     */
    private boolean hasFeaturedContent;
    /**
     * A boxed Boolean, so null here is distinct from false, and unboxing it without a null check
     * throws a NullPointerException.
     */
    private Boolean allowLandscapePhones;
    private Boolean allowLandscapeTablets;
    /**
     * The layout's sections in the order given, or null when absent. The setter keeps the list by
     * reference.
     */
    private List<AppLayout> content;
    /**
     * Subscribed content placement. This and showSubscribedContentOnBottom are separate flags, and
     * nothing here stops both from being true or both false.
     */
    private boolean showSubscribedContentOnTop;
    private boolean showSubscribedContentOnBottom;
    private boolean showTitles;
    private boolean showWatermark;
    /**
     * Tab switches. Each defaults to false when absent, so a tab counts as off unless the value
     * says true.
     */
    private boolean showVodTab;
    private boolean showNewsTab;
    private boolean showShowsTab;
    private boolean showYoutubeTab;
    private boolean showYoutubeNewsTab;
    /**
     * Colours are kept as the text received. Nothing here parses or validates them, unlike
     * DetailColors, which turns its colours into ColorVal.
     */
    private String mainBackgroundColor;
    private String titleColor;
    private String titleBackgroundColor;
    private String featuredContentColor;
    /**
     * Whether like counts and active-user counts are shown. It is false when absent.
     */
    private boolean showInfoForLikesAndActiveUsers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHasFeaturedContent() {
        return hasFeaturedContent;
    }

    public void setHasFeaturedContent(boolean hasFeaturedContent) {
        this.hasFeaturedContent = hasFeaturedContent;
    }

    /**
     * Returns the raw Boolean, possibly null, so assigning it to a boolean needs a null check.
     */
    public Boolean getAllowLandscapePhones() {
        return allowLandscapePhones;
    }

    public void setAllowLandscapePhones(Boolean allowLandscapePhones) {
        this.allowLandscapePhones = allowLandscapePhones;
    }

    public Boolean getAllowLandscapeTablets() {
        return allowLandscapeTablets;
    }

    public void setAllowLandscapeTablets(Boolean allowLandscapeTablets) {
        this.allowLandscapeTablets = allowLandscapeTablets;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this
     * object.
     */
    public List<AppLayout> getContent() {
        return content;
    }

    public void setContent(List<AppLayout> content) {
        this.content = content;
    }

    public boolean isShowSubscribedContentOnTop() {
        return showSubscribedContentOnTop;
    }

    public void setShowSubscribedContentOnTop(boolean showSubscribedContentOnTop) {
        this.showSubscribedContentOnTop = showSubscribedContentOnTop;
    }

    public boolean isShowSubscribedContentOnBottom() {
        return showSubscribedContentOnBottom;
    }

    public void setShowSubscribedContentOnBottom(boolean showSubscribedContentOnBottom) {
        this.showSubscribedContentOnBottom = showSubscribedContentOnBottom;
    }

    public boolean isShowTitles() {
        return showTitles;
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
    }

    public boolean isShowWatermark() {
        return showWatermark;
    }

    public void setShowWatermark(boolean showWatermark) {
        this.showWatermark = showWatermark;
    }

    public boolean isShowVodTab() {
        return showVodTab;
    }

    public void setShowVodTab(boolean showVodTab) {
        this.showVodTab = showVodTab;
    }

    public boolean isShowNewsTab() {
        return showNewsTab;
    }

    public void setShowNewsTab(boolean showNewsTab) {
        this.showNewsTab = showNewsTab;
    }

    public boolean isShowShowsTab() {
        return showShowsTab;
    }

    public void setShowShowsTab(boolean showShowsTab) {
        this.showShowsTab = showShowsTab;
    }

    public boolean isShowYoutubeTab() {
        return showYoutubeTab;
    }

    public void setShowYoutubeTab(boolean showYoutubeTab) {
        this.showYoutubeTab = showYoutubeTab;
    }

    public boolean isShowYoutubeNewsTab() {
        return showYoutubeNewsTab;
    }

    public void setShowYoutubeNewsTab(boolean showYoutubeNewsTab) {
        this.showYoutubeNewsTab = showYoutubeNewsTab;
    }

    public String getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public void setMainBackgroundColor(String mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public String getFeaturedContentColor() {
        return featuredContentColor;
    }

    public void setFeaturedContentColor(String featuredContentColor) {
        this.featuredContentColor = featuredContentColor;
    }

    public boolean isShowInfoForLikesAndActiveUsers() {
        return showInfoForLikesAndActiveUsers;
    }

    public void setShowInfoForLikesAndActiveUsers(boolean showInfoForLikesAndActiveUsers) {
        this.showInfoForLikesAndActiveUsers = showInfoForLikesAndActiveUsers;
    }
}
