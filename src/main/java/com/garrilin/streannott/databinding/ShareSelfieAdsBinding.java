/*
 * Holds typed references to the views of the share_selfie_ads layout: a LinearLayout root and two
 * ImageView children. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind finds each child by id and builds the instance, so an instance only
 * exists when every field is non-null.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ShareSelfieAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView selfieAdsShareFacebook;

    @NonNull
    public final ImageView selfieAdsShareMore;

    private ShareSelfieAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView selfieAdsShareFacebook,
                                  @NonNull ImageView selfieAdsShareMore) {
        this.rootView = rootView;
        this.selfieAdsShareFacebook = selfieAdsShareFacebook;
        this.selfieAdsShareMore = selfieAdsShareMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareSelfieAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareSelfieAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is always inflated unattached, so a given parent only supplies layout
        // parameters. Attaching is done by hand below, so attachToParent true needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.share_selfie_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareSelfieAdsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Children are looked up in field order. The first one not found leaves this block with id
        // still holding its resource id, so the exception names that view and not a later one.
        missingId: {
            id = R.id.selfie_ads_share_facebook;
            ImageView selfieAdsShareFacebook = rootView.findViewById(id);
            if (selfieAdsShareFacebook == null) {
                break missingId;
            }

            id = R.id.selfie_ads_share_more;
            ImageView selfieAdsShareMore = rootView.findViewById(id);
            if (selfieAdsShareMore == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a root of any other type
            // throws ClassCastException here.
            return new ShareSelfieAdsBinding((LinearLayout) rootView, selfieAdsShareFacebook, selfieAdsShareMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
