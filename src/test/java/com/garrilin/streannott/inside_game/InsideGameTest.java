package com.garrilin.streannott.inside_game;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.inside_game.view.InsideGameMainActivity;
import com.garrilin.streannott.inside_game.view.LeaderBoardActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 39: the lobby gets its token, the server time and the next game from the inside-game server;
 * its leaderboard button opens the all-time scores.
 */
public class InsideGameTest extends HostedTest {

    @Test
    public void theLobbyShowsTheNextGameAndOpensTheLeaderboard() {
        SignedIn.demo(null);
        Activity lobby = AppHost.follow(AppHost.start(InsideGameMainActivity.class, new Intent()), null, 1000);
        assertNotNull(SharedPreferencesHelper.getInsideGameToken());
        assertTrue(AppHost.visibleTexts(lobby).toString(), AppHost.visibleTexts(lobby).contains("Today's prize: $1.00"));

        lobby.findViewById(R.id.ig_leaderboard).performClick();
        Activity board = AppHost.follow(lobby, LeaderBoardActivity.class, 1000);
        assertTrue(AppHost.visibleTexts(board).toString(), AppHost.visibleTexts(board).containsAll(Arrays.asList("1.Demo", "$0.40")));
    }
}
