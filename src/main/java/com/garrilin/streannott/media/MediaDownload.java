/*
 * Starts, sizes, pauses, resumes and removes offline video downloads using ExoPlayer's
 * DownloadHelper and DownloadService. Starting a download first resolves the stream URL and
 * fetches a Widevine offline license on an IO thread. It then prepares a DownloadHelper whose
 * per-period track selections pick subtitles, the audio tracks and one video format capped by the
 * user's definition preference. Before queuing, checkStorage compares free space with the chosen
 * video bitrate times the manifest duration, plus pending downloads and a 50 MiB margin. Removal
 * only drops the current user from a record that holds more than two ids and contains that user;
 * otherwise it removes the media and its database record.
 */
package com.garrilin.streannott.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.zalvomex.exo2player.ExoPlayerSingleton;
import com.zalvomex.exo2player.UrlParser;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.vod.DownloadInfo;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;
import com.garrilin.streannott.offline.util.StorageUtils;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MediaDownload {

    private static final String TAG = MediaDownload.class.getSimpleName();

    /**
     * Resolves the URL and license off the main thread, then calls startDownload on the main
     * thread, which reports the outcome through downloadListener.
     */
    public static void download(final Context context, final VideoOnDemand videoOnDemand, final Uri uri, DownloadListener downloadListener) {

        // Sets the locale so the error strings later passed to downloadListener come from the
        // chosen language's resources.
        Helper.changeLocale(context, SharedPreferencesHelper.getSelectedLanguage());

        // Runs before the new request is queued, so paused downloads continue when the resume
        // conditions hold.
        resumeAllDownloads(context.getApplicationContext());

        // Single-element arrays let the lambdas below store results while the variables stay
        // effectively final.
        final String[] urls = new String[1];
        final byte[][] license = {null};
        // extracting url
        Observable.just(uri)
                .doOnNext(uri1 -> urls[0] = UrlParser.resolveUrlToResponse(uri.toString()).getUrl())
                .doOnNext(uri12 -> license[0] = downloadLicense(Uri.parse(urls[0])))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Uri uri) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in URL resolution or license fetching still reaches
                        // startDownload with whatever was stored before it; the license stays null
                        // if its step failed.
                        Log.d(TAG, "onError:  " + e.getMessage());
                        startDownload(urls[0], license[0], context.getApplicationContext(), videoOnDemand, downloadListener);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete:  " + urls[0]);
                        Log.d(TAG, "license: " + license[0]);
                        startDownload(urls[0], license[0], context.getApplicationContext(), videoOnDemand, downloadListener);
                    }
                });
    }

    /**
     * Prepares the helper asynchronously; the callback then either queues the request with the
     * service or reports an error string.
     */
    private static void startDownload(String url, byte[] license, Context appContext, VideoOnDemand videoOnDemand, DownloadListener downloadListener) {
        DownloadHelper downloadHelper = createDownloadHelper(url);
        downloadHelper.prepare(new DownloadHelper.Callback() {
            @Override
            public void onPrepared(DownloadHelper helper) {
                // Applies the track selections to every period and returns the video format index
                // chosen for the last period, which feeds the size estimate.
                int trackIndex = setDownloadHelperForAdaptiveStreams(helper);
                // The size estimate always uses period 0's mapped track info and the whole
                // manifest duration.
                boolean hasEnoughStorage = checkStorage(helper.getMappedTrackInfo(0), helper.getManifest(), trackIndex);

                if (!hasEnoughStorage) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Insufficient storage for download"));
                    downloadListener.downloadError(appContext.getResources().getString(R.string.insufficient_storage));
                } else {
                    // The license is stored on the item before serialization, so the JSON saved as
                    // the request's data carries it.
                    videoOnDemand.setOfflineLicense(license);
                    String vodJson = new Gson().toJson(videoOnDemand);
                    // The request id is the video's id, which removeDownload and deleteItem later
                    // use to find the same download.
                    DownloadService.sendAddDownload(
                            appContext.getApplicationContext(),
                            MediaDownloadService.class, helper.getDownloadRequest(videoOnDemand.getId(), vodJson.getBytes()),
                            /* foreground= */ true);

                    DownloadedMediaUtil.updateDownload(videoOnDemand, null);

                    downloadListener.downloadStarted();
                }


            }

            // Preparation failures such as manifest loading errors are recorded to Crashlytics and
            // reported with a generic message.
            @Override
            public void onPrepareError(DownloadHelper helper, IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                downloadListener.downloadError(appContext.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Returns true when space is unknown (no track info, zero duration or any exception), false
     * only for a null manifest or a real shortfall.
     */
    private static boolean checkStorage(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, Object manifest, int trackIndex) {

        //check if we have enough storage on device
        long totalPendingDownloadedBytes = 0;
        final DownloadTracker downloadTracker = AppController.getInstance().getDownloadTracker();
        Set<Uri> keys = downloadTracker.getDownloads().keySet();
        HashMap<Uri, Download> downloadUrls = downloadTracker.getDownloads();

        // Each download that is not completed adds its downloaded byte count times its remaining
        // percentage to the space already reserved.
        for (Uri uri : keys) {
            Download download = downloadUrls.get(uri);
            if (download != null && download.state != Download.STATE_COMPLETED)
                totalPendingDownloadedBytes += download.getBytesDownloaded() * (100 - download.getPercentDownloaded());
        }

        try {
            long availableMemory;
            // External storage is used only when it is mounted and the user chose it; otherwise
            // internal free space is measured.
            if (StorageUtils.externalMemoryAvailable() && SharedPreferencesHelper.getDownloadOnExternal()) {
                availableMemory = StorageUtils.getAvailableExternalMemorySize();

            } else {
                availableMemory = StorageUtils.getAvailableInternalMemorySize();
            }

            if (mappedTrackInfo != null) {
                // Reads the bitrate, in bits per second, of the chosen format in the first video
                // track group.
                long bitrateVideo = mappedTrackInfo.getTrackGroups(0).get(0).getFormat(trackIndex).bitrate;

                long duration = 0;

                // Each manifest type stores its duration differently; all are converted to whole
                // seconds (milliseconds divided by 1000, microseconds by 1,000,000).
                if (manifest != null) {
                    if (manifest instanceof DashManifest) {
                        duration = ((DashManifest) manifest).durationMs / 1000;
                    } else if (manifest instanceof HlsManifest) {
                        duration = ((HlsManifest) manifest).mediaPlaylist.durationUs / 1000000;
                    } else if (manifest instanceof SsManifest) {
                        duration = ((SsManifest) manifest).durationUs / 1000000;
                    }

                    if (duration > 0) {
                        // Example: bitrate 2,000,000 and duration 3600 s need 2,000,000 / 8 * 3600
                        // = 900,000,000 bytes, which must fit after subtracting pending bytes and
                        // 52,428,800 reserved bytes.
                        return (availableMemory - totalPendingDownloadedBytes - 50 * 1024 * 1024) > (bitrateVideo / 8 * duration);
                    }
                } else {
                    return false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return true;
    }

    /**
     * Converts free space into hours of video at a fixed rate per speed setting; any index other
     * than 1 or 2 uses the medium rate.
     */
    public static float getDownloadEstimationHours(int speedIndex, boolean onExternalMem){
        float bitsPerHour;
        if(speedIndex == 1) //High
            bitsPerHour = (2500 - 800) * 1000 * 3600f;
        else if (speedIndex == 2) //Very High
            bitsPerHour = 4000 * 1000 * 3600f;
        else bitsPerHour = (1500 - 600) * 1000 * 3600f; //medium

        // Example for medium: (1500 - 600) * 1000 * 3600 = 3.24e9 bits, so 4.05e8 bytes per hour;
        // 8.1e9 free bytes give 20 hours.
        float bytesPerHour = bitsPerHour / 8;

        float estimatedHours;
        if(StorageUtils.externalMemoryAvailable() && onExternalMem){
            estimatedHours = StorageUtils.getAvailableExternalMemorySize() / bytesPerHour;
        }else{
            estimatedHours = StorageUtils.getAvailableInternalMemorySize() / bytesPerHour;
        }

        return estimatedHours;
    }


    /**
     * Builds the helper over the download cache data source and the shared renderers factory, so
     * prepared tracks map to those renderers.
     */
    private static DownloadHelper createDownloadHelper(String url) {
        CacheDataSource.Factory factory = ExoPlayerSingleton.getInstance().getEDM().getDownloadCacheDataSource();
        RenderersFactory rf = ExoPlayerSingleton.getInstance().buildRenderersFactory(AppController.getInstance().getApplicationContext(), true);
        String overrideExtension = null;
        // No extension override is passed, so the type is inferred from the URL alone.
        int type = Util.inferContentType(Uri.parse(url), overrideExtension);
        // supported content types: DASH, SmoothStreaming, HLS and other
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 4:
                return DownloadHelper.forMediaItem(
                        AppController.getInstance().getApplicationContext(),
                        new MediaItem.Builder().setUri(Uri.parse(url)).build(),
                        rf,
                        factory);
            // Any other inferred type throws, which escapes the caller's callback instead of
            // reaching downloadListener.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * For each period it adds subtitle and audio languages, then builds parameters that override
     * text, video and audio selection before adding them to the helper.
     */
    private static int setDownloadHelperForAdaptiveStreams(DownloadHelper downloadHelper) {

        int videoTrackIndex = 0;

        // Track groups are read by renderer index: 0 video, 1 audio, 2 text.
        for (int i = 0; i < downloadHelper.getPeriodCount(); i++) {
            // renderer 2: text
            TrackGroupArray trackGroups = downloadHelper.getMappedTrackInfo(i).getTrackGroups(2);
            downloadHelper.addTextLanguagesToSelection(true, getSubtitleTracksForSelection(trackGroups));

            // renderer 1: audio
            TrackGroupArray audioTrackGroups = downloadHelper.getMappedTrackInfo(i).getTrackGroups(1);
            downloadHelper.addAudioLanguagesToSelection(getAllAudioTextTracksForSelection(audioTrackGroups));
            // Requests every track of the first audio group, using the period index as the group
            // index of the override.
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(i, getAllAudioTextTracks(audioTrackGroups));


            DefaultTrackSelector.ParametersBuilder parametersBuilder;
            // Without text groups, the builder starts empty so only video and audio overrides
            // apply.
            if (trackGroups.length > 0)
                parametersBuilder = addSelections(new DefaultTrackSelector.ParametersBuilder(), 2, trackGroups);
            else {
                parametersBuilder = new DefaultTrackSelector.ParametersBuilder();
            }
            //Setting video bitrate for download (renderer 0: video)
            trackGroups = downloadHelper.getMappedTrackInfo(i).getTrackGroups(0);
            videoTrackIndex = getVideoTrackIndex(trackGroups);
            DefaultTrackSelector.SelectionOverride selectionOverride2 = new DefaultTrackSelector.SelectionOverride(0, videoTrackIndex);

            // The cap is the chosen bitrate plus one, so that format passes the limit; example:
            // bitrate 1,500,000 gives a maximum of 1,500,001.
            parametersBuilder.setMaxVideoBitrate(trackGroups.get(0).getFormat(videoTrackIndex).bitrate + 1).setForceHighestSupportedBitrate(false).setSelectionOverride(0, trackGroups, selectionOverride2);

            // Audio limits are lifted only when audio groups exist, so the override applies
            // without being filtered out by channel, rate, MIME type or bitrate.
            if (audioTrackGroups.length > 0)
                parametersBuilder.setAllowAudioMixedChannelCountAdaptiveness(true)
                        .setAllowAudioMixedSampleRateAdaptiveness(true)
                        .setAllowAudioMixedMimeTypeAdaptiveness(true)
                        .setExceedAudioConstraintsIfNecessary(true)
                        .setMaxAudioChannelCount(Integer.MAX_VALUE)
                        .setMaxAudioBitrate(Integer.MAX_VALUE)
                        .setSelectionOverride(1, audioTrackGroups, selectionOverride);


            // Selections are added per period; the helper combines them into the request built
            // later.
            downloadHelper.addTrackSelection(i, parametersBuilder.build());
        }


        // Stays 0 when the helper has no periods.
        return videoTrackIndex;
    }

    /**
     * Sets an override on the given renderer for each language-tagged format; each call replaces
     * the earlier override for the same renderer and groups, so the last tagged format remains.
     */
    private static DefaultTrackSelector.ParametersBuilder addSelections(DefaultTrackSelector.ParametersBuilder builder, int type, TrackGroupArray trackGroups) {

        if (trackGroups.length > 0) {
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup trackGroup = trackGroups.get(0);
                String[] textForSelection = new String[trackGroup.length];
                for (int j = 0; j < trackGroup.length; j++) {
                    if (!TextUtils.isEmpty(trackGroup.getFormat(j).language)) {
                        textForSelection[j] = trackGroup.getFormat(j).language;
                        builder.setSelectionOverride(type, trackGroups, new DefaultTrackSelector.SelectionOverride(i, j));
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Gets a language code array representing all subtitle tracks exposed by a downloader.
     *
     * @return The language code array representing all subtitle tracks exposed by a downloader.
     */
    private static String[] getSubtitleTracksForSelection(TrackGroupArray trackGroups) {
        // One slot per group, taken from the group's first format; groups without a language leave
        // a null entry.
        if (trackGroups.length > 0) {
            String[] textForSelection = new String[trackGroups.length];
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup trackGroup = trackGroups.get(i);
                if (!TextUtils.isEmpty(trackGroup.getFormat(0).language)) {
                    textForSelection[i] = trackGroup.getFormat(0).language;
                }
            }
            return textForSelection;
        }
        return new String[0];
    }

    /**
     * Collects the languages of every format in the first audio group, leaving null where a format
     * has no language.
     */
    private static String[] getAllAudioTextTracksForSelection(TrackGroupArray trackGroups) {
        if (trackGroups.length > 0) {
            TrackGroup trackGroup = trackGroups.get(0);
            String[] textForSelection = new String[trackGroup.length];
            for (int j = 0; j < trackGroup.length; j++) {
                if (!TextUtils.isEmpty(trackGroup.getFormat(j).language)) {
                    textForSelection[j] = trackGroup.getFormat(j).language;
                }
            }
            return textForSelection;
        }
        return new String[0];
    }

    /**
     * Returns the indices 0 to n-1 of the first group's tracks, so every track in it is selected.
     */
    private static int[] getAllAudioTextTracks(TrackGroupArray trackGroups) {
        if (trackGroups.length > 0) {
            TrackGroup trackGroup = trackGroups.get(0);
            int[] textForSelection = new int[trackGroup.length];
            for (int j = 0; j < trackGroup.length; j++) {
                textForSelection[j] = j;
            }
            return textForSelection;
        }
        return new int[0];
    }

    /**
     * Picks the largest format fitting the user's size preference, returning its index within its
     * own group.
     */
    private static int getVideoTrackIndex(TrackGroupArray trackGroups) {
        int index = 0;

        // Example: preference 1 caps at 719 by 1279; formats 360x640, 720x1280 and 540x960 give
        // index 2, since 720 exceeds the cap and 540x960 is larger than 360x640.
        int definitionId = SharedPreferencesHelper.getDownloadSize();
        int maxHeight, maxWidth;
        if (definitionId == 1) {
            maxHeight = 719;
            maxWidth = 1279;
        } else if (definitionId == 2) {
            maxHeight = 1079;
            maxWidth = 1919;
        } else {
            maxHeight = 479;
            maxWidth = 857;
        }

        int currentHeight = 0;
        int currentWidth = 0;
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup trackGroup = trackGroups.get(i);
            for (int j = 0; j < trackGroup.length; j++) {
                Format format = trackGroup.getFormat(j);
                // A format must fit both caps and be at least as tall and wide as the current
                // best; on a tie the later format wins.
                if (format.height <= maxHeight && format.height >= currentHeight && format.width <= maxWidth && format.width >= currentWidth) {
                    currentHeight = format.height;
                    currentWidth = format.width;
                    index = j;
                }
            }
        }

        return index;
    }

    /**
     * Performs blocking network calls, so it runs only on the IO scheduler in download; it assumes
     * a DASH manifest and reads only its first period.
     */
    private static byte[] downloadLicense(Uri uri) throws InterruptedException, DrmSession.DrmSessionException, IOException, UnsupportedDrmException {
        //Downloading the license in case it exists for this drm item
        DefaultHttpDataSourceFactory dhdsf = new DefaultHttpDataSourceFactory(Util.getUserAgent(AppController.getInstance(), AppController.getInstance().getString(R.string.app_name)));
        HttpDataSource httpDataSource = dhdsf.createDataSource();
        DashManifest dashManifest = DashUtil.loadManifest(httpDataSource, uri);
        Period period = dashManifest.getPeriod(0);
        // Loads the format carrying the DRM init data that the license request needs.
        Format format = DashUtil.loadFormatWithDrmInitData(httpDataSource, period);
        // The license server URL comes from AppController.getLicense().
        OfflineLicenseHelper instance = OfflineLicenseHelper.newWidevineInstance(AppController.getLicense(), dhdsf, new DrmSessionEventListener.EventDispatcher());
        // Returns the offline key set id bytes that playback uses later.
        byte[] license = instance.downloadLicense(format);

        return license;
    }

    /**
     * The user id comes from the last logged-in profile, or the stored user id when there is none.
     */
    public static void removeDownload(String videoId) {
        AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
        String userId;

        if(profile != null) {
            userId = profile.getId();
        } else {
            userId = SharedPreferencesHelper.getUserId();
        }

        DownloadInfo info = AppDatabaseProvider.provideDownloadDataSource().getDownload(videoId);
        // A record that holds more than two ids, one of them this user's, is shared, so only this
        // user's id is removed; the update is saved asynchronously without handling the result.
        if (info != null && info.getDownloadIds().size() > 2 && info.getDownloadIds().contains(userId)) {
            info.getDownloadIds().remove(userId);
            AppDatabaseProvider.provideDownloadDataSource().insertDownload(info).subscribeOn(Schedulers.io()).subscribe();
        } else {
            //removeItem
            DownloadService.sendRemoveDownload(AppController.getInstance(), MediaDownloadService.class, videoId, false);
            // Exceptions from deletion are ignored, so the service removal request still stands.
            try {
                deleteItem(videoId);
            }catch (Exception ex){

            }
        }
    }


    /**
     * Completed downloads are kept; only unfinished ones go through deleteItem.
     */
    public static void removeAllDownloads() {
        List<Download> downloads = DownloadedMediaUtil.getDownloads();
        for(Download download : downloads){
            if (download.state != Download.STATE_COMPLETED)
                //removeItem (which will also delete DB)
                deleteItem(download.request.id);
        }
    }


    /**
     * Pauses through the service without starting it in the foreground.
     */
    public static void pauseAllDownloads(Context appContext){

        //pause all downloads
        DownloadService.sendPauseDownloads(appContext, MediaDownloadService.class, false);
    }

    public static void resumeAllDownloads(Context appContext){
        //Resuming only if there are downloads, at least one is still in progress, the app is not in background and the reseller has the download option

        List<Download> downloads = DownloadedMediaUtil.getDownloads();
        // Resumes only if downloads exist, one is in progress, the app is in the foreground and
        // the reseller allows downloads.
        if(downloads != null && !downloads.isEmpty() &&  DownloadedMediaUtil.isDownloading() && !AppController.isAppInBackground && SharedPreferencesHelper.getFullReseller() != null && SharedPreferencesHelper.getFullReseller().isHasDownloadOption())  {
            //resuming downloads
            try {
                // Exceptions while sending the resume request are ignored.
                DownloadService.sendResumeDownloads(appContext, MediaDownloadService.class, false);
            }catch (Exception ex){}
        }

    }


    /**
     * Receives the outcome of startDownload: either downloadStarted or downloadError with a
     * localized message.
     */
    public interface DownloadListener {
        void downloadStarted();

        void downloadError(String error);
    }

    public static Uri getStreamUri(String vodId, String drmToken) {
        return ConnectionHelper.generateURL(AppController.getInstance(), ConnectionHelper.getVodURL(vodId), drmToken, 0, 0);
    }

    /**
     * Shares removeDownload's rule: a shared record only loses the current user's id; otherwise
     * the download and its database row are removed.
     */
    public static void deleteItem(String id){
        DownloadInfo info = AppDatabaseProvider.provideDownloadDataSource().getDownload(id);
        AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
        String userId;

        if(profile != null) {
            userId = profile.getId();
        } else {
            userId = SharedPreferencesHelper.getUserId();
        }

        if(info != null && info.getDownloadIds().size() > 2 && info.getDownloadIds().contains(userId)) {
            info.getDownloadIds().remove(userId);
            AppDatabaseProvider.provideDownloadDataSource().insertDownload(info).subscribeOn(Schedulers.io()).subscribe();
        } else {
            // The manager is asked to remove the download only when a download with this id
            // exists; the database row is deleted either way.
            if (DownloadedMediaUtil.getDownload(id) != null)
                AppController.getInstance().getDownloadManager().removeDownload(id);

            AppDatabaseProvider.provideDownloadDataSource().deleteDownload(id);
        }

    }

    /**
     * Runs deleteItem for every download the tracker knows, including completed ones.
     */
    public static void deleteAll(){
        Collection<Download> all = AppController.getInstance().getDownloadTracker().getDownloads().values();
        // Iterates over a copy, so changes to the tracker's map during deletion don't affect the
        // loop.
        List<Download> list = new ArrayList<>(all);
        Iterator<Download> iter = list.iterator();
        while (iter.hasNext()) {
            Download download = iter.next();
            deleteItem(download.request.id);
            iter.remove();
        }
    }

}
