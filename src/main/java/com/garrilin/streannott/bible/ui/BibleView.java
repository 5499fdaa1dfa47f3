/*
 * Hosts the bible reader inside a player screen. The view inflates a layout that holds a
 * container. show() swaps a BibleFragment into that container through the activity's fragment
 * manager, and close() finds that fragment again by BibleConstants.TAG and removes it. The
 * isShowing flag only records which of the two was called last; it is not read back from the
 * fragment manager.
 */
package com.garrilin.streannott.bible.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.bible.BibleConstants;

public class BibleView extends FrameLayout {

    FrameLayout mContainer;
    private boolean isShowing = false;

    public BibleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BibleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BibleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BibleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.layout_bible_view, this);
        mContainer = findViewById(R.id.mContainer);
    }

    /**
     * The cast on getContext() requires this view to sit in a LivePlayerWithAdsActivity; any other
     * context makes it throw ClassCastException. replace() drops whatever the container already
     * holds, so repeated calls leave one fragment there. commitAllowingStateLoss also lets the
     * transaction go through after the activity has saved its state.
     */
    public void show(){
        BibleFragment bibleFragment = BibleFragment.getInstance(BibleConstants.TYPE.SPLIT, BibleConstants.COLORSCHEME.DARK);
        ((LivePlayerWithAdsActivity)getContext()).getSupportFragmentManager()
                .beginTransaction()
                .replace(mContainer.getId(), bibleFragment, BibleConstants.TAG)
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
        isShowing = true;
    }

    public void close(){
        FragmentManager childFragmentManager = ((LivePlayerWithAdsActivity) getContext()).getSupportFragmentManager();

        // Looks the fragment up by the same tag that show() used; if none is found, only the flag
        // changes.
        final Fragment byTag = childFragmentManager.findFragmentByTag(BibleConstants.TAG);
        if (byTag != null) {
            childFragmentManager.beginTransaction()
                    .remove(byTag)
                    .disallowAddToBackStack()
                    .commitAllowingStateLoss();
        }
        isShowing = false;
    }

    public Boolean isShowing(){
        return isShowing;
    }

}
