/*
 * Shows a leaderboard screen whose board type arrives as an int extra under "argKey1" (0 all-time,
 * 1 this week, 2 per game, with the game id under "argKey2"), built by the two static factories
 * and decoded in onCreate. onCreate reads the inside-game config from the database first, swaps a
 * LeaderBoardFragment into the container, then binds views, logo, background and click listeners.
 * The two tab buttons later replace that fragment with another board type. Logo and background
 * load through Glide with a screen-based width query parameter, falling back to bundled drawables.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.R;
import com.garrilin.streannott.inside_game.InsideGameUtil;
import com.garrilin.streannott.inside_game.LeaderboardType;
import com.garrilin.streannott.inside_game.model.Answer;
import com.garrilin.streannott.inside_game.model.Event;
import com.garrilin.streannott.inside_game.model.Game;
import com.garrilin.streannott.inside_game.model.GameStats;
import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

public class LeaderBoardActivity extends InsideGameBaseActivity implements View.OnClickListener {

    private FrameLayout container;
    private ImageView backgroundIv;
    private ImageView logoIv;
    private Button mAllTimeBtn;
    private Button mThisWeekBtn;

    private InsideGameConfig insideGameConfig;

    /**
     * Per-game intent: code 2 plus the game id, which onCreate maps to PER_GAME and
     * showLeaderboard forwards to the fragment.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, LeaderBoardActivity.class);
        intent.putExtra("argKey1", 2);
        intent.putExtra("argKey2", id);
        return intent;
    }
    /**
     * PER_GAME is rejected because that board needs an id; every other type maps to 0 for ALL_TIME
     * and 1 otherwise, so THIS_WEEK yields 1.
     */
    public static Intent getIntent(Context context, LeaderboardType leaderboardType) {
        if (leaderboardType == LeaderboardType.PER_GAME) {
            throw new RuntimeException("LeaderboardType.PER_GAME requires ID.Use getIntent(Context context, String id);");
        }
        Intent intent = new Intent(context, LeaderBoardActivity.class);
        intent.putExtra("argKey1", leaderboardType == LeaderboardType.ALL_TIME ? 0 : 1);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        //get configuration from database
        insideGameConfig = AppDatabaseProvider.provideInsideGameDataSource().get();

        // A missing extra or an unknown code (the default is -1) adds no fragment; the tab buttons
        // can still add one later.
        if (getIntent().hasExtra("argKey1")) {
            switch (getIntent().getIntExtra("argKey1", -1)) {
                case 0: {
                    showLeaderboard(LeaderboardType.ALL_TIME);
                    break;
                }
                case 1: {
                    showLeaderboard(LeaderboardType.THIS_WEEK);
                    break;
                }
                case 2: {
                    showLeaderboard(LeaderboardType.PER_GAME);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        // The view fields must be bound here before the logo, background and listener calls
        // dereference them; the fragment transaction above only needs the container id.
        findViews();
        setLogo();
        setBaseBackground();
        mAllTimeBtn.setOnClickListener(this);
        mThisWeekBtn.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void findViews() {
        container =findViewById(R.id.ig_leaderboard_wrapper);
        backgroundIv =findViewById(R.id.ig_leadebroad_bg_iv);
        logoIv =findViewById(R.id.ig_leaderboard_logo_iv);
        mAllTimeBtn= findViewById(R.id.ig_lb_all_time);
        mThisWeekBtn= findViewById(R.id.ig_lb_this_week);
    }

    private void showLeaderboard(LeaderboardType leaderboardType) {
        // The id is passed only when the intent carries one, otherwise null; the fragment keeps it
        // only for PER_GAME.
        LeaderBoardFragment fragment = LeaderBoardFragment.createInstance(leaderboardType, getIntent().hasExtra("argKey2") ? getIntent().getStringExtra("argKey2") : null);
        // replace, rather than add, keeps one board in the container however often the tabs switch
        // it.
        getFragmentManager().beginTransaction().replace(R.id.ig_lb_container, fragment, LeaderBoardFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onClick(View v) {
        // The tapped tab is disabled and marked selected while the other is re-enabled and
        // deselected, so tapping the active tab again cannot reload the same board.
        switch (v.getId()) {
            case R.id.ig_lb_all_time: {
                showLeaderboard(LeaderboardType.ALL_TIME);
                v.setEnabled(false);
                v.setSelected(true);
                mThisWeekBtn.setEnabled(true);
                mThisWeekBtn.setSelected(false);
                break;
            }
            case R.id.ig_lb_this_week: {
                showLeaderboard(LeaderboardType.THIS_WEEK);
                v.setEnabled(false);
                v.setSelected(true);
                mAllTimeBtn.setEnabled(true);
                mAllTimeBtn.setSelected(false);
                break;
            }
            case R.id.btn_back: {
                // Back opens the main inside-game screen explicitly and finishes this one instead
                // of relying on the back stack.
                startActivity(new Intent(LeaderBoardActivity.this, InsideGameMainActivity.class));
                finish();
                break;
            }
        }
    }

    @Override
    public void onGameCompleted() {

    }

    @Override
    public void onGameAvailable(Game game) {

    }

    @Override
    public void gameNotAvailable() {

    }

    @Override
    public void gameInProgress() {

    }

    @Override
    public void setLogo() {
        if (insideGameConfig != null && !TextUtils.isEmpty(insideGameConfig.getLogo())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The logo is requested at a quarter of the screen width, e.g. 1080 px wide gives
            // "?width=270" appended to the logo URL.
            int width = displayMetrics.widthPixels / 4;

            String logoUrl = insideGameConfig.getLogo() + "?width=" + width;
            Glide.with(this)
                    .load(logoUrl)
                    .into(logoIv);
        } else {
            Glide.with(this)
                    .load(R.drawable.inside_game_logo_trans)
                    .into(logoIv);
        }
    }

    @Override
    public void setBaseBackground() {
        if (insideGameConfig != null) {
            // The configured colour is applied whenever a config exists, whether or not an image
            // is loaded afterwards.
            container.setBackgroundColor(insideGameConfig.getBackgroundColor().getVal());
            // A configured image takes precedence and is requested at full screen width (1080 px
            // gives "?width=1080"); without one, the bundled background is drawn only when the
            // colour counts as default, so a custom colour shows alone.
            if (!TextUtils.isEmpty(insideGameConfig.getBackgroundImage())) {

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;

                String backgroundImageUrl = insideGameConfig.getBackgroundImage() + "?width=" + width;
                Glide.with(this)
                        .load(backgroundImageUrl)
                        .into(backgroundIv);
            } else if (InsideGameUtil.isColorDefault(insideGameConfig.getBackgroundColor())) {
                Glide.with(this)
                        .load(R.drawable.inside_game_background)
                        .into(backgroundIv);
            }
        } else {
            // With no config at all, only the bundled background image is loaded and no colour is
            // set.
            Glide.with(this)
                    .load(R.drawable.inside_game_background)
                    .into(backgroundIv);
        }
    }

    private void addBackgroundImage(String imageUrl) {

    }

    @Override
    public void stopAudio() {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void prepareAudio(Event event) {

    }

    @Override
    public void prepareVideo(Event event) {

    }

    @Override
    public void playAudio(Event event) {

    }

    @Override
    public void playVideo(Event event) {

    }

    @Override
    public void answerQuestion(Event event, Answer answer, Boolean answerResult) {

    }

    @Override
    public void answerResult(Answer answer) {

    }

    @Override
    public void answerTimeout() {

    }

    @Override
    public void showQuestion(Event event) {

    }

    @Override
    public void hideQuestion() {

    }

    @Override
    public void setBackgroundImage(String image) {

    }

    @Override
    public void addedExtraLive(int count) {

    }

    @Override
    public void gameStats(GameStats gameStats) {

    }

    @Override
    public void gamePrize(double prize) {

    }

    @Override
    public void questionsCount(int count) {

    }

    @Override
    public void onServiceBinded(Service service) {
        // mGameService comes from the base class; the current game is null-checked before its
        // portrait background image is read.
        if (mGameService.getCurrentGame() != null) {
        addBackgroundImage(mGameService.getCurrentGame().getPortraitBackgroundImage());
        }
    }
}
