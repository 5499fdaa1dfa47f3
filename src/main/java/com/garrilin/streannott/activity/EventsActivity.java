package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garrilin.streannott.R;

/**
 * The events screen of the main menu. No file describes its content: it says the feature is not
 * ready.
 */
public class EventsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.not_ready_text);
        setContentView(text);
    }
}
