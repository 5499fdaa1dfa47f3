/*
 * Lazily builds one Retrofit implementation of ApiBibleInterface and caches it in a static field,
 * so every caller of getInstance shares the same OkHttp client. That client adds
 * HeadersInterceptor to each request and uses 10-second read and connect timeouts. Responses are
 * parsed as JSON with Gson and calls are adapted to RxJava 2 Singles.
 */
package com.garrilin.streannott.bible.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.garrilin.streannott.background.retrofit.HeadersInterceptor;
import com.garrilin.streannott.util.UrlHandler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BibleApi {

    private static ApiBibleInterface instance;

    public static ApiBibleInterface getInstance() {
        if (instance == null) {
            instance = createApi();
        }
        return instance;
    }

    private static ApiBibleInterface createApi() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeadersInterceptor());
        clientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS);

        OkHttpClient client = clientBuilder.build();

        // The base URL is read once, when the instance is first built, and later changes are not
        // picked up.
        return new Retrofit.Builder()
                .baseUrl(UrlHandler.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ApiBibleInterface.class);
    }
}
