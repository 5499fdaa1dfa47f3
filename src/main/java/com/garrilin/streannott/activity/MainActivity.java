package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The former main screen: it hands over to MainLayoutActivity with what it was started with.
 * refreshs is set when the main layout should be reloaded (a device was signed in by QR code).
 */
public class MainActivity extends BaseActivity {

    public static boolean refreshs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainLayoutActivity.class);
        intent.putExtras(getIntent());
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
