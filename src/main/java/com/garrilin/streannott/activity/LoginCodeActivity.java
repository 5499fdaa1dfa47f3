/*
 * Shows a login code fetched from the server and counts down its 60-second lifetime on a progress
 * bar and an mm:ss label. Tapping the progress wrapper asks for a new code only when no countdown
 * is running and no request is pending. The response is stored in loginCode, and
 * startCountDownTimer shows the code and builds the timer from the code's date. The timer is
 * cancelled in onPause and rebuilt in onResume, so the remaining time is worked out again from the
 * clock rather than carried over.
 */
package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.model.user.LoginCode;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCodeActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    /**
     * Lifetime of a code in milliseconds: 60000 ms is 60 s, which matches the progress bar maximum
     * of 60 seconds set in setProgressBarValues.
     */
    private static final long CODE_TIME = 60000;

    private TextView login_code_tv;
    private TextView login_code_progress_tv;
    private ProgressBar login_code_progress;
    /**
     * Non-null while a countdown exists. The click handler treats it as "code still active", and
     * onFinish sets it back to null so a new code can be requested.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set before the request is queued and cleared in both callbacks, so repeated taps during one
     * request do not send duplicate calls.
     */
    private boolean waitingForResponse = false;
    private LoginCode loginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);

        new FirebaseAnalyticsBundleBuilder()
                .appendUserId(SharedPreferencesHelper.getUserId())
                .appendScreen("Multiscreen Code")
                .buildAndSend("OpenScreen");

        new FirebaseAnalyticsBundleBuilder()
                .sendSegmentScreenVisitedEvent("TV Code");

        init();
    }

    private void init() {
        View login_code_progress_wrapper = findViewById(R.id.login_code_progress_wrapper);
        login_code_progress = findViewById(R.id.login_code_progress);
        login_code_tv = findViewById(R.id.login_code_tv);
        login_code_progress_tv = findViewById(R.id.login_code_progress_tv);

        // Starts in the idle state: full bar, "get code" label and an empty code text.
        setProgressBarValues();

        login_code_progress_wrapper.setOnClickListener(view -> {
            // An active countdown takes precedence: the user is told the code is still valid
            // instead of getting a new one.
            if(countDownTimer != null) {
                Toast.makeText(LoginCodeActivity.this, getString(R.string.code_active), Toast.LENGTH_SHORT).show();
            } else if(!waitingForResponse) {
                getNewCode();
            }
        });
    }

    private void getNewCode() {
        waitingForResponse = true;
        AppController.getInstance().getApiInterface().getLoginCode(SharedPreferencesHelper.getFullAccessToken(), "637220ca1bd1c66f803153d5").enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Logger.log("getLoginCode response " + response.body());
                Logger.log("getLoginCode response.isSuccessful() " + response.isSuccessful());

                // The body can be null, for example on an unsuccessful response;
                // startCountDownTimer then just resets the idle state.
                loginCode = response.body();
                startCountDownTimer();
                waitingForResponse = false;
            }

            @Override
            public void onFailure(Call<LoginCode> call, Throwable t) {
                Logger.logError("getLoginCode error ", t);
                // No code arrived, so the screen is put back into the idle state before the error
                // toast.
                setProgressBarValues();

                Toast.makeText(LoginCodeActivity.this, getString(R.string.server_error_try_again), Toast.LENGTH_LONG).show();

                waitingForResponse = false;
            }
        });
    }

    private void startCountDownTimer() {
        if(loginCode == null) {
            setProgressBarValues();
            return;
        }

        // Expiry is the code date plus CODE_TIME. For example, with a date of 1,000,000 and a
        // current time of 1,030,000 the code is still shown, with 30,000 ms left.
        if((loginCode.getDate() + CODE_TIME) <= System.currentTimeMillis()) {
            setProgressBarValues();
        } else {
            login_code_tv.setText(loginCode.getCode());
        }

        // Counts down the time left until expiry and ticks once per second.
        countDownTimer = new CountDownTimer(loginCode.getDate() + CODE_TIME - System.currentTimeMillis(), 1000) {

            public void onTick(long millisUntilFinished) {
                login_code_progress_tv.setText(msTimeFormatter(millisUntilFinished));
                // Progress is in whole seconds, so 45,500 ms remaining shows as 45 of 60.
                login_code_progress.setProgress((int) (millisUntilFinished / 1000));
            }

            public void onFinish() {
                setProgressBarValues();
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    private void setProgressBarValues() {
        login_code_progress.setMax(60);
        login_code_progress.setProgress(60);
        login_code_progress_tv.setText(getString(R.string.get_code));
        login_code_tv.setText("");
    }

    /**
     * Builds mm:ss from the minutes within the hour and the seconds within the minute. For
     * example, 75,000 ms gives 1 minute and 75 − 60 = 15 seconds, which is "01:15".
     */
    private String msTimeFormatter(long millis) {
        return String.format(getResources().getConfiguration().locale, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    @Override
    protected void onPause() {
        // Stops ticks while the screen is hidden. The field keeps its value, and onResume replaces
        // it with a new timer.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Rebuilds the countdown from the stored code's date, so time that passed while paused is
        // already subtracted.
        startCountDownTimer();
        super.onResume();
    }
}
