/*
 * Shows and saves the offline download preferences: a Wi-Fi-only switch, a video quality choice
 * and a storage location choice. onCreate binds the views, applies the color scheme, tints the
 * radio buttons and reflects the values read from SharedPreferencesHelper. After that, the switch
 * listener and onRadioButtonClicked write each change straight back to preferences. selectedSize
 * and external mirror the saved quality code and storage flag. setDownloadLocation hides the
 * location section every time it runs, so only the quality and Wi-Fi choices stay visible.
 */
package com.garrilin.streannott.offline.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.offline.util.StorageUtils;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class DownloadOptionsActivity extends BaseActivity {

    /**
     * Quality code mirrored from preferences: 2 is high, 1 is medium and 0 is standard.
     */
    private int selectedSize = 0;
    /**
     * Mirrors the stored external-storage flag; it is set in onCreate and by the two storage radio
     * buttons.
     */
    private boolean external = false;

    private Switch mDownloadOverWifiOnlySw;
    private ResellerDTO mResellerDTO;
    private RadioButton rbHigh;
    private RadioButton rbMediaum;
    private RadioButton rbLow;
    private RadioButton rbInternal;
    private RadioButton rbExternal;

    private ScrollView container;
    private TextView toggleText;
    private TextView downloadQualityLabel;
    private TextView highQualityTv;
    private TextView mediumQualityTv;
    private TextView lowQualityTv;
    private TextView locationTv;
    private TextView externalStorageTv;
    private TextView internalStorageTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_options);
        // findViews must run before defineColorScheme, because defineColorScheme dereferences the
        // fields that findViews assigns.
        findViews();
        defineColorScheme();
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Download Options");
        mResellerDTO = SharedPreferencesHelper.getFullReseller();

        mDownloadOverWifiOnlySw = findViewById(R.id.download_over_wifi_only_switch);

        // ColorStateList uses the first state set that matches, so the empty set placed last acts
        // as the fallback; all three colors are the same foreground value, so the tint does not
        // change with state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_checked},
                new int[]{} // enabled unchecked
        };
        int[] colors = new int[]{
                colorScheme.getForeground().getVal(),
                colorScheme.getForeground().getVal(),
                colorScheme.getForeground().getVal()
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        RadioButton radioButtonHigh = findViewById(R.id.radio_high);
        radioButtonHigh.setButtonTintList(colorStateList);

        RadioButton radioButtonMedium = findViewById(R.id.radio_medium);
        radioButtonMedium.setButtonTintList(colorStateList);

        RadioButton radioButtonStandard = findViewById(R.id.radio_standard);
        radioButtonStandard.setButtonTintList(colorStateList);

        RadioButton radioButtonExternal = findViewById(R.id.radio_external);
        radioButtonExternal.setButtonTintList(colorStateList);

        RadioButton radioButtonInternal = findViewById(R.id.radio_internal);
        radioButtonInternal.setButtonTintList(colorStateList);

        // Only a stored true changes the switch; a stored false leaves the layout's initial state.
        if (SharedPreferencesHelper.getDownloadOverWifiOnly()) {
            mDownloadOverWifiOnlySw.setChecked(true);
        }
        mDownloadOverWifiOnlySw.setOnClickListener(view -> {});
        // The listener is attached after the stored value is restored, so that restore is not
        // written back; every later toggle is persisted immediately.
        mDownloadOverWifiOnlySw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDownloadOverWifiOnlySw.setChecked(isChecked);
            SharedPreferencesHelper.putDownloadOverWifiOnly(isChecked);
        });

        // Example: a stored 1 toggles the medium button and sets selectedSize to 1; any value
        // other than 2 or 1, such as 5, falls through to standard with selectedSize 0.
        int downloadSize = SharedPreferencesHelper.getDownloadSize();

        if (downloadSize == 2) {
            ((RadioButton) findViewById(R.id.radio_high)).toggle();
            selectedSize = 2;
        } else if (downloadSize == 1) {
            ((RadioButton) findViewById(R.id.radio_medium)).toggle();
            selectedSize = 1;
        } else {
            ((RadioButton) findViewById(R.id.radio_standard)).toggle();
            selectedSize = 0;
        }


        // The single '=' assigns the stored flag to external and then tests it, so the field is
        // set on both branches.
        if (external = SharedPreferencesHelper.getDownloadOnExternal()) {
            ((RadioButton) findViewById(R.id.radio_external)).toggle();
        } else {
            ((RadioButton) findViewById(R.id.radio_internal)).toggle();
            selectedSize = 0;

        }


        // Both helpers run again after every radio click.
        setDownloadVideoQuality();
        setDownloadLocation();

    }

    /**
     * Caches the views that defineColorScheme paints; onCreate still looks up the radio buttons
     * again by id for tinting.
     */
    private void findViews() {
        container = findViewById(R.id.background_options_container);
        toggleText = findViewById(R.id.download_options_toggle_text);
        downloadQualityLabel = findViewById(R.id.download_options_quality_title);
        highQualityTv = findViewById(R.id.radio_high_desc);
        mediumQualityTv = findViewById(R.id.radio_medium_desc);
        lowQualityTv = findViewById(R.id.radio_standard_desc);
        rbHigh = findViewById(R.id.radio_high);
        rbMediaum = findViewById(R.id.radio_medium);
        rbLow = findViewById(R.id.radio_standard);
        locationTv = findViewById(R.id.download_option_location_title);
        externalStorageTv = findViewById(R.id.radio_external_desc);
        internalStorageTv = findViewById(R.id.radio_internal_desc);
        rbExternal = findViewById(R.id.radio_external);
        rbInternal = findViewById(R.id.radio_internal);
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme cs = super.defineColorScheme();
        container.setBackgroundColor(cs.getBackground().getVal());
        int tintColor = cs.getForeground().getVal();
        rbInternal.setTextColor(tintColor);
        rbExternal.setTextColor(tintColor);
        rbLow.setTextColor(tintColor);
        rbHigh.setTextColor(tintColor);
        rbMediaum.setTextColor(tintColor);
        highQualityTv.setTextColor(tintColor);
        mediumQualityTv.setTextColor(tintColor);
        lowQualityTv.setTextColor(tintColor);
        downloadQualityLabel.setTextColor(tintColor);
        // Tints the icon drawn beside the title so that it matches the text color.
        TextViewCompat.setCompoundDrawableTintList(downloadQualityLabel, ColorStateList.valueOf(tintColor));
        locationTv.setTextColor(tintColor);
        TextViewCompat.setCompoundDrawableTintList(locationTv, ColorStateList.valueOf(tintColor));
        externalStorageTv.setTextColor(tintColor);
        internalStorageTv.setTextColor(tintColor);
        toggleText.setTextColor(tintColor);
        return cs;
    }

    /**
     * Hides the location wrapper on every call, whatever storage choice is saved.
     */
    private void setDownloadLocation(){
        StorageUtils.externalMemoryAvailable();
        findViewById(R.id.download_location_wrapper).setVisibility(View.GONE);
    }

    /**
     * Fills the three description views from string resources; the text is the same whichever
     * quality is selected.
     */
    private void setDownloadVideoQuality(){
        String videoQualityHighDesc = getString(R.string.download_high_desc);
        String videoQualityMediumDesc = getString(R.string.download_medium_desc);
        String videoQualityStandardDesc = getString(R.string.download_standard_desc);

        ((TextView) findViewById(R.id.radio_high_desc)).setText(videoQualityHighDesc);
        ((TextView) findViewById(R.id.radio_medium_desc)).setText(videoQualityMediumDesc);
        ((TextView) findViewById(R.id.radio_standard_desc)).setText(videoQualityStandardDesc);
    }

    /**
     * One handler serves all five radio buttons and tells them apart by view id; a value is saved
     * only if the button is checked after the click. Example: tapping medium calls
     * setDownloadSize(1) and sets selectedSize to 1.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_high:
                if (checked) {
                    SharedPreferencesHelper.setDownloadSize(2);
                    selectedSize = 2;
                }
                break;
            case R.id.radio_medium:
                if (checked) {
                    SharedPreferencesHelper.setDownloadSize(1);
                    selectedSize = 1;
                }
                break;
            case R.id.radio_standard:
                if (checked) {
                    SharedPreferencesHelper.setDownloadSize(0);
                    selectedSize = 0;
                }
                break;
            case R.id.radio_internal:
                if (checked) {
                    SharedPreferencesHelper.setDownloadOnExternal(false);
                    external = false;
                }
                break;
            case R.id.radio_external:
                if (checked) {
                    SharedPreferencesHelper.setDownloadOnExternal(true);
                    external = true;

                }
                break;
        }
        // Refreshes the descriptions and location section after any click, including ids that
        // match no case.
        setDownloadVideoQuality();
        setDownloadLocation();
    }

}
