/*
 * Builds one shared Retrofit client for the registration endpoint the first time it is needed, and
 * exposes the URL template that callers fill in. getInstance returns that same proxy on every
 * later call.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MicrosoftApi {

    /**
     * Holds four placeholders. {domain} is followed directly by api, so the domain value must end
     * with a slash to form a valid path.
     */
    public static String parametrizedUrl = "{domain}api/v1.0/orgs/{orgId}/pushchannel/apps/{appId}/devices/{contactId}";
    
    private static void createMicrosoftApiInterface() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect and read each allow 10 seconds; the write timeout keeps OkHttp's default.
        builder
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.build();

        // The base URL is only a placeholder; every call passes its full URL through @Url
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://thiswillbereplacedonruntime/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(ApiMicrosoftInterface.class);
    }

    /**
     * Null until getInstance first runs.
     */
    public static ApiMicrosoftInterface api;

    public static ApiMicrosoftInterface getInstance() {
        if (api == null) {
            createMicrosoftApiInterface();

        }
        return api;

    }
}
