/*
 * Callbacks from SimpleInfiniteAdapter, given list indexes rather than looped adapter positions.
 */
package com.zalvomex.infiniterecyclerview;

public interface OnItemClickListener {
    void onItemClicked(int position, Object item);

    void onItemShown(int position);
}
