package com.garrilin.streannott.inside_game;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.garrilin.streannott.background.retrofit.ApiInsideGameInterface;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.model.Answer;
import com.garrilin.streannott.inside_game.model.Event;
import com.garrilin.streannott.inside_game.model.Game;
import com.garrilin.streannott.inside_game.model.GameStats;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Bound service of the inside game. getServerTime() reads the game server's clock and its next
 * game, and moves the game's start from the server clock onto the local uptime clock
 * (SystemClock.uptimeMillis), which is the clock the screens compare it with. playGame() then
 * times the game's events on that clock and reports them to the bound screen. While a game is
 * ahead, its background audio plays.
 */
public class GameService extends Service {

    private static final String TAG = GameService.class.getSimpleName();
    /**
     * Media of an event is prepared this long before the event starts.
     */
    private static final long PREPARE_AHEAD_MS = 3000;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private GameListener mListener;
    private Game mCurrentGame;
    private MediaPlayer mPlayer;
    private boolean mMuted;
    private Event mQuestion;
    private Answer mMyAnswer;

    public class LocalBinder extends Binder {
        public GameService getService() {
            return GameService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mDisposables.dispose();
        stopPlayer();
        super.onDestroy();
    }

    /**
     * The screen that gets the game callbacks; one at a time, the last one bound.
     */
    public void setListener(GameListener listener) {
        mListener = listener;
    }

