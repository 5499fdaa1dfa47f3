package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.garrilin.streannott.R;
import com.garrilin.streannott.offline.ui.downloads.DownloadsFragment;

/**
 * The offline downloads: hosts DownloadsFragment, which lists them. Offline, BaseActivity shows
 * no offline-mode dialog on this screen.
 */
public class DownloadsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DownloadsFragment.newInstance())
                    .commit();
        }
    }
}
