package com.zalvomex.exo2player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The one ExoPlayer of the app, shared by the player screen and the inline live rows, and the
 * download manager with its cache. Must be used on the main thread, where the player is built.
 */
public class ExoPlayerSingleton {

    private static ExoPlayerSingleton instance;

    private SimpleExoPlayer player;
    private ExoDownloadManager edm;
    /**
     * The player licence. It unlocks nothing here: this player builds no DRM session, so an empty
     * licence leaves DRM content unplayable.
     */
    private String licence = "";

    private ExoPlayerSingleton() {
    }

    public static synchronized ExoPlayerSingleton getInstance() {
        if (instance == null) {
            instance = new ExoPlayerSingleton();
        }
        return instance;
    }

    /**
     * Builds the shared player once; later calls only keep the licence.
     */
    public void instantiatePlayer(Context context, String licence) {
        this.licence = licence != null ? licence : "";
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context.getApplicationContext(), buildRenderersFactory(context, false)).build();
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /**
     * Downloads are cached under dir/name and never evicted; only the first call builds them.
     */
    public synchronized void instantiateDownloadManager(Context context, File dir, String name) {
        if (edm == null) {
            edm = new ExoDownloadManager(context.getApplicationContext(), new File(dir, name));
        }
    }

    public ExoDownloadManager getEDM() {
        return edm;
    }

    /**
     * The download manager and a read-only data source over its cache (the manager writes it).
     */
    public static class ExoDownloadManager {
        private final DownloadManager downloadManager;
        private final CacheDataSource.Factory downloadCacheDataSource;

        ExoDownloadManager(Context context, File directory) {
            ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(context);
            SimpleCache cache = new SimpleCache(directory, new NoOpCacheEvictor(), databaseProvider);
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, context.getPackageName()));
            downloadManager = new DownloadManager(context, databaseProvider, cache, http, Executors.newFixedThreadPool(6));
            downloadCacheDataSource = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context, http))
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }

        public DownloadManager getDownloadManager() {
            return downloadManager;
        }

        public CacheDataSource.Factory getDownloadCacheDataSource() {
            return downloadCacheDataSource;
        }
    }
}
