/*
 * Lays text out as an ordinary horizontal TextView, then swaps the measured sides and rotates the
 * canvas when drawing, so the text runs vertically; bottom gravity picks the opposite rotation.
 */
package com.garrilin.streannott.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn rotated by 90 degrees: bottom-to-top, or top-to-bottom when its gravity is
 * BOTTOM.
 */
public class VerticalTextView extends AppCompatTextView {

    private boolean topDown;

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        // BOTTOM gravity is replaced by TOP, keeping the horizontal bits, and selects the -90
        // degree draw; any other gravity draws at +90.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height swap places.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // For example, text measuring 300 wide by 40 tall becomes a view 40 wide and 300 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No layout exists before the first measure.
        if (getLayout() == null) {
            return;
        }
        // super.onDraw is not called, so the paint's colour and state are refreshed here.
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();
        if (topDown) {
            // Pivoting on the top-right corner makes text read top to bottom; the else branch
            // pivots on the bottom-left and reads bottom to top.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
