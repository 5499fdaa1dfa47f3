/*
 * Receives Firebase Cloud Messaging pushes and acts on each one according to the string in its
 * "code" data field. Depending on the code it posts a system notification, sends a broadcast
 * limited to this package, starts a network refresh, sets the badge count, or logs the user out.
 * Kochava silent pushes are dropped first. Payloads carrying a "default" key are chat messages and
 * skip the code switch entirely. Every notification path ends in the seven-argument
 * sendNotification, which picks a launch Intent by Type, wraps it in a PendingIntent and posts the
 * notification from the main looper.
 */
package com.garrilin.streannott.cloudmessaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zalvomex.insidechat.Storage;
import com.zalvomex.insidechat.model.SNSMessage;
import com.zalvomex.insidechat.model.User;
import com.kochava.tracker.engagement.Engagement;
import com.garrilin.streannott.InsidePollSignal;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.RokuLoginActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutEvent;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutSignal;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.cloudmessaging.model.GCMCodes;
import com.garrilin.streannott.inside_game.announcement.AnnouncementManager;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayBroadcastReceiver;
import com.garrilin.streannott.inside_game.model.Announcement;
import com.garrilin.streannott.inside_game.view.InsideGameMainActivity;
import com.garrilin.streannott.model.misc.RokuLoginIntentData;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.Calendar;

/**
 * Firebase calls onMessageReceived on a background worker thread, not the main thread, so chat
 * handling and notification posting are moved onto the main looper.
 */
