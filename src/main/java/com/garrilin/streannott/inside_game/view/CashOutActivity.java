/*
 * Screen for withdrawing the user's in-game balance. It loads the stored user off the main thread,
 * shows the balance as dollars and pre-fills the saved payout email. Submitting validates the
 * email and covers the screen with a blurred progress overlay. If the email was changed, the
 * activity first posts the new email and starts the cash-out request only after that succeeds. A
 * successful cash-out zeroes the locally stored balance, and the user then leaves through the
 * snackbar action. Every network subscription is added to one CompositeDisposable that onDestroy
 * disposes. The game callbacks inherited from InsideGameBaseActivity are all empty here.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.model.Answer;
import com.garrilin.streannott.inside_game.model.Event;
import com.garrilin.streannott.inside_game.model.Game;
import com.garrilin.streannott.inside_game.model.GameStats;
import com.garrilin.streannott.model.user.PayPalAccount;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.BlurBuilder;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CashOutActivity extends InsideGameBaseActivity implements View.OnClickListener {

    /**
     * Collects the user load and both request subscriptions so that destroying the screen cancels
     * any that are still in flight.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private EditText mAmountEt, mEmail;
    private ViewGroup mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);

        init();
    }

    private void init() {
        mAmountEt = findViewById(R.id.cash_out_amount);
        mEmail = findViewById(R.id.cash_out_email);
        mProgress = findViewById(R.id.cash_out_progress);

        findViewById(R.id.cash_out_cancel).setOnClickListener(this);
        findViewById(R.id.cash_out_close).setOnClickListener(this);

        // A failed user load closes the screen through doOnError. The empty error consumer in
        // subscribe only keeps RxJava from treating the error as unhandled.
        mCompositeDisposable.add(UserDatabaseProvider.provideUserDataSource().getUserAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> finish())
                .subscribe(this::prepareScreen, throwable -> { }));
    }

    private void prepareScreen(UserDTO user) {
        SharedPreferencesHelper.putUser(user);
        String amountText;
        // The balance is in cents: 1234 becomes "$12.34". The submit listener is attached only
        // when the balance is positive, so with a zero balance the submit button does nothing.
        if (user.getBalanceInsideGame() > 0) {
            amountText = "$" + String.format("%.2f", user.getBalanceInsideGame() / 100.0);
            findViewById(R.id.cash_out_submit).setOnClickListener(this);
        } else {
            amountText = "$0.00";
        }
        mAmountEt.setText(amountText);

        // An empty saved email leaves the field as the layout defines it, and the user must type
        // one before validation passes.
        if (!TextUtils.isEmpty(user.getPaypalEmail())) {
            mEmail.setText(user.getPaypalEmail());
        }
    }

    private void showProgress() {
        // Snapshots the content view and blurs it, so the overlay hides the form while a request
        // runs.
        Bitmap blurredImage = BlurBuilder.blur(findViewById(android.R.id.content),
                getWindowManager(), null);
        BitmapDrawable background = new BitmapDrawable(getResources(), blurredImage);
        mProgress.setBackground(background);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_out_close:
            case R.id.cash_out_cancel:
                finish();
                break;
            case R.id.cash_out_submit:
                if (validForm()) {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the overlay on pause so it is not still showing when the screen returns. A request
        // that is still running keeps going, and its callbacks hide the overlay again.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        // A disposed CompositeDisposable also disposes anything added later, so this runs only
        // once the screen is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void submit() {
        showProgress();

        // Reads the stored user synchronously and compares its email with the field. If they
        // match, the email update is skipped and the cash-out goes straight out.
        if (mEmail.getText().toString().equals(UserDatabaseProvider.provideUserDataSource().getUser().getPaypalEmail())) {
            cashOut();
        } else {
            PayPalAccount payPalAccount = new PayPalAccount(mEmail.getText().toString());
            // The cash-out is chained in onComplete so it only runs once the server has accepted
            // the new payout email. An error stops the flow before any cash-out is requested.
            AppController.getInstance().getApiInterface().postUpdatePaypal(SharedPreferencesHelper.getFullAccessToken(), payPalAccount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets onDestroy cancel this request.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onComplete() {
                            cashOut();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The email update failed, so the overlay is removed and the form
                            // stays editable for a retry.
                            hideProgress();
                            showSnackbarMessageWithAction(R.string.server_error, R.string.ok);
                        }
                    });
        }
    }

    private void cashOut() {
        // Uses the inside-game access token, while the email update above uses the full access
        // token.
        RetrofitManager.getInstance().getInsideGameApiInterface().makeInsideGameCashOut(SharedPreferencesHelper.getInsideGameAccessToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        // The server accepted the request, so the local user's balance is set to 0
                        // and saved on the io thread without waiting. Reopening the screen then
                        // shows "$0.00" and leaves submit inactive.
                        UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
                        user.setBalanceInsideGame(0.0);
                        UserDatabaseProvider.provideUserDataSource().insertUser(user).subscribeOn(Schedulers.io()).subscribe();
                        // The screen stays open until the user taps the snackbar action, which
                        // finishes it.
                        showSnackbarMessageWithAction(R.string.request_sent, R.string.ok, view -> finish());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The balance is left unchanged on failure, so the user can retry.
                        hideProgress();
                        showSnackbarMessageWithAction(R.string.server_error, R.string.ok);
                    }
                });
    }

    /**
     * Checks for an empty field before checking the email format, so a blank field shows
     * "required" instead of "not valid". The first failure marks the field and stops.
     */
    private boolean validForm() {
        if (TextUtils.isEmpty(mEmail.getText().toString())) {
            mEmail.setError(getString(R.string.required_field));
            return false;
        } else if (!Helper.isValidEmail(mEmail.getText().toString())) {
            mEmail.setError(getString(R.string.is_not_valid_email));
            return false;
        }
        return true;
    }

    /**
     * This and the following game callbacks from the base activity do nothing on this screen.
     */
    @Override
    public void showQuestion(Event question) {

    }

    @Override
    public void hideQuestion() {

    }

    @Override
    public void answerResult(Answer answer) {

    }

    @Override
    public void answerTimeout() {

    }

    @Override
    public void addedExtraLive(int lives) {

    }

    @Override
    public void onServiceBinded(Service service) {

    }

    @Override
    public void onGameAvailable(Game game) {

    }

    @Override
    public void playAudio(Event event) {

    }

    @Override
    public void stopAudio() {

    }

    @Override
    public void prepareAudio(Event event) {

    }

    @Override
    public void prepareVideo(Event event) {

    }

    @Override
    public void setBaseBackground() {

    }

    @Override
    public void setBackgroundImage(String url) {

    }

    @Override
    public void playVideo(Event event) {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void setLogo() {

    }

    @Override
    public void gameNotAvailable() {

    }

    @Override
    public void gameInProgress() {

    }

    @Override
    public void questionsCount(int total) {

    }

    @Override
    public void gameStats(GameStats gameStats) {

    }

    @Override
    public void gamePrize(double amount) {

    }

    @Override
    public void answerQuestion(Event question, Answer answer, Boolean result) {

    }

    @Override
    public void onGameCompleted() {

    }
}
