/*
 * Shows question-and-answer help entries as expandable rows, all drawn in one foreground colour.
 * The expanded state is kept on each HelpDTO, and getView reads it to show or hide the answer and
 * choose the up or down arrow. Tapping a row flips that flag and calls notifyDataSetChanged, which
 * makes the list rebind.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.HelpDTO;

/**
 * Custom {@link ArrayAdapter} used to show the helps of the application.
 */
public class HelpsAdapter extends ArrayAdapter<HelpDTO> {
    private final Context context;
    /**
     * Its int value from getVal is applied to both texts and to the arrow tint on every bind.
     */
    private ColorVal foregroundColor;

    public HelpsAdapter(Context context, ColorVal foregroundColor) {
        super(context, 0);
        this.context = context;
        this.foregroundColor = foregroundColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpDTO item = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.help_answer.setVisibility(View.GONE);
        holder.help_answer.setText(item.getAnswer());
        holder.help_question.setText(item.getQuestion());
        holder.help_answer.setTextColor(foregroundColor.getVal());
        holder.help_question.setTextColor(foregroundColor.getVal());
        holder.help_arrow_image.setImageTintList(ColorStateList.valueOf(foregroundColor.getVal()));

        // The state is read from the item rather than the view, so a recycled row shows the
        // correct state for whichever entry it now holds.
        if (item.isExpanded()) {
            holder.help_answer.setVisibility(View.VISIBLE);
            holder.help_arrow_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
        } else {
            holder.help_answer.setVisibility(View.GONE);
            holder.help_arrow_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        }

        // The listener is replaced on each bind and captures the current item;
        // notifyDataSetChanged rebinds every visible row, not only the tapped one.
        holder.itemView.setOnClickListener(view -> {
            item.setExpanded(!item.isExpanded());
            notifyDataSetChanged();
        });

        return convertView;
    }


    /**
     * Keeps the inflated row itself as itemView, so getView can attach the tap listener to the
     * whole row.
     */
    public static class ViewHolder {
        private final View itemView;
        private final LinearLayout help_wrapper;
        private final TextView help_question;
        private final TextView help_answer;
        private final ImageView help_arrow_image;

        public ViewHolder(View convertView) {
            itemView = convertView;
            help_wrapper = convertView.findViewById(R.id.help_wrapper);
            help_question = convertView.findViewById(R.id.help_question);
            help_answer = convertView.findViewById(R.id.help_answer);
            help_arrow_image = convertView.findViewById(R.id.help_arrow_image);
        }
    }
}
