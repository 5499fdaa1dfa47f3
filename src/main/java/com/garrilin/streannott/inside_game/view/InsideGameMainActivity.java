/*
 * Runs the lobby screen of the inside game. It themes the screen from a stored config, shows the
 * user's greeting, balance, extra lives and won prizes, and tells the user when the next game
 * starts. onCreate loads the config and the localized texts, binds the views, applies colours and
 * images, and wires the clicks. After onServiceBinded, the stored token is reused, renewed or
 * fetched, and getGameData then asks the game service for server time and loads the remote data.
 * The game-state overrides drive the status text, the countdown and the visible buttons. mHandler,
 * mCountDownTimer and mCompositeDisposable are shared by these paths and are cleared on pause,
 * stop or game start.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Service;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zalvomex.insidechat.model.Token;
import com.zalvomex.insidechat.task.AuthTask;
import com.zalvomex.insidechat.util.BaseUtils;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.GameService;
import com.garrilin.streannott.inside_game.InsideGameUtil;
import com.garrilin.streannott.inside_game.LeaderboardType;
import com.garrilin.streannott.inside_game.model.Answer;
import com.garrilin.streannott.inside_game.model.Event;
import com.garrilin.streannott.inside_game.model.ExtraLive;
import com.garrilin.streannott.inside_game.model.Game;
import com.garrilin.streannott.inside_game.model.GameStats;
import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.inside_game.model.InsideGameText;
import com.garrilin.streannott.inside_game.model.Win;
import com.garrilin.streannott.inside_game.view.dialog.WonPrizesDialogFragment;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.FloatingPlayerService;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SnackAlerts;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Lobby activity whose game-event overrides update only the idle, countdown and in-progress
 * status; the question and media callbacks have empty bodies here.
 */
public class InsideGameMainActivity extends InsideGameBaseActivity implements WonPrizesDialogFragment.OnFragmentInteractionListener {

    private static final String TAG = InsideGameMainActivity.class.getSimpleName();

    private ImageButton backBtn;
    private ImageView mSyncBtn, backgroundIv, loadingIv;
    private TextView mTotalWonPrizes;
    private LinearLayout mPrizeLayout, balanceWrapper, cashoutWrapper, inappLivesWrapper;
    private TextView mWatchBtn;
    private FrameLayout container, loadingWrapper, getLivesWrapper, extraLivesWrapper, profileWrapper;
    /**
     * Formatted "today's prize" text built by setPrize; it stays empty until a prize arrives and
     * is used as the status line's prize text for non-website games.
     */
    private String mPrize = "";
    private RelativeLayout leaderboardWrapper;
    /**
     * Null until the first won-prizes response arrives; the prize dialog opens only once it holds
     * at least one entry.
     */
    private List<Win> winsList;
    private ImageView igLogoIv;
    private CountDownTimer mCountDownTimer;
    /**
     * Tracks the get-more-lives fragment so onBackPressed can close it instead of leaving the
     * screen.
     */
    private GetMoreLivesFragment mCurrentFragment = null;
    private ImageView mute_iv;
    /**
     * Mirrors the mute icon state, so each tap on the icon flips between mutePlayer and
     * unmutePlayer.
     */
    private boolean isPlayerMuted = false;
    /**
     * Holds the delayed server-time request posted by setGame; startGame, resetGame and onStop
     * remove it so it cannot fire after the screen moves on.
     */
    private Handler mHandler = new Handler();

