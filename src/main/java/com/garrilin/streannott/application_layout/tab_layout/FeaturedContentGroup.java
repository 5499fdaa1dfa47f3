/*
 * Holds one orientation's featured content list, where that list came from, and an id built from
 * the source and the orientation. The static factories are the usual way to build a group: each
 * one sets content, Source and id together. The empty factories allocate a fresh list, so content
 * is non-null on those paths. The public three-argument constructor stores whatever it is given.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.application_layout.tab_layout.FeaturedContentAppLayout.Source;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.ArrayList;
import java.util.List;

public class FeaturedContentGroup {

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public List<FeaturedContentDTO> getContent() {
        return content;
    }

    public void setContent(List<FeaturedContentDTO> content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    /**
     * Used only by the static factories, which fill every field themselves.
     */
    private FeaturedContentGroup() {
    }

    /**
     * The caller's list is stored by reference. The id is the layout id plus "pt", so layout
     * "home" gives "homept".
     */
    public static FeaturedContentGroup createPortraitLayoutFcGroup(List<FeaturedContentDTO> content, String layoutId) {
        FeaturedContentGroup group = new FeaturedContentGroup();
        group.content = content;
        group.source = Source.LAYOUT;
        group.id = layoutId + "pt";
        return group;
    }

    public static FeaturedContentGroup createLandscapeLayoutFcGroup(List<FeaturedContentDTO> content, String layoutId) {
        FeaturedContentGroup group = new FeaturedContentGroup();
        group.content = content;
        group.source = Source.LAYOUT;
        // The landscape suffix here is "land", while the global and empty groups use "ln", so a
        // layout "home" gives "homeland" but the global group gives "GlobalIdln".
        group.id = layoutId + "land";
        return group;
    }

    public static FeaturedContentGroup createPortraitGlobalFcGroup(List<FeaturedContentDTO> content) {
        FeaturedContentGroup group = new FeaturedContentGroup();
        group.content = content;
        group.source = Source.GLOBAL;
        // Every layout that falls back to global content gets the same portrait id, "GlobalIdpt".
        group.id = FeaturedContentAppLayout.GLOBAL_ID + "pt";
        return group;
    }

    public static FeaturedContentGroup createLandscapeGlobalFcGroup(List<FeaturedContentDTO> content) {
        FeaturedContentGroup group = new FeaturedContentGroup();
        group.content = content;
        group.source = Source.GLOBAL;
        group.id = FeaturedContentAppLayout.GLOBAL_ID + "ln";
        return group;
    }

    public static FeaturedContentGroup createPortraitEmptyFcGroup() {
        FeaturedContentGroup group = new FeaturedContentGroup();
        // Each call builds a new list, so items added to one empty group never appear in another.
        group.content = new ArrayList<>();
        group.source = Source.NONE;
        group.id = FeaturedContentAppLayout.NONE_ID + "pt";
        return group;
    }

    public static FeaturedContentGroup createLandscapeEmptyFcGroup() {
        FeaturedContentGroup group = new FeaturedContentGroup();
        group.content = new ArrayList<>();
        group.source = Source.NONE;
        group.id = FeaturedContentAppLayout.NONE_ID + "ln";
        return group;
    }

    private FeaturedContentAppLayout.Source source;
    private List<FeaturedContentDTO> content;
    private String id;

    /**
     * No argument is checked, so a null list, id or source is stored as given.
     */
    public FeaturedContentGroup(List<FeaturedContentDTO> content, String id, FeaturedContentAppLayout.Source source) {
        this.source = source;
        this.content = content;
        this.id = id;
    }
}
