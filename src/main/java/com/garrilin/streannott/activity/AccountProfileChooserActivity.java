/*
 * Lets the signed-in user pick one of their account profiles before the main screen opens.
 * onResume reloads the profile list from the user database each time the screen shows, and goes on
 * at once when there are none. A click takes the profile at the clicked position from that same
 * list. A profile with PIN access and a non-empty PIN is stored only after the typed PIN matches,
 * while the others are stored at once. goOn then starts MainLayoutActivity as a fresh task
 * carrying this screen's extras and data, and finishes this screen.
 */
package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * "Who is watching?": lists the account profiles of the signed-in user. The chosen profile (after
 * its PIN, where it has one) is stored as the last logged-in profile and the main screen opens
 * with the extras and data this screen got. A user without profiles goes on at once.
 */
public class AccountProfileChooserActivity extends BaseFullscreenActivity {

    /**
     * The list view is the whole content of the screen and also the source of profile clicks.
     */
    private ListView listView;
    /**
     * Kept in the same order as the adapter's names, so a click position indexes it directly; it
     * is refilled on every resume.
     */
    private final List<AccountProfile> profiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // The position maps straight into profiles because onResume builds the names from profiles
        // in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> choose(profiles.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that coming back to this screen does not add the profiles a second
        // time.
        profiles.clear();
        UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
        if (user != null && user.getAccountProfiles() != null) {
            profiles.addAll(user.getAccountProfiles());
        }
        // Covers a missing user, a null profile list and an empty one: in each case goOn runs
        // without storing a profile, and no adapter is set.
        if (profiles.isEmpty()) {
            goOn();
            return;
        }
        List<String> names = new ArrayList<>();
        for (AccountProfile profile : profiles) {
            names.add(profile.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void choose(AccountProfile profile) {
        // No dialog is shown when PIN access is off or the PIN is null or empty, because
        // TextUtils.isEmpty treats null as empty; this also guarantees getPin() is non-null for
        // the equals call in the dialog.
        if (!profile.isPinAccess() || TextUtils.isEmpty(profile.getPin())) {
            SharedPreferencesHelper.putLastLoggedInAccountProfile(profile);
            goOn();
            return;
        }
        EditText pin = new EditText(this);
        // A numeric keypad whose digits are masked as a password.
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.enter_pin)
                .setView(pin)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Needs an exact string match; on a mismatch the dialog closes with a toast,
                    // and the user can click the profile again to retry.
                    if (profile.getPin().equals(pin.getText().toString())) {
                        SharedPreferencesHelper.putLastLoggedInAccountProfile(profile);
                        goOn();
                    } else {
                        Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void goOn() {
        Intent intent = new Intent(this, MainLayoutActivity.class);
        // The extras and data are copied so the main screen can still act on the VOD, category,
        // deep link or notification this screen was started for.
        intent.putExtras(getIntent());
        intent.setData(getIntent().getData());
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back on the main screen
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // Zero animation ids, called after finish, so the hand-over shows no transition.
        overridePendingTransition(0, 0);
    }
}
