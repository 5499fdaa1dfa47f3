package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garrilin.streannott.R;

/**
 * The movies, TV shows or TV news screen of the main menu; the "from" extra names which. No file
 * describes its content: it says the feature is not ready.
 */
public class VodActivityPager extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.not_ready_text);
        setContentView(text);
        setTitle(getIntent().getStringExtra("from"));
    }
}
