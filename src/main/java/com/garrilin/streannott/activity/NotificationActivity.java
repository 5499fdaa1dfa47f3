/*
 * Shows one switch that mirrors the server's notification setting for this device. Each onResume
 * fetches the setting and sets the switch with its listener detached, so showing the server value
 * does not send a toggle request. A user change calls a toggle endpoint that sends no on/off
 * value, and if that call fails the switch is flipped back. The listener is first attached only
 * after a fetch succeeds, so switch changes before then send nothing. Back press opens a login
 * screen first when no user is stored.
 */
package com.garrilin.streannott.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.login.LoginActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    private static final String TAG = NotificationActivity.class.getSimpleName();
    private Switch notification_switch;
    private RelativeLayout container;
    /**
     * Disposed in onPause. A disposed composite can't hold new subscriptions, so onResume replaces
     * it before fetching.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Kept in a field so it can be detached and reattached around every change the code makes to
     * the switch.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private TextView allowNotificationsTv;
    private ImageView notificationsTitleIcon;
    private TextView notificationsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        new FirebaseAnalyticsBundleBuilder()
                .appendUserId(SharedPreferencesHelper.getUserId())
                .appendScreen("Cellular Data Usage")
                .buildAndSend("OpenScreen");

        notification_switch = findViewById(R.id.notification_switch);
        // init must run before defineColorScheme, which colours the views that init finds.
        init();
        defineColorScheme();
    }

    @Override
    protected void onResume() {
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        super.onResume();

        // Runs on every resume, so the switch picks up changes made elsewhere while the screen was
        // hidden.
        getUserSettingForNotifications();
    }

    private void init() {
        container = findViewById(R.id.activity_notifications_container);

        // Ignores isChecked, because the server toggles the stored value instead of receiving it.
        checkedChangeListener = (buttonView, isChecked) -> updateUserSettingForNotifications();

        allowNotificationsTv = findViewById(R.id.notification_text_view);
        notificationsTitleIcon = findViewById(R.id.notification_image);
        notificationsTitle = findViewById(R.id.notifications_title);
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme colorScheme = super.defineColorScheme();

        container.setBackgroundColor(colorScheme.getBackground().getVal());

        allowNotificationsTv.setTextColor(colorScheme.getForeground().getVal());
        notificationsTitle.setTextColor(colorScheme.getForeground().getVal());
        notificationsTitleIcon.setImageTintList(ColorStateList.valueOf(colorScheme.getForeground().getVal()));

        return colorScheme;
    }

    private void getUserSettingForNotifications() {
        // Fetch errors are swallowed and the switch keeps its current state. Its listener also
        // stays as it was, so before any successful fetch it is not attached.
        mCompositeDisposable.add(AppController.getInstance()
                .getApiInterface()
                .getNotificationSettingsForDevice(SharedPreferencesHelper.getFullAccessToken(),
                        DeviceUtil.getDeviceId(),
                        true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(dto -> {
                            // Detaching the listener keeps this setChecked from sending a toggle
                            // request back to the server.
                            notification_switch.setOnCheckedChangeListener(null);
                            boolean allowed = dto.getAllowNotifications();
                            notification_switch.setChecked(allowed);
                            notification_switch.setOnCheckedChangeListener(checkedChangeListener);
                        },
                        throwable -> {
                        }
                ));
    }


    private void updateUserSettingForNotifications() {
        mCompositeDisposable.add(
                AppController.getInstance()
                        .getApiInterface()
                        .toggleAllowedNotificationsForDevice(SharedPreferencesHelper.getFullAccessToken(),
                                DeviceUtil.getDeviceId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            // doOnError comes after observeOn, so this revert runs on the main
                            // thread. The listener is detached so the revert does not start
                            // another toggle.
                            notification_switch.setOnCheckedChangeListener(null);

                            notification_switch.setChecked(!notification_switch.isChecked());

                            notification_switch.setOnCheckedChangeListener(checkedChangeListener);
                        })
                        .subscribe(jsonObject -> {
                        }, throwable -> {
                        }));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu is created only when a user is logged in.
        return AppController.isUserLoggedIn && super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Read before the fragment check, but used only when no user is stored.
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        //handle back press inside selectedFragment before quitting the whole activity
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            // selectedFragment not consume the back press event. Proceed with activity back press
            UserDTO userDTO = UserDatabaseProvider.provideUserDataSource().getUser();
            // With no stored user, the screen opened depends on the device kind and the matching
            // reseller flag. For example, on a device of kind "stb" with the STB restriction set,
            // LoginActivity opens; when the flag for that kind is unset, LoginConnectActivity
            // opens.
            if (userDTO == null) {
                Device d = SharedPreferencesHelper.getDevice();
                if ((basicReseller.isRestrictUserRegistrationFromApp() && !d.getKind().equals("stb"))
                        || (basicReseller.isRestrictUserRegistrationFromAppSTB() && d.getKind().equals("stb"))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else
                    startActivity(new Intent(this, LoginConnectActivity.class));
            }
            // Runs whether or not a login screen was started, so this activity handles the back
            // press after that screen opens.
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any fetch or toggle still in flight and drops its results. onResume creates a
        // new composite.
        mCompositeDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
