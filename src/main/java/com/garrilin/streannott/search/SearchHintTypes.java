/*
 * Lists three kinds of search hint, with no data or behaviour attached.
 */
package com.garrilin.streannott.search;

public enum SearchHintTypes {
    SEARCH,
    EXPLORE,
    SEE_IF_TRIED
}
