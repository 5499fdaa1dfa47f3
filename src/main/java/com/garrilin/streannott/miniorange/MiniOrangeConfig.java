package com.garrilin.streannott.miniorange;

import android.text.TextUtils;

import com.garrilin.streannott.application.AppController;

/**
 * Where the miniOrange web login starts. The address is the string resource "miniorange_url" of
 * the build; a build without it (as this one) does not offer miniOrange sign-in.
 */
public class MiniOrangeConfig {

    private static MiniOrangeConfig instance;

    private final String url;

    private MiniOrangeConfig(String url) {
        this.url = url;
    }

    public static synchronized MiniOrangeConfig getInstance() {
        if (instance == null) {
            AppController app = AppController.getInstance();
            int id = app.getResources().getIdentifier("miniorange_url", "string", app.getPackageName());
            instance = new MiniOrangeConfig(id != 0 ? app.getString(id) : null);
        }
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSupported() {
        return !TextUtils.isEmpty(url);
    }
}
