/*
 * Shows one switch that decides whether playback may use cellular data, stored as the boolean
 * USE_CELLULAR_DATA_FOR_PLAYBACK in the app's content SharedPreferences. The title is resolved in
 * the user's selected language. The switch starts from the stored value, and each toggle writes
 * the new value back.
 */
package com.garrilin.streannott.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.ActivityCellularDataBinding;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;

/**
 * The cellular data row of Settings: one switch, kept under the app's stored setting for
 * playback over cellular data.
 */
public class CellularDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCellularDataBinding binding = ActivityCellularDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cellularTitle.setText(LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage,
                SharedPreferencesHelper.getSelectedLanguage(), this));
        SharedPreferences preferences = AppController.getInstance().getContentSharedPreferences();
        // The default is true, so cellular playback counts as allowed until the user turns it off.
        binding.cellularDataItemSwitch.setChecked(preferences.getBoolean(SharedPreferencesKeys.USE_CELLULAR_DATA_FOR_PLAYBACK, true));
        // The listener is attached after setChecked, so the initial value is not written back;
        // apply saves asynchronously.
        binding.cellularDataItemSwitch.setOnCheckedChangeListener((view, isChecked) ->
                preferences.edit().putBoolean(SharedPreferencesKeys.USE_CELLULAR_DATA_FOR_PLAYBACK, isChecked).apply());
    }
}
