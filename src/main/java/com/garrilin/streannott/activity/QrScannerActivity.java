/*
 * Scans a QR code with the ZXing IntentIntegrator and acts on it in one of two modes picked by the
 * "option" extra: LOGIN signs another device in with this user's token, BUY starts a VOD purchase.
 * The flow runs from onCreate through verifyPermissions, which starts the scan once camera
 * permission is present. The scan result arrives in onActivityResult, where it is Base64-decoded
 * and passed to loginDevice or buy. Network calls are RxJava chains that run on io and deliver on
 * the main thread, and all of them are added to one CompositeDisposable that onDestroy disposes.
 * Failures end in a snackbar whose action finishes the activity.
 */
package com.garrilin.streannott.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;

public class QrScannerActivity extends BaseActivity {

    /**
     * Values for the "option" extra; getIntent builds a launching intent that carries one of them.
     */
    public static final int BUY = 1;
    public static final int LOGIN = 0;

    static final String TAG = QrScannerActivity.class.getSimpleName();
    private int type;

    /**
     * Holds every pending request so that disposing it in onDestroy stops callbacks from reaching
     * a destroyed activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static Intent getIntent(Context context, int option) {
        Intent intent = new Intent(context, QrScannerActivity.class);
        intent.putExtra("option", option);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);

        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Scan QR Code");

        type = LOGIN;
        // A missing extra leaves the mode at LOGIN.
        if (getIntent().hasExtra("option"))
            type = getIntent().getIntExtra("option", LOGIN);

        verifyPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (type == LOGIN) {
            // The request code is not checked; whatever result arrives is parsed as a scan result
            // in the current mode.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            // Null contents means the scan was cancelled or produced nothing, and the activity
            // just closes.
            String qrCodeText = result.getContents();
            if (qrCodeText != null) {
                try {
                    // The code text is Base64-decoded with default flags and read as UTF-8;
                    // malformed Base64 throws IllegalArgumentException and is reported as an
                    // invalid code.
                    byte[] data = android.util.Base64.decode(qrCodeText, 0);
                    String result1 = new String(data, StandardCharsets.UTF_8);
                    loginDevice(result1);
                } catch (Exception exception) {
                    showInvalidCodeError();
                }
            } else {
                finish();
            }

        } else if (type == BUY) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            String qrCodeText = result.getContents();
            if (qrCodeText != null) {
                try {
                    byte[] data = android.util.Base64.decode(qrCodeText, 0);
                    String result1 = new String(data, StandardCharsets.UTF_8);
                    buy(result1);
                } catch (IllegalArgumentException exception) {
                    showInvalidCodeError();
                }
            } else {
                finish();
            }
        } else {
            // Any mode other than LOGIN or BUY closes the screen without acting on the result.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    /**
     * Checks for necessary permission to access the CAMERA
     */
    public void verifyPermissions() {
        // Check if we have permission to access the camera
        int permissionCamera = ActivityCompat.checkSelfPermission(QrScannerActivity.this, Manifest.permission.CAMERA);

        // Request code 1 here is the one onRequestPermissionsResult checks before starting the
        // scan.
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(QrScannerActivity.this, PERMISSIONS_CAMERA, 1);
        } else {
            startScan();
        }
    }

    // REQUEST TO USE THE CAMERA IS CHECKED HERE - WE READ IF THEY HAVE ALLOWED OR IGNORED
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {//Request Code
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Permission is granted, now go to startScan()
                startScan();
            } else {
                // A denied or empty result shows a message whose OK button closes the activity.
                showSnackbarMessageWithAction(getString(R.string.selfie_ads_permissions_not_allowed), getString(R.string.ok), v -> finish());
            }
        }
    }

    private void startScan() {
        // The integrator launches the scanner activity, and its result comes back through
        // onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        integrator.setPrompt(""); //Empty prompt hides the default scanner hint text
        integrator.initiateScan();
    }

    // THIS METHOD IS USED TO VALIDATE THE QR CODE CONTENT AND SIGNS IN THE SCANNED DEVICE WITH THE CURRENT USER'S TOKEN.
    private void loginDevice(String result) {
        try {
            // The decoded text is expected as "device/reseller"; for "abc/42", deviceId is "abc"
            // and resellerId is "42". Text without a slash makes index 1 throw, and the catch
            // below reports an invalid code.
            String deviceId = result.split("/")[0];
            String resellerId = result.split("/")[1];

            // Read before the async calls, so the profile id sent is the one current at scan time,
            // or null when there is none.
            AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();

            Log.d(TAG, "device ID: " + deviceId + "; resellerId: " + resellerId);

            // Codes issued for a different reseller are rejected before any network call is made.
            if (!resellerId.equals(Config.RESELLER_ID))
                showInvalidCodeError();
            else {
                // The stored token is loaded first, and its expiry, refresh token and access token
                // are handed to the server so that the scanned device can use this session.
                mCompositeDisposable.add(UserDatabaseProvider.provideTokenDataSource().getToken()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(token -> {
                            // A null token skips the login call, so nothing further happens on
                            // screen.
                            if (token != null)
                                mCompositeDisposable.add(AppController.getInstance().getApiInterface().loginDevice(
                                                SharedPreferencesHelper.getFullAccessToken(),
                                                deviceId,
                                                String.valueOf(token.getExpires_in()),
                                                token.getRefreshToken(),
                                                token.getAccessToken(),
                                                profile != null ? profile.getId() : null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> {

                                            if (type == LOGIN) {
                                                Toast.makeText(QrScannerActivity.this, getString(R.string.sign_in_on_device_success), Toast.LENGTH_SHORT).show();
                                                // Confirming the dialog sets MainActivity.refreshs
                                                // and restarts the main layout in a fresh task.
                                                Helper.showInfoDialog(QrScannerActivity.this, getString(R.string.sign_in_on_device_success), () -> {
                                                    MainActivity.refreshs = true;
                                                    Intent intent = new Intent(QrScannerActivity.this, MainLayoutActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                    finish();
                                                });
                                            }
                                        }, throwable -> {
                                            showSnackbarMessageWithAction(R.string.server_error_try_again, R.string.ok, view -> finish());
                                        })
                        );
                        })
                );
            }
        } catch (Exception e) {
            Log.e(TAG, "loginDevice: ", e);
            showInvalidCodeError();
        }
    }
    // THIS METHOD IS USED TO HANDLE THE BUY PROCESS.
    //THE LOGIC IS PERFORM AN ACCESS REQUEST AND ACCORDING TO THE RESULT THE USER CAN BUY OR SUBSCRIBE TO VOD
    private void buy(String result) {
        try {
            // Same "content/reseller" format as loginDevice: the part before the first slash is
            // the VOD id, and the part after it must match this app's reseller id.
            String contentId = result.split("/")[0];
            String resellerId = result.split("/")[1];
            Log.d(TAG, "content ID: " + contentId + "; resellerId: " + resellerId);
            if (!resellerId.equals(Config.RESELLER_ID)) {
                showInvalidCodeError();
                return;
            }
            getVodAndBuy(contentId);
        } catch (Exception e) {
            Log.e(TAG, "loginDevice: ", e);
            showInvalidCodeError();
        }
    }

    private void getVodAndBuy(String contentId) {
        // Asks the server about access to the content as a "vod", passing the current profile id
        // if there is one. Any request error shows a retry message that closes the screen.
        mCompositeDisposable.add(
                AppController.getInstance().getApiInterface().checkAccess(SharedPreferencesHelper.getFullAccessToken(), contentId,
                                "vod", SharedPreferencesHelper.getLastLoggedInAccountProfile() != null ? SharedPreferencesHelper.getLastLoggedInAccountProfile().getId() : null, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonObject -> {
                            // A response without a "content" key is treated as an invalid code.
                            if (jsonObject.has("content")) {
                                VideoOnDemand vod = VideoOnDemand.createVodFromJson(jsonObject);
                                // Buys right away when the access response already yields a VOD
                                // with a Google in-app product id. Otherwise the full VOD is
                                // fetched by id, and if that fetch fails the user is sent to the
                                // plan shop.
                                if (vod != null && !TextUtils.isEmpty(vod.getGoogleInAppProductId())) {
                                    buyVod(vod);
                                } else {
                                    mCompositeDisposable.add(AppController.getInstance().getApiInterface().getVodById(SharedPreferencesHelper.getFullAccessToken(), contentId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(vodResult -> buyVod(vodResult), throwable -> buyPlan()));
                                }
                            } else {
                                showInvalidCodeError();
                            }

                        }, throwable -> showSnackbarMessageWithAction(R.string.server_error_try_again, R.string.ok, view -> finish())));
    }

    private void buyPlan() {
        Intent intent = new Intent(this, ShopActivity.class);
        startActivity(intent);
    }

    private void buyVod(VideoOnDemand vodResult) {
        // The currency is chosen in order: the VOD's own, then the reseller's, then "USD". For
        // example, an empty VOD currency with reseller "EUR" gives "EUR", and both empty gives
        // "USD".
        String currency = SharedPreferencesHelper.getFullReseller().getCurrency();

        try {
            // The price is cast to int for this event only (4.99 becomes 4). A failure here is
            // logged and does not stop the purchase.
            FacebookAnalytics.logInitiateCheckoutEvent("vod", vodResult.getId(), (int) vodResult.getPrice());
        } catch (Exception e) {
            Log.e("FacebookAnalytics", "logInitiateCheckoutEvent: ", e);
        }

        String id = vodResult.getId();
        // A VOD without info gets an empty title.
        String title = vodResult.getVideoOnDemandInfo() != null ? vodResult.getVideoOnDemandInfo().getTitle() : "";
        String price = String.valueOf(Helper.convertPrice(vodResult.getPrice()));
        String authToken = SharedPreferencesHelper.getAccessToken();
        if (TextUtils.isEmpty(vodResult.getCurrency())) {
            if (TextUtils.isEmpty(currency))
                currency = "USD";
        } else {
            currency = vodResult.getCurrency();
        }

        // Hands off to BuyActivity as a one-time VOD purchase using the converted price and the
        // Google product id.
        Intent intent = BuyActivity.createIntent(
                QrScannerActivity.this,
                "vod",
                id,
                title,
                price,
                authToken,
                currency,
                vodResult.getGoogleInAppProductId(), "onetime");

        startActivity(intent);
    }

    /**
     * Every bad-code path goes through here, so the user can only dismiss the message and leave
     * the scanner.
     */
    final void showInvalidCodeError() {
        showSnackbarMessageWithAction(getString(R.string.invalid_code), getString(R.string.ok), view -> finish());
    }
}
