/*
 * Binds the fragment_purchase_link layout, a ConstraintLayout root holding a RecyclerView, to
 * typed fields. The inflate methods create the tree, and bind resolves the single child id before
 * the private constructor stores the references.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class FragmentPurchaseLinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout purchaseLinkContainer;

    @NonNull
    public final RecyclerView purchaseLinkRv;

    private FragmentPurchaseLinkBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout purchaseLinkContainer,
                                        @NonNull RecyclerView purchaseLinkRv) {
        this.rootView = rootView;
        this.purchaseLinkContainer = purchaseLinkContainer;
        this.purchaseLinkRv = purchaseLinkRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchaseLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchaseLinkBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind. parent only
        // supplies layout params, and it must be non-null when attachToParent is true, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_purchase_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPurchaseLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The container is the root itself, reached by a cast rather than a lookup, so
            // purchaseLinkContainer and rootView are one object. The cast runs before any id
            // check, so a root of another class throws ClassCastException even when
            // purchase_link_rv is present.
            ConstraintLayout purchaseLinkContainer = (ConstraintLayout) rootView;

            id = R.id.purchase_link_rv;
            RecyclerView purchaseLinkRv = rootView.findViewById(id);
            if (purchaseLinkRv == null) {
                break missingId;
            }

            return new FragmentPurchaseLinkBinding(purchaseLinkContainer, purchaseLinkContainer, purchaseLinkRv);
        }
        // Only purchase_link_rv can be missing, so id here always holds that id and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
