/*
 * Exercises the inside-game lobby, leaderboard, play screen, cash-out and extra-lives offer
 * against the hosted backend, and tests the play screen's video player on its own. Every test
 * begins with lobby() or player(), which sign in as the demo user and start a screen. idle then
 * advances the main looper in fake time, so countdowns, delays and media preparation run without
 * real waiting. For the player tests, player() collects each ShadowMediaPlayer created, video()
 * registers fake media for a URL, and loadedWith finds the collected player that was given that
 * URL.
 */
package com.garrilin.streannott.inside_game;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.view.CashOutActivity;
import com.garrilin.streannott.inside_game.view.InsideGameMainActivity;
import com.garrilin.streannott.inside_game.view.InsideGamePlayActivity;
import com.garrilin.streannott.inside_game.view.LeaderBoardActivity;
import com.garrilin.streannott.inside_game.view.dialog.WinnerDialogFragment;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 39: the lobby gets its token, the server time and the next game from the inside-game server;
 * its leaderboard button opens the all-time scores; its countdown opens the play screen, which
 * asks the game's question and crowns the player who answers it right; its balance opens the
 * cash-out; its extra lives stay unbought while Play cannot sell them. The play screen's player
 * plays the game's videos one after the other.
 */
public class InsideGameTest extends HostedTest {

