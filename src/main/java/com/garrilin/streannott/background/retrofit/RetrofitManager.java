/*
 * Lazily creates one Retrofit client per API, each cached in a field of the single RetrofitManager
 * instance and built through build() with Gson conversion, RxJava 2 call adapters and main-thread
 * callbacks. Every client is plainClient, with 30 s timeouts, or derives from it. userClient adds
 * the user-token authenticator, the delayed and selfie-ad clients stretch timeouts to 120 s, and
 * the inside-game client adds its own authenticator. The getters and resetMainApiInterface are
 * synchronized on the instance, so a reset cannot interleave with a lazy build.
 */
package com.garrilin.streannott.background.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.garrilin.streannott.background.UrlPaths;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.UrlHandler;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and keeps the Retrofit clients. The main ones are built on the server and load balancer
 * URLs of UrlHandler (the defaults until services/configurations has answered) and are rebuilt
 * on them after resetMainApiInterface(). Every client applies the timeout headers of its calls
 * (HeadersInterceptor); the main ones refresh the user's token on a 401 (TokenAuthenticator),
 * the inside-game one the inside-game token (InsideGameTokenAuthenticator).
 */
public class RetrofitManager {

    /**
     * Default connect, write and read timeout of every client, in seconds; the per-call headers of
     * HeadersInterceptor can still change it for one call.
     */
    private static final long TIMEOUT_SECONDS = 30;
    /**
     * Used for all three timeouts of the delayed client, but only for the write and read timeouts
     * of the selfie-ad client.
     */
    private static final long DELAYED_TIMEOUT_SECONDS = 120;
    private static final String YOUTUBE_BASE_URL = "https://www.googleapis.com/youtube/v3/";
    private static final String INSTAGRAM_BASE_URL = "https://graph.instagram.com/";

    private static RetrofitManager instance;

    private final OkHttpClient plainClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(new HeadersInterceptor())
            .build();
    /**
     * newBuilder keeps plainClient's timeouts, interceptor and connection pool, and adds only the
     * authenticator.
     */
    private final OkHttpClient userClient = plainClient.newBuilder()
            .authenticator(new TokenAuthenticator())
            .build();

    private Retrofit retrofit;
    private ApiInterface mainApiInterface;
    private ApiInterface delayedApiInterface;
    private ApiInterface selfieAdsInterface;
    private ApiAuthInterface authApiInterface;
    private ApiBasicInterface apiBasicInterface;
    private ApiInterfaceLoadbalancer loadbalancerApiInterface;
    private ApiInterfaceYoutube youtubeApiInterface;
    private ApiInterfaceInstagram instagramApiInterface;
    private ApiAuthInsideGameInterface apiAuthInsideGameInterface;
    private ApiInsideGameInterface insideGameApiInterface;

    private RetrofitManager() {
    }

