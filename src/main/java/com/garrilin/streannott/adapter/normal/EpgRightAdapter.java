/*
 * Binds the rows of a channel's EPG list: items with a null id are date headers, and all others
 * are programs whose start and end times are compared with the current time in epoch milliseconds.
 * getView inflates item_programs_listview only when no row is recycled, caches the row's child
 * views in a ViewHolder stored as its tag, and resets visibilities, colours and listeners on each
 * bind so recycled rows do not carry another item's state. Program rows show play once the program
 * has ended and reminder before it starts, and they highlight the running program with reseller or
 * default colours. Reminder and record call RetrofitTasks directly, while play goes through the
 * OnItemClickListener.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Date;

/**
 * Custom {@link ArrayAdapter} used by the right part of the EPG.
 */
public class EpgRightAdapter extends ArrayAdapter<ProgramDTO> {
    /**
     * Used for inflation, colour resources and the cannot-record alert.
     */
    private final Context context;
    private final OnItemClickListener mCallback;
    /**
     * Fixed for the adapter's lifetime; when false, the record button is hidden, and its click
     * shows an alert instead of scheduling a recording.
     */
    private final boolean canRecord;
    /**
     * Set by the reminder click handler to the program whose button was pressed;
     * paramRecordingProgram is set the same way by the record handler.
     */
    private ProgramDTO paramReminderProgram;
    private ProgramDTO paramRecordingProgram;

