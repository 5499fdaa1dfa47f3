package com.garrilin.streannott.util;

import android.content.Context;

import com.garrilin.streannott.model.content.Category;

public class CategoryUtil {

    /**
     * The category's name in the selected language (else its first name), or "" when it has none.
     */
    public static String getTitle(Context context, Category category) {
        if (category == null) {
            return "";
        }
        String title = category.getCategoryTitle();
        return title != null ? title : "";
    }
}
