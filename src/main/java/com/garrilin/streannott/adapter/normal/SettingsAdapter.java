/*
 * Shows app settings in a list, tinting each row's name and arrow with a foreground colour given
 * at construction. Rows are recycled: a row is inflated only when none is passed in, and its child
 * views are cached in a holder stored as the view's tag. An inbox row also shows a badge with the
 * unread notification count from shared preferences, and every other row hides that badge.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class SettingsAdapter extends ArrayAdapter<AppSetting> {
    private final Context context;
    private final ColorVal foregroundColor;

    public SettingsAdapter(Context context, ColorVal foregroundColor) {
        // Passing 0 as the layout id works because getView is overridden and inflates its own
        // layout, so the base adapter never inflates anything.
        super(context, 0);
        this.context = context;
        this.foregroundColor = foregroundColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppSetting item = getItem(position);
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the id lookups run once per
        // inflated view rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settings, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name and its colour are set only when the setting carries info entries.
        if (item.getAppSettingInfos() != null) {
            holder.item_settings_name.setTextColor(foregroundColor.getVal());
            holder.item_settings_name.setText(item.getAppSettingInfo().getName());
        }

        // The badge is hidden first so that a recycled row which showed a count does not keep it
        // when bound to another entry.
        holder.item_settings_notifications.setVisibility(View.GONE);
        // The badge appears only for a positive count: 3 unread shows "3", while 0 leaves it
        // hidden.
        if (item.getTag().equals("inbox") && SharedPreferencesHelper.getUnreadNotifications() > 0) {
            holder.item_settings_notifications.setVisibility(View.VISIBLE);
            holder.item_settings_notifications.setText(String.valueOf(SharedPreferencesHelper.getUnreadNotifications()));
        }

        holder.item_settings_arrow.setImageTintList(ColorStateList.valueOf(foregroundColor.getVal()));

        return convertView;
    }

    public static class ViewHolder {

        private final ImageView item_settings_arrow;
        private final TextView item_settings_name;
        private final TextView item_settings_notifications;
        private final ConstraintLayout continer;

        public ViewHolder(View v) {
            item_settings_arrow = v.findViewById(R.id.item_settings_arrow);
            item_settings_name = v.findViewById(R.id.item_settings_name);
            item_settings_notifications = v.findViewById(R.id.item_settings_notifications);
            continer = v.findViewById(R.id.item_settings_container);
        }
    }
}
