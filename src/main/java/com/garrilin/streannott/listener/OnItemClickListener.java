package com.garrilin.streannott.listener;

import com.garrilin.streannott.model.content.AppLayout;

import java.util.List;

/**
 * Content clicks from the layout screens, handed to the hosting activity.
 */
public interface OnItemClickListener {
    void onItemClick(Object object, int position, List<?> linkedContent, AppLayout appLayout, String lastPlayedFromCategory,
                     Boolean recommendationEnabled, Boolean containsSearchChannelData, boolean showSeasons);

    void refresh();

    void profileChangedReloadContent();
}