    // prize
    private String prizeFontColor;
    private InsideGameConfig insideGameConfig;
    private InsideGameText insideGameText;
    private View balanceDivider1, balanceDivider2;
    /**
     * Recreated by the subscribing methods whenever it has been disposed, because a disposed
     * CompositeDisposable disposes anything added to it afterwards.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config and texts are loaded before any setter runs, since the theming, greeting and
        // in-app setters read insideGameConfig and insideGameText and fall back to defaults only
        // when they are null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_game_main);

        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Inside Game");

        // get config data
        getInsideGameConfig();

        //texts
        defineInsideGameText();

        // Views must be bound here before the setters below, which all dereference them.
        init();
        setBaseBackground();
        forceClosePlayer();
        setLogo();
        setWatchBtn();
        setGameStatusColor();
        setUserInfo();
        setLeaderBoard();
        setSyncBtn();
        setGetLivesWrapper();
        setBackBtn();
        setBalanceWrapper();
        setMuteBtn();
        setPrizeLayout();
        setSubviewsColors();
        // Runs last so that hiding the lives wrappers overrides whatever the earlier setters left
        // visible.
        setupInAppAvailability();

    }

    /**
     * Binds every view field once; later code reuses these references and looks up only a few
     * single-use labels on demand.
     */
    private void init() {
        mSyncBtn = findViewById(R.id.ig_sync);
        mTotalWonPrizes = findViewById(R.id.ig_total_prizes);
        mPrizeLayout = findViewById(R.id.prizes_layout);
        mWatchBtn = findViewById(R.id.ig_watch_btn);
        mute_iv = findViewById(R.id.ig_mute);
        leaderboardWrapper = findViewById(R.id.ig_leaderboard);
        getLivesWrapper = findViewById(R.id.ig_get_more_lives);
        backBtn = findViewById(R.id.btn_back);
        balanceWrapper = findViewById(R.id.ig_balance_wrapper);
        extraLivesWrapper = findViewById(R.id.ig_extra_lives_wrapper);
        loadingWrapper = findViewById(R.id.ig_loading_wrapper);
        igLogoIv = findViewById(R.id.ig_game_logo);
        backgroundIv = findViewById(R.id.ig_main_background_iv);
        container = findViewById(R.id.ig_main_wrapper);
        cashoutWrapper = findViewById(R.id.ig_main_cashout_wrapper);
        inappLivesWrapper = findViewById(R.id.ig_main_inapp_wrapper);
        balanceDivider1 = findViewById(R.id.ig_main_balance_divider_1);
        balanceDivider2 = findViewById(R.id.ig_main_balance_divider_2);
        profileWrapper = findViewById(R.id.ig_main_widget_profile_wrapper);
        loadingIv = findViewById(R.id.ig_loading_iv);
    }


    /**
     * Loads the texts stored for the language chosen in preferences, falling back to a "default"
     * text object when nothing is stored for it.
     */
    private void defineInsideGameText() {

        String selectedLanguage = SharedPreferencesHelper.getSelectedLanguage();

        InsideGameText insideGameText = AppDatabaseProvider.provideInsideGameTextDataSource().getTextsForLanguage(selectedLanguage);

        // With the fallback in place, insideGameText is never null afterwards, so getGreeting and
        // getIdleStatus can be called without checks.
        if (insideGameText != null) {
            this.insideGameText = insideGameText;
        } else {
            this.insideGameText = new InsideGameText("default");
        }
    }


    /**
     * Applies one tint, taken from the config's subview background colour, to the watch button and
     * the three wrapper panels; without a config they keep their layout backgrounds.
     */
    private void setSubviewsColors() {
        if (insideGameConfig != null) {
            ColorStateList tint = ColorStateList.valueOf(insideGameConfig.getSubviewsBackgroundColor().getVal());
            mWatchBtn.setBackgroundTintList(tint);
            getLivesWrapper.setBackgroundTintList(tint);
            extraLivesWrapper.setBackgroundTintList(tint);
            leaderboardWrapper.setBackgroundTintList(tint);
        }
    }

    /**
     * Hides all three lives-related panels only when a config exists and disables in-app
     * purchases; with no config they stay visible.
     */
    private void setupInAppAvailability() {
        if (insideGameConfig != null && !insideGameConfig.isHasInApp()) {
            getLivesWrapper.setVisibility(View.GONE);
            extraLivesWrapper.setVisibility(View.GONE);
            inappLivesWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * The watch button opens the play screen as a guest and also asks the game service for fresh
     * server time.
     */
    private void setWatchBtn() {
        mWatchBtn.setOnClickListener(v -> {
            startGame(true);

            if (mGameService != null) {
                mGameService.getServerTime();
            }
        });
    }

    /**
     * Toggles the game service's player sound and swaps the icon to match; it dereferences
     * mGameService without a check, so the icon is expected to appear only after the service is
     * bound.
     */
    private void setMuteBtn() {
        mute_iv.setOnClickListener(view -> {
            if (isPlayerMuted) {
                mGameService.unmutePlayer();
                mute_iv.setImageResource(R.drawable.ic_volume_up_white_24dp);
                isPlayerMuted = false;
            } else {
                mGameService.mutePlayer();
                mute_iv.setImageResource(R.drawable.mute);
                isPlayerMuted = true;
            }
        });
    }

    private void setLeaderBoard() {
        leaderboardWrapper.setOnClickListener(v -> startActivity(LeaderBoardActivity.getIntent(this, LeaderboardType.ALL_TIME)));
    }

    /**
     * The button disables itself while a server-time request is in flight, so repeated taps are
     * ignored until a game-state callback re-enables it.
     */
    private void setSyncBtn() {
        mSyncBtn.setOnClickListener(v -> {
            // A disabled view may still deliver a click in some cases, hence the explicit enabled
            // check as a re-entry guard.
            if (mSyncBtn.isEnabled()) {
                mSyncBtn.setEnabled(false);
                if (mGameService != null) {
                    mGameService.getServerTime();
                    // The spin starts only when a request was actually sent; if the service is
                    // absent, the button stays disabled with no animation.
                    animateSyncBtn();
                }
            }
        });
    }

    private void setGetLivesWrapper() {
        getLivesWrapper.setOnClickListener(v -> showGetMoreLivesFragment());
    }

    private void setBackBtn() {
        backBtn.setOnClickListener(v -> onBackPressed());
    }

    private void setBalanceWrapper() {
        balanceWrapper.setOnClickListener(v -> startActivity(new Intent(this, CashOutActivity.class)));
    }

    /**
     * Opens the won-prizes dialog through the framework fragment manager, only when at least one
     * win is loaded; setCancelable(false) keeps the dialog open on outside touches and back
     * presses.
     */
    private void setPrizeLayout() {
        mPrizeLayout.setOnClickListener(v -> {
            if (winsList != null && !winsList.isEmpty()) {
                WonPrizesDialogFragment dialog = WonPrizesDialogFragment.newInstance(winsList);
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), WonPrizesDialogFragment.TAG);
            }
        });
    }

