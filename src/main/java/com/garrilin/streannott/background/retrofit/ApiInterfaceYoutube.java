package com.garrilin.streannott.background.retrofit;

/**
 * The YouTube Data API client (RetrofitManager.getYoutubeApiInterface()). The app makes no call
 * through it.
 */
public interface ApiInterfaceYoutube {
}
