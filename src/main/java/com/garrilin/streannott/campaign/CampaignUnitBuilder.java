/*
 * Builds a Campaign through chained calls that each change the one Campaign held in a field. Every
 * ad-appending call fetches a preset ad from InsideAdUnits and passes it to appendAd. appendAd
 * keeps the first ad as the campaign's main ad and adds every ad, the first included, to its ad
 * list. The poll calls overwrite the campaign's single poll. build hands back that same instance,
 * so appends made after build still change it.
 */
package com.garrilin.streannott.campaign;

import com.garrilin.streannott.campaign.inside_ad.InsideAdUnits;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.PollUnits;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.campaign.model.Campaign;

import java.util.LinkedList;
import java.util.List;

public class CampaignUnitBuilder {

    Campaign campaign = new Campaign();

    private CampaignUnitBuilder appendAd(InsideAd insideAd) {
        // The first appended ad is recognised by an unset main ad; this branch creates the list,
        // so later calls add to it instead of replacing it.
        if (campaign.getInsideAd()==null) {
            campaign.setInsideAd(insideAd);
            List<InsideAd> insideAds = new LinkedList<>();
            insideAds.add(insideAd);
            campaign.setInsideAds(insideAds);
        } else {
            List<InsideAd> insideAds = campaign.getInsideAds();
            insideAds.add(insideAd);
            campaign.setInsideAds(insideAds);
        }
        return this;
    }

    public CampaignUnitBuilder appendVastAd() {
        appendAd(InsideAdUnits.getVastInsideAd());
        return this;
    }
    public CampaignUnitBuilder appendVastErrorAd() {
        appendAd(InsideAdUnits.getVastInsideAdWithError());
        return this;
    }
    public CampaignUnitBuilder appendVastErrorAd2() {
        appendAd(InsideAdUnits.getVastInsideAdWithError2());
        return this;
    }
    public CampaignUnitBuilder appendVastErrorAd3() {
        appendAd(InsideAdUnits.getVastInsideAdWithError3());
        return this;
    }

    public CampaignUnitBuilder appendLocalAd() {
        appendAd(InsideAdUnits.getLocalImageInsideAd());
        return this;
    }
    public CampaignUnitBuilder appendPoll() {
        campaign.setInsidePoll(PollUnits.getPoll());
        return this;
    }

    public CampaignUnitBuilder appendPoll(Poll poll) {
        campaign.setInsidePoll(poll);
        return this;
    }

    public Campaign build() {
        return campaign;
    }

}
