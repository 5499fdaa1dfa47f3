/*
 * Shows a sign-in request that a TV sent and lets the user approve or refuse it. The caller builds
 * the intent with createIntent; onCreate reads the request data, builds a plain vertical page and
 * asks the server who started the request, and only that answer enables the approve button.
 * Approving reads this user's stored token pair and posts it with the request id; refusing only
 * closes. sendEvent reports either choice, but only once the initiator has been loaded.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.AnalyticsConstants;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.analytic_events.RokuLoginEvent;
import com.garrilin.streannott.model.misc.RokuLoginIntentData;
import com.garrilin.streannott.model.post.LoginInitiator;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A TV asked (through a push) to be signed in with this phone's account. The screen shows where
 * the request came from; approving hands the TV this user's tokens, refusing just closes.
 */
public class RokuLoginActivity extends BaseActivity {

    /**
     * Extra key shared by createIntent and onCreate; the two must stay the same or onCreate finds
     * no data and closes.
     */
    private static final String ARG_DATA = "rokuLoginIntentData";

    /**
     * Set once in onCreate; its request id is used by both the lookup and the confirm call.
     */
    private RokuLoginIntentData data;
    /**
     * Stays null until the lookup succeeds, and sendEvent drops events while it is null, so a
     * refusal made before the answer arrives is not reported.
     */
    private LoginInitiator initiator;
    /**
     * Time this screen was created, sent in the analytics event next to the notification's
     * received time.
     */
    private long openedTime;
    private TextView text;
    /**
     * Holds the confirm subscription; disposing it in onDestroy drops a confirm result that
     * arrives after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, RokuLoginIntentData data) {
        Intent intent = new Intent(context, RokuLoginActivity.class);
        intent.putExtra(ARG_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not end onCreate, so the return is needed to skip the view setup and the
        // server lookup.
        data = (RokuLoginIntentData) getIntent().getSerializableExtra(ARG_DATA);
        if (data == null) {
            finish();
            return;
        }
        openedTime = System.currentTimeMillis();
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent(AnalyticsConstants.SCREEN_CTV_LOGIN);

        text = new TextView(this);
        text.setText(data.getTitle());
        Button approve = new Button(this);
        approve.setText(R.string.ok);
        approve.setOnClickListener(v -> approve());
        // Kept disabled until the lookup names the requesting device, so tokens cannot be sent
        // before the user has seen where the request came from.
        approve.setEnabled(false);
        Button deny = new Button(this);
        deny.setText(R.string.cancel);
        // Refusing sends nothing to the server: the event is reported (if the initiator is known)
        // and the screen closes.
        deny.setOnClickListener(v -> {
            sendEvent(AnalyticsConstants.KEY_SEGMENT_CTV_LOGIN_DENY);
            finish();
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(text);
        page.addView(approve);
        page.addView(deny);
        setContentView(page);

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly.
        AppController.getInstance().getApiInterface()
                .getRokuLoginData(SharedPreferencesHelper.getFullAccessToken(), data.getRequestId())
                .enqueue(new Callback<LoginInitiator>() {
                    @Override
                    public void onResponse(Call<LoginInitiator> call, Response<LoginInitiator> response) {
                        // An error status and an empty body are treated alike: a toast, then the
                        // screen closes.
                        if (response.isSuccessful() && response.body() != null) {
                            initiator = response.body();
                            // For example, device "Living room TV" and country "US" give three
                            // lines: the title, "Living room TV", "US".
                            text.setText(data.getTitle() + "\n" + initiator.getDeviceName() + "\n" + initiator.getCountry());
                            approve.setEnabled(true);
                        } else {
                            Toast.makeText(RokuLoginActivity.this, R.string.server_error_try_again, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginInitiator> call, Throwable t) {
                        Toast.makeText(RokuLoginActivity.this, R.string.server_error_try_again, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    private void approve() {
        // take(1) uses only the first token the source emits, so one subscription sends one
        // confirm even if the stored token changes later.
        disposables.add(UserDatabaseProvider.provideTokenDataSource().getToken()
                .take(1)
                .flatMapCompletable(token -> AppController.getInstance().getApiInterface().confirmRokuLogin(
                        SharedPreferencesHelper.getFullAccessToken(), token.getAccessToken(), token.getRefreshToken(),
                        data.getRequestId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The confirm event is sent only after the server accepted the tokens.
                    sendEvent(AnalyticsConstants.KEY_SEGMENT_CTV_LOGIN_CONFIRM);
                    Toast.makeText(this, R.string.sign_in_on_device_success, Toast.LENGTH_SHORT).show();
                    finish();
                }, e -> Toast.makeText(this, R.string.server_error_try_again, Toast.LENGTH_SHORT).show()));
    }

    /**
     * Uses the initiator from the lookup, so events go out only after it has loaded.
     */
    private void sendEvent(String name) {
        if (initiator == null) {
            return;
        }
        RokuLoginEvent event = new RokuLoginEvent();
        event.setName(name);
        event.setLoginInitiator(initiator);
        event.setNotificationReceivedTime(data.getReceivedTime());
        event.setNotificationOpenedTime(openedTime);
        new FirebaseAnalyticsBundleBuilder().sendSegmentRokuLogin(event);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