    /**
     * Synchronized on the class, so concurrent first callers share one instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Call callbacks run on the main thread, also where Retrofit does not detect Android
     * (Robolectric).
     */
    private static Retrofit build(String baseUrl, OkHttpClient client) {
        // Retrofit hands each enqueued Call's callback to the executor below, which posts it onto
        // this main-looper Handler.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The main client, whose converters also read error bodies (CustomError).
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // The base URL is read only here, so a later URL change takes effect only after
            // resetMainApiInterface clears this field.
            retrofit = build(UrlHandler.getBaseUrl(), userClient);
        }
        return retrofit;
    }

    public synchronized ApiInterface getMainApiInterface() {
        if (mainApiInterface == null) {
            // Created from getRetrofit(), so it shares that instance and is dropped together with
            // it on reset.
            mainApiInterface = getRetrofit().create(ApiInterface.class);
        }
        return mainApiInterface;
    }

    public synchronized ApiInterface getDelayedApiInterface() {
        if (delayedApiInterface == null) {
            OkHttpClient client = userClient.newBuilder()
                    .connectTimeout(DELAYED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(DELAYED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(DELAYED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // A separate Retrofit instance on the same base URL, because timeouts belong to the
            // OkHttpClient and not to Retrofit.
            delayedApiInterface = build(UrlHandler.getBaseUrl(), client).create(ApiInterface.class);
        }
        return delayedApiInterface;
    }

    public synchronized ApiInterface getSelfieAdsInterface() {
        if (selfieAdsInterface == null) {
            // The connect timeout stays at 30 s; only write and read become 120 s.
            OkHttpClient client = userClient.newBuilder()
                    .writeTimeout(DELAYED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(DELAYED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // Not cleared by resetMainApiInterface, so it keeps the URL it was first built on.
            selfieAdsInterface = build(UrlHandler.withServer(ConnectionHelper.getUploadSelfieAdURL()), client)
                    .create(ApiInterface.class);
        }
        return selfieAdsInterface;
    }

    /**
     * Without an authenticator: TokenAuthenticator itself refreshes through this client.
     */
    public synchronized ApiAuthInterface getAuthApiInterface() {
        if (authApiInterface == null) {
            authApiInterface = build(UrlHandler.getBaseUrl(), plainClient).create(ApiAuthInterface.class);
        }
        return authApiInterface;
    }

    public synchronized ApiBasicInterface getApiBasicInterface() {
        if (apiBasicInterface == null) {
            // Uses plainClient, so a 401 here is returned to the caller instead of starting a
            // token refresh.
            apiBasicInterface = build(UrlHandler.getBaseUrl(), plainClient).create(ApiBasicInterface.class);
        }
        return apiBasicInterface;
    }

    public synchronized ApiInterfaceLoadbalancer getLoadbalancerApiInterface() {
        if (loadbalancerApiInterface == null) {
            // Uses userClient. A relative @Url given to getStreamUrl resolves against this base,
            // and an absolute one replaces it.
            loadbalancerApiInterface = build(UrlHandler.getLoadbalancerUrl(), userClient).create(ApiInterfaceLoadbalancer.class);
        }
        return loadbalancerApiInterface;
    }

    public synchronized ApiInterfaceYoutube getYoutubeApiInterface() {
        if (youtubeApiInterface == null) {
            // This client, the Instagram client and the two inside-game clients are not cleared by
            // resetMainApiInterface.
            youtubeApiInterface = build(UrlHandler.withServer(YOUTUBE_BASE_URL), plainClient).create(ApiInterfaceYoutube.class);
        }
        return youtubeApiInterface;
    }

    public synchronized ApiInterfaceInstagram getInstagramApiInterface() {
        if (instagramApiInterface == null) {
            instagramApiInterface = build(UrlHandler.withServer(INSTAGRAM_BASE_URL), plainClient).create(ApiInterfaceInstagram.class);
        }
        return instagramApiInterface;
    }

    /**
     * Without an authenticator: InsideGameTokenAuthenticator itself gets tokens through this client.
     */
    public synchronized ApiAuthInsideGameInterface getApiAuthInsideGameInterface() {
        if (apiAuthInsideGameInterface == null) {
            apiAuthInsideGameInterface = build(UrlHandler.withServer(UrlPaths.INSIDE_GAME_BASE), plainClient)
                    .create(ApiAuthInsideGameInterface.class);
        }
        return apiAuthInsideGameInterface;
    }

    public synchronized ApiInsideGameInterface getInsideGameApiInterface() {
        if (insideGameApiInterface == null) {
            // The authenticator is added only to this client; the token client above stays on
            // plainClient.
            OkHttpClient client = plainClient.newBuilder()
                    .authenticator(new InsideGameTokenAuthenticator())
                    .build();
            insideGameApiInterface = build(UrlHandler.withServer(UrlPaths.INSIDE_GAME_BASE), client)
                    .create(ApiInsideGameInterface.class);
        }
        return insideGameApiInterface;
    }

    /**
     * Drops the clients built on the server and load balancer URLs, so that the next calls use the
     * URLs services/configurations has set.
     */
    public synchronized void resetMainApiInterface() {
        // Clearing retrofit matters as much as clearing mainApiInterface: the getter rebuilds the
        // interface from the cached Retrofit, which would otherwise keep the old base URL.
        retrofit = null;
        mainApiInterface = null;
        delayedApiInterface = null;
        authApiInterface = null;
        apiBasicInterface = null;
        loadbalancerApiInterface = null;
    }
}
