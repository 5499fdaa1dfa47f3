/*
 * Abstract contract for an audience and event reporter: init with a context and client id, fetch
 * an audience string asynchronously as an RxJava Single, pull ids out of a LotameProfile and join
 * them into a string, and send named user and playback events. Subclasses share a timezone that
 * defaults to "EST", a last audience fetch time and a supported flag.
 */
package com.garrilin.lotame;

import android.content.Context;

import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.VideoOnDemand;

import io.reactivex.Single;

import java.util.List;

public abstract class LotameBase {
    protected static String TAG = "Lotame";

    /**
     * Package-private and 0 by default; init receives a client id, but this class does not assign
     * it here.
     */
    int clientId = 0;

    protected String timezone = "EST";
    /**
     * Starts at 0; this class only declares it and never reads or updates it.
     */
    public long lastFetchedAudienceTime = 0;

    /**
     * False until a subclass sets it; isSupported() is abstract, so a subclass may or may not
     * return this field.
     */
    protected boolean isSupported = false;

    public abstract void init(Context context, int clientId);
    public abstract Single<String> getAudienceString();
    public abstract List<String> extractAudienceIds(LotameProfile profile);

    public abstract void sendLike(String id);
    public abstract void sendMessageChat();
    public abstract void sendCommentChat();
    public abstract void sendChannelPlayback(Channel selectedChannel);
    public abstract void sendEpisodePlayback(VideoOnDemand episode);
    public abstract void sendShare(String id);
    public abstract void sendEpgProgramClicked(EpgProgram epgProgram);
    public abstract void sendClickAdvertisement(String id);
    public abstract void sendClickOnBanner();
    public abstract void sendSearch(String term);
    public abstract void sendClickNotification();
    public abstract void sendClickCategory(String type);
    public abstract void sendEvent(String event);
    public abstract void sendPlaybackEvent(String id, String eventName);
    public abstract void sendPlaybackPercent(String id, String percent);

    public abstract void setTimeZone(String timezone);
    public abstract String getCachedAudience();
    public abstract String constructAudienceString(List<String> ids);

    public abstract boolean shouldRefreshAudience(long time);
    /**
     * Returns the field as is, so "EST" unless a subclass changes it.
     */
    public String getTimezone() { return timezone;}
    public abstract void resetReport();
    public abstract void checkHourlyReport(Channel selectedChannel);
    public abstract void subscribe(String id);
    public abstract boolean isSupported();

}
