/*
 * Loads pages into a WebView only after following HTTP redirects off the main thread. loadUrl
 * records the requested url and starts ResolveUrlAsync, whose background step calls resolveURL.
 * The result comes back on the main thread through a LoadUrlCallback that sends market links to
 * another activity, adds a missing scheme, then hands the url to the base WebView loader. init
 * sets up cookies, JavaScript, a progress dialog and the clients that drive it, and the view stays
 * invisible until a page finishes. Detaching from the window dismisses the dialog and cancels the
 * pending resolution.
 */
package com.garrilin.streannott.util.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.garrilin.streannott.R;
import com.garrilin.streannott.util.Logger;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * <p>
 * Extension of {@link WebView} which resolves the {@link String} url in
 * {@link #loadUrl(String)} through consecutive HttpResponse codes 301 and 307
 * on a background thread before loading it.
 * <p>
 * <p>
 * Note: the final and resolved url is loaded from onPostExecute of an async task.
 * </p>
 */
public class WebViewRedirectResolver extends WebView {

    /**
     * Extra request headers for the final load; set only by the two-argument loadUrl and kept for
     * every later load, including ones made through the one-argument overload.
     */
    private Map<String, String> headers = null;
    /**
     * Gates only the showing of the progress dialog; its message updates and dismissal still
     * happen when this is false.
     */
    private boolean showProgress = true;
    private ProgressDialog progressDialog;
    /**
     * Used for string lookups and starting activities, and cast to Activity by loadUrl, so an
     * Activity context is needed there.
     */
    private Context context;
    /**
     * Only the most recently started resolution is kept, so onDetachedFromWindow can cancel just
     * that one.
     */
    private ResolveUrlAsync resolveUrlAsync;
    private ProgressCallback mCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewRedirectResolver(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewRedirectResolver(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewRedirectResolver(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs on the background thread. The connection follows same-protocol redirects itself, so a
     * 200 answer returns the url it finally reached. Redirects it leaves alone, such as http to
     * https, arrive here as 301 or 307 and are followed by recursing on the Location header. Any
     * other status, or any exception, returns the input unchanged; a redirect with no Location
     * header therefore recurses with null, fails in new URL and yields null.
     */
    private static String resolveURL(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                url = connection.getURL().toString();
                Logger.log("webview resolveURL: " + url);
                return url;
            } else {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                        || connection.getResponseCode() == 307) {
                    return resolveURL(connection.getHeaderField("location"));
                } else {
                    return url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // if there is exception, use the url as it was given
            return url;
        } finally {
            if (connection != null) {
                // Runs only after the recursive call returns, so each level's connection stays
                // open until all deeper redirects are resolved.
                connection.disconnect();
            }
        }
    }

    /**
     * Requesting the same url as the previous call recreates the host Activity instead of loading;
     * any other url is remembered and resolved asynchronously. The url must not be null, because
     * it is compared with equals.
     */
    @Override
    public void loadUrl(String url) {
        if (url.equals(oldUrl)) {
            ((Activity) context).recreate();
            return;
        }
        oldUrl = url;
        resolveUrl(url);
    }

    /**
     * Stores the headers before the repeat check, so they apply to the next load even when this
     * call only recreates the Activity.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        this.headers = additionalHttpHeaders;
        if (url.equals(oldUrl)) {
            ((Activity) context).recreate();
            return;
        }
        oldUrl = url;
        resolveUrl(url);
    }

    /**
     * Last url passed to loadUrl before resolution; null until the first call, so the first
     * request always loads.
     */
    private String oldUrl;

    private void resolveUrl(String url) {
        resolveUrlAsync = new ResolveUrlAsync(finalUrl -> {
            try {
                if (progressDialog != null && showProgress){
                    progressDialog.show();
                    progressDialog.setMessage(context.getString(R.string.loading));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs in onPostExecute on the main thread, never after cancellation. A null result,
            // as from a redirect without a Location header, loads nothing.
            if (finalUrl == null) return;
            if (Uri.parse(finalUrl).getScheme() != null) {
                // market links go to another app through an ACTION_VIEW intent and, when the
                // context is an Activity, that Activity is closed instead of loading anything
                // here.
                if (Uri.parse(finalUrl).getScheme().equals("market")) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.addFlags(0x00010000);
                    viewIntent.setData(Uri.parse(finalUrl));
                    context.startActivity(viewIntent);
                    if (context instanceof Activity)
                        ((Activity) context).finish();
                    return;
                }
            } else {
                finalUrl = "http://" + finalUrl;
            }
            loadFinalUrl(finalUrl);
        });
        resolveUrlAsync.execute(url);
    }

    public void showProgress(boolean b) {
        this.showProgress = b;
    }

    public void setProgressCallback (ProgressCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Called from every constructor. The view starts invisible and onPageFinished reveals it, so a
     * half-loaded page is not drawn.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        this.setVisibility(View.INVISIBLE);
        this.context = context;
        CookieManager.getInstance().setAcceptThirdPartyCookies(this,true);

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            //noinspection TryWithIdenticalCatches
            try {
                // Below Lollipop the setter is looked up by reflection; every exception is
                // swallowed, so if it is absent the default mixed-content behaviour stays.
                Method m = WebSettings.class.getMethod("setMixedContentMode", int.class);
                if (null != m) {
                    m.invoke(this.getSettings(), 2);  // 2 = MIXED_CONTENT_COMPATIBILITY_MODE
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (java.lang.reflect.InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (Exception e) {
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getSettings().setSafeBrowsingEnabled(false);
        }

        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        this.setWebChromeClient(new WebChromeClient() {
            // Shows the dialog if enabled and not already showing, forwards progress to mCallback,
            // puts the percentage after the loading text, so 40 gives the loading text then 40%,
            // and dismisses at 100.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progressDialog != null && !progressDialog.isShowing() && showProgress) {
                    progressDialog.show();
                }
                if (mCallback != null) {
                    mCallback.onProgressChanged (progress);
                }
                if (progressDialog != null) {
                    progressDialog.setMessage(context.getString(R.string.loading) + " " + progress + "%");
                }
                if (progress == 100 && progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
        this.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);

        this.setWebViewClient(new WebViewClient() {

            // Returning false lets the WebView itself follow http and https links; any other
            // scheme, or none, returns true and the navigation is dropped without further
            // handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if (!TextUtils.isEmpty(scheme)) {
                    if (scheme.equals("https") || scheme.equals("http")) {
                        return false;
                    }
                }
                return true;
            }

            // Dismissing here keeps a failed load from leaving the dialog up, since progress may
            // never reach 100.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("webview", description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setVisibility(View.VISIBLE);
                if (progressDialog != null && progressDialog.isShowing()) {
                   progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Calls the base loader directly, because the overridden loadUrl would repeat the oldUrl check
     * and resolve the url again.
     */
    private void loadFinalUrl(String finalUrl) {
        super.loadUrl(finalUrl, headers);
    }

    /**
     * Cancelling the task keeps its callback from loading into, or finishing, an Activity after
     * the view is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (resolveUrlAsync != null) {
            try {
                resolveUrlAsync.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface LoadUrlCallback {
        void loadUrl(String url);
    }

    public interface ProgressCallback {
        void onProgressChanged (int progress);
    }

    /**
     * Resolves one url per execute call; only the first argument is used.
     */
    private static class ResolveUrlAsync extends AsyncTask<String, Void, String> {

        private final LoadUrlCallback callback;

        ResolveUrlAsync(LoadUrlCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... urls) {
            return resolveURL(urls[0]);
        }

        @Override
        protected void onPostExecute(String finalUrl) {
            super.onPostExecute(finalUrl);
            callback.loadUrl(finalUrl);
        }
    }
}
