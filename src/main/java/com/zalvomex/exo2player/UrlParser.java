/*
 * Resolves a source URL into a LoadbalancerResponse by sending an HTTP GET and reading the body as
 * JSON, then can fill placeholder macros in the resulting URL from a MacrosBundle. The async entry
 * point runs this blocking lookup on an RxJava io thread and passes the result to a callback on
 * the Android main thread. The two-argument resolveUrlToResponse calls the one-argument form and
 * then populateMacros, which chains case-insensitive replacements through the replaceMacros
 * overloads. When the request fails or the body yields no URL, the result keeps the source URL
 * itself.
 */
package com.zalvomex.exo2player;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.zalvomex.exo2player.interfaces.UrlResponseResolverCallback;
import com.zalvomex.exo2player.model.LoadbalancerResponse;
import com.zalvomex.exo2player.model.Macros;
import com.zalvomex.exo2player.model.MacrosBundle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang3.StringUtils;

public class UrlParser {

    public static void resolveUrlToResponseAsync(String url, MacrosBundle macrosBundle, final UrlResponseResolverCallback urlResolverCallback) {
        // A one-element array lets the lambda running on the io thread store the result where the
        // observer on the main thread can read it later, because a local captured by a lambda must
        // be effectively final.
        final LoadbalancerResponse[] response = {new LoadbalancerResponse()};
        // just emits the single url once, so doOnNext performs one resolution and onNext fires at
        // most once; any exception that escapes resolution reaches onError instead.
        Observable.just(url)
                .doOnNext(someURls -> response[0] = resolveUrlToResponse(someURls, macrosBundle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The response is already stored here, because doOnNext runs before the
                        // item is passed downstream to this observer.
                        urlResolverCallback.onUrlResolved(response[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        urlResolverCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Resolves first and then rewrites only the URL field; a null bundle leaves the URL exactly as
     * resolved.
     */
    public static LoadbalancerResponse resolveUrlToResponse(String source, MacrosBundle macrosBundle) {
        LoadbalancerResponse response = resolveUrlToResponse(source);
        String currentUrl = response.getUrl();
        response.setUrl(macrosBundle != null ? populateMacros(currentUrl, macrosBundle) : currentUrl);
        return response;
    }

    /**
     * ipFilterActive starts true and is cleared on each failure path: a malformed URL, an I/O
     * error, an empty body or a body that is not valid JSON. A successful parse replaces the whole
     * object, so the flag then carries whatever value the parsed object holds.
     */
    public static LoadbalancerResponse resolveUrlToResponse(String source) {
        LoadbalancerResponse response = new LoadbalancerResponse();
        response.setIpFilterActive(true);

        URL url;

        try {
            url = new URL(source);
            // The connection is wrapped with Firebase Performance instrumentation so that the
            // request is measured.
            HttpURLConnection conn = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("GET");

            BufferedReader in;
            // A non-200 response is still read through its error stream so that a JSON error body
            // can be parsed. getErrorStream can return null, and an empty byte stream is read in
            // that case, giving an empty body.
            if (conn.getResponseCode() != 200) {
                InputStream errorStream = conn.getErrorStream();
                in = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            } else {
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            }

            StringBuilder stringBuilder = new StringBuilder();
            String json;
            try {
                while ((json = in.readLine()) != null) {
                    // Lines are rejoined with newlines, and the JSON parser ignores that
                    // whitespace.
                    stringBuilder.append(json + "\n");
                }
            } finally {
                // Closing in finally releases the reader and the connection even when reading
                // throws; the IOException still reaches the outer catch.
                in.close();
                conn.disconnect();
            }
            try {
                // Gson returns null for an empty body, for example an error response with no error
                // stream, which takes the else branch; malformed JSON throws and is caught below.
                // In both cases the default response is kept with its filter flag cleared.
                LoadbalancerResponse parsed = new Gson().fromJson(stringBuilder.toString(), LoadbalancerResponse.class);
                if (parsed != null) {
                    response = parsed;
                } else {
                    response.setIpFilterActive(false);
                }
            } catch (Exception e) {
                response.setIpFilterActive(false);
            }

            // If the JSON had no url field, or parsing failed, the caller still receives the
            // original source URL.
            if (TextUtils.isEmpty(response.getUrl())) {
                response.setUrl(source);
            }
        } catch (MalformedURLException e) {
            // A malformed source is returned unchanged as the URL, with the filter flag cleared,
            // and no request is made.
            e.printStackTrace();
            response.setUrl(source);
            response.setIpFilterActive(false);
        } catch (IOException e) {
            response.setUrl(source);
            response.setIpFilterActive(false);
            e.printStackTrace();
        }

        return response;
    }

    /**
     * A zero value counts as unset and erases the macro token instead of writing 0. A double
     * prints with a decimal point, so 1.5 gives "1.5" and 2.0 gives "2.0".
     */
    private static String replaceMacros(String raw, String target, double replacement) {
        return replacement != 0 ? StringUtils.replaceIgnoreCase(raw, target, String.valueOf(replacement)) : StringUtils.replaceIgnoreCase(raw, target, "");
    }

    private static String replaceMacros(String raw, String target, int replacement) {
        return replacement != 0 ? StringUtils.replaceIgnoreCase(raw, target, String.valueOf(replacement)) : StringUtils.replaceIgnoreCase(raw, target, "");
    }

    /**
     * Null and empty strings both erase the token, so unfilled bundle fields leave no raw
     * placeholders in the URL.
     */
    private static String replaceMacros(String raw, String target, String replacement) {
        return !TextUtils.isEmpty(replacement) ? StringUtils.replaceIgnoreCase(raw, target, String.valueOf(replacement)) : StringUtils.replaceIgnoreCase(raw, target, "");
    }

    /**
     * Each Macros constant is iterated as a set of placeholder spellings, and every occurrence of
     * each spelling, in any case, is replaced with the bundle value. Replacements run in sequence
     * on the growing string, so text inserted by an earlier macro is also scanned for later
     * tokens.
     */
    public static String populateMacros(String source, MacrosBundle macrosBundle) {
        Log.e("EXOPlayer", "pre macros " + source);
        for (String w : Macros.PLAYER_WIDTH) {
            source = replaceMacros(source, w, macrosBundle.getPlayerWidth());
        }
        for (String h : Macros.PLAYER_HEIGHT) {
            source = replaceMacros(source, h, macrosBundle.getPlayerHeight());
        }
        for (String g : Macros.GENDER) {
            source = replaceMacros(source, g, macrosBundle.getGender());
        }
        for (String by : Macros.BIRTH_YEAR) {
            source = replaceMacros(source, by, macrosBundle.getBirthYear());
        }
        for (String p : Macros.PACKAGE) {
            source = replaceMacros(source, p, macrosBundle.getPackageName());
        }
        for (String si : Macros.STORE_ID) {
            source = replaceMacros(source, si, macrosBundle.getStoreId());
        }
        for (String di : Macros.DEVICE_ID) {
            source = replaceMacros(source, di, macrosBundle.getDeviceId());
        }
        for (String an : Macros.APP_NAME) {
            source = replaceMacros(source, an, macrosBundle.getAppName());
        }
        for (String av : Macros.APP_VERSION) {
            source = replaceMacros(source, av, macrosBundle.getAppVersion());
        }
        for (String ua : Macros.USER_AGENT) {
            source = replaceMacros(source, ua, macrosBundle.getUserAgent());
        }
        for (String i : Macros.IP) {
            source = replaceMacros(source, i, macrosBundle.getIpAddress());
        }
        for (String pu : Macros.PLAYSTORE_URL) {
            source = replaceMacros(source, pu, macrosBundle.getPlaystoreUrl());
        }
        for (String n : Macros.NETWORK) {
            source = replaceMacros(source, n, macrosBundle.getNetwork());
        }
        for (String ai : Macros.AD_ID) {
            source = replaceMacros(source, ai, macrosBundle.getAdId());
        }
        for (String aim : Macros.AD_ID_MD5) {
            source = replaceMacros(source, aim, macrosBundle.getAdIdMd5());
        }
        for (String ifa : Macros.IFA_TYPE) {
            // IFA_TYPE tokens are always erased, because an empty string is passed.
            source = replaceMacros(source, ifa, "");
        }
        for (String ant : Macros.AD_NOT_TRACKING) {
            // The not-tracking value is converted to a string first, so it goes through the String
            // overload; String.valueOf never yields an empty string, so this token is always
            // written and never erased.
            source = replaceMacros(source, ant, String.valueOf(macrosBundle.getAdNotTracking()));
        }
        for (String adi : Macros.AD_ID) {
            source = replaceMacros(source, adi, macrosBundle.getAdId());
        }
        for (String d : Macros.DOMAIN) {
            source = replaceMacros(source, d, macrosBundle.getDomain());
        }
        for (String cid : Macros.CONTENT_ID) {
            source = replaceMacros(source, cid, macrosBundle.getContentId());
        }
        for (String ct : Macros.CONTENT_TITLE) {
            source = replaceMacros(source, ct, macrosBundle.getContentTitle());
        }
        for (String cl : Macros.CONTENT_LENGTH) {
            source = replaceMacros(source, cl, macrosBundle.getContentLength());
        }
        for (String cdu : Macros.CONTENT_ENCODED) {
            source = replaceMacros(source, cdu, macrosBundle.getContentEncodedUrl());
        }
        for (String dui : Macros.DESCRIPTION_URL_VAR) {
            source = replaceMacros(source, dui, macrosBundle.getDescriptionUrl());
        }
        for (String ni : Macros.NETWORK) {
            source = replaceMacros(source, ni, macrosBundle.getNetwork());
        }
        for (String ni : Macros.DEVICE_OS) {
            source = replaceMacros(source, ni, macrosBundle.getDeviceOS());
        }
        for (String ni : Macros.DEVICE_OS_VERSION) {
            source = replaceMacros(source, ni, macrosBundle.getDeviceOSVersion());
        }
        for (String ni : Macros.DEVICE_MODEL) {
            source = replaceMacros(source, ni, macrosBundle.getDeviceModel());
        }
        for (String ni : Macros.DEVICE_MANUFACTURER) {
            source = replaceMacros(source, ni, macrosBundle.getDeviceManufacturer());
        }
        for (String ni : Macros.DEVICE_TYPE) {
            source = replaceMacros(source, ni, macrosBundle.getDeviceType());
        }
        for (String ni : Macros.CARRIER) {
            source = replaceMacros(source, ni, macrosBundle.getCarrier());
        }
        for (String ni : Macros.LOCATION_LAT) {
            source = replaceMacros(source, ni, macrosBundle.getLatitude());
        }
        for (String ni : Macros.LOCATION_LONG) {
            source = replaceMacros(source, ni, macrosBundle.getLongitude());
        }
        for (String ni : Macros.CACHEBUSTER) {
            source = replaceMacros(source, ni, macrosBundle.getCachebuster());
        }
        for (String ni : Macros.COUNTRY) {
            source = replaceMacros(source, ni, macrosBundle.getCountry());
        }
        for (String ni : Macros.GDPR) {
            source = replaceMacros(source, ni, macrosBundle.getGdp());
        }
        for (String ni : Macros.GDPR_CONSENT) {
            source = replaceMacros(source, ni, macrosBundle.getGdpConsent());
        }
        for (String ni : Macros.US_PRIVACY) {
            source = replaceMacros(source, ni, macrosBundle.getUsPrivacy());
        }

        return source;
    }
}
