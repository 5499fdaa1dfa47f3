/*
 * Each call builds a new LinearSmoothScroller aimed at the given position. Only its speed and snap
 * overrides differ from the stock scroller.
 */
package com.garrilin.streannott.epg;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll runs five times faster than the default and stops with
 * the target item at the start edge.
 */
public class FastLinearLayoutManager extends LinearLayoutManager {

    public FastLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel, against 25/densityDpi in the stock
                // scroller. At 480 dpi it is 5/480 ≈ 0.0104 ms, so 1000 px take about 10 ms of
                // travel.
                return 5f / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // SNAP_TO_START lines the target's leading edge up with the list's start instead
                // of stopping as soon as the target is visible.
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
