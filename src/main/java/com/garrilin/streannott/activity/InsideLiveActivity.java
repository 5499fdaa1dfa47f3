package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garrilin.streannott.R;

/**
 * The main menu's Inside Live screen, where a user would broadcast live. No file describes its
 * content: it says the feature is not ready.
 */
public class InsideLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.not_ready_text);
        setContentView(text);
    }
}
