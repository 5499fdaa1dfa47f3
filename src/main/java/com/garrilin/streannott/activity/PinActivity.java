/*
 * Shows a PIN entry sheet over a full-screen background and then sends the user on to the next
 * screen once the PIN step reports back. onCreate inflates the layout, wires up the view model,
 * loads the background and shows the sheet. The sheet and this activity share a PinSheetViewModel
 * scoped to the activity, and any emission on its pinState triggers the routing. The user is
 * routed either to the account profile chooser or straight to the main layout, and the incoming
 * extras and data are carried along in both cases.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.OptionsManager;
import com.garrilin.streannott.databinding.ActivityPinBinding;
import com.garrilin.streannott.fragment.PinSheetFragment;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabase;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.PinSheetViewModel;

public class PinActivity extends AppCompatActivity {

    ActivityPinBinding binding;
    PinSheetViewModel viewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The database instance is obtained from the raw incoming context before anything else
        // here runs; the locale-wrapped context is what the activity itself uses.
        AppDatabase.getInstance(newBase);
        super.attachBaseContext(Helper.changeLocale(newBase, SharedPreferencesHelper.getSelectedLanguage(newBase)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setupViewModel();
        setBackground();
        // Fragments are restored by the fragment manager after recreation, so checking the "pin"
        // tag first keeps a second sheet from being stacked on a restored one.
        if (getSupportFragmentManager().findFragmentByTag("pin") == null) {
            showPinFragment();
        }
    }

    private void setBackground() {
        // A null or empty URL leaves the layout's default background in place.
        String backgroundImage = AppDatabaseProvider.provideBasicResellerDataSource().getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {
            Glide.with(getBaseContext()).load(backgroundImage).into(binding.pinBgImage);
        }
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(PinSheetViewModel.class);
        // The emitted integer is ignored: any value means the PIN step is over, so the sheet is
        // dismissed and routing happens.
        viewModel.pinState.observe(this, integer -> {
            Fragment pinDialog = getSupportFragmentManager().findFragmentByTag("pin");
            if(pinDialog != null)
                ((DialogFragment) pinDialog).dismiss();

            // The chooser is shown only when profiles are supported, the login was not a skip, and
            // this is not an auto-login whose username matches the reseller's auto-sign-in
            // username; every other case goes to the main layout.
            if(OptionsManager.supportsAccountProfiles() && !SharedPreferencesHelper.getLoggedWithSkip() && !(SharedPreferencesHelper.ismIsAutoLogin() && SharedPreferencesHelper.getUsername().equals(SharedPreferencesHelper.getFullReseller().getAutoSignInUsername()))){
                Intent intent = new Intent(this, AccountProfileChooserActivity.class);
                intent.putExtras(getIntent());
                intent.setData(getIntent().getData());
                // Clearing the task removes this activity from the back stack, so back from the
                // next screen does not return to the PIN sheet.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }else{
                Intent intent = new Intent(this, MainLayoutActivity.class);
                intent.putExtras(getIntent());
                intent.setData(getIntent().getData());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }

        });
    }

    private void showPinFragment() {
        PinSheetFragment sheetFragment;
        UserDTO userDTO = UserDatabaseProvider.provideUserDataSource().getUser();
        if (userDTO != null) {
            // Assumes a stored user has at least one email; the first one is passed along with the
            // user id.
            sheetFragment = PinSheetFragment.newInstance(userDTO.getEmails().get(0), null,
                    userDTO.getId(), PinSheetFragment.Type.AFTER_LOGIN);
        } else {
            sheetFragment = PinSheetFragment.newInstance(null, null, null, PinSheetFragment.Type.AFTER_LOGIN);
        }
        // A non-cancelable sheet cannot be dismissed by back or an outside touch, so leaving
        // depends on pinState.
        sheetFragment.setCancelable(false);

        sheetFragment.show(getSupportFragmentManager(), "pin");
    }
}
