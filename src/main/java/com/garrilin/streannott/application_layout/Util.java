package com.garrilin.streannott.application_layout;

import android.graphics.Color;

import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.List;

/**
 * Helpers of the main layout screen.
 */
public class Util {

    /**
     * Returns the position of the first tab that holds the category with this id (as a category,
     * profile category, dropdown category or a category tile of its content), or null.
     */
    public static Integer findCategoryTabNumber(TabLayoutContent tabLayoutContent, String categoryId) {
        if (tabLayoutContent == null || tabLayoutContent.getLayouts() == null || categoryId == null) {
            return null;
        }
        List<AppLayout> layouts = tabLayoutContent.getLayouts();
        for (int i = 0; i < layouts.size(); i++) {
            AppLayout layout = layouts.get(i);
            if (layout == null) {
                continue;
            }
            if (hasCategory(layout.getCategories(), categoryId)
                    || hasCategory(layout.getProfileCategories(), categoryId)
                    || hasCategory(layout.getDropdownCategories(), categoryId)) {
                return i;
            }
            if (layout.getContent() != null) {
                for (FeaturedContentDTO dto : layout.getContent()) {
                    if (dto != null && categoryId.equals(dto.getId())) {
                        return i;
                    }
                }
            }
        }
        return null;
    }

    private static boolean hasCategory(List<Category> categories, String categoryId) {
        if (categories != null) {
            for (Category category : categories) {
                if (category != null && categoryId.equals(category.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The colour half way between the two, channel by channel.
     */
    public static int interpolateColor(int from, int to) {
        return Color.argb((Color.alpha(from) + Color.alpha(to)) / 2,
                (Color.red(from) + Color.red(to)) / 2,
                (Color.green(from) + Color.green(to)) / 2,
                (Color.blue(from) + Color.blue(to)) / 2);
    }
}
