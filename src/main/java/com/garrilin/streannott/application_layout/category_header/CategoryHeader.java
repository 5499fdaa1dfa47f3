/*
 * Declares the setup steps a category header row applies: title, sizing, font, "view all" text
 * color and the "view all" click.
 */
package com.garrilin.streannott.application_layout.category_header;

import com.garrilin.streannott.model.misc.CategoryViewBundle;

public interface CategoryHeader {
    void setCategoryTitle();
    void setSizing();
    void setFont();
    void setViewAllColor(String hex);
    void setViewAllClick(CategoryViewBundle categoryViewBundle);
}
