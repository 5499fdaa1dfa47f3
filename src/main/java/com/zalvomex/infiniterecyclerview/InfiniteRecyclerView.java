/*
 * Uses a horizontal LinearLayoutManager with a PagerSnapHelper, so each scroll settles on one
 * whole page. setAdapter places a looping SimpleInfiniteAdapter far from both ends, and startTimer
 * schedules a self-reposting tick on the main thread that advances one position each time. The
 * tick is cancelled when the view leaves the window.
 */
package com.zalvomex.infiniterecyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal pager of images that loops over its adapter's items and moves one page on every
 * tick of its timer. It starts in the middle of the looped range so that it can be swiped both ways.
 */
public class InfiniteRecyclerView extends RecyclerView {

    /**
     * Main-looper handler, so tick runs on the UI thread where RecyclerView scroll calls belong.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayoutManager layoutManager;
    private long interval;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // If no adapter is set, nothing is laid out (NO_POSITION) or the last item is showing,
            // the tick skips the scroll but still reposts itself, so the timer keeps going.
            int current = layoutManager.findFirstVisibleItemPosition();
            if (getAdapter() != null && current != NO_POSITION && current + 1 < getAdapter().getItemCount()) {
                smoothScrollToPosition(current + 1);
            }
            // Reads interval on every run, so a later startTimer value applies from the next tick.
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteRecyclerView(@NonNull Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof SimpleInfiniteAdapter && adapter.getItemCount() == Integer.MAX_VALUE) {
            // middle is 1073741823. Subtracting its list index moves the start back to a position
            // that shows item 0: with 3 items 1073741823 % 3 is 0, so it starts at the middle;
            // with 4 items the remainder is 3, so it starts at 1073741820.
            int middle = Integer.MAX_VALUE / 2;
            SimpleInfiniteAdapter infinite = (SimpleInfiniteAdapter) adapter;
            layoutManager.scrollToPosition(middle - infinite.getListPosition(middle));
        }
    }

    public void startTimer(long intervalMillis) {
        interval = intervalMillis;
        // Clears any pending tick first, so repeated calls never run two loops.
        handler.removeCallbacks(tick);
        // An interval of zero or less leaves the timer stopped.
        if (interval > 0) {
            handler.postDelayed(tick, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the handler would keep reposting tick and scrolling a view that is no
        // longer shown.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
