/*
 * Fills a strip of programme guide entries, each showing a start time and a title. An entry
 * without an id serves as a date header, with fixed colours and an empty title. Other entries get
 * alternating stripe backgrounds and an hour-and-minute time. Their text colour depends on whether
 * the current time falls strictly between the programme's start and end: the reseller's active or
 * inactive font colour is used when it is set, otherwise a default colour. In portrait, each item
 * is sized to a third of the display width, computed once in the constructor.
 */
package com.garrilin.streannott.adapter.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Date;
import java.util.List;

public class EpgTopAdapter extends RecyclerView.Adapter<EpgTopAdapter.ViewHolder> {

    private Context context;
    private List<ProgramDTO> programs;
    private final View.OnClickListener mOnClickListener = view -> {
    };
    /**
     * Item width in pixels, applied only in portrait. A 1080-pixel-wide display gives 360.
     */
    private final int width;

    public EpgTopAdapter(Context context, List<ProgramDTO> programs) {
        this.context = context;
        this.programs = programs;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If the window service is unavailable, the width falls back to 100 pixels.
        if (windowManager != null) {
            Display x = windowManager.getDefaultDisplay();
            width = x.getWidth() / 3;
        } else {
            width = 100;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView item_programs_top_epg_time;
        private final TextView item_programs_top_epg_title;
        private final LinearLayout item_programs_top_epg_time_wrapper;
        private final LinearLayout item_programs_top_epg_title_wrapper;

        public ViewHolder(View v) {
            super(v);
            item_programs_top_epg_time = v.findViewById(R.id.item_programs_top_epg_time);
            item_programs_top_epg_title = v.findViewById(R.id.item_programs_top_epg_title);
            item_programs_top_epg_time_wrapper = v.findViewById(R.id.item_programs_top_epg_time_wrapper);
            item_programs_top_epg_title_wrapper = v.findViewById(R.id.item_programs_top_epg_title_wrapper);
        }
    }

    public EpgTopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_programs_top_epg, parent, false);

        v.setOnClickListener(mOnClickListener);

        // Only portrait items get the fixed width, and landscape keeps the layout's own width.
        // Because the view is inflated against the parent without attaching, its layout params
        // already exist here.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
        }

        return new EpgTopAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProgramDTO program = programs.get(position);

        // A programme without an id is drawn as a date header showing a date string instead of a
        // clock time.
        if (program.getId() == null) {
            holder.item_programs_top_epg_time.setText(DateTimeParser.parseStartTimeEEEMMMdd(program.getStartDateTime()));
            holder.item_programs_top_epg_title.setText("");
            holder.item_programs_top_epg_time.setTextColor(context.getResources().getColor(R.color.color_black));
            holder.item_programs_top_epg_time_wrapper.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
            holder.item_programs_top_epg_title_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_dark));

        } else {
            // Rows at even positions get the dark stripe, and odd positions get the light one.
            if (position % 2 == 0) {
                holder.item_programs_top_epg_time_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_dark));
                holder.item_programs_top_epg_title_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_dark));
            } else {
                holder.item_programs_top_epg_time_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_light));
                holder.item_programs_top_epg_title_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_light));
            }
            holder.item_programs_top_epg_time.setTextColor(context.getResources().getColor(R.color.top_epg_color));
            holder.item_programs_top_epg_time.setText(DateTimeParser.parseStartTimeHHmmAMPM(program.getStartDateTime()));
            holder.item_programs_top_epg_title.setText(program.getTitleX());

            // The reseller is read from shared preferences on every bind and may be null, in which
            // case the default colour is used.
            final ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();

            // Both comparisons are strict and use epoch milliseconds from Date.getTime. With start
            // 1000, end 2000 and now 1500 the entry counts as active, but at now 1000 or 2000 it
            // counts as inactive.
            if (program.getStartDateTime() < new Date().getTime() && program.getEndDateTime() > new Date().getTime()) {
                if (reseller != null && !TextUtils.isEmpty(reseller.getEpgActiveFontColor())) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException on a string it cannot parse.
                    holder.item_programs_top_epg_time.setTextColor(Color.parseColor(reseller.getEpgActiveFontColor()));
                    holder.item_programs_top_epg_title.setTextColor(Color.parseColor(reseller.getEpgActiveFontColor()));
                } else {
                    holder.item_programs_top_epg_time.setTextColor(context.getResources().getColor(R.color.top_epg_color));
                    holder.item_programs_top_epg_title.setTextColor(context.getResources().getColor(R.color.top_epg_color));
                }
            } else {
                if (reseller != null && !TextUtils.isEmpty(reseller.getEpgInactiveFontColor())) {
                    holder.item_programs_top_epg_time.setTextColor(Color.parseColor(reseller.getEpgInactiveFontColor()));
                    holder.item_programs_top_epg_title.setTextColor(Color.parseColor(reseller.getEpgInactiveFontColor()));
                } else {
                    holder.item_programs_top_epg_time.setTextColor(context.getResources().getColor(R.color.top_epg_color));
                    holder.item_programs_top_epg_title.setTextColor(context.getResources().getColor(R.color.top_epg_color));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }
}
