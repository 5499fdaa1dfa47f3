/*
 * Binds each profile to an avatar row built from the inflated layout plus a name view appended
 * after it, and routes a tap through onProfileClick. A profile without an id opens the profile
 * screen, one without a required PIN is chosen at once, and one with a PIN is chosen only after
 * the typed digits match. Choosing stores the profile in shared preferences first and then, if a
 * listener was given, asks it to reload.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.AccountProfileActivity;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.List;

/**
 * The menu's row of account profiles. Tapping a profile (after its PIN, where it has one) makes it
 * the logged-in profile and asks the host to reload its content; the last entry, which has no id,
 * opens the profile screen to create one.
 */
public class AccountProfileMenuAdapter extends RecyclerView.Adapter<AccountProfileMenuAdapter.ViewHolder> {

    /**
     * May be null; then choosing a profile only changes the stored profile.
     */
    private final OnItemClickListener listener;
    /**
     * The list passed in is used as given, so changes to it show only after the matching notify
     * call.
     */
    private final List<AccountProfile> profiles;

    public AccountProfileMenuAdapter(OnItemClickListener listener, List<AccountProfile> profiles) {
        this.listener = listener;
        this.profiles = profiles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The name view is added after inflation, so it is always the last child, which is where
        // ViewHolder looks for it.
        LinearLayout root = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_layout, parent, false);
        root.addView(new TextView(parent.getContext()));
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountProfile profile = profiles.get(position);
        holder.name.setText(profile.getName());
        // The lock shows whenever PIN access is on, even if no PIN is stored; such a profile is
        // then chosen without a prompt.
        holder.lock.setVisibility(profile.isPinAccess() ? View.VISIBLE : View.GONE);
        // Recycled holders may still have a load pending for an earlier profile, so the request is
        // cancelled before the placeholder is set, or the late image would replace it.
        if (!TextUtils.isEmpty(profile.getImage())) {
            Picasso.get().load(profile.getImage()).into(holder.avatar);
        } else {
            Picasso.get().cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ic_placeholder);
        }
        // The click handler captures the profile bound here; a rebind replaces it.
        holder.itemView.setOnClickListener(v -> onProfileClick(v.getContext(), profile));
    }

    private void onProfileClick(Context context, AccountProfile profile) {
        // An entry without an id is the create entry, sent to the profile screen under the extra
        // key "accountProfileData".
        if (TextUtils.isEmpty(profile.getId())) {
            context.startActivity(new Intent(context, AccountProfileActivity.class).putExtra("accountProfileData", profile));
            return;
        }
        // PIN access on with an empty PIN counts as no PIN.
        if (!profile.isPinAccess() || TextUtils.isEmpty(profile.getPin())) {
            choose(profile);
            return;
        }
        EditText pin = new EditText(context);
        // Numeric password input, so typed digits are masked.
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(context)
                .setTitle(R.string.enter_pin)
                .setView(pin)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Exact string match with no trimming: a stored "1234" does not match a typed
                    // "01234" or "1234 ". On mismatch only a toast is shown and nothing is stored.
                    if (profile.getPin().equals(pin.getText().toString())) {
                        choose(profile);
                    } else {
                        Toast.makeText(context, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void choose(AccountProfile profile) {
        SharedPreferencesHelper.putLastLoggedInAccountProfile(profile);
        if (listener != null) {
            listener.profileChangedReloadContent();
        }
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final ImageView lock;
        final TextView name;

        ViewHolder(LinearLayout root) {
            super(root);
            avatar = root.findViewById(R.id.item_avatar_iv);
            lock = root.findViewById(R.id.item_lock_icon);
            // Depends on the TextView added last in onCreateViewHolder.
            name = (TextView) root.getChildAt(root.getChildCount() - 1);
        }
    }
}
