package com.garrilin.streannott.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

/**
 * Builds sized image URLs. When the reseller gives image compression parameters, they and the
 * wanted width or height are added to the URL's query for its image server; otherwise the URL is
 * used as it is.
 */
public class ImageUtil {

    private static String sized(String url, String dimension, int size) {
        if (TextUtils.isEmpty(url) || size <= 0) {
            return url;
        }
        String params = AppDatabaseProvider.provideBasicResellerDataSource().getImgCompressParams();
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Uri extra = Uri.parse("?" + (params.startsWith("?") ? params.substring(1) : params));
        for (String name : extra.getQueryParameterNames()) {
            builder.appendQueryParameter(name, extra.getQueryParameter(name));
        }
        return builder.appendQueryParameter(dimension, String.valueOf(size)).build().toString();
    }

    public static String getStandardImageUrlWidth(String imageUrl, int width) {
        return sized(imageUrl, "width", width);
    }

    public static String getStandardImageUrl(String imageUrl, int width) {
        return sized(imageUrl, "width", width);
    }

    public static String getStandardWidthImageUrl(int width, String imageUrl) {
        return sized(imageUrl, "width", width);
    }

    public static String getImageUrl(String imageUrl, int height) {
        return sized(imageUrl, "height", height);
    }

    public static void setImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView).load(imageUrl).into(imageView);
    }
}
