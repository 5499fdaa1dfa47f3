/*
 * Shows the reseller's help entries that match the user's selected language. onCreate binds the
 * views, applies the colour scheme and subscribes to an asynchronous load of the full reseller
 * record. The record is read on the io scheduler and delivered on the main thread. The
 * subscription lives in a CompositeDisposable that is disposed in onDestroy, so a late result is
 * dropped after the screen is gone. populateHelps filters the entries and fills the list, or
 * offers a snackbar that leads back when none match.
 */
package com.garrilin.streannott.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.normal.HelpsAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.HelpDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    private ListView help_listview;
    private TextView titleTv;
    private ImageView iconIv;
    private RelativeLayout container;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Help");
        // Views must be bound first, because defineColorScheme below writes to every one of them.
        init();

        defineColorScheme();

        mCompositeDisposable.add(AppDatabaseProvider.provideFullResellerDataSource().getFullResellerAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resellerDTO -> {
                    // A null record leaves the list empty and shows no snackbar.
                    if (resellerDTO != null) {
                        populateHelps(resellerDTO);
                    }
                }));
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme scheme = super.defineColorScheme();
        container.setBackgroundColor(scheme.getBackground().getVal());
        titleTv.setTextColor(scheme.getForeground().getVal());
        iconIv.setImageTintList(ColorStateList.valueOf(scheme.getForeground().getVal()));
        // The divider drawable is tinted and set back on the list so the list uses the tinted
        // divider.
        Drawable drawable = help_listview.getDivider();
        drawable.setTint(scheme.getForeground().getVal());
        help_listview.setDivider(drawable);
        return scheme;
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending database result from calling populateHelps on a destroyed
        // activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void populateHelps(ResellerDTO reseller) {
        List<HelpDTO> helpList = new ArrayList<>();
        if (reseller != null
                && reseller.getHelps() != null) {
            for (HelpDTO help : reseller.getHelps()) {
                Logger.log("help " + help.toString());
                // A match is either an exact code match or a match after uppercasing the help's
                // code. A help coded "es" therefore matches a selection of "ES", but a help coded
                // "ES" does not match "es".
                if (help.getLanguageCode().equals(SharedPreferencesHelper.getSelectedLanguage()) || help.getLanguageCode().toUpperCase().equals(SharedPreferencesHelper.getSelectedLanguage())) {
                    helpList.add(help);
                }
            }
        }

        if (helpList.size() > 0) {
            HelpsAdapter adapter = new HelpsAdapter(this, colorScheme.getForeground());
            adapter.addAll(helpList);
            help_listview.setAdapter(adapter);
        } else {
            // The snackbar's OK action closes the screen through onBackPressed.
            showSnackbarMessageWithAction(getString(R.string.dont_have_helps), getString(R.string.ok), view -> onBackPressed());
        }
    }

    private void init() {
        help_listview = findViewById(R.id.help_listview);
        titleTv = findViewById(R.id.help_title);
        iconIv = findViewById(R.id.help_image);
        container = findViewById(R.id.help_activity_container);
    }

}
