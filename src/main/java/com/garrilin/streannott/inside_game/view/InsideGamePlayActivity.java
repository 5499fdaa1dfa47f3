/*
 * Plays one inside game on screen: once the service is bound it starts the game, then mirrors each
 * service callback (media, question, answer, timeout, completion) into the views. The started flag
 * lets several triggers start the game only once; questionsShown and questionsTotal decide at
 * completion whether a player who was never eliminated sees the winner dialog or the screen just
 * closes. Elimination shows an overlay and, when the stored config allows in-app purchases, loads
 * two extra-lives packs that lead to requestPayment. Media calls go to InsideGamePlayer, whose
 * lifecycle follows the activity's.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Service;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.zalvomex.insidechat.util.BaseUtils;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.databinding.ActivityInsideGamePlayBinding;
import com.garrilin.streannott.inside_game.InsideGameUtil;
import com.garrilin.streannott.inside_game.model.Answer;
import com.garrilin.streannott.inside_game.model.Event;
import com.garrilin.streannott.inside_game.model.ExtraLives;
import com.garrilin.streannott.inside_game.model.Game;
import com.garrilin.streannott.inside_game.model.GameStats;
import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.inside_game.model.Winner;
import com.garrilin.streannott.inside_game.view.dialog.WinnerDialogFragment;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The running game: its media on the InsideGamePlayer, its questions with their answers, and the
 * winner dialog at the end. A guest ("isGuestArg" true, opened from the lobby's watch button)
 * only watches; a player who answers wrong or not at all is out and is offered extra lives.
 */
public class InsideGamePlayActivity extends InsideGameBaseActivity implements WinnerDialogFragment.OnFragmentInteractionListener {

