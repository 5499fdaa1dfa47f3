/*
 * Lets the user enter a six-digit code in six single-character boxes and sends it to link this
 * device, together with the stored token. onCreate finds the views, applies the colours and wires
 * watchers that move focus forward after each digit. It also posts two tasks: one focuses the
 * first box and shows the soft keyboard, the other resizes the boxes into equal squares once the
 * wrapper has a measured width. Submitting joins the boxes into one string, reads the token on an
 * io thread and then calls loginDevice. Both subscriptions go into mCompositeDisposable, which is
 * cleared in onDestroy.
 */
package com.garrilin.streannott.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.TextUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoginWithCodeActivity extends BaseActivity {

    /**
     * Holds the token read and the loginDevice call. Clearing it in onDestroy cancels both, so no
     * callback reaches a destroyed activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ConstraintLayout container;
    private TextView instructionsTv;
    private TextView expiteNoteTv;
    private EditText code_digit_1;
    private EditText code_digit_2;
    private EditText code_digit_3;
    private EditText code_digit_4;
    private EditText code_digit_5;
    private EditText code_digit_6;
    private Button btn_code_submit;
    private LinearLayout codeInputWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_code);

        findViews();
        // Focus is requested here and again in the posted task below, which also makes the box
        // focusable in touch mode and opens the keyboard.
        code_digit_1.requestFocus();
        defineColorScheme();

        setOnTextChangedListeners();

        btn_code_submit.setOnClickListener(view -> loginCode(extractCodeFromEditText()));

        // Posted instead of run directly, so focusing the box and calling showSoftInput happen
        // after the view has been attached to its window.
        code_digit_1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (code_digit_1 != null) {
                    code_digit_1.setFocusableInTouchMode(true);
                    code_digit_1.requestFocus();
                    code_digit_1.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(code_digit_1, 0);
                }
            }
        }, 10);

        // Posted so it runs after the first layout pass, when getMeasuredWidth holds the wrapper's
        // real width. If the width is still 0, the boxes keep their layout sizes.
        codeInputWrapper.postDelayed(() -> {
            int measurement = codeInputWrapper.getMeasuredWidth();
            if (measurement > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) codeInputWrapper.getLayoutParams();
                // After its first measurement the wrapper switches to WRAP_CONTENT, so it hugs the
                // resized boxes instead of keeping its original width.
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                codeInputWrapper.setLayoutParams(params);

                // Splits the width among six boxes and seven half-margin gaps. For example, a
                // width of 700 px and a half margin of 10 px give (700 − 70) / 6 = 105 px; integer
                // division drops any remainder.
                int layoutSize = (measurement - getResources().getDimensionPixelSize(R.dimen.margin_default_half) * 7) / 6;

                // Each box gets the same width and height, so all six boxes are equal squares.
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) code_digit_1.getLayoutParams();
                params1.width = layoutSize; // Changes the height and width to the specified *pixels*
                params1.height = layoutSize;
                code_digit_1.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) code_digit_2.getLayoutParams();
                params2.width = layoutSize; // Changes the height and width to the specified *pixels*
                params2.height = layoutSize;
                code_digit_2.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) code_digit_3.getLayoutParams();
                params3.width = layoutSize; // Changes the height and width to the specified *pixels*
                params3.height = layoutSize;
                code_digit_3.setLayoutParams(params3);

                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) code_digit_4.getLayoutParams();
                params4.width = layoutSize; // Changes the height and width to the specified *pixels*
                params4.height = layoutSize;
                code_digit_4.setLayoutParams(params4);

                LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) code_digit_5.getLayoutParams();
                params5.width = layoutSize; // Changes the height and width to the specified *pixels*
                params5.height = layoutSize;
                code_digit_5.setLayoutParams(params5);

                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) code_digit_6.getLayoutParams();
                params6.width = layoutSize; // Changes the height and width to the specified *pixels*
                params6.height = layoutSize;
                code_digit_6.setLayoutParams(params6);
            }
        }, 0);
    }

    private void findViews() {
        code_digit_1 = findViewById(R.id.tv_code_digit_1);
        code_digit_2 = findViewById(R.id.tv_code_digit_2);
        code_digit_3 = findViewById(R.id.tv_code_digit_3);
        code_digit_4 = findViewById(R.id.tv_code_digit_4);
        code_digit_5 = findViewById(R.id.tv_code_digit_5);
        code_digit_6 = findViewById(R.id.tv_code_digit_6);
        btn_code_submit = findViewById(R.id.tv_code_submit_btn);
        instructionsTv = findViewById(R.id.login_with_code_instructions);
        expiteNoteTv = findViewById(R.id.login_with_code_expire_note);
        container = findViewById(R.id.login_with_code_container);
        codeInputWrapper = findViewById(R.id.tv_code_digits_wrapper);
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme colorScheme = super.defineColorScheme();

        container.setBackgroundColor(colorScheme.getBackground().getVal());

        // The background colour decides between black and white text: TextUtils returns a colour
        // string, which is parsed to an int here.
        int contrastColorBW = Color.parseColor(TextUtils.getContrastColorBW(colorScheme.getBackground().getVal()));

        instructionsTv.setTextColor(contrastColorBW);
        expiteNoteTv.setTextColor(contrastColorBW);

        return colorScheme;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the keyboard before the default menu handling runs, for example for up
        // navigation.
        hideKeyboard(this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Reads the stored token off the main thread and, only if one exists, sends it with the device
     * id, the last account id and the typed code. A null token sends nothing and shows no message.
     */
    private void loginCode(String code) {
        final Activity activity = this;
        try {
            // Read once before subscribing and captured by the lambda. It becomes a null id when
            // no account profile is stored.
            AccountProfile accountProfile = SharedPreferencesHelper.getLastLoggedInAccountProfile();

            mCompositeDisposable.add(
                    UserDatabaseProvider
                            .provideTokenDataSource()
                            .getToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(token -> {
                                if (token != null) {
                                    AppController.getInstance().getApiInterface().loginDevice(
                                            SharedPreferencesHelper.getFullAccessToken(),
                                            DeviceUtil.getDeviceId(),
                                            String.valueOf(token.getExpires_in()),
                                            token.getRefreshToken(),
                                            token.getAccessToken(),
                                            accountProfile != null ? accountProfile.getId() : null,
                                            code)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new CompletableObserver() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    // The inner request is added to the same composite,
                                                    // so clearing it in onDestroy also cancels this
                                                    // request.
                                                    mCompositeDisposable.add(d);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    hideKeyboard(activity);
                                                    // The snackbar's OK action closes the screen, which
                                                    // is the only way the screen finishes after a
                                                    // successful link.
                                                    showSnackbarMessageWithAction(getString(R.string.enjoy_on_tv),
                                                            getString(R.string.ok),
                                                            v -> finish());
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Any failure, including a network error, is shown
                                                    // as a wrong access code.
                                                    showSnackbarMessage(getString(R.string.wrong_access_code));
                                                }
                                            });
                                }
                            }));
        } catch (Exception e) {
            // Catches only exceptions thrown while the chain is being built and subscribed; errors
            // that happen inside the streams never reach this block.
            showSnackbarMessageWithAction(getString(R.string.error), getString(R.string.ok), v -> finish());
        }
    }

    /**
     * Each box gets a watcher that moves focus forward after a digit is typed. Nothing moves focus
     * back when a digit is deleted.
     */
    private void setOnTextChangedListeners() {
        List<EditText> codeDigits = new ArrayList<>();
        codeDigits.add(code_digit_1);
        codeDigits.add(code_digit_2);
        codeDigits.add(code_digit_3);
        codeDigits.add(code_digit_4);
        codeDigits.add(code_digit_5);
        codeDigits.add(code_digit_6);

        for (int i = 0; i < codeDigits.size(); i++) {
            // Copies the loop index into a final local so the anonymous watcher can use it.
            final int temp = i;
            codeDigits.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() >= 1) {
                        // Focus moves only after a digit, and never past the last box. For
                        // example, typing "7" in the third box focuses the fourth, while a letter
                        // leaves focus where it is.
                        if (temp != codeDigits.size() - 1 && Character.isDigit(s.toString().toCharArray()[0])) {
                            codeDigits.get(temp + 1).requestFocus();
                        }
                    }
                }
            });
        }
    }

    /**
     * Joins the box contents in order. Empty boxes add nothing, so an incomplete entry gives a
     * string shorter than six characters.
     */
    private String extractCodeFromEditText() {
        return code_digit_1.getText().toString() +
                code_digit_2.getText().toString() +
                code_digit_3.getText().toString() +
                code_digit_4.getText().toString() +
                code_digit_5.getText().toString() +
                code_digit_6.getText().toString();
    }

    final void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // With no focused view, a new view is used so getWindowToken has an object to call.
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }
}
