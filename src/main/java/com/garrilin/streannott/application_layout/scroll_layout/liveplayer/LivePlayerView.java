/*
 * Player view that passes its window visibility changes to an optional Listener, on top of the
 * normal PlayerView handling.
 */
package com.garrilin.streannott.application_layout.scroll_layout.liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

public class LivePlayerView extends PlayerView {

    Listener listener;

    public LivePlayerView(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // The listener is told after PlayerView has handled the change and receives View.VISIBLE,
        // INVISIBLE or GONE; with no listener set, nothing is passed on.
        if(listener != null) listener.onChanged(visibility);
    }
    /**
     * Package-private callback, so only classes in this package can implement it.
     */
    interface Listener {
        void onChanged(int visibility);
    }
}
