/*
 * Renders a view at a tenth of its size into a bitmap and averages each pixel over its 5x5
 * neighbourhood. The result is scaled back to full size with filtering, which spreads the blur
 * further, and an overlay color can be painted over it. All of this runs on the caller's thread
 * and creates a new full-size bitmap on each call.
 */
package com.garrilin.streannott.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * A blurred picture of what a view shows, used as the background of overlays.
 */
public class BlurBuilder {

    private static final float SCALE = 0.1f;
    private static final int RADIUS = 2;

    /**
     * Draws the view small, box-blurs it and, when overlayColor (e.g. "#BF000000") is given,
     * darkens it with that color. A view not laid out yet is taken at the screen's size.
     */
    public static Bitmap blur(View view, WindowManager windowManager, String overlayColor) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Fallback for a view with no size yet; for example, a 1080x1920 screen gives a 108x192
        // small bitmap.
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            width = Math.max(metrics.widthPixels, 1);
            height = Math.max(metrics.heightPixels, 1);
        }
        // The floor of 1 keeps createBitmap from getting a zero size: a 4 px side gives round(0.4)
        // = 0, which becomes 1.
        int smallWidth = Math.max(Math.round(width * SCALE), 1);
        int smallHeight = Math.max(Math.round(height * SCALE), 1);

        Bitmap small = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // Scaling the canvas makes the full-size view draw into the small bitmap.
        canvas.scale(SCALE, SCALE);
        view.draw(canvas);

        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        small.setPixels(boxBlur(pixels, smallWidth, smallHeight), 0, smallWidth, 0, 0, smallWidth, smallHeight);

        Bitmap result = Bitmap.createScaledBitmap(small, width, height, true);
        if (!TextUtils.isEmpty(overlayColor)) {
            new Canvas(result).drawColor(Color.parseColor(overlayColor));
        }
        return result;
    }

    private static int[] boxBlur(int[] in, int width, int height) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    // Clamping repeats edge pixels, so n is always 25 and border pixels weigh
                    // their edge neighbours more.
                    int yy = Math.min(Math.max(y + dy, 0), height - 1);
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int c = in[yy * width + Math.min(Math.max(x + dx, 0), width - 1)];
                        // The unsigned shift keeps alpha in 0..255 even when its top bit is set.
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                // Integer division truncates each channel's average.
                out[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
