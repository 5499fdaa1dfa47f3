package com.garrilin.streannott.application_layout;

import androidx.fragment.app.Fragment;

/**
 * The inline player part of the main layout. AppLayoutFragment.closePlayer removes it by TAG.
 */
public class PartAppLayoutPlayerFragment extends Fragment {
    public static final String TAG = PartAppLayoutPlayerFragment.class.getSimpleName();
}
