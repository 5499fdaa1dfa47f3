package com.garrilin.streannott.finder;

import android.os.Bundle;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;

/**
 * The content finder screen of Settings. No file describes its content: it says the
 * feature is not ready.
 */
public class FinderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.not_ready_text);
        setContentView(text);
    }
}
