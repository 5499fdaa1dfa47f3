package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.garrilin.streannott.util.ConnectionHelper;

/**
 * A BaseActivity drawn over the whole screen: no status bar, no action bar.
 */
public class BaseFullscreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * A campaign is asked for only while there is a connection to ask it over.
     */
    protected boolean shouldRequestCampaign() {
        return ConnectionHelper.isConnectedToInternet(this);
    }
}
