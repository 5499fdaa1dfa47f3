package com.garrilin.streannott.campaign.model;

import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;

import java.util.LinkedList;
import java.util.List;

/**
 * Ads and a poll shown together. The ads are played in list order: the primary ad is the head of
 * insideAds, and shiftPriorityAd drops it once it has ended or failed. priority says whether the
 * ads (AD) or the poll (POLL) come first.
 */
public class Campaign {

    public enum Priority {
        AD, POLL
    }

    private InsideAd insideAd;
    private List<InsideAd> insideAds;
    private Poll insidePoll;
    private Priority priority;

    public InsideAd getInsideAd() {
        return insideAd;
    }

    public void setInsideAd(InsideAd insideAd) {
        this.insideAd = insideAd;
    }

    /**
     * Never null: a campaign that came with only a single ad gets a list holding that ad.
     */
    public List<InsideAd> getInsideAds() {
        if (insideAds == null) {
            insideAds = new LinkedList<>();
            if (insideAd != null) insideAds.add(insideAd);
        }
        return insideAds;
    }

    public void setInsideAds(List<InsideAd> insideAds) {
        this.insideAds = insideAds;
    }

    public Poll getInsidePoll() {
        return insidePoll;
    }

    public void setInsidePoll(Poll insidePoll) {
        this.insidePoll = insidePoll;
    }

    /**
     * An unset priority puts the ads first when there are any, else the poll; it is fixed on the
     * first call so that shifting the ads away does not change it.
     */
    public Priority getPriority() {
        if (priority == null) priority = hasInsideAds() ? Priority.AD : Priority.POLL;
        return priority;
    }

    public boolean hasInsideAds() {
        return !getInsideAds().isEmpty();
    }

    /**
     * The ad to show now, or null when every ad has been shifted away.
     */
    public InsideAd getPrimaryAd() {
        return hasInsideAds() ? getInsideAds().get(0) : null;
    }

    /**
     * Drops the primary ad, so the next one (if any) becomes primary.
     */
    public void shiftPriorityAd() {
        if (hasInsideAds()) getInsideAds().remove(0);
        insideAd = getPrimaryAd();
    }

    public boolean isAdPrioritized() {
        return getPriority() == Priority.AD;
    }

    public boolean isPollPrioritized() {
        return getPriority() == Priority.POLL;
    }
}
