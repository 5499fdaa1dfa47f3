/*
 * Hosts one BibleFragment in full mode with the light colour scheme.
 */
package com.garrilin.streannott.bible.ui;

import android.os.Bundle;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.bible.BibleConstants;

public class BibleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bibles);
        // On recreation the fragment manager restores the fragment it already added, so adding it
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            setupBibleFragment();
        }
    }

    public void setupBibleFragment() {
        BibleFragment bible = BibleFragment.getInstance(BibleConstants.TYPE.FULL, BibleConstants.COLORSCHEME.LIGHT);
        getSupportFragmentManager()
                .beginTransaction()
                .add(findViewById(R.id.bibles_container).getId(), bible)
                .commit();
    }

}
