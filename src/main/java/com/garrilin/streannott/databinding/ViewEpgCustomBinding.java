/*
 * Binds the view_epg_custom layout: a RelativeLayout root holding four RecyclerViews, two
 * TextViews, a FrameLayout and a plain View. inflate either leaves the root detached or adds it to
 * the given parent, then always hands it to bind. bind resolves the eight ids in field order and
 * fails fast on the first absent one. The result keeps final references to those views for as long
 * as the caller keeps the binding.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ViewEpgCustomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView channelsRecyclerView;

    @NonNull
    public final TextView currentTime;

    @NonNull
    public final FrameLayout epgDaysWrapper;

    @NonNull
    public final TextView epgNowIndicator;

    /**
     * Typed only as View, so any view class carrying the epg_now_line id satisfies bind. The other
     * fields need their exact widget type.
     */
    @NonNull
    public final View epgNowLine;

    @NonNull
    public final RecyclerView epgRecyclerView;

    @NonNull
    public final RecyclerView epgRecylerViewDays;

    @NonNull
    public final RecyclerView timelineRecyclerView;

    private ViewEpgCustomBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView channelsRecyclerView,
                                 @NonNull TextView currentTime, @NonNull FrameLayout epgDaysWrapper,
                                 @NonNull TextView epgNowIndicator, @NonNull View epgNowLine,
                                 @NonNull RecyclerView epgRecyclerView, @NonNull RecyclerView epgRecylerViewDays,
                                 @NonNull RecyclerView timelineRecyclerView) {
        this.rootView = rootView;
        this.channelsRecyclerView = channelsRecyclerView;
        this.currentTime = currentTime;
        this.epgDaysWrapper = epgDaysWrapper;
        this.epgNowIndicator = epgNowIndicator;
        this.epgNowLine = epgNowLine;
        this.epgRecyclerView = epgRecyclerView;
        this.epgRecylerViewDays = epgRecylerViewDays;
        this.timelineRecyclerView = timelineRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEpgCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached and
        // without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEpgCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the layout root. Adding
        // it afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_epg_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEpgCustomBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. Because id is
        // assigned before each search, that path reports the first id missing in this order:
        // channels, current time, days wrapper, now indicator, now line, epg list, days list,
        // timeline.
        missingId: {
            id = R.id.channels_recycler_view;
            // The generic findViewById result is cast on assignment, so a view with this id that
            // is not a RecyclerView throws ClassCastException, not the missing-view message.
            RecyclerView channelsRecyclerView = rootView.findViewById(id);
            if (channelsRecyclerView == null) {
                break missingId;
            }

            id = R.id.current_time;
            TextView currentTime = rootView.findViewById(id);
            if (currentTime == null) {
                break missingId;
            }

            id = R.id.epg_days_wrapper;
            FrameLayout epgDaysWrapper = rootView.findViewById(id);
            if (epgDaysWrapper == null) {
                break missingId;
            }

            id = R.id.epg_now_indicator;
            TextView epgNowIndicator = rootView.findViewById(id);
            if (epgNowIndicator == null) {
                break missingId;
            }

            id = R.id.epg_now_line;
            View epgNowLine = rootView.findViewById(id);
            if (epgNowLine == null) {
                break missingId;
            }

            id = R.id.epg_recycler_view;
            RecyclerView epgRecyclerView = rootView.findViewById(id);
            if (epgRecyclerView == null) {
                break missingId;
            }

            id = R.id.epg_recyler_view_days;
            RecyclerView epgRecylerViewDays = rootView.findViewById(id);
            if (epgRecylerViewDays == null) {
                break missingId;
            }

            id = R.id.timeline_recycler_view;
            RecyclerView timelineRecyclerView = rootView.findViewById(id);
            if (timelineRecyclerView == null) {
                break missingId;
            }

            // Requires the layout's top view to be a RelativeLayout; any other root type throws
            // ClassCastException at this cast.
            return new ViewEpgCustomBinding((RelativeLayout) rootView, channelsRecyclerView, currentTime,
                    epgDaysWrapper, epgNowIndicator, epgNowLine, epgRecyclerView, epgRecylerViewDays,
                    timelineRecyclerView);
        }
        // Resolves the failing id to its package:type/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