public class GarrilinFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Both notification builders use this field. Each call overwrites it with a new main-looper
     * Handler, and the posted Runnable removes itself from whatever handler the field holds when
     * it runs.
     */
    private Handler handler;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Kochava's engagement module inspects the raw data map before any filtering. Its return
        // value is not used here.
        Engagement.getInstance().getPushMessageType(message.getData());
        // A payload containing both Kochava keys is a silent engagement push, and nothing else is
        // done with it.
        if(message.getData() != null && message.getData().containsKey(KochavaAnalytics.FCM_KEY) && message.getData().containsKey(KochavaAnalytics.FCM_SILENT_KEY)) {
            return;
        }
        Logger.log("FCM From:getData 63588500e4b0a3efdffcd7ae " + message.getData());
        Logger.log("FCM From:getData " + message.getData().toString());
        Logger.log("FCM From:getNotification " + message.getNotification());
        // The "default" value is a JSON string for the chat feature. Handling returns right after
        // posting, so these messages never reach the code switch.
        if (message.getData() != null && message.getData().containsKey("default")) {
            new Handler(this.getMainLooper()).post(() -> {

                Intent insideChatIntent = new Intent();
                insideChatIntent.putExtra("msg", message.getData().get("default"));
                insideChatIntent.setPackage(getApplicationContext().getPackageName());

                // With the chat view attached, the raw JSON goes out as a local broadcast with the
                // notification_received action. Otherwise the JSON is parsed into an SNSMessage
                // and recorded as unread.
                if (AppController.isInsideChatViewAttached()) {
                    insideChatIntent.setAction(getString(R.string.notification_received));
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(insideChatIntent);
                } else {
                    Gson gson = new Gson();
                    SNSMessage snsMessage = gson.fromJson(message.getData().get("default"), SNSMessage.class);

                    // Only messages with a non-empty channel id are stored as unread for that
                    // user. An empty or null channel id is ignored.
                    if (!TextUtils.isEmpty(snsMessage.getChannelId())) {
                        Storage.setUserUnreadMessages(getApplicationContext(), new User(snsMessage));
                    }
                }
            });
            return;
        }
        // Every field comes from the data map, so a missing key yields null. Each case below
        // checks only the fields it actually uses.
        String groupId = message.getData().get("groupId");
        String title = message.getData().get("title");
        String msg = message.getData().get("message");
        String type = message.getData().get("code");
        String badge = message.getData().get("unread_count");
        String friendName = message.getData().get("externalId");
        String url = message.getData().get("url");
        String body = message.getData().get("body");
        String messageId = message.getData().get("messageId");
        String insideLiveId = null;
        if (url != null) {
            Uri uri = Uri.parse(url);
            insideLiveId = uri.getQueryParameter("id");
        }
        String insideLiveUserId = message.getData().get("insideLiveUserId");
        String resellerId = message.getData().get("resellerId");

        // A message without a code is handled only by the else branch at the end.
        if (type != null) {
            switch (type) {
                // unread_count is parsed with Integer.valueOf. Non-numeric text throws
                // NumberFormatException, which is swallowed, so the notification already posted
                // stays and only the badge is skipped.
                case GCMCodes.NOTIFICATION:
                    sendNotification(title, msg, groupId, type);
                    try {
                        if (badge != null)
                            Helper.setBadge(this, Integer.valueOf(badge));
                    } catch (Exception e) {
                    }
                    break;
                // The refresh codes only start a fetch through RetrofitTasks. They post no
                // notification and send no broadcast.
                case GCMCodes.REFRESH_USER:
                    RetrofitTasks.getOnlyUser(true);
                    break;
                case GCMCodes.REFRESH_USER_SERVICES:
                    RetrofitTasks.getOnlyUserServices(this);
                    break;
                case GCMCodes.REFRESH_RESELLER:
                    RetrofitTasks.getOnlyReseller(this);
                    break;
                // logOut clears the stored session before the splash screen starts.
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service
                // context. CLEAR_TASK discards the existing back stack.
                case GCMCodes.LOG_OUT:
                    SharedPreferencesHelper.logOut();
                    Intent intent = new Intent(GarrilinFirebaseMessagingService.this, SplashscreenActivity.class);
                    intent.setPackage(getApplicationContext().getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                case GCMCodes.CODE_UPDATE_NOTIFICATION_BADGE:
                    try {
                        if (badge != null)
                            Helper.setBadge(this, Integer.valueOf(badge));
                    } catch (Exception e) {
                    }
                    break;
                // For this code the "title" field carries the ad id, not a heading. setPackage
                // limits the global broadcast to receivers in this app.
                case GCMCodes.CODE_PLAY_INSIDE_AD:
                    Intent insideAdBroadcastIntent = new Intent("insideAdBroadcastReceiver");
                    insideAdBroadcastIntent.putExtra("insideAdsId", title);
                    insideAdBroadcastIntent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(insideAdBroadcastIntent);

                    break;
                // The poll id is also read from "title". postValue is used because this runs on
                // the worker thread; it hands the value to LiveData observers on the main thread.
                case GCMCodes.CODE_POLL:
                    String pollId = message.getData().get("title");
                    if (!TextUtils.isEmpty(pollId)) {
                        InsidePollSignal.pollId.postValue(pollId);
                    }
                    break;
                // Like LOG_OUT this clears the session, but it uses CLEAR_TOP without CLEAR_TASK
                // and passes exit=true for the splash screen to read.
                case GCMCodes.CODE_KILL_APP:
                    SharedPreferencesHelper.logOut();
                    Intent exitIntent = new Intent(getApplicationContext(), SplashscreenActivity.class);
                    exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    exitIntent.putExtra("exit", true);
                    exitIntent.setPackage(getApplicationContext().getPackageName());
                    startActivity(exitIntent);
                    break;
                case GCMCodes.CODE_STOP_PLAYER:
                    Intent stopUserPlayerIntent
                            = new Intent();
                    // The action string comes from resources, so the receiver must register with
                    // the same R.string.stop_player_receiver value.
                    stopUserPlayerIntent.setAction(getApplicationContext().getString(R.string.stop_player_receiver));
                    stopUserPlayerIntent.setPackage(getApplicationContext().getPackageName());
                    getApplicationContext().sendBroadcast(stopUserPlayerIntent);
                    break;
                // URLUtil.isValidUrl returns false for null. When url is missing or malformed,
                // this code produces no notification and no badge update.
                case GCMCodes.DEEP_LINK:
                    if (URLUtil.isValidUrl(url)) {
                        sendNotification(title, msg, url, Type.DEEP_LINK, groupId, type);
                        try {
                            if (badge != null) {
                                Helper.setBadge(this, Integer.valueOf(badge));
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case GCMCodes.AD:
                    if (URLUtil.isValidUrl(url)) {
                        sendNotification(title, msg, url, Type.AD, groupId, type);
                        try {
                            if (badge != null)
                                Helper.setBadge(this, Integer.valueOf(badge));
                        } catch (Exception e) {
                        }
                    }
                    break;
                // The notification and broadcast go out only if all of these hold: url and
                // insideLiveUserId are present, a user id is stored, the stream belongs to another
                // user, and resellerId equals this build's Config.RESELLER_ID.
                case GCMCodes.CODE_INSIDE_LIVE_FOLLOWER:
                    String userId = SharedPreferencesHelper.getUserId();
                    if (url != null && insideLiveUserId != null && !TextUtils.isEmpty(userId)) {
                        if (!userId.equals(insideLiveUserId) && resellerId != null && resellerId.equals(Config.RESELLER_ID)) {
                            // The user id is appended with "&", joining the existing query string
                            // that insideLiveId was read from. For example, "...live?id=7" with
                            // "u9" becomes "...live?id=7&insideLiveUserId=u9".
                            String insideLiveUrl = url + "&insideLiveUserId=" + insideLiveUserId;
                            sendNotification(title, msg, insideLiveUrl, Type.INSIDE_LIVE, groupId, type);
                            try {
                                if (badge != null)
                                    Helper.setBadge(this, Integer.valueOf(badge));
                            } catch (Exception e) {
                            }
                            // The action name ends with the reseller id, so only receivers
                            // registered for "insideLiveBroadcastReceiver" plus that id get this
                            // intent.
                            Intent insideLiveIntent = new Intent("insideLiveBroadcastReceiver" + resellerId);
                            insideLiveIntent.putExtra("insideLiveMessage", title);
                            insideLiveIntent.putExtra("insideLiveId", insideLiveId);
                            insideLiveIntent.putExtra("broadcastInsideLiveUrl", insideLiveUrl);
                            insideLiveIntent.setPackage(getApplicationContext().getPackageName());
                            sendBroadcast(insideLiveIntent);
                        }
                    }
                    break;
                // Sends the same broadcast as the follower case but posts no notification. A
                // message about the user's own stream ends onMessageReceived at once.
                case GCMCodes.CODE_INSIDE_LIVE_UNFOLLOWER:
                    String userId1 = SharedPreferencesHelper.getUserId();
                    if (userId1.equals(insideLiveUserId)) {
                        return;
                    }
                    if (url != null && resellerId != null && resellerId.equals(Config.RESELLER_ID)) {
                        String insideLiveUrl = url + "&insideLiveUserId=" + insideLiveUserId;
                        Intent insideLiveIntent = new Intent("insideLiveBroadcastReceiver" + resellerId);
                        insideLiveIntent.putExtra("insideLiveMessage", title);
                        insideLiveIntent.putExtra("insideLiveId", insideLiveId);
                        insideLiveIntent.putExtra("broadcastInsideLiveUrl", insideLiveUrl);
                        insideLiveIntent.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(insideLiveIntent);
                    }
                    break;
                case GCMCodes.CODE_INSIDE_LIVE_REMOVE_NOTIFICATION:
                    // The action uses Config.RESELLER_ID directly instead of the payload's
                    // resellerId. broadcastInsideLiveStop tells receivers to remove the entry for
                    // insideLiveUserId.
                    Intent insideLiveStopIntent = new Intent("insideLiveBroadcastReceiver" + Config.RESELLER_ID);
                    insideLiveStopIntent.putExtra("broadcastInsideLiveStop", true);
                    insideLiveStopIntent.putExtra("insideLiveUserId", insideLiveUserId);
                    insideLiveStopIntent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(insideLiveStopIntent);
                    break;
                case GCMCodes.INTERNAL_URL:
                    if (URLUtil.isValidUrl(url)) {
                        sendNotification(title, msg, url, Type.INTERNAL_URL, groupId, type);
                        try {
                            if (badge != null)
                                Helper.setBadge(this, Integer.valueOf(badge));
                        } catch (Exception e) {
                        }
                    }
                    break;
                case GCMCodes.EXTERNAL_URL:
                    if (URLUtil.isValidUrl(url)) {
                        sendNotification(title, msg, url, Type.EXTERNAL_URL, groupId, type);
                        try {
                            if (badge != null)
                                Helper.setBadge(this, Integer.valueOf(badge));
                        } catch (Exception e) {
                        }
                    }
                    break;
                case GCMCodes.INSIDE_GAME:
                    // Passes no url, so sendNotification sets no intent data, and a tap opens
                    // InsideGameMainActivity directly.
                    sendNotification(title, msg, null, Type.INSIDE_GAME, groupId, type);

                    break;
                case GCMCodes.ROKU_LOGIN:
                    // friendName holds the "externalId" field. The eighth argument carries it into
                    // the RokuLoginIntentData built in sendNotification.
                    sendNotification(title, msg, null, Type.ROKU_LOGIN, groupId, type, friendName);
                    break;
                case GCMCodes.RESET_PLAYER:
                    // This is a local broadcast with a fixed action string. Only receivers
                    // registered with LocalBroadcastManager for that action see the external id.
                    Intent rokuIntent = new Intent();
                    rokuIntent.putExtra("external_id", friendName);
                    rokuIntent.setAction("com.garrilin.reset_player");
                    rokuIntent.setPackage(getApplicationContext().getPackageName());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(rokuIntent);
                    break;
                case GCMCodes.INSIDE_GAME_OVERLAY:
                    Intent showInsideGameOverlayIntent = new Intent(InsideGameOverlayBroadcastReceiver.ACTION_SHOW_INSIDE_GAME_OVERLAY);
                    showInsideGameOverlayIntent.setPackage(getApplicationContext().getPackageName());

                    try {
                        // startDate is read as epoch milliseconds in decimal text. A missing or
                        // non-numeric value makes Long.parseLong throw inside the try, so no
                        // overlay, announcement or notification is produced.
                        String dateStr = message.getData().get("startDate");
                        long startGameTimeMillis = Long.parseLong(dateStr);

                        // A start time in the future saves an Announcement and shows the overlay.
                        // A time at or before now clears any saved announcement and broadcasts
                        // insideGameCancel instead.
                        if (startGameTimeMillis > System.currentTimeMillis()) {

                            Announcement announcement = new Announcement.Builder(startGameTimeMillis).build();
                            AnnouncementManager.save(announcement, this);

                            // The overlay broadcast is sent only when a user record exists
                            // locally. The announcement is saved either way.
                            if(UserDatabaseProvider.provideUserDataSource().getUser() != null) {
                                showInsideGameOverlayIntent.putExtra("insideGameStartTimeArg", startGameTimeMillis);
                                sendBroadcast(showInsideGameOverlayIntent);
                            }

                            // The notification is posted only when Helper.isForeground reports
                            // false, so a visible app relies on the overlay broadcast instead.
                            if(!Helper.isForeground())
                                sendNotification(title, msg, null, Type.INSIDE_GAME, groupId, type);

                        } else {
                            AnnouncementManager.clear();
                            showInsideGameOverlayIntent.putExtra("insideGameCancel", true);
                            sendBroadcast(showInsideGameOverlayIntent);
                        }
                    } catch (Exception e) {
                    }

                    break;
                case GCMCodes.CODE_BLOCK_INSIDE_CHAT:
                    // The open chat view is told by local broadcast. The block flag is also saved
                    // on the stored user, so it persists even if no view receives the broadcast.
                    Intent blockInsideChatUserIntent = new Intent();
                    blockInsideChatUserIntent.putExtra("blockInsideChatUser", true);
                    blockInsideChatUserIntent.setPackage(getApplicationContext().getPackageName());
                    blockInsideChatUserIntent.setAction(getString(R.string.notification_received));
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(blockInsideChatUserIntent);

                    UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
                    if(user != null) {
                        user.setBlockedForInsideChat(true);
                        SharedPreferencesHelper.putUser(user);
                    }
                    break;
                case GCMCodes.CODE_REMOVE_MESSAGE_INSIDE_CHAT:
                    Intent removeInsideChatMessageIntent = new Intent();
                    // messageId is null when the payload has no "messageId" key. The extra is put
                    // anyway.
                    removeInsideChatMessageIntent.putExtra("removeInsideChatMessage", messageId);
                    removeInsideChatMessageIntent.setPackage(getApplicationContext().getPackageName());
                    removeInsideChatMessageIntent.setAction(getString(R.string.notification_received));
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(removeInsideChatMessageIntent);
                    break;
                case GCMCodes.REFRESH_LIVE_CHANNELS:
                    sendRefreshLiveChannelsSignal();
                    break;
            }
        } else {
            // Code-less messages produce a notification only while the reseller's
            // isMicrosoftDynamicsEnabled flag is on. They read "title" and "subtitle" rather than
            // "message".
            if (AppDatabaseProvider.provideBasicResellerDataSource().isMicrosoftDynamicsEnabled()) {
                showMicrosoftNotification(message.getData().get("title"), message.getData().get("subtitle"));
            }
        }
    }

    /**
     * Emits a "refresh" RefreshLayoutSignal through RefreshLayoutEvent for whatever listens for
     * live channel refreshes.
     */
    private void sendRefreshLiveChannelsSignal() {
        RefreshLayoutEvent.sendLiveChannelsRefreshSignal(new RefreshLayoutSignal("refresh"));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Both subscribe callbacks are empty, so the sync's success and failure are ignored.
        // addFCMToken runs right after subscribing, without waiting for the sync to finish.
        DeviceRepository.getInstance().syncDeviceInfo(token)
                .subscribe(response -> {
                }, error -> {
                });

        KochavaAnalytics.addFCMToken(token);
    }

    /**
     * This shorthand for plain notifications has no url, and its launch target is the splash
     * screen.
     */
    private void sendNotification(String title, String messageBody, String groupId, String type) {
        sendNotification(title, messageBody, null, Type.NOTIFICATION, groupId, type);
    }

    /**
     * This overload leaves externalId null, which only the ROKU_LOGIN branch reads.
     */
    private void sendNotification(String title, String messageBody, String url, Type type, String groupId, String code) {
        sendNotification(title, messageBody, url, type, groupId, code, null);
    }

    /**
     * Chooses the launch Intent from the Type. It then adds the shared extras and flags, wraps the
     * Intent in a PendingIntent, and posts a notification whose tap runs that Intent.
     */
    private void sendNotification(String title, String messageBody, String url, Type type, String groupId, String code, String externalId) {

        Intent intent;
        // All eight Type values have their own case, so the default branch is reached by no
        // current enum value.
        switch (type) {
            case AD:
                intent = WebViewActivity.createIntent(this, url);
                break;
            case NOTIFICATION:
                intent = new Intent(this, SplashscreenActivity.class);
                intent.putExtra("normal_notification", true);
                break;
            case INTERNAL_URL: {
                intent = WebViewActivity.createIntent(this, url);
                // The analytics extra tells the destination what kind of push opened it: 0 for an
                // internal url, 1 for an external url, 2 for a deep link.
                intent.putExtra("analytics", 0);
                break;
            }
            case EXTERNAL_URL: {
                intent = new Intent(this, SplashscreenActivity.class);
                intent.putExtra("analytics", 1);
                intent.putExtra("openExternalUrl", true);
                break;
            }
            case DEEP_LINK: {
                intent = new Intent(this, SplashscreenActivity.class);
                intent.putExtra("analytics", 2);
                break;
            }
            case INSIDE_GAME: {
                intent = new Intent(this, InsideGameMainActivity.class);
                break;
            }
            case INSIDE_LIVE: {
                intent = new Intent(this, SplashscreenActivity.class);
                break;
            }
            case ROKU_LOGIN: {
                // The timestamp is the current epoch millis at build time, not the moment the
                // notification is tapped.
                RokuLoginIntentData rokuLoginIntentData = new RokuLoginIntentData(externalId,
                        title, Calendar.getInstance().getTime().getTime());
                intent = RokuLoginActivity.createIntent(this, rokuLoginIntentData);
                break;
            }
            default:
                intent = new Intent(this, SplashscreenActivity.class);
                break;
        }

        // The group id is added for every Type, even when it is null.
        intent.putExtra("normal_notification_group_id", groupId);

        intent.setPackage(getApplicationContext().getPackageName());

        if (!TextUtils.isEmpty(url)) {
            // For INSIDE_LIVE the data is the url with insideLiveUserId appended. Intent data
            // takes part in PendingIntent matching, but extras do not.
            intent.setData(Uri.parse(url));
        }

        if (!TextUtils.isEmpty(messageBody)) {
            intent.putExtra("normal_notification_message", messageBody);
        }

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("normal_notification_title", title);
        }

        if (!TextUtils.isEmpty(code)) {
            intent.putExtra("normal_notification_code", code);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23 and is required from Android 12. FLAG_UPDATE_CURRENT
        // with request code 0 means intents that differ only in extras share one PendingIntent,
        // whose extras are replaced by the newest ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String packageName = getPackageName();
        // The sound is addressed as an android.resource URI with a numeric resource id inside this
        // package.
        Uri soundUrl = Uri.parse("android.resource://" + packageName + "/2131820547");
        // The channels are set up with the same sound before the builder targets the "default"
        // channel. From Android 8 the channel's sound applies, so setSound on the builder matters
        // only on older versions.
        Helper.initChannels(this, soundUrl);
        int icon = Helper.getNotificationIconId(this);

        // BigTextStyle lets a long message body expand beyond one line in the shade.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "default")
                        .setSmallIcon(icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(soundUrl)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // notify uses id 0 on every call, so a new notification replaces one from this service
        // that is still showing.
        handler = new Handler(this.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (notificationManager != null) {
                    notificationManager.notify(0, notificationBuilder.build());
                }
                handler.removeCallbacks(this);
            }
        });

    }

    /**
     * Builds a simpler notification with no extras or data, which opens the splash screen.
     */
    private void showMicrosoftNotification(String title, String body) {
        Intent intent = new Intent(this, SplashscreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String packageName = getPackageName();
        Uri soundUrl = Uri.parse("android.resource://" + packageName + "/2131820547");
        Helper.initChannels(this, soundUrl);
        int icon = Helper.getNotificationIconId(this);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "default")
                        .setSmallIcon(icon)
                        .setContentTitle(title);

        // Content text and expanded style are added only when the body is non-empty, so a
        // title-only push shows just its title.
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }

        notificationBuilder
                .setAutoCancel(true)
                .setSound(soundUrl)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // This uses notification id 0 like sendNotification, so the two kinds replace each other
        // in the shade.
        handler = new Handler(this.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (notificationManager != null) {
                    notificationManager.notify(0, notificationBuilder.build());
                }
                handler.removeCallbacks(this);
            }
        });
    }

    /**
     * Type selects the launch destination inside sendNotification. The raw string code travels
     * separately as the normal_notification_code extra.
     */
    private enum Type {
        DEEP_LINK, AD, NOTIFICATION, INTERNAL_URL, EXTERNAL_URL, INSIDE_GAME, INSIDE_LIVE, ROKU_LOGIN
    }
}
