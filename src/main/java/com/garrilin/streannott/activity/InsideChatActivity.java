package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvomex.insidechat.InsideChatView;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;

/**
 * Shows the inside chat view that AppController builds for the signed-in user. Opened for a chat
 * message (extra "user", the sender as JSON), it hands that chat to the view as the app does for
 * an attached view.
 */
public class InsideChatActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);

        AppController.getInsideChatView(this, false, new InsideChatView.GetInsideChatViewCallback() {
            @Override
            public void success(InsideChatView chatView) {
                container.addView(chatView);
                String user = getIntent().getStringExtra("user");
                if (user != null) {
                    // Posted so that it comes after the view, once attached, listens.
                    chatView.post(() -> {
                        Intent openChat = new Intent(getString(R.string.notification_received));
                        openChat.putExtra("openChat", user);
                        LocalBroadcastManager.getInstance(InsideChatActivity.this).sendBroadcast(openChat);
                    });
                }
            }

            @Override
            public void error(String message) {
                Toast.makeText(InsideChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
