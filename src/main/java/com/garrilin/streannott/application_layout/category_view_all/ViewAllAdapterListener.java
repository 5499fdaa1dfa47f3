package com.garrilin.streannott.application_layout.category_view_all;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

/**
 * Taps on the tiles of the view-all grid.
 */
public interface ViewAllAdapterListener {
    void onContentClicked(FeaturedContentDTO content);
}
