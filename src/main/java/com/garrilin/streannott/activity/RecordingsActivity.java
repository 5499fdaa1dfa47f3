/*
 * Opens a recordings screen with a list view, sends an OpenScreen analytics event, and then shows
 * an alert saying that there are no recordings. Tapping the alert's OK button acts as back.
 */
package com.garrilin.streannott.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.normal.RecordingsAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.model.user.UserVideoDTO;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.List;

public class RecordingsActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    private ListView recordings_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordings);

		// The analytics event carries the user id and the screen name "Movies".
		new FirebaseAnalyticsBundleBuilder()
				.appendUserId(SharedPreferencesHelper.getUserId())
				.appendScreen("Movies")
				.buildAndSend("OpenScreen");

        init();

        // Each string is looked up in the language chosen in preferences, not the system locale.
        AlertDialog alertDialog = Helper.showAlert(this, LocaleHelper.getStringWithLocaleById(R.string.recording_list_empty, SharedPreferencesHelper.getSelectedLanguage(), this),
                LocaleHelper.getStringWithLocaleById(R.string.dont_have_recordings, SharedPreferencesHelper.getSelectedLanguage(), this),
                LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this));

        if (alertDialog != null) {
            // The positive button's listener is replaced so that tapping OK leaves the screen
            // through onBackPressed rather than only closing the dialog.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    private void init() {
        // The list is found by the languages_listview id in activity_recordings.
        recordings_listview = (ListView) findViewById(R.id.languages_listview);
    }

    /**
     * Builds a new adapter on each call, fills it with the given videos and attaches it to the
     * list found in init, so init must already have run.
     */
    private void populateRecordings(List<UserVideoDTO> userVideoDTOList) {
        RecordingsAdapter recordingsAdapter = new RecordingsAdapter(this);
        recordingsAdapter.addAll(userVideoDTOList);
        recordings_listview.setAdapter(recordingsAdapter);
    }
}
