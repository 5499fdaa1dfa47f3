/*
 * Screen that hosts the EPG: onCreate inflates activity_epg, looks up the container frame, then
 * places an EpgFragment opened with FROM_STANDARD into it.
 */
package com.garrilin.streannott.epg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.epg.model.EpgViewBundle;

public class EpgActivity extends BaseActivity {

    FrameLayout containerEpg;

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg);
        // findViews must run first, because setupFragments reads the container's id.
        findViews();
        setupFragments();
    }

    private void findViews() {
        containerEpg = findViewById(R.id.epg_container);
    }

    private void setupFragments() {
        EpgFragment epgFragment = EpgFragment.newInstance(new EpgViewBundle.Builder().setOpenedFrom(EpgFragment.FROM_STANDARD).build());
        // replace swaps out whatever fragment the container already holds, and commit schedules
        // the change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(containerEpg.getId(), epgFragment).commit();
    }
}