    public void removeListener(GameListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    /**
     * The last game read from the server, its start on the uptime clock; null when none was read
     * or none is scheduled.
     */
    public Game getCurrentGame() {
        return mCurrentGame;
    }

    /**
     * Reads the server clock, then the next game. The listener gets onGameAvailable for a game
     * ahead, gameInProgress for one running, and gameNotAvailable when there is none or a request
     * fails.
     */
    public void getServerTime() {
        String token = SharedPreferencesHelper.getInsideGameAccessToken();
        ApiInsideGameInterface api = RetrofitManager.getInstance().getInsideGameApiInterface();
        mDisposables.add(api.getServerTime(token)
                // uptime minus server time: adding it moves a server instant onto the uptime clock
                .map(serverTime -> SystemClock.uptimeMillis() - serverTime.getTime())
                .flatMap(offset -> api.getNextGame(token).map(response -> {
                    Game game = response.isSuccessful() ? response.body() : null;
                    if (game == null) {
                        return Collections.<Game>emptyList();
                    }
                    game.setStartDate(game.getStartDate() + offset);
                    return Collections.singletonList(game);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(games -> onGame(games.isEmpty() ? null : games.get(0)), e -> {
                    Log.e(TAG, "getServerTime: ", e);
                    onGame(null);
                }));
    }

    private void onGame(Game game) {
        // A newly read game replaces the timing of any earlier one.
        mHandler.removeCallbacksAndMessages(null);
        mCurrentGame = game;
        long now = SystemClock.uptimeMillis();
        if (game == null || getEndTime(game) <= now) {
            mCurrentGame = null;
            stopPlayer();
            notify(GameListener::gameNotAvailable);
            return;
        }
        notify(l -> l.gamePrize(game.getPrize()));
        if (!TextUtils.isEmpty(game.getPortraitBackgroundImage())) {
            notify(l -> l.setBackgroundImage(game.getPortraitBackgroundImage()));
        }
        if (game.getStartDate() > now) {
            startPlayer();
            notify(l -> l.onGameAvailable(game));
        } else {
            notify(GameListener::gameInProgress);
        }
    }

    private static List<Event> events(Game game) {
        return game.getEvents() != null ? game.getEvents() : Collections.emptyList();
    }

    /**
     * The end of the game's last event on the uptime clock; its start when it has no events.
     */
    private static long getEndTime(Game game) {
        long end = game.getStartDate();
        for (Event event : events(game)) {
            end = Math.max(end, game.getStartDate() + event.getTime() + event.getDuration());
        }
        return end;
    }

    /**
     * Times the events of the current game; those already over are skipped, so a late joiner
     * sees what is left. onGameCompleted follows the last event.
     */
    public void playGame() {
        Game game = mCurrentGame;
        if (game == null) {
            return;
        }
        stopPlayer();
        mHandler.removeCallbacksAndMessages(null);
        mQuestion = null;
        long now = SystemClock.uptimeMillis();
        int questions = 0;
        for (Event event : events(game)) {
            long at = game.getStartDate() + event.getTime();
            boolean over = at + event.getDuration() < now;
            if (Event.TYPE_QUESTION.equals(event.getType())) {
                questions++;
                if (!over) {
                    post(at, l -> showQuestion(l, event));
                    post(at + event.getDuration(), l -> endQuestion(l, event));
                }
            } else if (Event.TYPE_VIDEO.equals(event.getType()) && !over) {
                post(at - PREPARE_AHEAD_MS, l -> l.prepareVideo(event));
                post(at, l -> l.playVideo(event));
                if (event.getDuration() > 0) {
                    post(at + event.getDuration(), GameListener::stopVideo);
                }
            } else if (Event.TYPE_AUDIO.equals(event.getType()) && !over) {
                post(at - PREPARE_AHEAD_MS, l -> l.prepareAudio(event));
                post(at, l -> l.playAudio(event));
                if (event.getDuration() > 0) {
                    post(at + event.getDuration(), GameListener::stopAudio);
                }
            }
        }
        int count = questions;
        notify(l -> l.questionsCount(count));
        post(getEndTime(game), GameListener::onGameCompleted);
    }

    private void showQuestion(GameListener listener, Event event) {
        mQuestion = event;
        mMyAnswer = null;
        listener.showQuestion(event);
    }

    /**
     * The user's answer to the question on screen; only the first one counts.
     */
    public void answer(Event event, Answer answer) {
        if (event == mQuestion && mMyAnswer == null) {
            mMyAnswer = answer;
        }
    }

    private void endQuestion(GameListener listener, Event event) {
        Answer mine = event == mQuestion ? mMyAnswer : null;
        mQuestion = null;
        mMyAnswer = null;
        listener.hideQuestion();
        if (mine == null) {
            listener.answerTimeout();
        } else {
            listener.answerQuestion(event, mine, mine.isCorrect());
        }
        if (event.getAnswers() != null) {
            for (Answer answer : event.getAnswers()) {
                if (answer.isCorrect()) {
                    listener.answerResult(answer);
                }
            }
        }
    }

    /**
     * Plays the current game's background audio, looped; nothing when it has none.
     */
    public void startPlayer() {
        if (mPlayer != null || mCurrentGame == null || TextUtils.isEmpty(mCurrentGame.getBackgroundAudio())) {
            return;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mCurrentGame.getBackgroundAudio());
            mPlayer.setLooping(true);
            mPlayer.setOnPreparedListener(mp -> {
                applyVolume();
                mp.start();
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "startPlayer: ", e);
            stopPlayer();
        }
    }

    public void stopPlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (Exception ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void mutePlayer() {
        mMuted = true;
        applyVolume();
    }

    public void unmutePlayer() {
        mMuted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (mPlayer != null) {
            float volume = mMuted ? 0 : 1;
            mPlayer.setVolume(volume, volume);
        }
    }

    private interface Call {
        void on(GameListener listener);
    }

    private void notify(Call call) {
        if (mListener != null) {
            call.on(mListener);
        }
    }

    /**
     * Runs the call at an uptime instant (at once when it has passed), for the screen bound then.
     */
    private void post(long uptimeMillis, Call call) {
        mHandler.postAtTime(() -> notify(call), uptimeMillis);
    }

    /**
     * What the game tells the bound screen.
     */
    public interface GameListener {
        void onGameAvailable(Game game);

        void onGameCompleted();

        void gameNotAvailable();

        void gameInProgress();

        void gamePrize(double prize);

        void setBackgroundImage(String backgroundImage);

        void questionsCount(int numberOfQuestions);

        void gameStats(GameStats gameStats);

        void prepareVideo(Event event);

        void playVideo(Event event);

        void stopVideo();

        void prepareAudio(Event event);

        void playAudio(Event event);

        void stopAudio();

        void showQuestion(Event event);

        void hideQuestion();

        /**
         * The user's answer when the question closes, and whether it was right.
         */
        void answerQuestion(Event event, Answer answer, Boolean correct);

        /**
         * The right answer, when the question closes.
         */
        void answerResult(Answer answer);

        /**
         * The question closed without an answer from the user.
         */
        void answerTimeout();

        void addedExtraLive(int userExtraLives);
    }
}
