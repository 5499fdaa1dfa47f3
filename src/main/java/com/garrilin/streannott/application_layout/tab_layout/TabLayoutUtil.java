/*
 * Static helpers that prepare a TabLayoutContent for display. transform turns the percentage
 * settings, which are relative to the parent view height, into pixel sizes for the tabs, the
 * featured area and each category's image and title rows. filter finds the first producer layout
 * that has a non-empty "layout" category and folds the layouts after it into that category's items
 * as sub-layouts. Both methods mutate the given content and return it.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.ArrayList;
import java.util.List;

class TabLayoutUtil {

    /**
     * Writes computed pixel sizes onto the content and each category in place; getLayouts() must
     * be non-null here.
     */
    public static TabLayoutContent transform(TabLayoutContent tabLayoutContent, int parentViewHeight) {

        tabLayoutContent.setFromTabLayoutX(true);

        // Set tab options
        {
            int tabPercent;
            float fullDisplayHeight = parentViewHeight;

            // Tab percent
            tabPercent = tabLayoutContent.getTabsPercent();
            // A tab percent of 0 means the default 7%. Example: parentViewHeight 1000 and percent
            // 0 give a 70 px tab height.
            if (tabPercent == 0) {
                tabPercent = 7;
            }
            tabLayoutContent.setTabsHeightX((int) (((float) tabPercent / 100f) * fullDisplayHeight));

            // Featured Content
            int featuredContentPercent = tabLayoutContent.getFeaturedContentPercent();
            // Zero means no percent is set, so the action bar height dimension in pixels is used;
            // otherwise the value is a percent, e.g. 30 of 1000 gives 300 px.
            if (featuredContentPercent == 0) {
                featuredContentPercent = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.action_bar_height);
            } else {
                featuredContentPercent = (int) (((float) featuredContentPercent / 100f) * fullDisplayHeight);
            }
            tabLayoutContent.setFeaturedContentHeightX(featuredContentPercent);
        }

        for (int i = 0; i < tabLayoutContent.getLayouts().size(); i++) {
            AppLayout layout = tabLayoutContent.getLayouts().get(i);
            // Every layout is flagged, including those skipped below for having no categories.
            tabLayoutContent.getLayouts().get(i).setFromTabLayoutExtracted(true);
            if (layout.getCategories() == null || layout.getCategories().size() == 0) {
                continue;
            }

            for (int j = 0; j < layout.getCategories().size(); j++) {
                Category category = layout.getCategories().get(j);

                // Defaults of 400 high and 0 wide remain when no rule below applies, e.g. no
                // percentage and a first item of height 0.
                int imageHeight = 400, imageWidth = 0;
                // Height comes from the percentage and width from the first item's ratio. Example:
                // 20% of 1000 gives 200; a first item 300 high and 450 wide gives width
                // 200*450/300 = 300. A zero-sized first item leaves width 0.
                if (category.getImagePercentage() != 0) {
                    imageHeight = (int) (((float) category.getImagePercentage() / 100f) * parentViewHeight);
                    if (!category.isEmpty() && Math.round(category.getContent().get(0).getHeight()) != 0 && Math.round(category.getContent().get(0).getWidth()) != 0) {

                        int height = Math.round(category.getContent().get(0).getHeight());
                        int width = Math.round(category.getContent().get(0).getWidth());

                        // Width keeps the aspect ratio of the first item at the scaled height
                        imageWidth = imageHeight * width / height;
                    }
                } else {

                    // Without a percentage, the first item's size is scaled by density/2.7 and
                    // height is capped at 2000. Example: density 2.7 gives coefficient 1, so a
                    // 600x900 item stays 600x900.
                    if (!category.isEmpty() && Math.round(category.getContent().get(0).getHeight()) != 0) {
                        DisplayMetrics metrics = AppController.getInstance().getResources().getDisplayMetrics();
                        double coefficient = metrics.density / 2.7;
                        int max = 2000;

                        int responsiveImageHeight = Math.round(category.getContent().get(0).getHeight());
                        imageHeight = (int) (responsiveImageHeight * coefficient);

                        int responsiveImageWidth = Math.round(category.getContent().get(0).getWidth());
                        // When scaled height exceeds the cap, height becomes 2000 and width keeps
                        // the item's original ratio, or becomes 0 if the original width is 0.
                        if (imageHeight > max) {
                            if (responsiveImageHeight != 0 && responsiveImageWidth != 0) {
                                imageWidth = responsiveImageWidth * max / responsiveImageHeight;
                                imageHeight = max;
                            } else {
                                imageWidth = 0;
                                imageHeight = max;
                            }
                        } else {
                            imageWidth = (int) (responsiveImageWidth * coefficient);
                        }
                    }
                }
                tabLayoutContent.getLayouts().get(i).getCategories().get(j).setImageHeightX(imageHeight);
                tabLayoutContent.getLayouts().get(i).getCategories().get(j).setImageWidthX(imageWidth);

                int categoryTitleHeight, categoryFontHeight;
                // The font percentage is capped at the title percentage and falls back to it when
                // zero. Example: title 5 and font 8 on 1000 give 50 px for both.
                if (category.getTitlePercentage() != 0) {
                    categoryTitleHeight = (int) (((float) category.getTitlePercentage() / 100f) * parentViewHeight);
                    int percentage;
                    if (category.getTitleFontPercentage() == 0 || category.getTitleFontPercentage() > category.getTitlePercentage()) {
                        percentage = category.getTitlePercentage();
                    } else {
                        percentage = category.getTitleFontPercentage();
                    }
                    categoryFontHeight = (int) (((float) percentage / 100f) * parentViewHeight);
                } else {
                    // Fallback title row is 2.4 times the text_small_layout dimension, with the
                    // font height equal to it.
                    categoryTitleHeight = (int) (AppController.getInstance().getResources().getDimension(R.dimen.text_small_layout) * 2.4);
                    categoryFontHeight = categoryTitleHeight;
                }
                tabLayoutContent.getLayouts().get(i).getCategories().get(j).setTitleHeightX(categoryTitleHeight);
                tabLayoutContent.getLayouts().get(i).getCategories().get(j).setTitleFontHeightX(categoryFontHeight);
                // The category's total height is its title row plus its image height.
                tabLayoutContent.getLayouts().get(i).getCategories().get(j).setHeightX(categoryTitleHeight + imageHeight);
            }
        }

        return tabLayoutContent;
    }

    /**
     * Returns the same instance; only its layout list may be replaced when a producer layout is
     * found.
     */
    public static TabLayoutContent filter(TabLayoutContent tabLayoutContent) {
        TabLayoutContent newTabLayoutContent = tabLayoutContent;

        if (newTabLayoutContent.getLayouts() == null) {
            return newTabLayoutContent;
        }

        // Extract and connect producer layouts
        {
            ProducerLayout producerLayout = findProducerLayout(newTabLayoutContent);
            if (producerLayout != null) {
                newTabLayoutContent = connectProducerLayout(newTabLayoutContent, producerLayout);
            }
        }

        return newTabLayoutContent;
    }

    /**
     * Item k of the producer category takes the layout at layoutPos+1+k as its sub-layout, and
     * those layouts leave the top-level list. Example: 6 layouts, producer at 1, 3 items: items
     * get layouts 2, 3 and 4, and the list becomes [0, 1, 5].
     */
    private static TabLayoutContent connectProducerLayout(TabLayoutContent tabLayoutContent, ProducerLayout producerLayout) {
        List<AppLayout> layouts = new ArrayList<>();
        int layoutPos = producerLayout.getLayoutPosition();
        int categoryPos = producerLayout.getCategoryPosition();

        AppLayout appLayout = tabLayoutContent.getLayouts().get(layoutPos);

        if (appLayout.getCategories() == null || appLayout.getCategories().size() == 0) {
            return tabLayoutContent;
        }

        Category category = appLayout.getCategories().get(categoryPos);

        if (category.getContent() == null || category.getContent().size() == 0) {
            return tabLayoutContent;
        }

        // Copy layout and layouts before the curent layout that includes the producer
        for (int i = 0; i <= layoutPos; i++) {
            layouts.add(tabLayoutContent.getLayouts().get(i));
        }

        // This index will correspond with the the index of the category,
        // where it will get the next layout that has to follow the current featured item.
        int curentIndex = 0;

        // Process categories
        for (int i = layoutPos; i < layoutPos + category.getContent().size(); i++) {
            int layoutIndex = i + 1;
            // Items beyond the end of the layout list keep their type and get no sub-layout.
            if (layoutIndex >= tabLayoutContent.getLayouts().size()) {
                continue;
            }

            category.getContent().get(curentIndex).setType("sub_layout_local_featured_type");
            category.getContent().get(curentIndex).setSubAppLayoutX(tabLayoutContent.getLayouts().get(layoutIndex));
            // Each attached sub-layout takes the featured content height computed by transform, so
            // transform must run before filter for a real value.
            tabLayoutContent.getLayouts().get(layoutIndex).setFeaturedImageHeightX(tabLayoutContent.getFeaturedContentHeightX());
            category.setHasSubLayoutContentX(true);
            curentIndex++;
        }

        // Copy the remaining layouts
        for (int i = layoutPos + category.getContent().size() + 1; i < tabLayoutContent.getLayouts().size(); i++) {
            layouts.add(tabLayoutContent.getLayouts().get(i));
        }
        // Absorbed layouts remain reachable only through the producer category's items.
        tabLayoutContent.setLayouts(layouts);

        return tabLayoutContent;
    }

    /**
     * Only the first layout marked as producer is examined, and its first "layout" category that
     * has content wins. Returning early leaves the layouts after it unflagged. If that first
     * producer has no such category, later producer layouts are ignored and null is returned.
     */
    private static ProducerLayout findProducerLayout(TabLayoutContent tabLayoutContent) {
        boolean foundProducerLayout = false;
        for (int i = 0; i < tabLayoutContent.getLayouts().size(); i++) {
            AppLayout appLayout = tabLayoutContent.getLayouts().get(i);
            appLayout.setFromTabLayoutExtracted(true);

            if (!foundProducerLayout) {
                if (appLayout.isProducerLayout()) {

                    if (appLayout.getCategories() != null) {
                        for (int j = 0; j < appLayout.getCategories().size(); j++) {
                            Category category = appLayout.getCategories().get(j);
                            if (!TextUtils.isEmpty(category.getType()) && category.getType().equals("layout")) {
                                if (category.getContent() != null && category.getContent().size() != 0) {
                                    ProducerLayout producerLayout = new ProducerLayout();
                                    producerLayout.setLayoutPosition(i);
                                    producerLayout.setCategoryPosition(j);
                                    return producerLayout;
                                }
                            }
                        }
                    }

                    foundProducerLayout = true;
                }
            }
        }

        return null;
    }
}
