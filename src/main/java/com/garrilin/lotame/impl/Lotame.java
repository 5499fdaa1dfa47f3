/*
 * Concrete LotameBase in which each method has an empty body or returns an empty or false value,
 * apart from init clearing the supported flag. Objects handed out by LotameAnalytics therefore
 * give empty audience data.
 */
package com.garrilin.lotame.impl;

import android.content.Context;

import com.garrilin.lotame.LotameBase;
import com.garrilin.lotame.LotameProfile;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.VideoOnDemand;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

// No-op Lotame implementation; Lotame is reported as unsupported.
public class Lotame extends LotameBase {

    @Override
    public void init(Context context, int clientId) {
        // Ignores both arguments, so the inherited clientId stays at its default of 0.
        isSupported = false;
    }

    @Override
    public Single<String> getAudienceString() {
        // Emits an empty string at once instead of an error, so subscribers see success with no
        // audience.
        return Single.just("");
    }

    @Override
    public List<String> extractAudienceIds(LotameProfile lotameProfile) {
        // Returns a new list on each call, so callers do not share state through it.
        return new ArrayList<>();
    }

    @Override
    public void checkHourlyReport(Channel channel) {
    }

    @Override
    public String constructAudienceString(List<String> ids) {
        // Returns an empty string whatever ids are passed, including null.
        return "";
    }

    @Override
    public String getCachedAudience() {
        return "";
    }

    @Override
    public boolean isSupported() {
        // Returns a constant rather than the isSupported field; both are false here.
        return false;
    }

    @Override
    public void resetReport() {
    }

    @Override
    public void sendChannelPlayback(Channel channel) {
    }

    @Override
    public void sendClickAdvertisement(String id) {
    }

    @Override
    public void sendClickCategory(String type) {
    }

    @Override
    public void sendClickNotification() {
    }

    @Override
    public void sendClickOnBanner() {
    }

    @Override
    public void sendCommentChat() {
    }

    @Override
    public void sendEpisodePlayback(VideoOnDemand episode) {
    }

    @Override
    public void sendEpgProgramClicked(EpgProgram epgProgram) {
    }

    @Override
    public void sendEvent(String event) {
    }

    @Override
    public void sendLike(String id) {
    }

    @Override
    public void sendMessageChat() {
    }

    @Override
    public void sendPlaybackEvent(String id, String eventName) {
    }

    @Override
    public void sendPlaybackPercent(String id, String percent) {
    }

    @Override
    public void sendSearch(String term) {
    }

    @Override
    public void sendShare(String id) {
    }

    /**
     * Ignores the argument, so getTimezone keeps returning "EST".
     */
    @Override
    public void setTimeZone(String timezone) {
    }

    @Override
    public boolean shouldRefreshAudience(long time) {
        // Always false, whatever time is passed.
        return false;
    }

    @Override
    public void subscribe(String id) {
    }
}
