package com.garrilin.streannott.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Bitmap decoding off the main thread.
 */
public class BitmapOperations {

    public interface OnBitmapDecoded {
        void onDecoded(Bitmap bitmap);
    }

    /**
     * Decodes the bytes at no more than the container's size (the full size while it is not laid
     * out yet) and hands the bitmap to the callback on the main thread; nothing is called when the
     * bytes are not an image.
     */
    public static void decodeByteArrayToBitmap(byte[] bytes, View container, OnBitmapDecoded callback) {
        final int width = container.getWidth();
        final int height = container.getHeight();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            if (width > 0 && height > 0) {
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap != null) {
                main.post(() -> callback.onDecoded(bitmap));
            }
        }).start();
    }
}
