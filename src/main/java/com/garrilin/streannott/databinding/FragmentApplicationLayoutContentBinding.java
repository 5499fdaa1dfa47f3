/*
 * Wraps the inflated fragment_application_layout_content layout and holds its root LinearLayout, a
 * FrameLayout and a RecyclerView. Both inflate overloads end in bind, which finds each child by ID
 * and returns a full binding, or throws an exception that names the first view it could not find.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class FragmentApplicationLayoutContentBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root view for both arguments.
     */
    public final LinearLayout appLayoutContentContainer;
    public final FrameLayout scrollLayoutPlayerContainer;
    public final RecyclerView scrollLayoutRv;

    private FragmentApplicationLayoutContentBinding(LinearLayout rootView, LinearLayout appLayoutContentContainer,
                                                    FrameLayout scrollLayoutPlayerContainer, RecyclerView scrollLayoutRv) {
        this.rootView = rootView;
        this.appLayoutContentContainer = appLayoutContentContainer;
        this.scrollLayoutPlayerContainer = scrollLayoutPlayerContainer;
        this.scrollLayoutRv = scrollLayoutRv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentApplicationLayoutContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentApplicationLayoutContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, and the next step attaches it, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_application_layout_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentApplicationLayoutContentBinding bind(View rootView) {
        // The root must be a LinearLayout, or this cast throws before any child lookup runs.
        LinearLayout appLayoutContentContainer = (LinearLayout) rootView;

        // Holds the ID that was looked up last, so after a null lookup it names the missing view;
        // for example, if the player container is found but the RecyclerView is not, id ends as
        // R.id.scroll_layout_rv.
        int id;
        missingId:
        {
            id = R.id.scroll_layout_player_container;
            FrameLayout scrollLayoutPlayerContainer = rootView.findViewById(id);
            if (scrollLayoutPlayerContainer != null) {
                id = R.id.scroll_layout_rv;
                RecyclerView scrollLayoutRv = rootView.findViewById(id);
                if (scrollLayoutRv != null) {
                    return new FragmentApplicationLayoutContentBinding(appLayoutContentContainer,
                            appLayoutContentContainer,
                            scrollLayoutPlayerContainer,
                            scrollLayoutRv);
                }
            }
        }

        // Reached only after a failed lookup, because the success path returns from inside the
        // block.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
