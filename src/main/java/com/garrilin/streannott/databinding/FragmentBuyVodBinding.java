/*
 * Wraps the inflated fragment_buy_vod layout and holds its root ConstraintLayout, a close
 * ImageButton and four TextViews. Both inflate overloads end in bind. bind finds five children by
 * ID in turn and throws a NullPointerException naming the first one that is absent, so a binding
 * it returns never has a null field.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class FragmentBuyVodBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView buyBtnVodDialog;
    public final ImageButton closeBuyVodDialog;
    /**
     * Holds the root view itself, the same object as rootView, and not a separate child.
     */
    public final ConstraintLayout parentConstraintLayout;
    public final TextView rentDisclaimerVodDialog;
    public final TextView rentInfoVodDialog;
    public final TextView rentTitleVodDialog;

    private FragmentBuyVodBinding(ConstraintLayout rootView, TextView buyBtnVodDialog,
                                  ImageButton closeBuyVodDialog, ConstraintLayout parentConstraintLayout,
                                  TextView rentDisclaimerVodDialog, TextView rentInfoVodDialog,
                                  TextView rentTitleVodDialog) {
        this.rootView = rootView;
        this.buyBtnVodDialog = buyBtnVodDialog;
        this.closeBuyVodDialog = closeBuyVodDialog;
        this.parentConstraintLayout = parentConstraintLayout;
        this.rentDisclaimerVodDialog = rentDisclaimerVodDialog;
        this.rentInfoVodDialog = rentInfoVodDialog;
        this.rentTitleVodDialog = rentTitleVodDialog;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    public static FragmentBuyVodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added to parent afterwards, so parent must be non-null
     * when attachToParent is true.
     */
    public static FragmentBuyVodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_buy_vod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBuyVodBinding bind(View rootView) {

        // Set before each lookup, so if a lookup returns null it names that view for the exception
        // message. For example, with buyBtnVodDialog and closeBuyVodDialog present but
        // rentDisclaimerVodDialog absent, the message carries the resource name of
        // R.id.rentDisclaimerVodDialog.
        int id;
        missingId:
        {
            id = R.id.buyBtnVodDialog;
            TextView buyBtnVodDialog = rootView.findViewById(id);
            if (buyBtnVodDialog != null) {
                id = R.id.closeBuyVodDialog;
                ImageButton closeBuyVodDialog = rootView.findViewById(id);
                if (closeBuyVodDialog != null) {
                    // The cast runs only after the first two views are found, so a root that is
                    // not a ConstraintLayout throws ClassCastException here only when both of
                    // those exist.
                    ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;
                    id = R.id.rentDisclaimerVodDialog;
                    TextView rentDisclaimerVodDialog = rootView.findViewById(id);
                    if (rentDisclaimerVodDialog != null) {
                        id = R.id.rentInfoVodDialog;
                        TextView rentInfoVodDialog = rootView.findViewById(id);
                        if (rentInfoVodDialog != null) {
                            id = R.id.rentTitleVodDialog;
                            TextView rentTitleVodDialog = rootView.findViewById(id);
                            if (rentTitleVodDialog != null) {
                                return new FragmentBuyVodBinding((ConstraintLayout) rootView, buyBtnVodDialog,
                                        closeBuyVodDialog, parentConstraintLayout, rentDisclaimerVodDialog,
                                        rentInfoVodDialog, rentTitleVodDialog);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a check fails, because the success path returns from inside the
        // labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
