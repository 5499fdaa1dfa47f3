/*
 * Fetches the EPG channel list and turns a given channel list into grid data for the screen: a
 * time range, channel rows, half-hour timeline slots and per-channel program rows with gap
 * fillers. Each result goes to a one-shot live event exposed as read-only LiveData. The epgType
 * set at construction chooses between the past and future range. checkAccess posts the tapped
 * program at once, then its access result. All API subscriptions live in one CompositeDisposable,
 * which is cleared in onCleared.
 */
package com.garrilin.streannott.epg;

import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.epg.model.EpgChannel;
import com.garrilin.streannott.epg.model.EpgData;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.epg.model.EpgRange;
import com.garrilin.streannott.epg.model.EpgTimeline;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.misc.ContentData;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EpgViewModel extends ViewModel {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * This is the same object as channelsState, so posting here reaches its observers. Its value
     * is also the cache that getEpgChannels reuses.
     */
    private SingleLiveEvent<ArrayList<Channel>> channels = new SingleLiveEvent<>();
    public LiveData<ArrayList<Channel>> channelsState = channels;
    private boolean refreshLimit = false;
    /**
     * SystemClock.elapsedRealtime of the previous getEpgChannels call. The value 0 means no call
     * has happened yet, which forces a fetch.
     */
    private long lastUpdatedEpg = 0;

    private SingleLiveEvent<ContentData> programData = new SingleLiveEvent<>();
    public LiveData<ContentData> programDataState = programData;

    private SingleLiveEvent<EpgProgram> clickedProgram = new SingleLiveEvent<>();
    public LiveData<EpgProgram> clickedProgramState = clickedProgram;

    private SingleLiveEvent<EpgData> epg = new SingleLiveEvent<>();
    public LiveData<EpgData> epgState = epg;

    /**
     * Only TYPE_HORIZONTAL_PAST selects the past range, and any other value selects the future
     * range. It must not be null, because generateEPGData calls equals on it.
     */
    private String epgType;

    public EpgViewModel(String epgType, boolean refreshLimit) {
        this.epgType = epgType;
        this.refreshLimit = refreshLimit;
    }

    /**
     * With refreshLimit on and channels already loaded, the cached list is posted again when less
     * than 1000 ms passed since the previous call; otherwise the EPG is fetched. Times use
     * elapsedRealtime, so wall-clock changes do not affect the interval.
     */
    public void getEpgChannels() {

        String token = SharedPreferencesHelper.getFullAccessToken();
        long currMillis = SystemClock.elapsedRealtime();

        // For example, with refreshLimit on, a previous call at 5000 ms and this call at 5600 ms,
        // the gap is 600 ms. That is under 1000, so a non-empty cached list is reposted and no
        // request is made.
        if (refreshLimit && lastUpdatedEpg != 0 && currMillis - lastUpdatedEpg < 1000 && channels.getValue() != null && channels.getValue().size() != 0) {
            channels.postValue(channels.getValue());
        } else {
            // doOnError posts null so observers learn of a failure. The empty error consumer keeps
            // RxJava from raising OnErrorNotImplementedException.
            mCompositeDisposable.add(
                    AppController.getInstance().getApiInterface()
                            .getEpg(token, Config.RESELLER_ID)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(throwable -> channels.postValue(null))
                            .subscribe((epgChannels) -> channels.postValue(epgChannels), throwable -> {
                            }));
        }

        // The timestamp is set on every call, including cached reposts, when a request starts
        // rather than when it finishes.
        lastUpdatedEpg = SystemClock.elapsedRealtime();
    }

    public void generateEPGData(List<Channel> channels) {
        EpgData epgData = new EpgData();
        // Channels with null or empty program lists are dropped here. All later indexes refer to
        // this filtered list.
        List<Channel> filteredChannels = EpgUtil.filterEpgChannel(channels);
        /**
         * Extract date range for the EPG - visible range, depending on the
         * EPG type (past or future).
         */
        EpgRange range;
        // One Calendar is shared by the range and timeline helpers, and each helper sets its time
        // before reading it.
        Calendar calendar = Calendar.getInstance();
       if (epgType.equals(EpgConstants.TYPE_HORIZONTAL_PAST)) {
            range = EpgUtil.createEpgRangePast(calendar);
        } else {
            range = EpgUtil.createEpgRangeFuture(calendar);
        }

        epgData.setRange(range);

        /**
         * Create list with channel items for the EPG.
         */
        ArrayList<EpgChannel> channelsEpg = EpgUtil.extractEpgChannelData(filteredChannels, range.getCurrentTime());
        epgData.setChannels(channelsEpg);

        /**
         * Create the timeslots. One timeslot item contains 30 minutes. The
         * number of timeslots depends on the visible range.
         */
        ArrayList<EpgTimeline> timeSlotItems = EpgUtil.createTimeline(calendar, range.getStartTime(), range.getEndTime());
        // For the future range of 691200000 ms (384 half hours), slots at both ends are included,
        // which gives 385 items.
        epgData.setTimelines(timeSlotItems);

        /**
         * Creating the program list for each channel. Only programs that end
         * after the start of the range are used, and gaps are filled with
         * empty programs. When the channel has no program only one empty
         * program covering the whole range is added.
         */
        ArrayList<ArrayList<EpgProgram>> programsEpg = EpgUtil.createProgramsTable(filteredChannels, range.getStartTime(), range.getEndTime(), range.getCurrentTime());
        // Built from the same filtered list as channelsEpg, so index i matches in both lists. The
        // loop below relies on this.
        epgData.setPrograms(programsEpg);

        for (int i = 0; i < channelsEpg.size(); i++) {
            channelsEpg.get(i).setPrograms(programsEpg.get(i));
        }

        this.epg.postValue(epgData);
    }

    public void checkAccess(EpgProgram epgProgram) {
        // This is posted before the request, so the selected program is known even if the access
        // check fails.
        clickedProgram.postValue(epgProgram);
        mCompositeDisposable.add(AppController.getInstance()
                .getApiInterface()
                .checkAccess(SharedPreferencesHelper.getFullAccessToken(), epgProgram.getChannelId(), "channel", SharedPreferencesHelper.getLastLoggedInAccountProfile() != null ? SharedPreferencesHelper.getLastLoggedInAccountProfile().getId() : null, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((content) -> {
                    ContentData contentData = ContentData.convertFromJson(content);
                    if (contentData != null && contentData.getContent() instanceof Channel) {
                        Channel contentChannel =  (Channel) contentData.getContent();
                        // The actual times are copied, not the start that createProgramsTable may
                        // have clipped to the range start.
                        contentChannel.setEpgStartTimeX(epgProgram.getActualStartTime());
                        contentChannel.setEpgEndTimeX(epgProgram.getActualEndTime());
                    }
                    // Null or non-channel content is passed on unchanged.
                    programData.postValue(contentData);
                }, (e) -> {
                    // Observers of programDataState must handle null on failure.
                    programData.postValue(null);
                }));
    }


    /**
     * Lets ViewModelProvider build the model with both constructor arguments. The unchecked cast
     * returns an EpgViewModel whatever modelClass is requested.
     */
    public static class Factory implements ViewModelProvider.Factory {

        String epgType;
        boolean refreshLimit;

        public Factory(String epgType, boolean refreshLimit) {
            this.epgType = epgType;
            this.refreshLimit = refreshLimit;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new EpgViewModel(epgType, refreshLimit);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending requests so their callbacks do not post after the model is gone.
        mCompositeDisposable.clear();
    }

}
