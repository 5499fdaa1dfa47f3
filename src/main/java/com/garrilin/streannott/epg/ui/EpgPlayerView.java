/*
 * Hosts the program guide as an overlay inside the player screen. Each constructor inflates a
 * layout whose mContainer frame receives an EpgFragment opened with FROM_PLAYER, so that fragment
 * loads channels in onViewCreated, and close removes it again by its tag. The context must be a
 * LivePlayerWithAdsActivity, since show and close both cast it to reach the fragment manager.
 */
package com.garrilin.streannott.epg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.epg.model.EpgViewBundle;

public class EpgPlayerView extends FrameLayout {

    FrameLayout mContainer;

    public EpgPlayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EpgPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpgPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EpgPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.layout_epg_player_view, this);

        mContainer = findViewById(R.id.mContainer);
    }

    /**
     * Replaces any fragment already in mContainer. commitAllowingStateLoss lets the transaction
     * run even after the activity has saved its state, at the cost of it not being restored. type
     * selects the guide variant, such as "horizontalPast".
     */
    public void show(String type) {
        EpgFragment epgFragment = EpgFragment.newInstance(new EpgViewBundle.Builder()
                .setOpenedFrom(EpgFragment.FROM_PLAYER)
                .setType(type)
                .setBackgroundColor("#000000")
                .build());

        ((LivePlayerWithAdsActivity) getContext()).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mContainer, epgFragment, EpgFragment.TAG)
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
    }

    public void close() {
        FragmentManager manager = ((LivePlayerWithAdsActivity) getContext()).getSupportFragmentManager();
        // Does nothing when no fragment carries the tag, so calling close again is harmless.
        Fragment epgFragment = manager.findFragmentByTag(EpgFragment.TAG);

        if (epgFragment != null) {
            manager.beginTransaction().remove(epgFragment).disallowAddToBackStack().commitAllowingStateLoss();
        }
    }
}
