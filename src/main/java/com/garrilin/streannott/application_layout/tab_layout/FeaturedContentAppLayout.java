/*
 * Picks the featured content one app layout shows in portrait and in landscape, trying the
 * layout's own list first, then the global list, then an empty group. The constructor makes every
 * choice once, and the two orientations are decided independently, so portrait can come from the
 * layout while landscape falls back to global. FeaturedContentGroup builds its group ids from the
 * two ID constants, and Source records which branch produced each group.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.TabLayoutContent;

import java.io.Serializable;

public class FeaturedContentAppLayout implements Serializable {
    private FeaturedContentGroup portrait;
    private FeaturedContentGroup landscape;

    /**
     * Prefix for the ids of groups taken from global settings; FeaturedContentGroup appends an
     * orientation suffix to it.
     */
    public static String GLOBAL_ID = "GlobalId";
    public static String NONE_ID = "NoneId";

    public FeaturedContentGroup getLandscape() {
        return landscape;
    }

    public FeaturedContentGroup getPortrait() {
        return portrait;
    }

    public FeaturedContentAppLayout(TabLayoutContent globalSetting, AppLayout layoutSetting) {
        // A null layout, or one whose featured flag is off, gives two empty groups even when
        // global content exists, and globalSetting is never read on this path.
        if (layoutSetting == null || !layoutSetting.isHasFeaturedContent()) {
            portrait = FeaturedContentGroup.createPortraitEmptyFcGroup();
            landscape = FeaturedContentGroup.createLandscapeEmptyFcGroup();
        } else {
            //init portrait content
            if (layoutSetting.getFeaturedContent() != null && layoutSetting.getFeaturedContent().size() > 0) {
                // A layout list counts only when it is non-null and has at least one item, so a
                // layout with zero portrait items and three global items yields a GLOBAL group.
                portrait = FeaturedContentGroup.createPortraitLayoutFcGroup(layoutSetting.getFeaturedContent(), layoutSetting.getId());
            } else if (globalSetting.getFeaturedContent() != null && globalSetting.getFeaturedContent().size() > 0) {
                // globalSetting is dereferenced without a check here, so callers must pass a
                // non-null one whenever the layout has featured content.
                portrait = FeaturedContentGroup.createPortraitGlobalFcGroup(globalSetting.getFeaturedContent());
            } else {
                portrait = FeaturedContentGroup.createPortraitEmptyFcGroup();
            }
            //init landscape content
            if (layoutSetting.getLandscapeFeaturedContent() != null && layoutSetting.getLandscapeFeaturedContent().size() > 0) {
                landscape = FeaturedContentGroup.createLandscapeLayoutFcGroup(layoutSetting.getLandscapeFeaturedContent(), layoutSetting.getId());
            } else if (globalSetting.getLandscapeFeaturedContent() != null && globalSetting.getLandscapeFeaturedContent().size() > 0) {
                landscape = FeaturedContentGroup.createLandscapeGlobalFcGroup(globalSetting.getLandscapeFeaturedContent());
            } else {
                landscape = FeaturedContentGroup.createLandscapeEmptyFcGroup();
            }
        }
    }

    //where feature content come from
    public enum Source {LAYOUT, GLOBAL, NONE}
}
