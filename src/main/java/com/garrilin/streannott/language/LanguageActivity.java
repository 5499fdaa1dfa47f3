/*
 * Shows the languages available in the locally stored basic reseller data. On a pick it stores the
 * language, refreshes the reseller data over the network and asks the user to confirm. Confirming
 * restarts from the splash screen when the language set has RTL options, or restarts the main
 * layout for a logged-in user. Otherwise it recreates this screen, with LanguageViewModel marking
 * the change so that back and up go to LoginConnectActivity. Colours come from
 * ColorSchemeDefiner.DEFAULT while logged out and from the inherited scheme otherwise.
 */
package com.garrilin.streannott.language;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.adapter.normal.LanguageAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.AppLayoutContentWrapperFragment;
import com.garrilin.streannott.application_layout.AppLayoutFragment;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.interfaces.ColorSchemeDefiner;
import com.garrilin.streannott.login.LoginActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.LanguageDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.FloatingPlayerService;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {
    private boolean hasAdditionalLanguages;
    private boolean hasChanged      = false;
    private ListView  languagesLv;
    private ImageView languagesIcon;
    private TextView  languagesTitle;
    private RelativeLayout container;
    private String mDeviceKind;
    /**
     * Reloaded on each resume and reused by the snackbar action for its registration checks.
     */
    private BasicResellerDTO mBasicReseller;
    /**
     * Obtained through ViewModelProvider so that its change flag outlives recreate().
     */
    private LanguageViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate; when no user is logged in, the result code is set to 805
        // before the base setup runs.
        viewModel = new ViewModelProvider(this).get(LanguageViewModel.class);
        if (!AppController.isUserLoggedIn)
            setResult(805);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);

        mDeviceKind = Helper.getDeviceKind(this);
        new FirebaseAnalyticsBundleBuilder().appendUserId(SharedPreferencesHelper.getUserId())
                .appendScreen("Languages").buildAndSend("OpenScreen");
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Languages");


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        if (!AppController.isUserLoggedIn) {
            getSupportActionBar().setCustomView(Helper.createActionBarCustomView(this, false, false));
        } else {
            getSupportActionBar().setCustomView(Helper.createActionBarCustomView(this, true, true));
        }

        // init must run first because defineColorScheme dereferences the views it looks up.
        init();
        defineColorScheme();
    }

    @Override
    protected void onResume() {
        // The list is rebuilt on every resume, so each return to this screen replaces the old
        // adapter with a new one.
        super.onResume();
        populateLanguages();
    }

    private void populateLanguages() {
        mBasicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        Set<LanguageDTO> languages = LocaleHelper.getAllLanguagesFromBasic(mBasicReseller);
        if (languages.size() > 0) {
            // Uses colorScheme, which onCreate has already set through defineColorScheme before
            // the first onResume.
            LanguageAdapter adapter = new LanguageAdapter(this, colorScheme.getForeground(), mBasicReseller.getAppButtonsColor(), mBasicReseller.getAppButtonsTextColor());
            adapter.addAll(languages);
            languagesLv.setAdapter(adapter);
            languagesLv.setOnItemClickListener((parent, view, position, id) -> {
                LanguageDTO languageDTO = (LanguageDTO) parent.getItemAtPosition(position);
                // A language coded "sa" is rewritten to "ar" on the DTO itself before it is
                // stored, so the adapter's item changes too.
                if (languageDTO != null && languageDTO.getLanguageCode() != null && languageDTO.getLanguageCode().equals("sa")) { //ar
                    languageDTO.setLanguageCode("ar");
                }
                if (languageDTO != null) {
                    // The language must be stored first, because resetBasicReseller reads the
                    // selected language to build its request.
                    SharedPreferencesHelper.putLanguage(languageDTO.getLanguageCode());
                    resetBasicReseller();
                    // The dialog appears at once while the reseller request may still be running;
                    // nothing here waits for it.
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    try {
                        alertDialog.setMessage(getString(R.string.lang_successfully_changed_text));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                (dialog, which) -> {
                                    // Resets the remembered sub-tab and tab positions and clears
                                    // AppLayoutFragment.mMovie before any restart.
                                    AppLayoutContentWrapperFragment.resetSubTabPosition();
                                    AppController.lastSelectedTabPosition = 0;
                                    AppLayoutFragment.mMovie = null;

                                    // The check runs over the whole language set, not just the
                                    // picked language, so any RTL option in the list forces the
                                    // full restart. The floating player service is told to close,
                                    // and the splash screen starts in a cleared task with
                                    // changeLanguage set.
                                    if (LocaleHelper.hasRTLOptions(languages)) {
                                        Intent startIntent = new Intent(AppController.getInstance(), FloatingPlayerService.class);
                                        startIntent.setAction("close");
                                        startService(startIntent);
                                        AppController.isChangeLanguage = true;
                                        Intent intent = new Intent(AppController.getInstance(), SplashscreenActivity.class);
                                        intent.putExtra("changeLanguage", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else {
                                        // Without RTL options, a logged-in user goes back to
                                        // MainLayoutActivity in a new cleared task, and
                                        // finishAffinity closes the remaining activities.
                                        if (AppController.isUserLoggedIn) {
                                            AppController.isChangeLanguage = false;
                                            Intent intent = new Intent(AppController.getInstance(), MainLayoutActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finishAffinity();
                                        } else {
                                            // A logged-out user stays on this screen: the view
                                            // model flag survives recreate(), the change extra is
                                            // added to the intent, and back or up then leads to
                                            // LoginConnectActivity.
                                            viewModel.setHasLanguageChanged(true);
                                            setIntent(getIntent().putExtra("change", true));
                                            recreate();
                                        }
                                    }
                                });
                        alertDialog.show();
                    } catch (Exception e) {
                        Logger.logError("showAlert ", e);
                    }
                }
            });
        } else {
            // With no languages, a snackbar offers OK. Its action lets the selected fragment
            // handle it first; otherwise it opens the next screen without finishing this one.
            showSnackbarMessageWithAction(getString(R.string.dont_have_langs), getString(R.string.ok), v -> {
                if (selectedFragment != null && selectedFragment.onBackPressed()) {
                    return;
                } else {
                    if (!AppController.isUserLoggedIn) {
                        // && binds tighter than ||, so both arms need device kind "stb". For
                        // example, a phone with both restriction flags set still goes to
                        // LoginConnectActivity.
                        if (mBasicReseller.isRestrictUserRegistrationFromApp() && mDeviceKind.equals("stb")
                                || mBasicReseller.isRestrictUserRegistrationFromAppSTB() && mDeviceKind.equals("stb")) {
                            startActivity(new Intent(LanguageActivity.this, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(LanguageActivity.this, LoginConnectActivity.class);
                            if (getIntent() != null) {
                                // Passes any incoming data Uri on to the login screen.
                                intent.setData(getIntent().getData());
                            }
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(LanguageActivity.this, MainLayoutActivity.class));
                    }
                }
            });
        }
    }

    @Override
    public ColorScheme defineColorScheme() {
        if (!AppController.isUserLoggedIn) {
            colorScheme = ColorSchemeDefiner.DEFAULT;
        } else {
            colorScheme = super.defineColorScheme();
        }

        container.setBackgroundColor(colorScheme.getBackground().getVal());
        languagesIcon.setImageTintList(ColorStateList.valueOf(colorScheme.getForeground().getVal()));
        languagesTitle.setTextColor(colorScheme.getForeground().getVal());
        // The divider drawable is tinted and set back so the list draws it in the foreground
        // colour.
        Drawable drawable = languagesLv.getDivider();
        drawable.setTint(colorScheme.getForeground().getVal());
        languagesLv.setDivider(drawable);

        return colorScheme;
    }

    private void init() {
        languagesLv = findViewById(R.id.languages_listview);
        container = findViewById(R.id.languages_container);
        languagesIcon = findViewById(R.id.language_image);
        languagesTitle = findViewById(R.id.settings_language_title);
    }

    /**
     * Fire-and-forget: the reseller basic data is requested in the lowercased selected language. A
     * successful response with a body is written through SharedPreferencesHelper.putResellerBasic,
     * and failures are ignored.
     */
    private void resetBasicReseller() {
        AppController.getInstance().getApiBasicInterface()
                .getResellerBasic("YOUR_ACCESS_TOKEN", Config.RESELLER_ID, Config.RESELLER_ID, SharedPreferencesHelper.getSelectedLanguage(this).toLowerCase())
                .enqueue(new Callback<BasicResellerDTO>() {
                    @Override
                    public void onResponse(Call<BasicResellerDTO> call, Response<BasicResellerDTO> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            SharedPreferencesHelper.putResellerBasic(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResellerDTO> call, Throwable t) {
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false while logged out keeps the options menu from being shown.
        if (!AppController.isUserLoggedIn) {
            return false;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!AppController.isUserLoggedIn) {
            // Only after a language change while logged out does the home button go to
            // LoginConnectActivity, passing on the intent data and finishing this screen;
            // otherwise the default handling runs.
            if (viewModel.shouldReset() && item.getItemId() == android.R.id.home) {
                Intent intent = new Intent(LanguageActivity.this, LoginConnectActivity.class);
                if (getIntent() != null) {
                    intent.setData(getIntent().getData());
                }
                startActivity(intent);
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A fragment that consumes back ends the handling here.
        if (selectedFragment != null && selectedFragment.onBackPressed()) {
        } else {
            if (!AppController.isUserLoggedIn) {
                // Follows the same rule as the up button: after a language change while logged
                // out, back goes to LoginConnectActivity instead of the previous screen.
                if (viewModel.shouldReset()) {
                    Intent intent = new Intent(LanguageActivity.this, LoginConnectActivity.class);
                    if (getIntent() != null) {
                        intent.setData(getIntent().getData());
                    }
                    startActivity(intent);
                    finish();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }
}
