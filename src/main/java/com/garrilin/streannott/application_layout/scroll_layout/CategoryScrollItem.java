package com.garrilin.streannott.application_layout.scroll_layout;

import com.garrilin.streannott.model.content.Category;

/**
 * Scroll row showing one category as a horizontal list.
 */
public class CategoryScrollItem extends ScrollItem {
    private Category category;

    public CategoryScrollItem(Category category) {
        super(category != null ? category.getId() : null);
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }
}
