/*
 * Notification inbox. onCreate registers this activity as the GetNotificationInterface callback
 * and asks RetrofitTasks for the user's notifications. getNotificationsResponse fills the list and
 * reports the first notification as read, then refreshes the stored unread list and the launcher
 * badge from the server's reply. Delete-all disables its button, asks for confirmation and calls
 * removeNotifications. On success it clears the list, stored unread notifications, badge and
 * status-bar notifications. Tapping an item that has a URL and a code reopens SplashscreenActivity
 * with that URL and an analytics extra.
 */
package com.garrilin.streannott.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.normal.InboxAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.cloudmessaging.model.GCMCodes;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.interfaces.GetNotificationInterface;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.user.NotificationDTO;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface, InboxAdapter.OnItemClickListener, GetNotificationInterface {

    private LinearLayout inbox_delete_all;
    private ListView inbox_listview;
    private TextView inboxDeleteTv;
    private TextView inboxTitleTv;
    private ImageView inboxDeleteIv;
    private ImageView inboxTitleIv;
    private InboxAdapter adapter;
    private ConstraintLayout container;
    /**
     * Replaced in onCreate by getStringExtra, which yields null when the extra is absent. The
     * value is handed to each new InboxAdapter.
     */
    private String groupNotificationId = "";
    private GetNotificationInterface getNotificationInterface;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        new FirebaseAnalyticsBundleBuilder().appendUserId(SharedPreferencesHelper.getUserId()).appendScreen("Inbox").buildAndSend("OpenScreen");
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Notifications Center");
        getNotificationInterface = this;
        findViews();
        // findViews must run first, since defineColorScheme tints the bound views.
        defineColorScheme();
        setDeleteAllBtn();

        groupNotificationId = getIntent().getStringExtra("normal_notification_group_id");

        // The result comes back through getNotificationsResponse on this activity.
        RetrofitTasks.getUserNotifications(this, getNotificationInterface, true);
    }

    private void populateInbox(List<NotificationDTO> notifications) {
        // A new adapter is built for each response. Passing this as listener routes item taps to
        // onItemClick.
        adapter = new InboxAdapter(this,this, groupNotificationId, colorScheme.getForeground());
        adapter.addAll(notifications);
        inbox_listview.setAdapter(adapter);
        inbox_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void findViews() {
        inbox_delete_all = findViewById(R.id.inbox_delete_all);
        inbox_listview = findViewById(R.id.inbox_listview);
        inboxDeleteTv = findViewById(R.id.inbox_delete_label);
        inboxDeleteIv = findViewById(R.id.inbox_delete_title);
        inboxTitleTv = findViewById(R.id.inbox_title);
        inboxTitleIv = findViewById(R.id.inbox_iv);
        container = findViewById(R.id.inbox_container);
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme colors = super.defineColorScheme();
        container.setBackgroundColor(colors.getBackground().getVal());
        inboxDeleteTv.setTextColor(colors.getForeground().getVal());
        inboxTitleTv.setTextColor(colors.getForeground().getVal());
        inboxDeleteIv.setImageTintList(ColorStateList.valueOf(colors.getForeground().getVal()));
        inboxTitleIv.setImageTintList(ColorStateList.valueOf(colors.getForeground().getVal()));
        return colors;
    }

    private void setDeleteAllBtn() {
        // The button is disabled while the prompt is up so repeated taps cannot open more dialogs.
        // Only the cancel path turns it back on.
        inbox_delete_all.setOnClickListener(view -> {
            view.setEnabled(false);
            showConfirmDeleteDialog();
        });
    }

    private void showConfirmDeleteDialog() {

        // Not cancelable, so the dialog can only be closed with its buttons; a back press cannot
        // skip the re-enable in dismissDeleteAllDialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.are_you_sure_delete_notification))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dismissDeleteAllDialog(dialog))
                .setPositiveButton(R.string.ok, (dialog, which) -> confirmDeleteDialog())
                .setCancelable(false)
                .show();
    }

    private void dismissDeleteAllDialog(DialogInterface dialog) {
        dialog.dismiss();
        inbox_delete_all.setEnabled(true);
    }

    private void showServerError() {
        // Shown with the application context, so the toast does not depend on this activity's
        // window.
        Toast.makeText(AppController.getInstance(), AppController.getInstance().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    private void showSuccessMsg(){
        Toast.makeText(AppController.getInstance(), getResources().getString(R.string.string_success), Toast.LENGTH_SHORT).show();
    }

    private void confirmDeleteDialog() {
        AppController.getInstance().getApiInterface().removeNotifications(SharedPreferencesHelper.getFullAccessToken())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The list and stored unread notifications are cleared only when an
                            // adapter exists. The badge reset and status-bar clearing run on any
                            // successful response.
                            if (adapter != null) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                                SharedPreferencesHelper.setUnreadNotifications(new LinkedList<>());
                            }
                                Helper.setBadge(InboxActivity.this, 0);
                                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                // Removes every notification this app has posted to the status
                                // bar.
                                manager.cancelAll();

                            showSuccessMsg();
                        } else {
                            showServerError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        showServerError();
                    }
                });
    }

    private void sentPostReadNotification(NotificationDTO notificationDTO) {
        Logger.log("sentPostReadNotification");
        InboxActivity activity = this;
        // Sends the given notification's id together with the device id and access token. The list
        // the server returns is saved as the unread set.
        AppController.getInstance().getApiInterface().readNotificationAll(SharedPreferencesHelper.getFullAccessToken()
                , DeviceUtil.getDeviceId()
                , notificationDTO.getId()).enqueue(new Callback<List<NotificationDTO>>() {
                    @Override
                    public void onResponse(Call<List<NotificationDTO>> call, Response<List<NotificationDTO>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Logger.log("sentPostReadNotification resposne " + response);
                            SharedPreferencesHelper.setUnreadNotifications(response.body());
                            // The badge count is read back from preferences after the server's
                            // list is stored.
                            int unread = SharedPreferencesHelper.getUnreadNotifications();
                            Helper.setBadge(activity, unread);
                        }
                    }

                    // Failures are ignored, leaving the stored unread list and badge as they were.
                    @Override
                    public void onFailure(Call<List<NotificationDTO>> call, Throwable t) {

                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps a reference to the menu; BaseActivity still creates it.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void getNotificationsResponse(List<NotificationDTO> notificationDTOList) {
        // For a null or empty result, delete-all is hidden, the list is still populated, and no
        // read request is sent.
        if (notificationDTOList == null || notificationDTOList.size() == 0) {
            inbox_delete_all.setVisibility(View.GONE);
        }

        populateInbox(notificationDTOList);

        if (notificationDTOList != null && notificationDTOList.size() != 0) {
            // Only the first notification in the list is reported as read.
            sentPostReadNotification(notificationDTOList.get(0));
        }
    }

    @Override
    public void onItemClick(Object o) {
        if (o instanceof NotificationDTO) {
            NotificationDTO normalNotifications = (NotificationDTO) o;

            // Taps on items with an empty URL or no code do nothing.
            if (!TextUtils.isEmpty(normalNotifications.getUrl())
                    && normalNotifications.getCode() != null) {
                Intent intent = new Intent(this, SplashscreenActivity.class);

                // map the notification code to the analytics type passed on to the splash screen
                switch (normalNotifications.getCode()) {
                    case GCMCodes.DEEP_LINK:
                        intent.putExtra("analytics", 2);
                        break;
                    case GCMCodes.INTERNAL_URL:
                        intent.putExtra("analytics", 0);
                        break;
                    case GCMCodes.EXTERNAL_URL:
                        intent.putExtra("analytics", 1);
                        intent.putExtra("openExternalUrl", true);
                        break;
                }

                // No-animation flag plus overridePendingTransition(0, 0) suppress the transition,
                // so the splash screen appears instantly.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setData(Uri.parse(normalNotifications.getUrl()));
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }
}