    private ActivityInsideGamePlayBinding binding;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Read once from the intent; a guest gets disabled answer buttons, is never eliminated and
     * never gets the winner dialog.
     */
    private boolean isGuest;
    private boolean eliminated;
    private boolean muted;
    /**
     * Guards startGame, which the bind, onGameAvailable and gameInProgress can each call.
     */
    private boolean started;
    /**
     * Set by questionsCount and compared with questionsShown in onGameCompleted; it stays 0 if no
     * count arrives, and then nobody wins.
     */
    private int questionsTotal;
    private int questionsShown;
    /**
     * Packs from the server, set only when at least two arrive, so choosePack's indexes 0 and 1
     * always exist.
     */
    private List<ExtraLives> mExtraLives;
    /**
     * The pack the payment button buys; null until a pack is chosen, and then the button does
     * nothing.
     */
    private ExtraLives mChosenPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_game_play);
        binding = ActivityInsideGamePlayBinding.bind(findViewById(R.id.ig_play_wrapper));
        isGuest = getIntent().getBooleanExtra("isGuestArg", false);

        binding.btnBack.setOnClickListener(v -> finish());
        binding.igMute.setOnClickListener(v -> {
            muted = !muted;
            if (muted) {
                binding.insideGamePlayer.muteAudio();
            } else {
                binding.insideGamePlayer.unMuteAudio();
            }
        });
        // A tap anywhere on the overlay hides it; the player stays eliminated.
        binding.eliminatedFrameBackground.setOnClickListener(v -> v.setVisibility(View.GONE));
        // Each pack button picks a pack and presses the payment button for it.
        binding.buyOneLifeWrapper.setOnClickListener(v -> choosePack(0));
        binding.buyThreeLifesWrapper.setOnClickListener(v -> choosePack(1));
        binding.googlepayButton.getRoot().setOnClickListener(v -> {
            if (mChosenPack != null) {
                requestPayment(mChosenPack.getPrice(), mChosenPack.getCount(), this);
            }
        });
        binding.igTotalExtraLivesLabel.setText(R.string.extra_lives);
        if (isGuest) {
            binding.igSubtitle.setText(R.string.game_in_progress);
        }
        // The header shows the stored user; with no stored user it keeps its layout image.
        setUser(UserDatabaseProvider.provideUserDataSource().getUser());
        setLogo();
        setBaseBackground();
    }

    private void setUser(UserDTO user) {
        if (user == null) {
            return;
        }
        // The first name is preferred for the letter icon, falling back to the username; a profile
        // picture, if set, then replaces that icon once loaded.
        String name = !TextUtils.isEmpty(user.getFirstname()) ? user.getFirstname() : user.getUsername();
        if (!TextUtils.isEmpty(name)) {
            binding.igUserIcon.setImageDrawable(BaseUtils.createTextDrawable(name));
        }
        if (!TextUtils.isEmpty(user.getImage())) {
            Picasso.get().load(user.getImage()).into(binding.igUserIcon);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.insideGamePlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.insideGamePlayer.onResume();
        // The user's mute choice is kept on the activity, so it is applied again after the player
        // resumes.
        if (muted) {
            binding.insideGamePlayer.muteAudio();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending pack requests are dropped before the player is released, so no result arrives on
        // a closed screen.
        mCompositeDisposable.dispose();
        binding.insideGamePlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onServiceBinded(Service service) {
        // The lobby has read the game already; opened another way, it is read here first.
        if (mGameService.getCurrentGame() != null) {
            startGame();
        } else {
            mGameService.getServerTime();
        }
    }

    private void startGame() {
        // Returns unless this is the first call and the service holds a game; later triggers, such
        // as a rebind after onStop and onStart, do not call playGame again.
        if (started || mGameService == null || mGameService.getCurrentGame() == null) {
            return;
        }
        started = true;
        // The prize is shown from the game itself before play starts, so it is visible even before
        // the service reports it.
        gamePrize(mGameService.getCurrentGame().getPrize());
        mGameService.playGame();
    }

    @Override
    public void onGameAvailable(Game game) {
        startGame();
    }

    @Override
    public void gameInProgress() {
        startGame();
    }

    @Override
    public void gameNotAvailable() {
        binding.igSubtitle.setText(R.string.game_not_available_stay_tuned);
    }

    @Override
    public void onGameCompleted() {
        binding.insideGamePlayer.stopVideo();
        binding.insideGamePlayer.stopAudio();
        // Example: with questionsCount 12 and 12 questions shown to a player never eliminated, the
        // dialog opens; a guest, an eliminated player, or a total of 0 just closes the screen.
        Game game = mGameService != null ? mGameService.getCurrentGame() : null;
        // A player still in after every question wins the game's prize.
        if (game != null && !isGuest && !eliminated && questionsTotal > 0 && questionsShown == questionsTotal) {
            WinnerDialogFragment.newInstance(new Winner(game), game.getId())
                    .show(getFragmentManager(), WinnerDialogFragment.TAG);
        } else {
            finish();
        }
    }

    @Override
    public void gamePrize(double prize) {
        // The prize is in cents, so 150000 shows as 1500.00; Locale.US keeps the dot as the
        // decimal mark.
        binding.igTodayPrizeTv.setText(getString(R.string.today_prize, String.format(Locale.US, "%.2f", prize / 100)));
    }

    @Override
    public void questionsCount(int numberOfQuestions) {
        // Only the total is stored; the counter label is updated when each question arrives.
        questionsTotal = numberOfQuestions;
    }

    @Override
    public void showQuestion(Event event) {
        // The counter counts showQuestion calls, so it equals questionsTotal at the end only if
        // every question was shown here.
        questionsShown++;
        binding.igQuestionCount.setText(questionsShown + "/" + questionsTotal);
        binding.igQuestionsTv.setText(event.getQuestion());
        binding.igContainer.removeAllViews();
        if (event.getAnswers() == null) {
            return;
        }
        LinearLayout answers = new LinearLayout(this);
        answers.setOrientation(LinearLayout.VERTICAL);
        // Guests and eliminated players see the answers but cannot press them.
        boolean canAnswer = !isGuest && !eliminated;
        for (Answer answer : event.getAnswers()) {
            Button button = new Button(this);
            button.setText(answer.getText());
            button.setEnabled(canAnswer);
            // The tapped answer goes to the service, and every button of this question is
            // disabled, so only one answer is sent per question.
            button.setOnClickListener(v -> {
                if (mGameService != null) {
                    mGameService.answer(event, answer);
                }
                v.setSelected(true);
                for (int i = 0; i < answers.getChildCount(); i++) {
                    answers.getChildAt(i).setEnabled(false);
                }
            });
            answers.addView(button);
        }
        binding.igContainer.addView(answers);
    }

    @Override
    public void hideQuestion() {
        binding.igQuestionsTv.setText("");
        binding.igContainer.removeAllViews();
    }

    @Override
    public void answerQuestion(Event event, Answer answer, Boolean correct) {
        // A null result counts as wrong, because only Boolean.TRUE keeps the player in.
        if (!Boolean.TRUE.equals(correct)) {
            eliminate();
        }
    }

    @Override
    public void answerResult(Answer answer) {
        binding.igSubtitle.setText(answer.getText());
    }

    @Override
    public void answerTimeout() {
        // Giving no answer in time eliminates the player just as a wrong answer does.
        eliminate();
    }

    private void eliminate() {
        // Elimination happens at most once and never for a guest, so a second wrong answer or
        // timeout does not reload the packs.
        if (isGuest || eliminated) {
            return;
        }
        eliminated = true;
        binding.eliminatedFrameBackground.setVisibility(View.VISIBLE);
        InsideGameConfig config = AppDatabaseProvider.provideInsideGameDataSource().get();
        // Without a stored config that allows in-app purchases, the buying area is hidden and no
        // packs are requested.
        if (config == null || !config.isHasInApp()) {
            binding.useLifeBuyLifeWrapper.setVisibility(View.GONE);
            return;
        }
        // The request is added to the composite so onDestroy can cancel it; on failure the buying
        // area is hidden.
        mCompositeDisposable.add(RetrofitManager.getInstance().getInsideGameApiInterface()
                .getExtraLivesToBuy(SharedPreferencesHelper.getInsideGameAccessToken(), Config.RESELLER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Fewer than two packs leaves the button texts and mExtraLives unchanged, so
                    // the pack buttons do nothing.
                    if (list != null && list.size() >= 2) {
                        mExtraLives = list;
                        binding.buyLiveBtn1Text.setText(formatPack(list.get(0)));
                        binding.buyLiveBtn2Text.setText(formatPack(list.get(1)));
                    }
                }, e -> binding.useLifeBuyLifeWrapper.setVisibility(View.GONE)));
    }

    private String formatPack(ExtraLives pack) {
        // The price is in cents: a pack of 3 for 299 shows as "3 - $2.99".
        return pack.getCount() + " - $" + String.format(Locale.US, "%.2f", pack.getPrice() / 100f);
    }

    private void choosePack(int index) {
        if (mExtraLives != null) {
            // Pressing the payment button runs its click listener, which calls requestPayment with
            // this pack's price and count.
            mChosenPack = mExtraLives.get(index);
            binding.googlepayButton.getRoot().performClick();
        }
    }

    @Override
    public void addedExtraLive(int userExtraLives) {
        binding.igTotalExtraLives.setText(String.valueOf(userExtraLives));
    }

    @Override
    public void prepareVideo(Event event) {
        binding.insideGamePlayer.prepareVideo(event.getUrl());
    }

    @Override
    public void playVideo(Event event) {
        binding.insideGamePlayer.playVideo();
    }

    @Override
    public void stopVideo() {
        binding.insideGamePlayer.stopVideo();
    }

    @Override
    public void prepareAudio(Event event) {
        binding.insideGamePlayer.prepareAudio(event.getUrl());
    }

    @Override
    public void playAudio(Event event) {
        binding.insideGamePlayer.playAudio();
        // Mute is applied again after each new audio starts, so the user's choice holds.
        if (muted) {
            binding.insideGamePlayer.muteAudio();
        }
    }

    @Override
    public void stopAudio() {
        binding.insideGamePlayer.stopAudio();
    }

    @Override
    public void gameStats(GameStats gameStats) {
    }

    @Override
    public void setBackgroundImage(String backgroundImage) {
    }

    @Override
    public void setLogo() {
    }

    @Override
    public void setBaseBackground() {
        InsideGameConfig config = AppDatabaseProvider.provideInsideGameDataSource().get();
        // The stored colour is used unless InsideGameUtil calls it the default; then, or with no
        // config, the app's primary inside-game colour is used.
        if (config != null && !InsideGameUtil.isColorDefault(config.getBackgroundColor())) {
            binding.igPlayWrapper.setBackgroundColor(config.getBackgroundColor().getVal());
        } else {
            binding.igPlayWrapper.setBackgroundColor(ContextCompat.getColor(this, R.color.inside_game_primary_color));
        }
    }

    @Override
    public void proceed() {
        // Closing the winner dialog ends the game screen.
        finish();
    }

    @Override
    public void openWeb(String url, String gameId) {
        startActivity(WebViewActivity.createIntent(this, url));
    }
}
