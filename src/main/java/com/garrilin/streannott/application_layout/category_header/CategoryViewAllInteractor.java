/*
 * Handles "view all" taps on a category header; unless overridden, it ignores the bundle and calls
 * the navigator's viewAll().
 */
package com.garrilin.streannott.application_layout.category_header;

import com.garrilin.streannott.application_layout.AppLayoutNavigator;
import com.garrilin.streannott.model.misc.CategoryViewBundle;

public interface CategoryViewAllInteractor {
    default void onViewAllClick(CategoryViewBundle categoryViewBundle) {
        AppLayoutNavigator.getInstance().viewAll();
    }
}
