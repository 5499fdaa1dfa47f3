/*
 * Hosts a web page inside the app, mainly payment pages, and reports their outcome back through a
 * JavaScript bridge. The createIntent overloads put payment details into extras, init copies them
 * into fields, and onCreate picks the URL and decides whether to send those fields as request
 * headers from getHeaders. Page scripts call WebAppInterface, exposed as Android, to send
 * analytics, refresh user data and finish with result 1 after payment. MyChrome moves full-screen
 * web video over the window and back, while the key, home and back handlers may return to a
 * leaderboard screen for in-game flows.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.inside_game.view.LeaderBoardActivity;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.UrlHandler;
import com.garrilin.streannott.util.views.WebViewRedirectResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class WebViewActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    private RelativeLayout container;

    private WebViewRedirectResolver webView;

    /**
     * Payment details copied from intent extras in init; each is null when the caller used an
     * overload that does not set it. getHeaders and the bridge callbacks read these fields.
     */
    private String lang;
    private String name;
    private String dataType;
    private String amount;
    private String currency;
    private String buyType;
    private String dataId;
    private String token;
    private String method;

    /**
     * Carries only the URL, so every payment field stays null and no headers are sent unless the
     * URL is empty.
     */
    public static Intent createIntent(Context context, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intentWebURL", webUrl);
        return intent;
    }

    /**
     * Adds intentWebHideMenu, which onCreateOptionsMenu reads to skip the base menu.
     */
    public static Intent createIntent(Context context, String webUrl, Boolean hideMenu) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intentWebURL", webUrl);
        intent.putExtra("intentWebHideMenu", hideMenu);
        return intent;
    }

    /**
     * Checkout variant without item details: dataId, name, paymentType and amount stay null.
     */
    public static Intent createIntent(Context context, String webUrl, String dataType, String token, String selectedCurrency, String selectedLanguage, String paymentMethod) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intentWebURL", webUrl);
        intent.putExtra("datatype", dataType);
        intent.putExtra("token", token);
        intent.putExtra("currency", selectedCurrency);
        intent.putExtra("lang", selectedLanguage);
        intent.putExtra("paymentMethod", paymentMethod);
        return intent;
    }

    /**
     * Full purchase variant; buyType is stored under the paymentType key and method under
     * paymentMethod, which init maps back to the buyType and method fields.
     */
    public static Intent createIntent(Context context, String webUrl, String dataType, String dataId, String name,
                                      String buyType, String amount, String token, String currency, String lang, String method) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intentWebURL", webUrl);
        intent.putExtra("datatype", dataType);
        intent.putExtra("dataId", dataId);
        intent.putExtra("name", name);
        intent.putExtra("paymentType", buyType);
        intent.putExtra("amount", amount);
        intent.putExtra("token", token);
        intent.putExtra("currency", currency);
        intent.putExtra("lang", lang);
        intent.putExtra("paymentMethod", method);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true without calling super displays a menu with no items.
        if (getIntent() != null && getIntent().getBooleanExtra("intentWebHideMenu", false))
            return true;

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // init must run first: defineColorScheme paints container, and the URL branch below reads
        // the method field that init fills.
        init();

        defineColorScheme();

        String url = getIntent().getStringExtra("intentWebURL");

        // A missing or empty URL falls back to the buy page and always sends the headers; url is
        // reassigned only for the log and analytics calls below.
        if (null == url || url.equals("")) {
            url = UrlHandler.getBuyWebUrl();
            webView.loadUrl(UrlHandler.getBuyWebUrl(), getHeaders());

        } else {

            // Every URL that does not contain one of the four listed social hosts gets a fixed
            // mobile user agent string; the test is a plain substring match anywhere in the URL.
            if (!(url.contains("facebook.com") || url.contains("twitter.com") || url.contains("instagram.com") || url.contains("youtube.com"))) {
                webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
            }

            // Headers from getHeaders are attached only for the ideal and stripe payment methods;
            // other URLs load without extra headers.
            if (!TextUtils.isEmpty(method) && (method.equals("ideal") || method.equals("stripe"))) {
                webView.loadUrl(url, getHeaders());
            } else {
                webView.loadUrl(url);
            }
        }
        Logger.log("webViewActivity " + url);

        new FirebaseAnalyticsBundleBuilder()
                .appendUserId(SharedPreferencesHelper.getUserId())
                .appendScreen("Web", url)
                .buildAndSend("OpenScreen");
    }

    private void init() {
        webView = findViewById(R.id.webview);

        container = findViewById(R.id.web_view_act_container);

        // Page scripts reach WebAppInterface as window.Android, which works only because
        // JavaScript is enabled below.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebChromeClient(new MyChrome());

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        Intent intent = getIntent();

        if (intent != null) {
            dataType = intent.getStringExtra("datatype");
            dataId = intent.getStringExtra("dataId");
            name = intent.getStringExtra("name");
            buyType = intent.getStringExtra("paymentType");
            amount = intent.getStringExtra("amount");
            token = intent.getStringExtra("token");
            currency = intent.getStringExtra("currency");
            lang = intent.getStringExtra("lang");
            method = intent.getStringExtra("paymentMethod");
        }
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme schemeColor = super.defineColorScheme();

        container.setBackground(new ColorDrawable(schemeColor.getBackground().getVal()));

        return schemeColor;
    }

    /**
     * Handles the page's full-screen video: onShowCustomView lays the supplied view over the whole
     * decor view and hides system UI, and onHideCustomView undoes those steps.
     */
    class MyChrome extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;

        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        /**
         * Returns a bundled poster bitmap only while a custom view is attached, null otherwise.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(WebViewActivity.this.getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Detaches the full-screen view, resets the decor view's layout, restores system UI and
         * the saved orientation, then tells WebView the view is gone. The callback is cleared
         * afterwards, so this expects an earlier onShowCustomView.
         */
        public void onHideCustomView() {
            ((FrameLayout) WebViewActivity.this.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            WebViewActivity.this.getWindow().getDecorView().setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            showSystemUI();
            WebViewActivity.this.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        /**
         * A second show request while a view is already attached is turned into a hide, so at most
         * one custom view is ever attached. The orientation is saved before the view is added so
         * onHideCustomView can restore it.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            this.mOriginalSystemUiVisibility = WebViewActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = WebViewActivity.this.getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) WebViewActivity.this.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            hideSystemUI();
        }

        private void hideSystemUI() {
            WebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }

        private void showSystemUI() {
            WebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(0x0700);
        }
    }

    /**
     * Methods annotated with JavascriptInterface are callable from page scripts, and WebView runs
     * them on its own background thread rather than the main thread.
     */
    public class WebAppInterface {

        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void onHyperpaySuccess(String itemId, String transactionId, String amount, String currency, String dataType) {
            Logger.log("onHyperpaySuccess ");
            if (!TextUtils.isEmpty(dataType)) {
                if (dataType.equals("subscription")) {
                    KochavaAnalytics.sendSubscriptionsEvent(getApplicationContext(), amount, currency, transactionId, SharedPreferencesHelper.getUserId(), "", "", false);
                } else if (dataType.equals("package_plan_one_time")) {
                    KochavaAnalytics.sendPurchaseEvent(itemId, amount, currency, transactionId, null, null);
                }
            }
        }

        @JavascriptInterface
        public void successfullyPaid(String dataId, String transactionId) {
            if ("package_plan".equals(dataType))
                RetrofitTasks.getOnlyUserServices(mContext);

            new FirebaseAnalyticsBundleBuilder().sendSegmentBuyItemSuccess(dataId, dataType, transactionId, amount, currency, method, null);
            if (!"vod".equals(dataType)) {
                if ("stripe".equals(method)) {
                    if ("subscription".equals(buyType)) {
                        KochavaAnalytics.sendSubscriptionsEvent(getApplicationContext(), amount, currency, transactionId, SharedPreferencesHelper.getUserId(), "", "", false);
                    } else {
                        KochavaAnalytics.sendPurchaseEvent(dataId, amount, currency, transactionId, null, null);
                    }
                } else {
                    KochavaAnalytics.sendSubscriptionsEvent(getApplicationContext(), amount, currency, transactionId, SharedPreferencesHelper.getUserId(), "", "", false);
                }
            } else {
                KochavaAnalytics.sendPurchaseEvent(dataId, amount, currency, transactionId, null, null);
            }
            RetrofitTasks.getOnlyUserServices(mContext);
            RetrofitTasks.getOnlyUser(true);
            // Result 1 marks a completed payment for the caller; the back path in onBackPressed
            // sets RESULT_CANCELED instead.
            setResult(1);
            finish();
        }

        @JavascriptInterface
        public void paymentError(String dataId, String transactionId) {
            new FirebaseAnalyticsBundleBuilder().sendSegmentBuyItemError(dataId, dataType, transactionId, amount, currency, method, null, null);
        }

        @JavascriptInterface
        public void error(String message) {
            // Shows the page-supplied message anchored on the container view.
            Snackbar.make(container, message, Snackbar.LENGTH_LONG).
                            show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Key code 179 toggles the main menu and then falls through to the default handling, while
        // back is always consumed here.
        switch (keyCode) {
            case 179:
                showOrHideMainMenu();
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back steps through the web history first, so the activity is left only once the
                // page has nothing to go back to. In an in-game flow, finishAffinity closes this
                // task's activities before the leaderboard for gameId starts; otherwise
                // onBackPressed decides.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (getIntent().hasExtra("insideGame") && getIntent().getBooleanExtra("insideGame", false)) {
                        finishAffinity();
                        startActivity(LeaderBoardActivity.getIntent(this, getIntent().getStringExtra("gameId")));
                    } else {
                        onBackPressed();
                    }
                }
                return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Builds the extra request headers from the intent fields, device details, a postal code for
     * the last stored coordinates and a reseller logo. Each intent field is put even when null.
     * The logo comes from the stored basic reseller first and from the full reseller in shared
     * preferences only when the first has none; the logo header is left out when neither has one.
     */
    private Map<String, String> getHeaders() {

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        String postCode = "";
        // A geocoder error or an empty result list throws and is swallowed, leaving the postal
        // code empty; a found address without a postal code yields null instead.
        try {
            // at most one result is requested
            List<Address> addresses = geocoder.getFromLocation(SharedPreferencesHelper.getLastKnownLatitude(), SharedPreferencesHelper.getLastKnownLongitude(), 1);

            postCode = addresses.get(0).getPostalCode();
        } catch (Exception e) {

        }

        Map<String, String> params = new HashMap<>();
        BasicResellerDTO resellerDTO = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        params.put("dataId", dataId);
        params.put("datatype", dataType);
        params.put("name", name);
        params.put("paymentType", buyType);
        // String.valueOf on a null amount produces the four-letter text null rather than a null
        // value.
        params.put("amount", String.valueOf(amount));
        params.put("token", token);
        params.put("Authorization", "YOUR_AUTHORIZATION_TOKEN");
        params.put("currency", currency);
        params.put("lang", lang);
        params.put("deviceId", DeviceUtil.getDeviceId());
        params.put("deviceType", Helper.getDeviceKind(AppController.getInstance()));
        params.put("deviceOs", "Android");
        params.put("postalCode", postCode);
        // Sends the zone's display name in the default locale, not its ID.
        params.put("timeZone", TimeZone.getDefault().getDisplayName());

        String logoUrl = null;
        if (resellerDTO != null && resellerDTO.getLogo() != null) {
            logoUrl = resellerDTO.getLogo();
        }
        if (logoUrl == null) {
            ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
            if (reseller != null && reseller.getLogo() != null) {
                logoUrl = reseller.getLogo();
            }
        }

        if (logoUrl != null) {
            Logger.log("resellerDTO.getImage()" + logoUrl);
            if (logoUrl != null) {
                params.put("logo", logoUrl);
            }
        }
        return params;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and restart its work along with the
        // activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button mirrors the in-game back path, but uses finish instead of
        // finishAffinity and does not walk the web history.
        if (item.getItemId() == android.R.id.home) {
            if (getIntent().hasExtra("insideGame") && getIntent().getBooleanExtra("insideGame", false)) {
                finish();
                startActivity(LeaderBoardActivity.getIntent(this, getIntent().getStringExtra("gameId")));
            } else {
                onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // selectedFragment comes from the base class. Only when it is set and its onBackPressed
        // returns true does normal or leaderboard navigation run; otherwise the activity finishes
        // with RESULT_CANCELED.
        if (selectedFragment != null && selectedFragment.onBackPressed()) {
            if (getIntent().hasExtra("insideGame") && getIntent().getBooleanExtra("insideGame", false)) {
                finish();
                startActivity(LeaderBoardActivity.getIntent(this, getIntent().getStringExtra("gameId")));
            } else {
                super.onBackPressed();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
