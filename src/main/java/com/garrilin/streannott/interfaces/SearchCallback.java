/*
 * Callback that receives either a list of FeaturedContentDTO results or the Throwable of a
 * failure.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.List;

public interface SearchCallback {
    void onResponse(List<FeaturedContentDTO> response);

    void onError(Throwable t);
}
