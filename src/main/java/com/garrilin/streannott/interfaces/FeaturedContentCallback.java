/*
 * Callback that is told which FeaturedContentDTO item has just been shown.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

public interface FeaturedContentCallback {
    void onItemShown(FeaturedContentDTO featuredContentDTO);
}
