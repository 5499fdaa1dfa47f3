/*
 * Builds the announcement banner in code: a full-width row holding a weighted label, the countdown
 * text and a close button. Taps on the row and on close go to the hosting context cast to
 * InsideGameOverlayViewCallback; close hides the banner itself before notifying. The bound screen
 * drives show, hide and the countdown text.
 */
package com.garrilin.streannott.inside_game.announcement;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;

/**
 * The banner of an announced inside game: "next game starts in" and the countdown, with a close
 * button. A tap on it or on close goes to the hosting screen, which must implement
 * InsideGameOverlayViewCallback. Hidden until show().
 */
public class InsideGameOverlayView extends FrameLayout {

    private final TextView mTimer;

    public InsideGameOverlayView(Context context) {
        super(context);
        // The cast throws ClassCastException when the context does not implement the callback, so
        // only such a context can host the view.
        InsideGameOverlayViewCallback callback = (InsideGameOverlayViewCallback) context;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(ContextCompat.getColor(context, R.color.inside_game_primary_color));
        TextView label = new TextView(context);
        label.setText(R.string.next_game_str_start_in);
        label.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the label take all the space the timer and close button
        // leave, pushing them to the right end.
        row.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTimer = new TextView(context);
        mTimer.setTextColor(Color.WHITE);
        row.addView(mTimer);
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackground(null);
        close.setOnClickListener(v -> {
            hide();
            callback.onInsideGameOverlayClose();
        });
        row.addView(close);
        row.setOnClickListener(v -> callback.onInsideGameOverlayClick());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setTimerCountdownText(String countdown) {
        mTimer.setText(countdown);
    }
}
