/*
 * A clickable text span that does nothing on click and draws its text in a fixed color without an
 * underline.
 */
package com.garrilin.streannott.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorSpan extends ClickableSpan {

    String url;
    int color;

    public ColorSpan(String url, int color) {
        this.url = url;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This runs after the parent's styling, so the stored color and the removed underline
        // replace the default link look.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
