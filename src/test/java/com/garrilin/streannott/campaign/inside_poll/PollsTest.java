/*
 * Checks inside polls in the live player against the hosted backend, plus one offline rule about
 * percentages. The vote test reads poll-1's results from the API and hands the poll to the running
 * player inside a Campaign, as if an ad had arrived. It then lays out the answer list by hand so
 * that rows exist, taps the first answer, and reads the results again to see the vote recorded.
 */
package com.garrilin.streannott.campaign.inside_poll;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.campaign.inside_poll.model.PollInfo;
import com.garrilin.streannott.campaign.model.Campaign;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 41: a poll shown in the player takes the user's vote and shows the results. */
public class PollsTest extends HostedTest {

    @Test
    public void aVoteIsSentAndTheResultsShown() {
        Activity chooser = SignedIn.newUserWithProfileChosen();
        Channel channel = new Channel();
        channel.setId("ch-news");
        // The player must be running on a channel before it can show a poll.
        LivePlayerWithAdsActivity player = (LivePlayerWithAdsActivity) AppHost.start(LivePlayerWithAdsActivity.class,
                LivePlayerWithAdsActivity.getIntent(chooser, channel, "layout", "category", null));
        Poll poll = results();
        // A new user has not voted yet, so a later isVoted of true can only come from the tap
        // below.
        assertFalse(poll.isVoted());
        Campaign campaign = new Campaign();
        campaign.setInsidePoll(poll);

        player.onAdReceived(campaign);
        RecyclerView answers = player.findViewById(R.id.poll_rv);
        // The measure and layout calls force a layout pass, so the RecyclerView binds its rows
        // before getChildAt reads them.
        answers.measure(0, 0);
        answers.layout(0, 0, 1000, 1000);
        View home = answers.getChildAt(0);
        assertEquals("Home team", ((TextView) home.findViewById(R.id.text)).getText().toString());
        home.findViewById(R.id.answer_wrapper).performClick();
        // The test waits up to 3000 ms for the vote request and the redraw of the results.
        AppHost.follow(player, null, 3000);

        assertTrue(results().isVoted());
        String voters = ((TextView) player.findViewById(R.id.poll_voters)).getText().toString();
        // The voter line must start with a positive count followed by text, for example "1 vote".
        assertTrue(voters, voters.matches("[1-9]\\d* .+"));
    }

    /** A new poll that nobody has voted on shows 0% for every answer, the first one too. */
    @Test
    public void aPollWithoutVotesShowsNoShares() {
        // Both answers have zero voters, so the total is zero, and every answer must still report
        // 0.
        Poll poll = new Gson().fromJson("{\"pollAnswer\":[{\"voters\":0},{\"voters\":0}]}", Poll.class);
        for (PollInfo answer : poll.getPollAnswer()) {
            assertEquals(0, answer.getPercentage());
        }
    }

    private static Poll results() {
        return AppController.getInstance().getApiInterface().getInsidePollResults(SharedPreferencesHelper.getFullAccessToken(), "poll-1").blockingFirst();
    }
}