    /**
     * Disposing here ends the user and token subscriptions while paused; the countdown is
     * cancelled and the game service player stops.
     */
    @Override
    protected void onPause() {
        mCompositeDisposable.dispose();
        super.onPause();
        stopCountdownTimer();
        if (mGameService != null) {
            mGameService.stopPlayer();
        }
    }

    /**
     * Restarts the player that onPause stopped, when the service is available.
     */
    @Override
    protected void onResume() {
        if (mGameService != null) {
            mGameService.startPlayer();
        }
        super.onResume();
    }

    /**
     * Clears pending delayed server-time requests and the countdown, then stops the game service,
     * so nothing from this screen keeps running in the background.
     */
    @Override
    protected void onStop() {
        mHandler.removeCallbacksAndMessages(null);
        stopCountdownTimer();
        stopService(new Intent(this, GameService.class));
        mCompositeDisposable.dispose();
        super.onStop();
    }

    /**
     * Fetches the user's won prizes with the stored access token and user id on the io scheduler
     * and delivers them on the main thread.
     */
    private void getWonPrizes() {
        RetrofitManager.getInstance().getInsideGameApiInterface()
                .getWonPrizes(SharedPreferencesHelper.getInsideGameAccessToken(), SharedPreferencesHelper.getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Win>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Win> wins) {
                        // Replaces the whole list with each emission; the count label is refreshed
                        // only in onComplete.
                        winsList = wins;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Writes "x N" from the list stored in onNext once the request completes.
                        setTotalNumOfWonPrizes();
                    }
                });
    }

    /**
     * Fetches the user's extra-lives count and updates both the label and the count cached in
     * preferences; errors are ignored, so the label keeps its previous text.
     */
    private void getUserExtraLives() {
        RetrofitManager.getInstance().getInsideGameApiInterface().getUserExtraLives(SharedPreferencesHelper.getInsideGameAccessToken(), SharedPreferencesHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExtraLive>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExtraLive extraLive) {
                        // A null body leaves both the label and the cached count untouched.
                        if (extraLive != null) {
                            setTotalNumOfLives(extraLive.getInsideGameExtraLives());
                            SharedPreferencesHelper.setUserExtraLives(extraLive.getInsideGameExtraLives());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the stored user asynchronously and fills the balance, greeting and avatar on the main
     * thread.
     */
    private void setUserInfo() {
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(UserDatabaseProvider.provideUserDataSource().getUserAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Any load error closes the screen; the subscriber's error handler still logs
                    // it.
                    finish();
                })
                .subscribe(userDTO -> {
                    setBalance(userDTO);
                    setHelloMessage(userDTO);
                    setUserImage(userDTO);
                }, throwable -> Log.d(TAG, "setUserInfo: " + throwable.toString())));
    }

    /**
     * Shows the count as "x " plus the list size, for example "x 3" for three wins.
     */
    private void setTotalNumOfWonPrizes() {
        mTotalWonPrizes.setText("x " + winsList.size());
    }

    /**
     * The label is the extra-lives string followed by four spaces and the number, for example the
     * label text plus "    2".
     */
    private void setTotalNumOfLives(int numOfLives) {
        TextView extraLivesTv = findViewById(R.id.extra_lives_label);
        extraLivesTv.setText(getString(R.string.extra_lives).concat("    " + numOfLives));
    }

    /**
     * A drawable generated from the username is shown first as a placeholder; Picasso replaces it
     * only when the user has an image.
     */
    private void setUserImage(UserDTO user) {
        CircleImageView imageView = findViewById(R.id.ig_user_iv);
        imageView.setImageDrawable(BaseUtils.createTextDrawable(user.getUsername()));

        if (user.getImage() != null) {
            Picasso.get().load(user.getImage()).into(imageView);
        }
    }

    /**
     * A configured greeting takes priority over the hi_user resource, with every "{USERNAME}" in
     * it replaced by the user's first name; the greeting colour applies only when a config exists.
     */
    private void setHelloMessage(UserDTO user) {
        TextView hiNameTv = findViewById(R.id.ig_hi_name_tv);
        String hi = getString(R.string.hi_user, user.getFirstname());
        if (insideGameConfig != null) {
            hiNameTv.setTextColor(insideGameConfig.getGreetingTextColor().getVal());
        }

        hiNameTv.setText(TextUtils.isEmpty(insideGameText.getGreeting()) ? hi : insideGameText.getGreeting().replace("{USERNAME}", user.getFirstname()));
    }

    /**
     * The inside-game balance is kept in cents; a zero balance hides the balance panel and lets
     * the profile panel shrink to its content.
     */
    private void setBalance(UserDTO user) {
        if (user.getBalanceInsideGame() == 0) {
            balanceWrapper.setVisibility(View.GONE);
            balanceDivider1.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) profileWrapper.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.weight = 0;
            profileWrapper.setLayoutParams(params);

        } else {
            // A non-zero balance gives the profile panel width 0 and weight 1, so it shares the
            // row with the visible balance panel.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) profileWrapper.getLayoutParams();
            params.width = 0;
            params.weight = 1f;
            profileWrapper.setLayoutParams(params);

            balanceWrapper.setVisibility(View.VISIBLE);
            balanceDivider1.setVisibility(View.VISIBLE);
            TextView balanceTv = findViewById(R.id.ig_balance_tv);
            // Divides by 100 for two decimals; for example 1234 cents shows as "$12.34".
            balanceTv.setText("$" + String.format("%.2f", user.getBalanceInsideGame() / 100.0));
        }
    }

    /**
     * Formats the start time on a 12-hour clock, one minute after the calendar's time, dropping
     * ":00" and choosing the AM or PM marker.
     */
    private String setupGameStartHour(Calendar startCalendar) {
        int hourMod = startCalendar.get(Calendar.HOUR);
        // The added minute can reach 60, which the block below carries into the hour.
        int minuteInt = startCalendar.get(Calendar.MINUTE) + 1;
        int amPm = startCalendar.get(Calendar.AM_PM);
        String minute;
        // Example: 3:59 PM gives minute 60, so the hour becomes 4 and the minute 0, and the result
        // is "4 PM".
        if (minuteInt == 60) {
            hourMod++;
            minuteInt = 0;
            // Example: 11:59 AM carries to hour 12, which is stored as 0 with the marker flipped,
            // so the result is "12 PM".
            if (hourMod == 12) {
                hourMod = 0;
                amPm = amPm == Calendar.AM ? Calendar.PM : Calendar.AM;
            }
        }
        // Zero minutes print nothing, 10 to 59 print ":mm", and 1 to 9 are zero-padded; for
        // example 9:04 AM gives ":05" and "9:05  AM".
        if (minuteInt == 0) {
            minute = "";
        } else if (minuteInt > 9) {
            minute = ":" + minuteInt;
        } else {
            minute = ":0" + minuteInt;
        }
        // Calendar.HOUR runs from 0 to 11, so 0 is shown as 12.
        String hour = (hourMod == 0 ? 12 : hourMod) + minute;
        // AM carries two spaces before it and PM one. The marker follows the hour bump above.
        hour += amPm == Calendar.AM ? "  AM" : " PM";
        return hour;
    }

    /**
     * Maps the Calendar day constants, Sunday through Saturday, to their localized names.
     */
    private String getDayOfWeek(int currentDay) {
        String dayOfWeek;
        switch (currentDay) {
            case Calendar.SUNDAY:
                dayOfWeek = getResources().getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                dayOfWeek = getResources().getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                dayOfWeek = getResources().getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = getResources().getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                dayOfWeek = getResources().getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                dayOfWeek = getResources().getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                dayOfWeek = getResources().getString(R.string.saturday);
                break;
            // Any value outside the seven day constants yields an empty name.
            default:
                dayOfWeek = "";
                break;
        }
        return dayOfWeek;
    }

    /**
     * Shows the next game's prize, day and start time, then chooses by delay: a per-second
     * countdown within 15 minutes, a delayed server-time request beyond that, or the in-progress
     * state once the start has passed.
     */
    private void setGame(Game game) {
        // Cleared first so a null game or a game without a colour falls back to white in
        // setGameStatusText.
        prizeFontColor = null;
        if (game == null) {
            resetGame();
        } else {
            setPrize(game.getPrize());

            // The start date is compared against SystemClock.uptimeMillis(), so it is treated as
            // an uptime-based instant; the difference is the delay until start.
            Calendar startCalendar = Calendar.getInstance();
            long uptimeMillis = game.getStartDate() - SystemClock.uptimeMillis();
            // Adding that delay to the current wall-clock time gives the calendar used for the day
            // and hour text.
            startCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + uptimeMillis);
            Calendar localCalendar = Calendar.getInstance();

            String startInStr;
            // Only the day-of-year number is compared: the same number shows "today", and any
            // other number shows the weekday name.
            if (localCalendar.get(Calendar.DAY_OF_YEAR) == startCalendar.get(Calendar.DAY_OF_YEAR)) {
                startInStr = getResources().getString(R.string.today);
            } else {
                int currentDay = startCalendar.get(Calendar.DAY_OF_WEEK);
                startInStr = getDayOfWeek(currentDay);
            }
            prizeFontColor = game.getPrizeMessageFontColor();
            // Website-prize games show their own prize message in the status line; other games
            // show the formatted mPrize text. In both cases the watch button is hidden.
            if (game.getWinnerPrizeType().equals("website")) {
                setGameStatusText(getString(R.string.next_game_str, startInStr + " ", setupGameStartHour(startCalendar)),
                        game.getPrizeMessage());
                mWatchBtn.setVisibility(View.GONE);
            } else {
                setGameStatusText(getString(R.string.next_game_str, startInStr + " ", setupGameStartHour(startCalendar)), mPrize);
                mWatchBtn.setVisibility(View.GONE);
            }
            mSyncBtn.setVisibility(View.GONE);
            TextView mCounterTv = findViewById(R.id.ig_next_game_counter);
            mCounterTv.setVisibility(View.GONE);

            // The window is 15 * 60 * 1000 = 900000 ms; for example a 10-minute delay of 600000 ms
            // starts the countdown, while a delay of exactly 0 matches no branch here or below.
            if (uptimeMillis <= 15 * 60 * 1000 && uptimeMillis > 0) {
                mCounterTv.setVisibility(View.VISIBLE);
                mSyncBtn.setVisibility(View.GONE);
                stopCountdownTimer();
                // Any earlier timer was cancelled above; this one runs for the delay minus one
                // second, ticking every 1000 ms, so a 600000 ms delay counts 599000 ms.
                mCountDownTimer = new CountDownTimer(uptimeMillis - 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeRemaining = Helper.transformTimeCounter(InsideGameMainActivity.this, millisUntilFinished);
                        prizeFontColor = game.getPrizeMessageFontColor();
                        if (game.getWinnerPrizeType().equals("website")) {
                            setGameStatusText(getString(R.string.next_game_str_start_in),
                                    game.getPrizeMessage());
                            mCounterTv.setText(timeRemaining);
                            mWatchBtn.setVisibility(View.GONE);
                        } else {
                            setGameStatusText(getString(R.string.next_game_str_start_in), mPrize);
                            mCounterTv.setText(timeRemaining);
                            mWatchBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the play screen opens as a non-guest.
                        startGame(false);
                    }
                };
                mCountDownTimer.start();
            } else {
                // Example: a 20-minute delay of 1200000 ms posts a server-time request after
                // 300000 ms, which arrives as the game enters the 15-minute countdown window.
                if (uptimeMillis > 15 * 60 * 1000 && uptimeMillis > 0) {
                    // mGameService is read when the delayed task runs, not when it is posted.
                    mHandler.postDelayed(() -> mGameService.getServerTime(), uptimeMillis - 15 * 60 * 1000);
                } else if (uptimeMillis < 0) {
                    // A negative delay means the start time has passed, so the game is shown as in
                    // progress with the watch button.
                    setGameInProgress();
                }
            }
        }
    }

    /**
     * The prize arrives in cents; for example 50000 is formatted as "500.00" inside the
     * today_prize string.
     */
    private void setPrize(double prize) {
        this.mPrize = getString(R.string.today_prize, String.format("%.2f", (prize / 100)));
    }

    /**
     * Cancels the timer and drops the reference, so callers can run this at any time, including
     * when no timer exists.
     */
    private void stopCountdownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Pending delayed server-time requests are removed before leaving, so none fires for a screen
     * that is going away.
     */
    private void startGame(boolean isGuest) {
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, InsideGamePlayActivity.class);
        // The play activity reads this flag: true from the watch button, false when the countdown
        // finishes.
        intent.putExtra("isGuestArg", isGuest);
        startActivity(intent);
    }

    private void setGameStatusColor() {
        TextView playNextGameTv = findViewById(R.id.ig_next_game_tv);
        if (insideGameConfig != null) {
            playNextGameTv.setTextColor(insideGameConfig.getIdleTextColor().getVal());
        }
    }

    /**
     * Clears the status and prize lines, hides the watch button and drops any pending delayed
     * server-time request.
     */
    private void resetGame() {
        mHandler.removeCallbacksAndMessages(null);
        setGameStatusText("", "");
        mWatchBtn.setVisibility(View.GONE);
    }

    /**
     * Uses the configured idle text, or the stay-tuned string when none is set; it also hides the
     * countdown and shows the sync button so the user can poll again.
     */
    private void setGameNotAvailable() {
        String stay_tuned = getString(R.string.game_not_available_stay_tuned);
        String idleStatus = TextUtils.isEmpty(insideGameText.getIdleStatus()) ? stay_tuned : insideGameText.getIdleStatus();
        setGameStatusText(idleStatus, "");
        View counter = findViewById(R.id.ig_next_game_counter);
        counter.setVisibility(View.GONE);
        mSyncBtn.setVisibility(View.VISIBLE);
        mWatchBtn.setVisibility(View.GONE);
    }

    /**
     * The watch button becomes visible only in this state.
     */
    private void setGameInProgress() {
        setGameStatusText(getString(R.string.game_in_progress), "");
        mWatchBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the status and prize lines, then colours the prize with prizeFontColor, or white when
     * it is null.
     */
    private void setGameStatusText(String text, String prize) {
        TextView tv = findViewById(R.id.ig_next_game_tv);
        TextView tv1 = findViewById(R.id.ig_prize_tv);
        tv.setText(" ");
        tv.setText(text);
        tv1.setText(prize);
        // Color.parseColor throws on a malformed colour string; the exception is swallowed, so the
        // prize keeps its previous colour.
        try {
            if (prizeFontColor != null) {
                tv1.setTextColor(Color.parseColor(prizeFontColor));
            } else {
                tv1.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the configured logo at a quarter of the screen width, or the bundled logo when the
     * config or its logo URL is missing.
     */
    @Override
    public void setLogo() {

        //logo
        if (insideGameConfig != null && !TextUtils.isEmpty(insideGameConfig.getLogo())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            // Integer division; for example a 1080 px wide screen requests "?width=270".
            widthPixels = (widthPixels / 4);

            String url = insideGameConfig.getLogo() + "?width=" + widthPixels;
            Glide.with(this).load(url).into(igLogoIv);
        } else {
            Glide.with(this).load(R.drawable.inside_game_logo_trans).into(igLogoIv);
        }

    }

    /**
     * Picks the background in order: the configured image at full screen width, then the bundled
     * image when the configured colour counts as default, then the configured colour; with no
     * config at all, the bundled image and primary colour are used.
     */
    @Override
    public void setBaseBackground() {
        if (insideGameConfig != null) {
            if (!TextUtils.isEmpty(insideGameConfig.getBackgroundImage())) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int widthPixels = displayMetrics.widthPixels;
                // The same sized URL also fills the loading image, so the loading overlay matches
                // the main background.
                String url = insideGameConfig.getBackgroundImage() + "?width=" + widthPixels;
                Glide.with(this).load(url).into(backgroundIv);
                Glide.with(this).load(url).into(loadingIv);
            } else {
                // InsideGameUtil.isColorDefault decides whether the config carries a real colour
                // or only a default one.
                if (InsideGameUtil.isColorDefault(insideGameConfig.getBackgroundColor())) {
                    Glide.with(this).load(R.drawable.inside_game_background).into(backgroundIv);
                    loadingWrapper.setBackgroundColor(ContextCompat.getColor(this, R.color.inside_game_primary_color));
                } else {
                    container.setBackgroundColor(insideGameConfig.getBackgroundColor().getVal());
                    loadingWrapper.setBackgroundColor(insideGameConfig.getBackgroundColor().getVal());
                }
            }
        } else {
            Glide.with(this).load(R.drawable.inside_game_background).into(backgroundIv);
            loadingWrapper.setBackgroundColor(ContextCompat.getColor(this, R.color.inside_game_primary_color));
        }
    }

    private void addBackgroundImage(String backgroundImageUrl) {
    }

    /**
     * Ends any sync in progress (re-enables the button and stops its spin) and shows the mute icon
     * only when the game has background audio, then renders the game.
     */
    @Override
    public void onGameAvailable(Game game) {
        if (!mSyncBtn.isEnabled()) {
            mSyncBtn.setEnabled(true);
            mSyncBtn.clearAnimation();
        }
        if (!TextUtils.isEmpty(game.getBackgroundAudio())) {
            mute_iv.setVisibility(View.VISIBLE);
        } else {
            mute_iv.setVisibility(View.GONE);
        }
        setGame(game);
    }

    /**
     * Clears the game status and then switches to the stay-tuned state with the sync button
     * visible.
     */
    @Override
    public void onGameCompleted() {
        Log.i(TAG, "onGameCompleted: ");
        resetGame();
        setGameNotAvailable();
    }

    /**
     * Ends any sync in progress, cancels a running countdown, shows the idle state, stops the game
     * service player and hides the mute icon, since no audio is playing.
     */
    @Override
    public void gameNotAvailable() {
        if (!mSyncBtn.isEnabled()) {
            mSyncBtn.setEnabled(true);
            mSyncBtn.clearAnimation();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        setGameNotAvailable();
        addBackgroundImage(null);
        if (mGameService != null) {
            mGameService.stopPlayer();
        }
        if (mute_iv.getVisibility() == View.VISIBLE) {
            mute_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void stopAudio() {
    }

    @Override
    public void prepareVideo(Event event) {
    }

    @Override
    public void prepareAudio(Event event) {
    }

    @Override
    public void playVideo(Event event) {
    }

    @Override
    public void playAudio(Event event) {
    }

    @Override
    public void showQuestion(Event event) {
    }

    @Override
    public void answerQuestion(Event event, Answer answer, Boolean yourAnswer) {
    }

    @Override
    public void answerResult(Answer answer) {
    }

    @Override
    public void answerTimeout() {
    }

    @Override
    public void hideQuestion() {
    }

    @Override
    public void deletePrize(String prizeId) {
    }

    @Override
    public void gameStats(GameStats gameStats) {
    }

    @Override
    public void questionsCount(int numberOfQuestions) {
    }

    /**
     * Ends any sync in progress and shows the in-progress status with the watch button.
     */
    @Override
    public void gameInProgress() {
        if (!mSyncBtn.isEnabled()) {
            mSyncBtn.setEnabled(true);
            mSyncBtn.clearAnimation();
        }
        setGameInProgress();
    }

    /**
     * Only stores the formatted prize; it appears on screen the next time setGame or a countdown
     * tick writes the status line.
     */
    @Override
    public void gamePrize(double prize) {
        setPrize(prize);
    }

    @Override
    public void setBackgroundImage(String backgroundImage) {
        addBackgroundImage(backgroundImage);
    }

    /**
     * Updates the extra-lives label with the pushed count.
     */
    @Override
    public void addedExtraLive(int userExtraLives) {
        setTotalNumOfLives(userExtraLives);
    }

    /**
     * Chooses the token path: none stored fetches a new one, a token refreshed under 6 hours ago
     * (21600000 ms of uptime) goes straight to loading game data, and a zero or older timestamp
     * triggers a refresh.
     */
    @Override
    public void onServiceBinded(Service mGameService) {
        Token token = SharedPreferencesHelper.getInsideGameToken();
        if (token == null) {
            getNewToken();
        } else {
            // Check if token is valid (updated within the last 6 hours)
            if ((token.getLastUpdatedX() != 0) && (SystemClock.uptimeMillis() - token.getLastUpdatedX()) <= 21600000) {
                getGameData();
            } else {
                // Refresh token
                refreshToken(token);
            }
        }
    }

    /**
     * Requests a new token with the stored credentials; on success it stamps the token with the
     * current uptime, stores it, hides the loading overlay and loads game data.
     */
    private void getNewToken() {
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(RetrofitManager.getInstance().getApiAuthInsideGameInterface()
                .getToken(AuthTask.getBasicAuthHeader(), SharedPreferencesHelper.getUsername(),
                        SharedPreferencesHelper.getPassword(), "YOUR_INSIDE_GAME_CLIENT_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful response and a missing body are treated the same as a
                    // network error.
                    if (response.isSuccessful() && response.body() != null) {
                        Token newToken = response.body();
                        // The uptime stamp is what onServiceBinded compares against the 6-hour
                        // limit.
                        newToken.setLastUpdatedX(SystemClock.uptimeMillis());
                        SharedPreferencesHelper.putInsideGameAccessToken(newToken);
                        loadingWrapper.setVisibility(View.GONE);
                        getGameData();
                    } else {
                        processTokenError();
                    }
                }, throwable -> processTokenError()));
    }

    /**
     * Exchanges the stored refresh token together with the credentials for a new token; the
     * success and failure handling matches getNewToken.
     */
    private void refreshToken(Token token) {
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(RetrofitManager.getInstance().getApiAuthInsideGameInterface()
                .refreshToken(AuthTask.getBasicAuthHeader(), token.getRefreshToken(),
                        SharedPreferencesHelper.getUsername(), SharedPreferencesHelper.getPassword(), "YOUR_INSIDE_GAME_CLIENT_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        Token newToken = response.body();
                        newToken.setLastUpdatedX(SystemClock.uptimeMillis());
                        SharedPreferencesHelper.putInsideGameAccessToken(newToken);
                        loadingWrapper.setVisibility(View.GONE);
                        getGameData();
                    } else {
                        processTokenError();
                    }
                }, throwable -> processTokenError()));
    }

    /**
     * Shows a server-error message and clears the stored token, so the next bind fetches a fresh
     * one instead of refreshing; the loading overlay stays as it was.
     */
    private void processTokenError() {
        SnackAlerts.show(this, getString(R.string.server_error_try_again));
        SharedPreferencesHelper.putInsideGameAccessToken(null);
    }

    /**
     * Requires a bound mGameService, which is dereferenced directly. It starts the server-time
     * request and the remote prizes and lives requests, and sets the balance from a synchronous
     * user read.
     */
    private void getGameData() {
        loadingWrapper.setVisibility(View.GONE);
        mGameService.getServerTime();
        getWonPrizes();
        setBalance(UserDatabaseProvider.provideUserDataSource().getUser());
        getUserExtraLives();
    }

    /**
     * The mute icon is hidden while the lives fragment covers the screen; onBackPressed restores
     * it.
     */
    private void showGetMoreLivesFragment() {
        mute_iv.setVisibility(View.GONE);
        GetMoreLivesFragment getMoreLivesFragment = new GetMoreLivesFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.ig_main_container, getMoreLivesFragment, GetMoreLivesFragment.class.getSimpleName())
                .commit();
        // Recorded so the back press closes this fragment first.
        mCurrentFragment = getMoreLivesFragment;
    }

    /**
     * Each turn takes 300 ms and repeats without end until a game-state callback clears the
     * animation.
     */
    private void animateSyncBtn() {
        // Spin continuously around the button's centre
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setRepeatCount(Animation.INFINITE);
        mSyncBtn.startAnimation(rotate);

    }

    /**
     * Opens the given URL in the in-app web view activity.
     */
    @Override
    public void openWeb(String url) {
        Intent webviewActivity = WebViewActivity.createIntent(InsideGameMainActivity.this, url);
        startActivity(webviewActivity);
    }

    /**
     * Back first closes the lives fragment; otherwise it opens the main layout activity and does
     * not call super, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentFragment != null) {
            getFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
            if (mCurrentFragment instanceof GetMoreLivesFragment) {
                // The mute icon comes back only when the bound service's current game has
                // background audio, matching the rule in onGameAvailable.
                if (mGameService != null && mGameServiceBound && mGameService.getCurrentGame() != null) {
                    if (!TextUtils.isEmpty(mGameService.getCurrentGame().getBackgroundAudio())) {
                        mute_iv.setVisibility(View.VISIBLE);
                    }
                }
            }
            mCurrentFragment = null;
        } else {
            // Set up the intent for the next activity
            Intent mainLayoutActivity = new Intent(this, MainLayoutActivity.class);

            // Clear the stack and use a fresh one
            mainLayoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP plus NEW_TASK brings an existing main layout activity to the front and
            // removes the activities above it, including this one.
            mainLayoutActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(mainLayoutActivity);
        }

    }

    /**
     * Sends the force-close action to the floating player service only while the app is in the
     * foreground; any exception from starting the service is ignored.
     */
    private void forceClosePlayer() {
        try {
            if (!AppController.isAppInBackground) {
                Intent intent = new Intent(this, FloatingPlayerService.class);
                intent.setAction("forceCloseAction");
                startService(intent);
            }
        } catch (Exception e) {
        }
    }

    private InsideGameConfig getInsideGameConfig() {
        // The config is read from the database once. It stays null if none is stored, and each
        // user of it checks for that.
        if (insideGameConfig == null) {
            // Later calls return the cached instance without querying the database again.
            insideGameConfig = AppDatabaseProvider.provideInsideGameDataSource().get();
        }
        return insideGameConfig;
    }

}
