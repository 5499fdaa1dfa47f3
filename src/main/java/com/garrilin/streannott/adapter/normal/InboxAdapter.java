/*
 * Lists the notifications of one group, showing title, message and sent date in a single
 * foreground colour, and forwards taps to the listener passed in. getView reuses rows through a
 * ViewHolder stored as the view tag and logs each item it binds. isEnabled returns false for every
 * position, so the ListView does not handle row clicks itself. Clicks reach the caller only
 * through the listener that setBackground puts on each row's wrapper, which passes the
 * NotificationDTO on as a plain Object.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.user.NotificationDTO;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.Logger;

/**
 * Custom {@link ArrayAdapter} that contains the inbox of a specific group.
 */
public class InboxAdapter extends ArrayAdapter<NotificationDTO> {
    private final Context context;
    /**
     * Receives the tapped NotificationDTO from the wrapper's click listener.
     */
    private final OnItemClickListener mCallback;
    private final String notificationGroupId;
    /**
     * Applied to the three texts and to the divider tint on every bind.
     */
    private ColorVal foregroundColor;

    public InboxAdapter(Context context, OnItemClickListener callback, String notificationGroupId, ColorVal foregroundColor) {
        super(context, 0);
        this.context = context;
        this.mCallback = callback;
        this.notificationGroupId = notificationGroupId;
        this.foregroundColor = foregroundColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationDTO item = getItem(position);
        // Logs item.toString() on every bind, including the rebinds that happen while scrolling.
        Logger.log("InboxAdapter " + item.toString());

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inbox, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setBackground(item, position, holder);

        holder.item_inbox_desc.setText(item.getMessage());
        holder.item_inbox_desc.setTextColor(foregroundColor.getVal());

        holder.item_inbox_title.setText(item.getTitle());
        holder.item_inbox_title.setTextColor(foregroundColor.getVal());

        // Formats the sent date with parseStartTimemd.
        holder.item_inbox_time.setText(DateTimeParser.parseStartTimemd(item.getSentDate()));
        holder.item_inbox_time.setTextColor(foregroundColor.getVal());

        // The divider colour is set as a background tint, so it follows foregroundColor in the
        // same way as the texts.
        holder.divider.setBackgroundTintList(ColorStateList.valueOf(foregroundColor.getVal()));

        return convertView;
    }

    /**
     * Sets no colour: it gives the wrapper FrameLayout params that fill its parent in both
     * directions, and it reattaches the click listener for the current item, which a recycled row
     * needs.
     */
    private void setBackground(NotificationDTO item, int position, ViewHolder holder) {
        holder.item_inbox_wrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.item_inbox_wrapper.setOnClickListener(v -> {
            mCallback.onItemClick(item);
        });
    }

    /**
     * Returning false for every position stops the ListView from handling clicks or selection for
     * any row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public static class ViewHolder {
        private final LinearLayout item_inbox_wrapper;
        private final TextView item_inbox_title;
        private final TextView item_inbox_time;
        private final TextView item_inbox_desc;
        private final View divider;

        public ViewHolder(View convertView) {
            item_inbox_wrapper = convertView.findViewById(R.id.item_inbox_wrapper);
            item_inbox_title = convertView.findViewById(R.id.item_inbox_title);
            item_inbox_time = convertView.findViewById(R.id.item_inbox_time);
            item_inbox_desc = convertView.findViewById(R.id.item_inbox_desc);
            divider = convertView.findViewById(R.id.inbox_item_divider);
        }
    }

    /**
     * Takes Object, so receivers must cast it; this adapter always passes a NotificationDTO.
     */
    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

}
