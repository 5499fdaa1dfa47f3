/*
 * Supplies the EPG's horizontal time ruler: the RecyclerView asks for one view type, setViewHolder
 * inflates item_epg_timeline_custom, and onBindData fills each cell. Each cell shows its model's
 * time as "dd MMM HH:mm" in the US locale and is forced to a fixed width worth half an hour of
 * timeline, which is worked out once in the constructor.
 */
package com.garrilin.streannott.epg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.epg.model.EpgTimeline;

import genericepg.duna.project.adapter.GenericTimelineAdapter;
import genericepg.duna.project.model.BaseTimelineModel;
import genericepg.duna.project.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EpgTimelineAdapter extends GenericTimelineAdapter {

    private ArrayList<EpgTimeline> timeline;
    private int offset;

    public EpgTimelineAdapter(ArrayList<EpgTimeline> timeline) {
        super(timeline);
        this.timeline = timeline;
        // Half an hour is 1,800,000 ms; Utils turns that into pixels, and every cell is later
        // given this width.
        offset = (int) Utils.convertMillisecondsToPx(TimeUnit.HOURS.toMillis(1) / 2, AppController.getInstance().getApplicationContext());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same view type, so any holder fits any item.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_timeline_custom, parent, false);
        return new TimelineViewHolder(v);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps the RecyclerView from reusing it for another
        // position.
        holder.setIsRecyclable(false);
        BaseTimelineModel model = getItem(position);

        TimelineViewHolder currentMonthHolder = (TimelineViewHolder) holder;

        String monthToShow;

        Date dateFromModel = new Date(model.getTime());
        // A new formatter is made on each bind and uses the device's default time zone, so an
        // item's time may render as, for example, "05 Mar 14:30".
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.US);

        monthToShow = sdf.format(dateFromModel.getTime());
        currentMonthHolder.timeView.setText(monthToShow);

        ViewGroup.LayoutParams layoutParams = currentMonthHolder.itemView.getLayoutParams();
        // The inflated layout's width is overridden so that the cells line up with the half-hour
        // scale.
        layoutParams.width = offset;
        currentMonthHolder.itemView.setLayoutParams(layoutParams);

    }

    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;

        public TimelineViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.text_timeline);
        }
    }
}
