/*
 * Shows the settings screen as a list of tagged entries and sends each tap to another screen, a
 * dialog or a sign-out flow. onCreate binds the views, colors them and wires the view model.
 * onResume then reads the stored reseller, rebuilds the list through populateSettings and installs
 * the click listener, which switches on each entry's tag. The social sign-out handlers remove
 * stored credentials on a background thread, edit and save the reseller's settings list, and
 * restart at the splash screen in a cleared task. Account deletion goes through the view model,
 * whose observer hides the progress indicator and then logs out, shows a server error or shows a
 * cancel-subscription notice.
 */
package com.garrilin.streannott.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.normal.SettingsAdapter;
import com.garrilin.streannott.alarms.AlarmActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.AppLayoutMixedContentFragment;
import com.garrilin.streannott.finder.FinderActivity;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.language.LanguageActivity;
import com.garrilin.streannott.media.MediaDownload;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.offline.ui.DownloadOptionsActivity;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;
import com.garrilin.streannott.view_models.SettingsViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {
	private TextView settings_version;
	private ListView settings_listview;
	private ImageView settings_image;
	private RelativeLayout settingsContainer;
	private TextView setting_title;
	/**
	 * Count of taps on the settings image; reaching exactly 8 turns on debug mode. It lives in the
	 * instance, so it starts at zero again whenever the activity is recreated.
	 */
	private int debugClicks = 0;
	/**
	 * Options menu handed over in onCreateOptionsMenu; it is null until the menu exists, which is
	 * why onResume and the profile result callback check it.
	 */
	private Menu menu;
	/**
	 * Holds the background credential removals started by the social sign-out dialogs, so
	 * onDestroy can dispose them.
	 */
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	private SettingsViewModel settingsViewModel;
	/**
	 * Registered in onCreate and used by the "profile" entry, so the profile screen's result comes
	 * back to this activity.
	 */
	ActivityResultLauncher<Intent> profileResultLauncher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Registration happens in onCreate because AndroidX requires result launchers to be
		// registered before the activity is started.
		setActivityResultContracts();
		// init must run before defineColorScheme, which dereferences the views it binds.
		init();
		defineColorScheme();
		setViewModels();
		setVersionText();
		setupDebugAction();
	}

	@Override
	public void screenEvent() {
		super.screenEvent();
		// Two analytics events go out per screen event: an "OpenScreen" event carrying the user id
		// and screen name, and a screen-visited event.
		new FirebaseAnalyticsBundleBuilder()
				.appendUserId(SharedPreferencesHelper.getUserId())
				.appendScreen("Settings")
				.buildAndSend("OpenScreen");
		new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Settings");
	}

	private void setActivityResultContracts() {
		profileResultLauncher =
				registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
					if (null == result) return;

					// The UPDATED_IMAGE result from the profile screen refreshes the notification icon,
					// which is assumed to be the last menu item.
					if (result.getResultCode() == ProfileActivity.UPDATED_IMAGE) {
						if (menu != null && menu.size() > 0) {
							Helper.checkNotificationIcon(SettingsActivity.this, menu.getItem(menu.size() - 1));
						}
					}
				});
	}

	@Override
	public void setBackground(int upperColor, int BottomColor) {
		super.setBackground(upperColor, BottomColor);
		// The container is painted with the upper color only; the bottom color is used only by the
		// base class.
		settingsContainer.setBackgroundColor(upperColor);
	}

	@Override
	public ColorScheme defineColorScheme() {
		// Every colored element takes the foreground color except the container, which takes the
		// background color.
		ColorScheme c = super.defineColorScheme();
		settingsContainer.setBackgroundColor(c.getBackground().getVal());
		settings_version.setTextColor(c.getForeground().getVal());
		settings_image.setImageTintList(ColorStateList.valueOf(c.getForeground().getVal()));
		setting_title.setTextColor(c.getForeground().getVal());
		// The list divider drawable is tinted in place and set back on the list so the new tint
		// shows.
		Drawable dg = settings_listview.getDivider();
		dg.setTint(c.getForeground().getVal());
		settings_listview.setDivider(dg);

		return c;
	}

	@Override
	protected void onResume() {
		if (menu != null) {
			// This check needs at least one menu item, as in the profile result callback.
			if (menu.size() > 0) {
				Helper.checkNotificationIcon(this, menu.getItem(menu.size() - 1));
			}
		}

		// When no reseller is stored, the list, the click listener and the title stay as they
		// were.
		ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
		if (reseller != null) {
			// The list is rebuilt on every resume, so entries that depend on stored tokens or
			// debug mode reflect their current values.
			populateSettings(reseller);

			// Both animation forms are built once per resume and shared by the cases below;
			// startActivity takes the Bundle, while the result launcher takes the options object.
			Bundle slideAnimation = ActivityUtil.getSlideFromEndAnim();
			ActivityOptionsCompat slideActivityOptions = ActivityUtil.getSlideFromEndAnimOptions();

			// The listener is replaced on each resume and captures this resume's reseller, which
			// the URL and sign-out cases read and modify. Tags without a case are ignored.
			settings_listview.setOnItemClickListener((adapterView, view1, i, l) -> {
				String tag = ((AppSetting) adapterView.getItemAtPosition(i)).getTag();
				switch (tag) {
					case "sleep_timer":
						startActivity(new Intent(SettingsActivity.this, SleepTimerActivity.class), slideAnimation);
						break;
					case "alarmClock":
						startActivity(new Intent(SettingsActivity.this, AlarmActivity.class), slideAnimation);
						break;
					case "profile":
						Intent intent = new Intent(SettingsActivity.this, ProfileActivity.class);
						profileResultLauncher.launch(intent, slideActivityOptions);
						break;
					case "logout":
						// Read at tap time, so both the dialog text and whether downloads are
						// removed follow the download state at that moment.
						boolean isDownloading = DownloadedMediaUtil.isDownloading();
						AlertDialog alertDialog = Helper.showAreYouSureDialog(SettingsActivity.this,
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this),
								LocaleHelper.getStringWithLocaleById(isDownloading ? R.string.are_you_sure_logout_text_with_download : R.string.are_you_sure_logout_text, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this));

						// Setting a listener directly on the positive button replaces its default
						// dismissing behavior, so the dialog stays open until dismiss is called
						// below.
						alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(dialogView -> {
							if (isDownloading) {
								// Running downloads are removed before the session is cleared.
								MediaDownload.removeAllDownloads();
							}
							showGlobalProgress();
							SharedPreferencesHelper.logOut(SettingsActivity.this);
							// The splash screen opens 3000 ms later while the progress indicator
							// is shown; NEW_TASK with CLEAR_TASK makes it the only activity in a
							// fresh task.
							mBaseHandler.postDelayed(() -> {
								Intent splashIntent = new Intent(SettingsActivity.this, SplashscreenActivity.class);
								splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(splashIntent);
							}, 3000);
							alertDialog.dismiss();
							Intent intentFloat = new Intent();
							// Sent after the dialog closes, with the action named by the
							// close_float_action string.
							intentFloat.setAction(getString(R.string.close_float_action));
							sendBroadcast(intentFloat);
						});
						break;
					case "parental-control":
						// This entry and "local-users" do the same thing: they show only a
						// localized not-ready alert.
						String title = LocaleHelper.getStringWithLocaleById(R.string.not_ready_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
						String msg = LocaleHelper.getStringWithLocaleById(R.string.not_ready_text, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
						String button = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
						Helper.showAlert(this, title, msg, button);
						break;
					case "local-users":
						String title1 = LocaleHelper.getStringWithLocaleById(R.string.not_ready_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
						String msg1 = LocaleHelper.getStringWithLocaleById(R.string.not_ready_text, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
						String button1 = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
						Helper.showAlert(this, title1, msg1, button1);
						break;
					case "useCellularData":
						startActivity(new Intent(SettingsActivity.this, CellularDataActivity.class), slideAnimation);
						break;
					case "inbox":
						startActivity(new Intent(SettingsActivity.this, InboxActivity.class), slideAnimation);
						break;
					case "reminder":
						startActivity(new Intent(SettingsActivity.this, ReminderActivity.class), slideAnimation);
						break;
					case "services":
						Intent intentsettings = new Intent(SettingsActivity.this, ShopActivity.class);
						intentsettings.putExtra("services", 100);
						startActivity(intentsettings, slideAnimation);
						break;
					case "language":
						startActivity(new Intent(SettingsActivity.this, LanguageActivity.class), ActivityUtil.getSlideFromEndAnim());
						break;
					case "privacy":
						// The page opens only when the reseller's URL is non-null and contains
						// "http"; otherwise the tap does nothing. Privacy and terms also send a
						// screen-visited event first.
						if (reseller.getPrivacyURL() != null && reseller.getPrivacyURL().contains("http")) {
							new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Privacy");
							startActivity(WebViewActivity.createIntent(this, reseller.getPrivacyURL()), slideAnimation);
						}
						break;
					case "terms":
						if (reseller.getTermsOfUseURL() != null && reseller.getTermsOfUseURL().contains("http")) {
							new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Terms Of Use");
							startActivity(WebViewActivity.createIntent(this, reseller.getTermsOfUseURL()), slideAnimation);
						}
						break;
					case "updateCreditCard":
						startActivity(new Intent(SettingsActivity.this, PaymentInformationActivity.class), slideAnimation);
						break;
					case "logoutTwitter":

						AlertDialog alertDialog1 = Helper.showAreYouSureDialog(SettingsActivity.this,
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_twitter_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this),
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_twitter_text, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this));

						// The handler follows the same positive-button pattern as the logout
						// dialog. The rest of its steps run synchronously while the stored keys
						// are removed in the background.
						alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(dialog -> {
							// The Twitter token and secret are removed with a blocking commit on
							// an io thread. On completion the stored language is applied again on
							// the main thread; any error is only printed.
							mCompositeDisposable.add(Completable.fromCallable(() -> deleteTwitterToken())
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(SettingsActivity.this::selectLanguage, Throwable::printStackTrace));
							// Turning auto sign-in off and clearing its credentials changes how
							// populateSettings classifies this user the next time it builds the
							// list.
							reseller.setAutoSignIn(false);
							reseller.setAutoSignInPassword(null);
							reseller.setAutoSignInUsername(null);

							Logger.log("AUTO AUTH NULL TWITTER");
							// The create-account entry built here is appended to the settings list
							// in every branch below.
							AppSetting appSetting2 = new AppSetting("createAccount", LocaleHelper.getStringWithLocaleById(R.string.create_account_title, SharedPreferencesHelper.getSelectedLanguage(), this));
							appSetting2.setCreateAccount(true);
							appSetting2.setPosition(7);

							if(reseller.getSettingSettings() != null && !reseller.getSettingSettings().isEmpty()){
								// Both branches end with break, so the loop runs once; the check
								// looks for "useCellularData" anywhere in the list.
								for(int j=0; j < reseller.getSettingSettings().size(); j++){
									if(containsTag(reseller.getSettingSettings(), "useCellularData")){
										// When the list already has a cellular entry, a my_shorts
										// entry at position 7 is inserted unless the list's
										// contains check reports it present; the create-account
										// entry is appended in both cases.
										AppSetting appSetting3 = new AppSetting("my_shorts", LocaleHelper.getStringWithLocaleById(R.string.settings_my_shorts, SharedPreferencesHelper.getSelectedLanguage(), this));
										appSetting3.setMyShorts(true);
										appSetting3.setPosition(7);
										if(!reseller.getSettingSettings().contains(appSetting3)){
											// The index is capped at the list size, so a
											// shorter list gets the entry appended.
											reseller.getSettingSettings().add(Math.min(8, reseller.getSettingSettings().size()), appSetting3);
											reseller.getSettingSettings().add(appSetting2);
										}else if(reseller.getSettingSettings().contains(appSetting3)){
											reseller.getSettingSettings().add(appSetting2);
										}
										break;
									}else{
										// A non-empty list without a cellular entry gets one
										// inserted before the create-account entry is appended.
										AppSetting appSetting3 = new AppSetting("useCellularData", LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), this));
										appSetting3.setPosition(8);
										// With 5 entries the cellular entry goes in at index 5, so
										// it is appended; with 12 entries it goes in at index 8,
										// ahead of the later entries.
										reseller.getSettingSettings().add(Math.min(8, reseller.getSettingSettings().size()), appSetting3);
										reseller.getSettingSettings().add(appSetting2);
										break;
									}
								}
							}else{
								// A null list is replaced by a new one. An empty or new list
								// receives the cellular entry and then the create-account entry.
								AppSetting appSetting3 = new AppSetting("useCellularData", LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), this));
								appSetting3.setPosition(8);
								if(reseller.getSettingSettings() == null) {
									reseller.setSettingSettings(new ArrayList<>());
								}
								reseller.getSettingSettings().add(appSetting3);
								reseller.getSettingSettings().add(appSetting2);
							}

							// The edited reseller is stored before the restart so the change
							// persists.
							SharedPreferencesHelper.setFullReseller(reseller);

							// The splash screen then starts at once as the root of a fresh task,
							// and the dialog is dismissed afterwards.
							Intent intentT = new Intent(this, SplashscreenActivity.class);
							intentT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intentT);
							alertDialog1.dismiss();
						});
						break;
					case "logoutInstagram":
						AlertDialog alertDialog2 = Helper.showAreYouSureDialog(SettingsActivity.this,
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_instagram_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this),
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_instagram_text, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this));
						alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(dialog -> {
							// The stored token is blanked on the main thread before its key is
							// removed in the background. The non-empty check in populateSettings
							// therefore already fails.
							SharedPreferencesHelper.setInstagramAccessToken("");
							mCompositeDisposable.add(Completable.fromCallable(() -> deleteInstagramAccessToken())
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(SettingsActivity.this::selectLanguage, Throwable::printStackTrace));
							// The rest mirrors the Twitter case: auto sign-in off, the same
							// settings list edits, storing the reseller and a restart at the
							// splash screen.
							reseller.setAutoSignIn(false);
							reseller.setAutoSignInPassword(null);
							reseller.setAutoSignInUsername(null);

							AppSetting appSetting2 = new AppSetting("createAccount", LocaleHelper.getStringWithLocaleById(R.string.create_account_title, SharedPreferencesHelper.getSelectedLanguage(), this));
							appSetting2.setCreateAccount(true);
							appSetting2.setPosition(7);

							if(reseller.getSettingSettings() != null && !reseller.getSettingSettings().isEmpty()){
								for(int j=0; j < reseller.getSettingSettings().size(); j++){
									if(containsTag(reseller.getSettingSettings(), "useCellularData")){
										AppSetting appSetting3 = new AppSetting("my_shorts", LocaleHelper.getStringWithLocaleById(R.string.settings_my_shorts, SharedPreferencesHelper.getSelectedLanguage(), this));
										appSetting3.setMyShorts(true);
										appSetting3.setPosition(7);
										if(!reseller.getSettingSettings().contains(appSetting3)){
											reseller.getSettingSettings().add(Math.min(8, reseller.getSettingSettings().size()), appSetting3);
											reseller.getSettingSettings().add(appSetting2);
										}else if(reseller.getSettingSettings().contains(appSetting3)){
											reseller.getSettingSettings().add(appSetting2);
										}
										break;
									}else{
										AppSetting appSetting3 = new AppSetting("useCellularData", LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), this));
										appSetting3.setPosition(8);
										reseller.getSettingSettings().add(Math.min(8, reseller.getSettingSettings().size()), appSetting3);
										reseller.getSettingSettings().add(appSetting2);
										break;
									}
								}
							}else{
								AppSetting appSetting3 = new AppSetting("useCellularData", LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), this));
								appSetting3.setPosition(8);
								if(reseller.getSettingSettings() == null) {
									reseller.setSettingSettings(new ArrayList<>());
								}
								reseller.getSettingSettings().add(appSetting3);
								reseller.getSettingSettings().add(appSetting2);
							}

							SharedPreferencesHelper.setFullReseller(reseller);

							Intent intentG = new Intent(this, SplashscreenActivity.class);
							intentG.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intentG);
							alertDialog2.dismiss();
						});
						break;
					case "logoutAmazon":
						AlertDialog alertDialog3 = Helper.showAreYouSureDialog(SettingsActivity.this,
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_amazon_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this),
								LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_logout_amazon_text, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this));

						alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(dialog -> {
							// As with Instagram, the Amazon user id is blanked at once and its key
							// is removed in the background.
							SharedPreferencesHelper.setAmazonUserId("");
							mCompositeDisposable.add(Completable.fromCallable(() -> deleteAmazonUserId())
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(SettingsActivity.this::selectLanguage, Throwable::printStackTrace));

							// The same reseller and list edits as in the Twitter case follow, then
							// a restart at the splash screen.
							reseller.setAutoSignIn(false);
							reseller.setAutoSignInPassword(null);
							reseller.setAutoSignInUsername(null);

							AppSetting appSetting2 = new AppSetting("createAccount", LocaleHelper.getStringWithLocaleById(R.string.create_account_title, SharedPreferencesHelper.getSelectedLanguage(), this));
							appSetting2.setCreateAccount(true);
							appSetting2.setPosition(7);

							if(reseller.getSettingSettings() != null && !reseller.getSettingSettings().isEmpty()){
								for(int j=0; j < reseller.getSettingSettings().size(); j++){
									if(containsTag(reseller.getSettingSettings(), "useCellularData")){
										AppSetting appSetting3 = new AppSetting("my_shorts", LocaleHelper.getStringWithLocaleById(R.string.settings_my_shorts, SharedPreferencesHelper.getSelectedLanguage(), this));
										appSetting3.setMyShorts(true);
										appSetting3.setPosition(7);
										if(!reseller.getSettingSettings().contains(appSetting3)){
											reseller.getSettingSettings().add(Math.min(8, reseller.getSettingSettings().size()), appSetting3);
											reseller.getSettingSettings().add(appSetting2);
										}else if(reseller.getSettingSettings().contains(appSetting3)){
											reseller.getSettingSettings().add(appSetting2);
										}
										break;
									}else{
										AppSetting appSetting3 = new AppSetting("useCellularData", LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), this));
										appSetting3.setPosition(8);
										reseller.getSettingSettings().add(Math.min(8, reseller.getSettingSettings().size()), appSetting3);
										reseller.getSettingSettings().add(appSetting2);
										break;
									}
								}
							}else{
								AppSetting appSetting3 = new AppSetting("useCellularData", LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), this));
								appSetting3.setPosition(8);
								if(reseller.getSettingSettings() == null) {
									reseller.setSettingSettings(new ArrayList<>());
								}
								reseller.getSettingSettings().add(appSetting3);
								reseller.getSettingSettings().add(appSetting2);
							}

							SharedPreferencesHelper.setFullReseller(reseller);

							Intent intentA = new Intent(this, SplashscreenActivity.class);
							intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intentA);
							alertDialog3.dismiss();
						});
						break;
					case "deleteMyAccount":
						// The account is deleted only after confirmation, through the view model;
						// setViewModels handles the outcome.
						showConfirmDeleteAccDialog();
						break;
					case "createAccount":
						// Clears the open category and logs out without a context argument. Unlike
						// the logout entry, no navigation starts here and the progress indicator
						// stays shown.
						showGlobalProgress();
						AppLayoutMixedContentFragment.setCategoryOpen(null);
						SharedPreferencesHelper.logOut();
						break;
					case "login_code":
					case "login_code_new":
					case "login_code_new_menu":
						Intent codeIntent;
						// Only "login_code" opens LoginCodeActivity; the other two tags both open
						// LoginWithCodeActivity.
						if (tag.equals("login_code")) {
							codeIntent = new Intent(SettingsActivity.this, LoginCodeActivity.class);
						} else {
							codeIntent = new Intent(SettingsActivity.this, LoginWithCodeActivity.class);
						}
						startActivity(codeIntent, slideAnimation);
						break;
					case "qr_code_login":
						// The second argument selects the scanner's mode: 0 for the login entry, 1
						// for the buy entry.
						startActivity(QrScannerActivity.getIntent(SettingsActivity.this, 0), slideAnimation);
						break;
					case "qr_code_buy":
						startActivity(QrScannerActivity.getIntent(SettingsActivity.this, 1), slideAnimation);
						break;
					case "notification":
						startActivity(new Intent(this, NotificationActivity.class), slideAnimation);
						break;
					case "cookies":
						// Unlike privacy and terms, the URL travels in an "intentWebURL" extra and
						// no analytics event is sent. A URL without "http" leaves the tap without
						// effect.
						if (reseller.getCookiesUrl() != null && reseller.getCookiesUrl().contains("http")) {
							Intent intentCookies = new Intent(SettingsActivity.this, WebViewActivity.class);
							intentCookies.putExtra("intentWebURL", reseller.getCookiesUrl());
							startActivity(intentCookies, slideAnimation);
						}
						break;
					case "removalPolicy":
						if (reseller.getRemovalPolicyUrl() != null && reseller.getRemovalPolicyUrl().contains("http")) {
							Intent intentRemovalPolicy = new Intent(SettingsActivity.this, WebViewActivity.class);
							intentRemovalPolicy.putExtra("intentWebURL", reseller.getRemovalPolicyUrl());
							startActivity(intentRemovalPolicy, slideAnimation);
						}
						break;
					case "download_options":
						startActivity(new Intent(SettingsActivity.this, DownloadOptionsActivity.class), slideAnimation);
						break;
					case "instructions":
						startActivity(new Intent(SettingsActivity.this, InstructionActivity.class), slideAnimation);
						break;
					case "SEGMENT":
						startActivity(new Intent(SettingsActivity.this, SegmentFileReadActivity.class), slideAnimation);
						break;
					case "contentFinderX":
						startActivity(new Intent(SettingsActivity.this, FinderActivity.class), slideAnimation);
						break;
					case "installationIdX":
						// The id arrives through the installId observer set up in setViewModels,
						// which copies it to the clipboard.
						settingsViewModel.getInstallationId();
						break;
		        }
		    });
			// The title is set in the stored language each time the list is rebuilt.
			TextView settingsTextView = this.findViewById(R.id.settings_title_text_view);
	    	settingsTextView.setText(LocaleHelper.getStringWithLocaleById(R.string.settings, SharedPreferencesHelper.getSelectedLanguage(), this));
		}
		// The base onResume runs only after the list and the listener are in place.
		super.onResume();
	}

	/**
	 * False for a null or empty list. Entries with a null tag are skipped, and matching is exact
	 * and case-sensitive.
	 */
	private boolean containsTag(List<AppSetting> settings, String tag) {
		if (settings == null || settings.isEmpty()) {
			return false;
		}
		for (AppSetting s : settings) {
			if (s.getTag() != null) {
				if (s.getTag().equals(tag)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds the adapter rows from the reseller. With server settings, the entries are filtered by
	 * whether the user counts as a guest and extra rows are appended. Without them, a fixed
	 * default list is used.
	 */
	final void populateSettings(ResellerDTO reseller) {
		List<AppSetting> appSettings = new ArrayList<>();
		List<AppSetting> settingSettings = reseller.getSettingSettings();
		// Offer the delete account option alongside the server settings
		if (settingSettings != null && !settingSettings.isEmpty()) {
			// This appends to the reseller's own list, so the containsTag checks below can see the
			// entry. Its shown row is the one added near the end, never this one, since both
			// filters drop it.
			settingSettings.add(new AppSetting("deleteMyAccount", "brishi"));
		}
		Logger.log("populateSettings" + settingSettings);
		
		if (settingSettings != null && settingSettings.size() > 0) {
			// Computed once, before the loop adds anything to appSettings.
			boolean hasUseCellular = containsTag(settingSettings, "useCellularData");
			boolean isDeleteMyAccNeeded = false;
			boolean isLogOutNeeded = false;
			int counter = 0;
			for (AppSetting setting: settingSettings) {
				// Read as (auto sign-in with a matching username) or (login skipped); either one
				// applies the guest filter.
				if (reseller.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(reseller.getAutoSignInUsername()) || SharedPreferencesHelper.getLoggedWithSkip()) {
					// Guests see only entries not marked logged-users-only, and never "my_shorts"
					// or "deleteMyAccount".
					if (!setting.isForLoggedUsersOnly() && !setting.getTag().equals("my_shorts") && !setting.getTag().equals("deleteMyAccount")) {
						appSettings.add(setting);
					}
				} else {
					// A "services" entry is kept only when the app settings store holds a "shop"
					// setting.
					if (!setting.getTag().equals("services") || AppDatabaseProvider.provideAppSettingsDataSource().getAppSetting("shop") != null) {
						// Logout and delete entries are held back here and added again at the end
						// of the list. linkAccount and my_shorts are dropped for these users.
						if (!setting.getTag().equals("deleteMyAccount") && !setting.getTag().equals("linkAccount") && !setting.getTag().equals("logout") && !setting.getTag().equals("my_shorts")) {
							appSettings.add(setting);
						}
					}
					if (!setting.getTag().equals("deleteMyAccount")) {
						// Because the list received a deleteMyAccount entry above, this becomes
						// true as soon as any other entry is seen.
						isDeleteMyAccNeeded = containsTag(settingSettings, "deleteMyAccount");
					}
					isLogOutNeeded = containsTag(settingSettings, "logout");
				}
				counter++;
				// counter equals size - 1 right after the second-to-last entry. With [A, B, C,
				// deleteMyAccount], the cellular row is added after C and before any appended
				// extras.
				if (!hasUseCellular && counter == settingSettings.size() - 1) {
					String cellularSettingTitle = LocaleHelper.getStringWithLocaleById(R.string.cellular_data_usage, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
					appSettings.add(new AppSetting("useCellularData", cellularSettingTitle));
				}
			}
			// Extra rows are appended in this order: create account, the three debug rows, the
			// social sign-out rows, delete account, then logout.
			if (ResellerProvider.addCreateAccountSetting()) {
				String getCreateAccountTitle = LocaleHelper.getStringWithLocaleById(R.string.create_account_title, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
				appSettings.add(new AppSetting("createAccount", getCreateAccountTitle));
			}

            // Debug rows carry fixed English titles and appear once the image taps have turned
            // debug mode on.
            if (SharedPreferencesHelper.getDebugMode()) {
				appSettings.add(new AppSetting("SEGMENT", "SEGMENT"));
				appSettings.add(new AppSetting("contentFinderX", "Find content by id"));
				appSettings.add(new AppSetting("installationIdX", "Get installation id"));
			}

			// Twitter counts as signed in with any non-null token, while Instagram and Amazon also
			// need a non-empty value. This matters because their sign-out handlers blank those
			// values before removing them.
			if (SharedPreferencesHelper.getTwitterToken() != null) {
				String twitterTitle = LocaleHelper.getStringWithLocaleById(R.string.settings_logout_twitter, SharedPreferencesHelper.getSelectedLanguage(), this);
				appSettings.add(new AppSetting("logoutTwitter", twitterTitle));
			}

			if (SharedPreferencesHelper.getInstagramAccessToken() != null && !SharedPreferencesHelper.getInstagramAccessToken().equals("")) {
				String instagramTitle = LocaleHelper.getStringWithLocaleById(R.string.settings_logout_instagram, SharedPreferencesHelper.getSelectedLanguage(), this);
				appSettings.add(new AppSetting("logoutInstagram", instagramTitle));
			}

			if (SharedPreferencesHelper.getAmazonUserId() != null && !SharedPreferencesHelper.getAmazonUserId().equals("")) {
				String amazonTitle = LocaleHelper.getStringWithLocaleById(R.string.settings_logout_amazon, SharedPreferencesHelper.getSelectedLanguage(), this);
				appSettings.add(new AppSetting("logoutAmazon", amazonTitle));
			}

			if (isDeleteMyAccNeeded) {
				// This row title uses getString rather than the stored-language lookup used for
				// the other extras.
				appSettings.add(new AppSetting("deleteMyAccount", getString(R.string.delete_account)));
			}
			if (isLogOutNeeded) {
				appSettings.add(new AppSetting("logout", getString(R.string.settings_logout)));
			}
		} else {
			// Default list for a reseller without settings, with titles from getString. Profile
			// and services appear only when neither auto sign-in nor a skipped login applies. The
			// sign-out rows need only auto sign-in to be off.
			appSettings.add(new AppSetting("language", getString(R.string.settings_language)));
			if (!reseller.isAutoSignIn() && !SharedPreferencesHelper.getLoggedWithSkip()) {
				appSettings.add(new AppSetting("profile", getString(R.string.settings_my_profile)));
				appSettings.add(new AppSetting("services", getString(R.string.settings_services)));
			}
			appSettings.add(new AppSetting("inbox", getString(R.string.settings_inbox)));
			appSettings.add(new AppSetting("reminder", getString(R.string.settings_reminder)));
			appSettings.add(new AppSetting("instructions", getString(R.string.settings_instructions)));
			appSettings.add(new AppSetting("useCellularData", getString(R.string.cellular_data_usage)));
			if (!reseller.isAutoSignIn()) {
				if(SharedPreferencesHelper.getTwitterToken() != null){
					appSettings.add(new AppSetting("logoutTwitter", getString(R.string.settings_logout_twitter)));
				}
				if(SharedPreferencesHelper.getInstagramAccessToken() != null && !SharedPreferencesHelper.getInstagramAccessToken().equals("")){
					appSettings.add(new AppSetting("logoutInstagram", getString(R.string.settings_logout_instagram)));
				}
				if(SharedPreferencesHelper.getAmazonUserId() != null && !SharedPreferencesHelper.getAmazonUserId().equals("")){
					appSettings.add(new AppSetting("logoutAmazon", getString(R.string.settings_logout_amazon)));
				}
				appSettings.add(new AppSetting("logout", getString(R.string.settings_logout)));
			}

		}
		// The adapter is colored with the scheme's foreground; setting a new adapter replaces all
		// previous rows.
		SettingsAdapter settingsAdapter = new SettingsAdapter(SettingsActivity.this, colorScheme.getForeground());
		settingsAdapter.addAll(appSettings);
		settings_listview.setAdapter(settingsAdapter);
	}

	private void init() {
		settings_version = findViewById(R.id.version_text);
		settings_listview = findViewById(R.id.settings_listview);
		settings_image = findViewById(R.id.settings_image);
		settingsContainer = findViewById(R.id.settings_container);
		setting_title = findViewById(R.id.settings_title_text_view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing keeps pending credential removals from delivering their main-thread callback
		// to a destroyed activity.
		mCompositeDisposable.dispose();
	}

	private void setVersionText() {
		String versionText = "v. 3.8.88 (2024021306)";
		settings_version.setText(versionText);
		settings_version.setTextColor(colorScheme.getForeground().getVal());
	}

	private void setupDebugAction() {
		settings_image.setOnClickListener((v) -> {
			debugClicks++;
			Logger.log("debugClicks: " + debugClicks);
			// Only the eighth tap matches, so the snackbar and the flag are set once per instance;
			// later taps only log.
			if (debugClicks == 8) {
				showSnackbarMessageWithAction(R.string.debug_mode_activated_text, R.string.ok);
				SharedPreferencesHelper.setDebugMode(true);
			}
		});
	}

	private void setViewModels() {
		settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
		// Serves the delete-account flow: the progress indicator shown on confirmation is hidden
		// for every status. Success logs out, a general error shows a server alert, and an in-app
		// error shows the subscription notice; other statuses do nothing.
		settingsViewModel.removedAccountState.observe(this, status -> {
			hideGlobalProgress();
			switch (status) {
				case SUCCESS:
					logout();
					break;
				case GENERAL_ERROR:
					showServerErrorAlert();
					break;
				case INAPP_ERROR:
					showCancelSubscriptionDialog();
					break;
				default:
					break;
			}
		});
		settingsViewModel.installId.observe(this, installId -> {
			// Null or empty ids are ignored; otherwise the id is copied as plain text labelled
			// "installId" and announced in a toast.
			if (!TextUtils.isEmpty(installId)) {
				ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("installId", installId);
				clipboard.setPrimaryClip(clip);
				Toast.makeText(this, "Installation id " + installId + " copied to clipboard", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void showCancelSubscriptionDialog() {
		String cancelSubsTitle = LocaleHelper.getStringWithLocaleById(R.string.cancel_subscription, SharedPreferencesHelper.getSelectedLanguage(), this);
		String cancelSubsOkBtn = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);

		Helper.showDialogWithCenteredMessage(this, cancelSubsTitle, cancelSubsOkBtn).show();
	}

	private void showConfirmDeleteAccDialog() {
        String areSureTitle = LocaleHelper.getStringWithLocaleById(R.string.are_you_sure_delete_account, SharedPreferencesHelper.getSelectedLanguage(), SettingsActivity.this);
        String deleteMessage = LocaleHelper.getStringWithLocaleById(R.string.delete_pop_up_message, SharedPreferencesHelper.getSelectedLanguage(), this);
		AlertDialog alertDialog = Helper.showAreYouSureDialog(SettingsActivity.this, areSureTitle, deleteMessage);

		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((view) -> {
			// The dialog closes before the request, so only the progress indicator remains until
			// the removedAccountState observer hides it.
			alertDialog.dismiss();
			showGlobalProgress();
			settingsViewModel.removeMyAccount();
		});
	}

	/**
	 * Same steps as the logout entry, minus the download cleanup and the float broadcast: clear
	 * the session, then open the splash screen 3000 ms later in a cleared task.
	 */
	private void logout() {
		showGlobalProgress();
		SharedPreferencesHelper.logOut(this);
		mBaseHandler.postDelayed(() -> {
			Intent splashIntent = new Intent(this, SplashscreenActivity.class);
			splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(splashIntent);
		}, 3000);
	}

	private void showServerErrorAlert() {
		Helper.showAlert(this,
				LocaleHelper.getStringWithLocaleById(R.string.server_error, SharedPreferencesHelper.getSelectedLanguage(), this),
				LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again, SharedPreferencesHelper.getSelectedLanguage(), this),
				LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this));
	}

	/**
	 * Applies the stored language again, once a social sign-in has been removed.
	 */
	private void selectLanguage() {
		LocaleHelper.setLocale(this, SharedPreferencesHelper.getSelectedLanguage());
	}

	private boolean deleteTwitterToken() {
		// Both the token key and the secret key go in a single commit.
		return removeStoredValues(SharedPreferencesKeys.TWITTER_TOKEN, SharedPreferencesKeys.TWITTER_SECRET);
	}

	private boolean deleteInstagramAccessToken() {
		return removeStoredValues(SharedPreferencesKeys.INSTAGRAM_ACCESS_TOKEN);
	}

	private boolean deleteAmazonUserId() {
		return removeStoredValues(SharedPreferencesKeys.AMAZON_USER_ID);
	}

	/**
	 * Removes the keys from the app's stored settings; true when written.
	 */
	private boolean removeStoredValues(String... keys) {
		// Edits the content preferences obtained from AppController, removing all given keys in
		// one batch.
		SharedPreferences.Editor editor = AppController.getInstance().getContentSharedPreferences().edit();
		for (String key : keys) {
			editor.remove(key);
		}
		// commit writes synchronously, which is why the sign-out handlers run these removals on an
		// io thread.
		return editor.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept for the notification icon refresh done in onResume and after the profile result.
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

}
