package com.garrilin.streannott.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A fragment that may take the back press before its activity. On start it registers itself with
 * a host that implements BackHandlerInterface; the host then calls onBackPressed() first.
 */
public abstract class BackHandledFragment extends Fragment {

    protected BackHandlerInterface backHandlerInterface;

    /**
     * Returns true when the fragment consumed the back press.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BackHandlerInterface) {
            backHandlerInterface = (BackHandlerInterface) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (backHandlerInterface != null) {
            backHandlerInterface.setSelectedFragment(this);
        }
    }

    public interface BackHandlerInterface {
        void setSelectedFragment(BackHandledFragment backHandledFragment);
    }
}
