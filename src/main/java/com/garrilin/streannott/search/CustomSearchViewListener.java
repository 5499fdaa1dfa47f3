package com.garrilin.streannott.search;

/**
 * Told when the search icon that CustomSearchView.addSearchIcon adds is tapped.
 */
public interface CustomSearchViewListener {
    void onSearchIconClicked();
}
