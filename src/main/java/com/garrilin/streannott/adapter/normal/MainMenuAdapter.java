package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.util.SharedPreferencesHelper;

/**
 * Main menu rows built from AppSetting entries. The first row drawn also takes focus.
 */
public class MainMenuAdapter extends ArrayAdapter<AppSetting> {

    private boolean first = false;

    public MainMenuAdapter(Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AppSetting item = getItem(position);
        // A null item renders as an empty view instead of throwing.
        if (item == null)
            return new View(parent.getContext());

        ViewHolder holder;
        View vi = convertView;

        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            vi = inflater.inflate(R.layout.item_menu, parent, false);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
            // Clear the recycled icon so the previous row's image is not shown while Picasso loads
            // the new one.
            holder.item_menu_image.setImageBitmap(null);
        }

        // Picasso's load() throws on an empty or blank path. Catching it lets the row still
        // render, just without an icon.
        try {
            Picasso.get()
                    .load(item.getImage())
                    .priority(Picasso.Priority.HIGH)
                    .into(holder.item_menu_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item.getAppSettingInfo() != null) {
            holder.item_menu_name.setText(item.getAppSettingInfo().getName());
        }


        // Hidden by default so a recycled row never keeps another row's unread count.
        holder.item_menu_notifications.setVisibility(View.GONE);

        if (item.getTag().equals("notifications_center")) {
            if (SharedPreferencesHelper.getUnreadNotifications() > 0) {
                // The badge shows when the user neither skipped login nor auto-logged in, or when
                // the stored username differs from the reseller's auto sign-in username.
                if ((!SharedPreferencesHelper.getLoggedWithSkip() && !SharedPreferencesHelper.ismIsAutoLogin()) || (!SharedPreferencesHelper.getUsername().equals(SharedPreferencesHelper.getFullReseller().getAutoSignInUsername()))) {
                    holder.item_menu_notifications.setVisibility(View.VISIBLE);
                    holder.item_menu_notifications.setText(String.valueOf(SharedPreferencesHelper.getUnreadNotifications()));

                }
            }
        }

        // Only the first row ever bound requests focus; the flag is never reset.
        if (!first) {
            vi.requestFocus();
            first = true;
        }

        return vi;
    }

    public static class ViewHolder {
        private final TextView item_menu_name;
        private final ImageView item_menu_image;
        private final TextView item_menu_notifications;

        public ViewHolder(View view) {
            item_menu_name = view.findViewById(R.id.item_menu_name);
            item_menu_image = view.findViewById(R.id.item_menu_image);
            this.item_menu_notifications = view.findViewById(R.id.item_menu_notifications);

        }
    }
}
