package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrilin.streannott.R;

/**
 * A YouTube playlist: started with the extras "from" and "playlistId" (a playlist tile), the
 * playlist's embedded player page is shown. From the main menu, with no playlist, it says the
 * feature is not ready.
 */
public class YoutubeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String playlistId = getIntent().getStringExtra("playlistId");
        if (TextUtils.isEmpty(playlistId)) {
            TextView text = new TextView(this);
            text.setText(R.string.not_ready_text);
            setContentView(text);
            return;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/videoseries?list=" + playlistId);
    }
}
