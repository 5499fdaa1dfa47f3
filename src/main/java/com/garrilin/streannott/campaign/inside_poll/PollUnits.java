package com.garrilin.streannott.campaign.inside_poll;

import com.google.gson.Gson;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;

/**
 * A sample poll for trying the campaign flow (CampaignUnitBuilder) without a backend campaign: two
 * answers, no votes yet, accepting votes.
 */
public class PollUnits {

    public static Poll getPoll() {
        return new Gson().fromJson("{\"id\":\"unit-poll\",\"question\":\"Which one?\",\"isVisible\":true,\"acceptingVotes\":true,\"showVoters\":true,"
                + "\"showResultsAfterVote\":true,\"pollAnswer\":[{\"id\":\"unit-poll-a\",\"answer\":\"A\"},"
                + "{\"id\":\"unit-poll-b\",\"answer\":\"B\"}]}", Poll.class);
    }
}
