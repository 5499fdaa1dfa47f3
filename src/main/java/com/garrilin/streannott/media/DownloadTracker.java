/*
 * Keeps one map from content uri to Download, written from two sources: a scan of the download
 * index in the constructor, and a DownloadManager listener for later changes and removals. Each
 * listener event updates the map and then calls every registered Listener; the initial scan
 * notifies no one.
 */
package com.garrilin.streannott.media;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.garrilin.streannott.util.Logger;
import com.zalvomex.exo2player.ExoPlayerSingleton;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's downloads by content uri, as the download manager (ExoPlayerSingleton's) reports
 * them: read from its index once, then kept current from its changes and removals. Listeners
 * hear of every change on the main thread.
 */
public class DownloadTracker {

    /**
     * Told that something changed, not which entry, so callers read getDownloads again.
     */
    public interface Listener {
        void onDownloadsChanged();
    }

    private final HashMap<Uri, Download> downloads = new HashMap<>();
    /**
     * Copy-on-write, so listeners may be added or removed during notification; each pass iterates
     * the list as it stood when the pass began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public DownloadTracker(Context context) {
        DownloadManager downloadManager = ExoPlayerSingleton.getInstance().getEDM().getDownloadManager();
        // Registered before the index is read; a later event for the same uri replaces that uri's
        // entry.
        downloadManager.addListener(new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(@NonNull DownloadManager manager, @NonNull Download download, @Nullable Exception finalException) {
                downloads.put(download.request.uri, download);
                notifyListeners();
            }

            @Override
            public void onDownloadRemoved(@NonNull DownloadManager manager, @NonNull Download download) {
                downloads.remove(download.request.uri);
                notifyListeners();
            }
        });
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Logger.logError("DownloadTracker", "failed to read the download index", e);
        }
    }

    public HashMap<Uri, Download> getDownloads() {
        // Returns the live map itself, so callers see later updates, and any change they make
        // alters the tracker's state.
        return downloads;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onDownloadsChanged();
        }
    }
}
