/*
 * Uses a VideoView as the whole screen. When the extra holds a non-empty URL, it attaches playback
 * controls, sets the URI and starts playing; a missing or empty URL leaves a blank view open.
 */
package com.garrilin.streannott.selfie_ads;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garrilin.streannott.activity.BaseActivity;

/**
 * Plays the selfie ad video whose URL comes in the extra "intentSelfieAdURL".
 */
public class SelfieAdsPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String url = getIntent().getStringExtra("intentSelfieAdURL");
        if (!TextUtils.isEmpty(url)) {
            // The controller gives the user pause and seek, since the screen has no other
            // controls.
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