    public EpgRightAdapter(Context context, boolean canRecord, OnItemClickListener callback) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row view.
        super(context, 0);
        this.context = context;
        this.canRecord = canRecord;
        mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgramDTO item = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_programs_listview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The stripe color follows position parity. Header rows then override it with gray, and
        // program rows set it again from position parity.
        if (position % 2 == 0) {
            holder.programs_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_light));
        } else {
            holder.programs_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_dark));
        }
        // Play is hidden first, so a header row recycled from an ended program row does not keep
        // the button.
        holder.programs_additional_play.setVisibility(View.GONE);
        // A null id marks a date header: the title shows the formatted start date, and the time,
        // extra controls and more icon are cleared or hidden.
        if (item.getId() == null) {
            holder.programs_title.setText(DateTimeParser.parseStartTimeEEEEMMMMdd(item.getStartDateTime()));
            holder.programs_title.setTextColor(context.getResources().getColor(R.color.color_black));

            holder.programs_time.setText("");
            holder.programs_additional_wrapper.setVisibility(View.GONE);
            holder.programs_title_more.setVisibility(View.GONE);
            holder.programs_divider.setVisibility(View.INVISIBLE);
            holder.programs_wrapper.setBackgroundColor(context.getResources().getColor(R.color.gray_light));

        } else {
            if (position % 2 != 0)
                holder.programs_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_dark));
            else
                holder.programs_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_light));

            holder.programs_additional_wrapper.setVisibility(View.GONE);
            holder.programs_title_more.setVisibility(View.VISIBLE);
            holder.programs_divider.setVisibility(View.VISIBLE);
            holder.programs_title.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.programs_time.setText(DateTimeParser.parseStartTimeHHmm(item.getStartDateTime()));
            holder.programs_title.setText(item.getTitle());



            // Both buttons are hidden before the time checks, so a recycled row shows at most the
            // one that applies to its current item.
            holder.programs_additional_reminder.setVisibility(View.GONE);
            holder.programs_additional_play.setVisibility(View.GONE);
            // Example: at now = 1000, a program ending at 999 gets play and one starting at 1001
            // gets reminder, while one running from 900 to 1200, or one ending exactly at 1000,
            // gets neither.
            if (item.getEndDateTime() < System.currentTimeMillis()) {
                holder.programs_additional_play.setVisibility(View.VISIBLE);
                // Only the item and position carry data to the callback; the remaining arguments
                // are null or false.
                holder.programs_additional_play.setOnClickListener(view -> mCallback.onItemClick(item, position, null, null, null, false, false, false));

            } else if (item.getStartDateTime() > System.currentTimeMillis()) {
                holder.programs_additional_reminder.setVisibility(View.VISIBLE);
            }

            // Record visibility is only ever turned off here and never back on, which matches
            // canRecord being unable to change after construction.
            if (!canRecord) {
                holder.programs_additional_record.setVisibility(View.GONE);
            }

            // Read on every bind, so a reseller change stored in preferences shows on the next
            // rebind.
            ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();

            //current playing program
            if (item.getStartDateTime() < new Date().getTime() && item.getEndDateTime() > new Date().getTime()) {
                if (reseller != null && reseller.getEpgActiveFontColor() != null) {
                    // Color.parseColor throws IllegalArgumentException if the reseller string is
                    // not a colour format it recognises.
                    holder.programs_time.setTextColor(Color.parseColor(reseller.getEpgActiveFontColor()));
                    holder.programs_title.setTextColor(Color.parseColor(reseller.getEpgActiveFontColor()));
                } else {
                    holder.programs_time.setTextColor(context.getResources().getColor(R.color.default_theme_color));
                    holder.programs_title.setTextColor(context.getResources().getColor(R.color.default_theme_color));
                }
            } else {
                if (reseller != null && reseller.getEpgInactiveFontColor() != null) {
                    holder.programs_time.setTextColor(Color.parseColor(reseller.getEpgInactiveFontColor()));
                    holder.programs_title.setTextColor(Color.parseColor(reseller.getEpgInactiveFontColor()));
                } else {
                    // The default inactive colours differ between the time (gray) and the title
                    // (white).
                    holder.programs_time.setTextColor(context.getResources().getColor(R.color.color_gray));
                    holder.programs_title.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }

            // Listeners are reassigned on every bind, so a recycled row's buttons act on the item
            // it now shows.
            holder.programs_additional_reminder.setOnClickListener(view -> {
                paramReminderProgram = item;

                RetrofitTasks.addProgramToReminder(item, view.getContext());
            });

            // With canRecord false, this shows a localized alert and schedules nothing; otherwise
            // it stores the item and schedules it for recording.
            holder.programs_additional_record.setOnClickListener(view -> {
                if (!canRecord) {
                    Helper.showAlert(context, LocaleHelper.getStringWithLocaleById(R.string.cannot_record_title, SharedPreferencesHelper.getSelectedLanguage(), context),
                            LocaleHelper.getStringWithLocaleById(R.string.cannot_record_text, SharedPreferencesHelper.getSelectedLanguage(), context), LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), context));
                }else {
                    paramRecordingProgram = item;
                    RetrofitTasks.scheduleProgramForRecording(paramRecordingProgram, view.getContext());
                }
            });
        }

        return convertView;
    }


    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        private final LinearLayout programs_wrapper;
        private final TextView programs_time;
        private final LinearLayout programs_additional_wrapper;
        private final TextView programs_title;
        private final ImageView programs_additional_reminder;
        private final ImageView programs_additional_record;
        private final ImageView programs_additional_play;
        private final View programs_divider;
        private final ImageView programs_title_more;

        public ViewHolder(View convertView) {
            programs_wrapper = convertView.findViewById(R.id.programs_wrapper);
            programs_time = convertView.findViewById(R.id.programs_time);
            programs_additional_wrapper = convertView.findViewById(R.id.programs_additional_wrapper);
            programs_title = convertView.findViewById(R.id.programs_title);
            programs_additional_reminder = convertView.findViewById(R.id.programs_additional_reminder);
            programs_additional_record = convertView.findViewById(R.id.programs_additional_record);
            programs_additional_play = convertView.findViewById(R.id.programs_additional_play);
            programs_divider = convertView.findViewById(R.id.programs_divider);
            programs_title_more = convertView.findViewById(R.id.programs_title_more);
        }
    }
}
