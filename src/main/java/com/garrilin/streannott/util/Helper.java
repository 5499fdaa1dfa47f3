package com.garrilin.streannott.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.SettopboxDevicesDTO;
import com.garrilin.streannott.model.content.Currency;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: device facts, locale, formatting, notifications and the standard dialogs.
 * Every dialog helper shows its dialog and returns it, so callers may replace button listeners.
 */
public class Helper {

    public static final String DEVICE_PHONE = "phone";
    public static final String DEVICE_TABLET = "tablet";
    public static final String DEVICE_STB = "stb";

    private static final String NOTIFICATION_CHANNEL_ID = "default";
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- locale and device

    /**
     * Wraps the context so its resources resolve in the given language, as LocaleHelper does.
     */
    public static Context changeLocale(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        return LocaleHelper.setLocale(context, language.toLowerCase(Locale.ROOT));
    }

    /**
     * "stb" for a TV or set-top box, "tablet" for a screen at least 600dp wide on its short side,
     * else "phone".
     */
    public static String getDeviceKind(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if ((uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return DEVICE_STB;
        }
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return DEVICE_TABLET;
        }
        return DEVICE_PHONE;
    }

    /**
     * Whether this device's manufacturer is one of the set-top boxes the backend knows.
     */
    public static boolean checkIfSTB(Context context) {
        List<SettopboxDevicesDTO> devices = AppDatabaseProvider.provideSettoboxDevicesDataSource().getDevices();
        if (devices == null || Build.MANUFACTURER == null) {
            return false;
        }
        for (SettopboxDevicesDTO device : devices) {
            if (Build.MANUFACTURER.equalsIgnoreCase(device.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The id the backend knows this device by (MAC addresses are hidden from apps).
     */
    public static String getMacAdress(Context context) {
        return DeviceUtil.getDeviceId();
    }

    public static Device getDeviceData(Context context) {
        Device device = new Device();
        device.setMacAddress(getMacAdress(context));
        device.setKind(getDeviceKind(context));
        device.setModel(Build.MODEL);
        device.setOsVersion(Build.VERSION.RELEASE);
        return device;
    }

    public static String getCountryCode() {
        return LocationRepository.getInstance().getCachedCountryCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getApplicationVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the context is a live (not finishing) instance of the given activity class.
     */
    public static boolean isActivityRunning(Class<?> activityClass, Context context) {
        if (!(context instanceof Activity) || !activityClass.isInstance(context)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Whether the app's process is the one the user sees.
     */
    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Grid columns for content tiles: one per 180dp of screen width, at least two.
     */
    public static int calculateColumnsLayoutGrid(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        return Math.max(2, widthDp / 180);
    }

    // ---- text and numbers

    public static String generateRandomString(int length, String alphabet) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return builder.toString();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The price rounded to cents, e.g. 4.989999 gives 4.99.
     */
    public static double convertPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The symbol of an ISO currency code ("USD" gives "$"); an unknown code is returned as given.
     */
    public static String convertCurrency(String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        try {
            return java.util.Currency.getInstance(currencyCode.toUpperCase(Locale.ROOT)).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    /**
     * The VOD's price for the country: its price entry for that country, else its entry without a
     * country, else its own price and currency (the reseller's currency, or USD, when it has none).
     */
    public static Currency getCurrencyForCountry(String countryCode, VideoOnDemand vod) {
        Currency fallback = null;
        if (vod.getCurrencies() != null) {
            for (Currency currency : vod.getCurrencies()) {
                if (TextUtils.isEmpty(currency.getCountryCode())) {
                    fallback = fallback != null ? fallback : currency;
                } else if (currency.getCountryCode().equalsIgnoreCase(countryCode)) {
                    return currency;
                }
            }
        }
        if (fallback != null) {
            return fallback;
        }
        Currency currency = new Currency();
        currency.setPrice(vod.getPrice());
        String code = vod.getCurrency();
        if (TextUtils.isEmpty(code)) {
            ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
            code = reseller != null ? reseller.getCurrency() : null;
        }
        currency.setCurrency(TextUtils.isEmpty(code) ? "USD" : code);
        return currency;
    }

    /**
     * A duration as hours and minutes, e.g. 5,700,000 ms gives "1h 35min".
     */
    public static String convertTimeForMovie(Context context, long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%dh %dmin", hours, minutes);
        }
        return String.format(Locale.getDefault(), "%dmin", minutes);
    }

    /**
     * A countdown as mm:ss, or h:mm:ss from one hour up.
     */
    public static String transformTimeCounter(Context context, long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static long getDateFromDatePicker(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTimeInMillis();
    }

    // ---- notifications and badges

    /**
     * Creates the "default" channel, with the given sound, that the app's notifications use.
     */
    public static void initChannels(Context context, Uri soundUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        if (soundUri != null) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        manager.createNotificationChannel(channel);
    }

    public static int getNotificationIconId(Context context) {
        return context.getApplicationInfo().icon;
    }

    /**
     * Sets the count on the launcher icon, through the badge broadcast that launchers listen to.
     */
    public static void setBadge(Context context, int count) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null || launcher.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * Marks the menu icon with a dot while there are unread notifications.
     */
    public static void checkNotificationIcon(Context context, MenuItem item) {
        if (item == null || item.getIcon() == null) {
            return;
        }
        Drawable icon = item.getIcon();
        if (icon instanceof BadgedIcon) {
            icon = ((BadgedIcon) icon).getDrawable(0);
        }
        item.setIcon(SharedPreferencesHelper.getUnreadNotifications() > 0 ? new BadgedIcon(icon) : icon);
    }

    /**
     * An icon with a red dot in its top right corner.
     */
    private static class BadgedIcon extends LayerDrawable {
        BadgedIcon(Drawable icon) {
            super(new Drawable[]{icon, dot()});
            int width = Math.max(icon.getIntrinsicWidth(), 1);
            int height = Math.max(icon.getIntrinsicHeight(), 1);
            int dotSize = Math.max(width / 3, 1);
            setLayerInset(1, width - dotSize, 0, 0, height - dotSize);
        }

        private static Drawable dot() {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFE53935);
            return dot;
        }
    }

    // ---- action bar

    /**
     * The action bar's custom view: the reseller logo when showLogo is set; with openHomeOnClick a
     * tap on it returns to the main screen.
     */
    public static View createActionBarCustomView(Context context, boolean showLogo, boolean openHomeOnClick) {
        FrameLayout frame = new FrameLayout(context);
        if (showLogo) {
            ImageView logo = new ImageView(context);
            logo.setAdjustViewBounds(true);
            int height = (int) (32 * context.getResources().getDisplayMetrics().density);
            frame.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
            BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
            if (basicReseller != null && !TextUtils.isEmpty(basicReseller.getLogo())) {
                Glide.with(context.getApplicationContext()).load(basicReseller.getLogo()).into(logo);
            } else {
                logo.setImageResource(context.getApplicationInfo().icon);
            }
            if (openHomeOnClick) {
                logo.setOnClickListener(v -> {
                    Intent intent = new Intent(context, MainLayoutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                });
            }
        }
        return frame;
    }

    // ---- dialogs

    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showAlert(Context context, String title, String message, String buttonText) {
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (d, w) -> d.dismiss()));
    }

    /**
     * Like showAlert, but only its button closes it.
     */
    public static AlertDialog showOnlyAlert(Context context, String title, String message, String buttonText) {
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (d, w) -> d.dismiss()));
    }

    /**
     * OK and Cancel; the caller sets what OK does on the returned dialog's positive button.
     */
    public static AlertDialog showAreYouSureDialog(Context context, String title, String message) {
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), (d, w) -> d.dismiss())
                .setNegativeButton(context.getString(R.string.cancel), (d, w) -> d.dismiss()));
    }

    public static AlertDialog showDialogWithCenteredMessage(Context context, String message, String buttonText) {
        AlertDialog dialog = show(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, (d, w) -> d.dismiss()));
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /**
     * A dialog whose button runs onClick after closing it.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String buttonText, Runnable onClick) {
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (d, w) -> {
                    d.dismiss();
                    if (onClick != null) {
                        onClick.run();
                    }
                }));
    }

    public static AlertDialog showInfoDialog(Context context, String message, Runnable onOk) {
        return showDialog(context, null, message, context.getString(R.string.ok), onOk);
    }

    /**
     * A date picker (R.id.register_birth_date_picker) set to today; the caller reads it when the
     * dialog closes.
     */
    public static AlertDialog showDateOfBirthDialog(Context context) {
        return show(new AlertDialog.Builder(context)
                .setView(R.layout.dialog_date_of_birth)
                .setPositiveButton(context.getString(R.string.ok), (d, w) -> d.dismiss()));
    }

    /**
     * Old, new and repeated password fields; the caller sets the positive button's listener.
     */
    public static AlertDialog showChangePasswordDialog(Context context) {
        return show(new AlertDialog.Builder(context)
                .setView(R.layout.dialog_change_password)
                .setPositiveButton(context.getString(R.string.ok), (d, w) -> d.dismiss())
                .setNegativeButton(context.getString(R.string.cancel), (d, w) -> d.dismiss()));
    }
}
