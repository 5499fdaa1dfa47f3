/*
 * Shows a strip of day buttons for the programme guide and tracks which day is selected. The
 * constructor and each bind of a selected day record that day in previousSelectedDay. A click
 * passes that recorded day and the clicked day to the DaysListener. The updateSelected methods
 * move the selection flag and ask RecyclerView to redraw both rows, which moves the underline.
 */
package com.garrilin.streannott.epg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.epg.interfaces.DaysListener;
import com.garrilin.streannott.epg.model.EpgDay;

import java.util.List;

public class EpgDaysAdapter extends RecyclerView.Adapter<EpgDaysAdapter.ViewHolder> {
    List<EpgDay> days;
    /**
     * Set to the first selected day at construction and replaced whenever a selected day is bound.
     * It stays null if no day starts selected.
     */
    EpgDay previousSelectedDay;
    private DaysListener listener;
    /**
     * Only the value horizontalPast changes the labels; any other value shows each day's own
     * title.
     */
    private String type;

    public EpgDaysAdapter(List<EpgDay> days, String type, DaysListener listener) {
        this.days = days;
        this.listener = listener;
        this.type = type;
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isSelected()) {
                previousSelectedDay = days.get(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_weekday, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpgDay day = getItem(position);


        // In horizontalPast mode the first three positions get relative labels in upper case: 0 is
        // the day before yesterday, 1 is yesterday and 2 is today. From position 3 on, the day's
        // title is used.
        if (type.equals("horizontalPast")) {
            if (position == 0) {
                holder.dayTitle.setText(holder.dayTitle.getContext().getString(R.string.day_before_yesterday).toUpperCase());
            } else if (position == 1) {
                holder.dayTitle.setText(holder.dayTitle.getContext().getString(R.string.yesterday).toUpperCase());
            } else if (position == 2) {
                holder.dayTitle.setText(holder.dayTitle.getContext().getString(R.string.today).toUpperCase());
            } else {
                holder.dayTitle.setText(day.getTitle());
            }
        } else {
            holder.dayTitle.setText(day.getTitle());
        }
        if (day.isSelected()) {
            previousSelectedDay = day;
            holder.dayUnderline.setVisibility(View.VISIBLE);
        } else {
            holder.dayUnderline.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previousSelectedDay is read when the click happens, not when the row was bound,
                // so it names whichever day was recorded last.
                listener.onDayClicked(previousSelectedDay, day);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Each day's getPosition must equal its index in days, because it serves both as the set index
     * and as the notifyItemChanged position. previousSelectedDay is not reassigned here; it moves
     * to the new day when that row is rebound after the change notice.
     */
    public void updateSelected(EpgDay day) {
        if (previousSelectedDay != null) {
            previousSelectedDay.setSelected(false);
            days.set(previousSelectedDay.getPosition(), previousSelectedDay);
            notifyItemChanged(previousSelectedDay.getPosition());
        }

        day.setSelected(true);
        days.set(day.getPosition(), day);
        notifyItemChanged(day.getPosition());
    }

    /**
     * Works like the one-argument form, but the caller names the day to clear. A null oldDay only
     * selects newDay.
     */
    public void updateSelected(EpgDay oldDay, EpgDay newDay) {
        if (oldDay != null) {
            oldDay.setSelected(false);
            days.set(oldDay.getPosition(), oldDay);
            notifyItemChanged(oldDay.getPosition());
        }

        newDay.setSelected(true);
        days.set(newDay.getPosition(), newDay);
        notifyItemChanged(newDay.getPosition());
    }

    public EpgDay getItem(int pos) {
        return days.get(pos);
    }

    public EpgDay getSelected() {
        return previousSelectedDay;
    }


    /**
     * Returns the adapter's own list, so any edit the caller makes changes what the strip shows.
     */
    public List<EpgDay> getData() {
        return days;
    }

    public void setListener(DaysListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView dayTitle;
        private final View dayUnderline;
        private final LinearLayout dayFrame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dayTitle = itemView.findViewById(R.id.item_day_name);
            dayUnderline = itemView.findViewById(R.id.item_day_underline);
            dayFrame = itemView.findViewById(R.id.item_epg_frame);

        }
    }
}
