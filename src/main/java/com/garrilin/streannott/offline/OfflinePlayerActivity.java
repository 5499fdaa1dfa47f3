/*
 * Looks up a download by the uri passed in through createIntent and refuses it unless it is
 * completed. It then plays the download with an ExoPlayer whose media sources read from the
 * download cache data source. The player is created in onCreate and released in onDestroy. If the
 * lookup fails, the screen shows a toast and closes before any player exists.
 */
package com.garrilin.streannott.offline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;
import com.zalvomex.exo2player.ExoPlayerSingleton;

/**
 * Plays a completed download from the download cache, without the network. The content uri
 * names the download. Like the app's player, it builds no DRM session.
 */
public class OfflinePlayerActivity extends BaseActivity {

    private static final String ARG_URI = "offlineContentUri";

    private SimpleExoPlayer player;

    public static Intent createIntent(Context context, String uri) {
        Intent intent = new Intent(context, OfflinePlayerActivity.class);
        intent.putExtra(ARG_URI, uri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uri = getIntent().getStringExtra(ARG_URI);
        Download download = uri != null ? DownloadedMediaUtil.getDownload(Uri.parse(uri)) : null;
        // A download that is queued, still downloading, failed or being removed is refused as
        // well, since only a completed one has all its data in the cache.
        if (download == null || download.state != Download.STATE_COMPLETED) {
            Toast.makeText(this, R.string.item_not_available, Toast.LENGTH_SHORT).show();
            finish();
            // Needed because finish does not end onCreate. Without it, the code below would run
            // with a null or incomplete download.
            return;
        }
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        player = new SimpleExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(ExoPlayerSingleton.getInstance().getEDM().getDownloadCacheDataSource()))
                .build();
        playerView.setPlayer(player);
        // The MediaItem is rebuilt from the stored download request, so its uri and stream keys
        // match what was downloaded.
        player.setMediaItem(download.request.toMediaItem());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
