/*
 * Shows an instruction image picked by screen orientation and selected language, on the base
 * colour scheme. resetInstructions is a click handler that only shows a confirmation alert, with
 * title, text and button label looked up in the language saved in preferences.
 */
package com.garrilin.streannott.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class InstructionActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    /**
     * Bound in init; no other member here reads them.
     */
    RelativeLayout instructionsTitleWrapper;
    TextView instructionsTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        new FirebaseAnalyticsBundleBuilder().appendUserId(SharedPreferencesHelper.getUserId()).appendScreen("Instructions").buildAndSend("OpenScreen");
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Instructions");
        init();

        defineColorScheme();
    }

    @Override
    public ColorScheme defineColorScheme() {
        // Only applies the base scheme; nothing on this screen is tinted beyond that.
        return super.defineColorScheme();
    }

    private void init() {
        instructionsTitleWrapper = findViewById(R.id.settings_instructions_wrapper);
        instructionsTitleTv = findViewById(R.id.settings_instructions_title);

        ImageView img = findViewById(R.id.settings_instructions_imageview);

        // Read on each creation, so after a configuration change the recreated activity picks the
        // image for the new orientation.
        int orientation = this.getResources().getConfiguration().orientation; // portrait or landscape

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Exact match on "ES" only. Any other value, including "es", gets the default images.
            if (SharedPreferencesHelper.getSelectedLanguage().equals("ES")) {
                img.setImageResource(R.drawable.instruction_1_landscape_es);
            } else {
                img.setImageResource(R.drawable.instruction_1_landscape);
            }
        } else {
            if (SharedPreferencesHelper.getSelectedLanguage().equals("ES")) {
                img.setImageResource(R.drawable.instruction_1_portrait_es);
            } else {
                img.setImageResource(R.drawable.instruction_1_portrait);
            }
        }
    }

    /**
     * Only shows the alert. The strings come from LocaleHelper in the saved language rather than
     * the activity's current locale.
     */
    public void resetInstructions(View view) {
        Helper.showAlert(this, LocaleHelper.getStringWithLocaleById(R.string.successfully_changed_instructions_title, SharedPreferencesHelper.getSelectedLanguage(), this),
                LocaleHelper.getStringWithLocaleById(R.string.successfully_changed_instructions_text, SharedPreferencesHelper.getSelectedLanguage(), this),
                LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this));
    }



}