    private static Activity lobby() {
        SignedIn.demo(null);
        // The demo sign-in comes first, so the lobby starts for a signed-in user.
        return AppHost.follow(AppHost.start(InsideGameMainActivity.class, new Intent()), null, 1000);
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis of fake time, so posted delays fire at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The play screen's player; the media players it makes are added to players. */
    private static InsideGamePlayer player(List<ShadowMediaPlayer> players) {
        // The listener is set before the screen starts, so players made during start-up are caught
        // too; each new shadow is appended to players in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SignedIn.demo(null);
        Activity play = AppHost.follow(AppHost.start(InsideGamePlayActivity.class, new Intent()), null, 1000);
        return play.findViewById(R.id.inside_game_player);
    }

    /** The address of a video that takes half a second to prepare. */
    private static String video(String name) {
        String url = AppHost.backend() + "/videos/" + name + ".mp4";
        // MediaInfo(5000, 500) gives the media a 5000 ms duration and a 500 ms preparation delay.
        // Preparing this URL therefore completes only after the looper has advanced half a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 500));
        return url;
    }

    private static ShadowMediaPlayer loadedWith(List<ShadowMediaPlayer> players, String url) {
        for (ShadowMediaPlayer shadow : players) {
            // Compares data sources built the same way video() built them. The AssertionError
            // fails the test when no collected player loaded url.
            if (DataSource.toDataSource(url).equals(shadow.getDataSource())) {
                return shadow;
            }
        }
        throw new AssertionError("no player has " + url);
    }

    @Test
    public void theLobbyShowsTheNextGameAndOpensTheLeaderboard() {
        Activity lobby = lobby();
        assertNotNull(SharedPreferencesHelper.getInsideGameToken());
        assertTrue(AppHost.visibleTexts(lobby).toString(), AppHost.visibleTexts(lobby).contains("Today's prize: $1.00"));

        lobby.findViewById(R.id.ig_leaderboard).performClick();
        Activity board = AppHost.follow(lobby, LeaderBoardActivity.class, 1000);
        assertTrue(AppHost.visibleTexts(board).toString(), AppHost.visibleTexts(board).containsAll(Arrays.asList("1.Demo", "$0.40")));
    }

    @Test
    public void theCountdownOpensTheGameWhoseRightAnswerWins() {
        Activity lobby = lobby();
        // The stand-in's next game starts within 15 minutes; the countdown opens it.
        for (int s = 0; s < 15 * 60 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; s++) {
            idle(1000);
        }
        Activity play = AppHost.follow(lobby, InsideGamePlayActivity.class, 1000);
        // Two more seconds let the play screen fill in the question and answers before they are
        // read.
        idle(2000);
        assertEquals("Which planet is red?", ((TextView) play.findViewById(R.id.ig_questions_tv)).getText().toString());
        // The answers are the children of the first child of ig_container; the first one must be
        // the right answer.
        ViewGroup answers = (ViewGroup) ((ViewGroup) play.findViewById(R.id.ig_container)).getChildAt(0);
        assertEquals("Mars", ((TextView) answers.getChildAt(0)).getText().toString());
        answers.getChildAt(0).performClick();

        // Ten seconds of fake time let the round end, after which the winner dialog must be found
        // under its tag.
        idle(10_000);
        DialogFragment winner = (DialogFragment) play.getFragmentManager().findFragmentByTag(WinnerDialogFragment.TAG);
        assertEquals("$1.00", ((TextView) winner.getDialog().findViewById(R.id.winnerPrize)).getText().toString());
    }

    @Test
    public void theBalanceIsCashedOutAndExtraLivesStayUnpaid() throws Exception {
        Activity lobby = lobby();
        lobby.findViewById(R.id.ig_get_more_lives).performClick();
        AppHost.follow(lobby, null, 500);
        assertTrue(AppHost.visibleTexts(lobby).toString(), AppHost.visibleTexts(lobby).containsAll(Arrays.asList("$0.99", "$2.49")));
        lobby.findViewById(R.id.buy_one_life_wrapper).performClick();
        AppHost.follow(lobby, null, 1000);
        // After the refused purchase, the server is asked directly, blocking on its first
        // emission, to show that the extra-lives count is still 2.
        assertEquals("Purchases are not available.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, RetrofitManager.getInstance().getInsideGameApiInterface()
                .getUserExtraLives(SharedPreferencesHelper.getInsideGameAccessToken(), SharedPreferencesHelper.getUserId()).blockingFirst().getInsideGameExtraLives());

        lobby.findViewById(R.id.btn_back).performClick();
        lobby.findViewById(R.id.ig_balance_wrapper).performClick();
        Activity cashOut = AppHost.follow(AppHost.follow(lobby, CashOutActivity.class, 1000), null, 500);
        assertEquals("$0.25", ((TextView) cashOut.findViewById(R.id.cash_out_amount)).getText().toString());
        ((TextView) cashOut.findViewById(R.id.cash_out_email)).setText("demo@streannott.test");
        cashOut.findViewById(R.id.cash_out_submit).performClick();
        AppHost.follow(cashOut, null, 1000);
        assertTrue(AppHost.visibleTexts(cashOut).toString(), AppHost.visibleTexts(cashOut).contains("Your request has been sent."));
        // Checks the request through the main API with a synchronous execute; the first request
        // listed must be pending.
        assertEquals("pending", AppController.getInstance().getApiInterface()
                .getCashoutRequests(SharedPreferencesHelper.getFullAccessToken()).execute().body().get(0).getStatus());
    }

    @Test
    public void theNextVideoPlaysAfterOneThatWasDueBeforeItWasReady() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        InsideGamePlayer player = player(players);
        String first = video("first"), second = video("second");
        // The first video is due before it is prepared; it starts once it is.
        player.prepareVideo(first);
        player.playVideo();
        idle(1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, loadedWith(players, first).getState());

        // Here the order is reversed. The second video gets a full second to prepare, then must be
        // started right after playVideo with no idle in between.
        player.prepareVideo(second);
        idle(1000);
        player.playVideo();
        assertEquals(ShadowMediaPlayer.State.STARTED, loadedWith(players, second).getState());
    }

    @Test
    public void aPortraitVideoAfterALandscapeOneFillsTheScreen() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        InsideGamePlayer player = player(players);
        String landscape = video("landscape"), portrait = video("portrait");
        player.prepareVideo(landscape);
        // The video size is written into the shadow's fields by reflection before preparation
        // completes, so the player sees a 1920x1080 landscape video.
        ReflectionHelpers.setField(loadedWith(players, landscape), "videoWidth", 1920);
        ReflectionHelpers.setField(loadedWith(players, landscape), "videoHeight", 1080);
        idle(1000);
        player.playVideo();
        idle(1000);
        // Stopping shrinks the surface to 1x1 until the next video is sized.
        player.stopVideo();
        idle(1000);
        assertEquals(1, player.getHeight());

        player.prepareVideo(portrait);
        // Now a 1080x1920 portrait video. Once it plays, the player must match its parent's
        // height, not the 1 it shrank to.
        ReflectionHelpers.setField(loadedWith(players, portrait), "videoWidth", 1080);
        ReflectionHelpers.setField(loadedWith(players, portrait), "videoHeight", 1920);
        idle(1000);
        player.playVideo();
        idle(1000);
        assertEquals(((View) player.getParent()).getHeight(), player.getHeight());
    }
}
