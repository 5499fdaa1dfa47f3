/*
 * Builds a horizontal, initially hidden banner in code: a message that stretches, a watch button
 * and a close button. showNotification stores the live id, the broadcaster id read from the link
 * and the follow flag, then shows the banner on top of its siblings. watch and openLive later read
 * those fields. Watch hides the banner and, when a follow is needed, sends the follow request
 * first and opens the live from whichever callback arrives. The host is reached only when the
 * view's context implements InsideLiveCallback; otherwise the taps just hide the banner.
 */
package com.garrilin.streannott.thumbview;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.content.FollowUser;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The banner of a live broadcast that started (InsideLiveService pushes): its message, a watch
 * button and a close button. Watching follows the broadcaster first when the user does not yet,
 * then hands the live to the host's InsideLiveCallback, which opens the player; closing tells the
 * host the banner was removed.
 */
public class InsideLiveNotificationView extends LinearLayout {

    /**
     * The view's context implements this; openLive always passes showPlayer as true.
     */
    public interface InsideLiveCallback {
        void onRemoved();

        void onFollowStatusChanged(boolean showPlayer, String insideLiveId, String insideLiveUserId);
    }

    private final TextView title;
    private String insideLiveId;
    private String insideLiveUserId;
    /**
     * Whether the user already follows the broadcaster. A follow response overwrites it with its
     * success flag, while a network failure leaves it unchanged, so the next watch tries to follow
     * again.
     */
    private boolean followed;

    public InsideLiveNotificationView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        title = new TextView(context);
        // Zero width with weight 1 lets the message take whatever width the two buttons leave.
        addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button watch = new Button(context);
        watch.setText(R.string.watch);
        watch.setOnClickListener(v -> watch());
        addView(watch);
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> {
            hideView();
            if (getContext() instanceof InsideLiveCallback) {
                ((InsideLiveCallback) getContext()).onRemoved();
            }
        });
        addView(close);
    }

    /**
     * url is the live's link, which names the broadcaster in its insideLiveUserId parameter.
     */
    public void showNotification(String message, String liveId, String url, boolean isFollowed) {
        insideLiveId = liveId;
        // For example, a link ending in ?insideLiveUserId=42 gives "42"; a null link or a link
        // without the parameter gives null, and watch then skips the follow call.
        insideLiveUserId = url != null ? Uri.parse(url).getQueryParameter("insideLiveUserId") : null;
        followed = isFollowed;
        title.setText(message);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void hideView() {
        setVisibility(GONE);
    }

    private void watch() {
        hideView();
        // No request is sent when the user already follows or no broadcaster is known.
        if (followed || insideLiveUserId == null) {
            openLive();
            return;
        }
        AppController.getInstance().getApiInterface().followUser(SharedPreferencesHelper.getFullAccessToken(), insideLiveUserId)
                .enqueue(new Callback<FollowUser>() {
                    @Override
                    public void onResponse(Call<FollowUser> call, Response<FollowUser> response) {
                        // The live opens even when the follow was rejected.
                        followed = response.isSuccessful();
                        openLive();
                    }

                    @Override
                    public void onFailure(Call<FollowUser> call, Throwable t) {
                        Logger.logError("followUser", t);
                        // The failure is only logged; the user still gets the live.
                        openLive();
                    }
                });
    }

    private void openLive() {
        if (getContext() instanceof InsideLiveCallback) {
            ((InsideLiveCallback) getContext()).onFollowStatusChanged(true, insideLiveId, insideLiveUserId);
        }
    }
}
