package com.garrilin.streannott.search;

/**
 * Told which suggestion of the search dropdown was tapped (its text).
 */
public interface SearchViewCursorInteractor {
    void onSuggestionClick(String query);
}
