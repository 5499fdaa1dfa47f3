package com.garrilin.streannott.insidechat;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.InsideChatActivity;
import com.garrilin.streannott.cloudmessaging.DeviceRepository;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.zalvomex.insidechat.InsideChatView;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 43: the chat screen builds the chat view for the signed-in user once the AWS key is fetched. */
public class InsideChatTest extends HostedTest {

    @Test
    public void theChatViewIsBuiltForTheSignedInUser() {
        Activity screen = SignedIn.demo(null);
        // As the main screen does on its start: the device is registered and its signature stored.
        DeviceRepository.getInstance().syncDeviceInfo().subscribe();
        AppHost.follow(screen, null, 500);
        Activity chat = AppHost.follow(AppHost.start(InsideChatActivity.class, new Intent()), null, 1000);
        ViewGroup content = chat.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof InsideChatView);
        // A failed key fetch would close the screen.
        assertFalse(chat.isFinishing());
    }

    @Test
    public void withoutADeviceSignatureTheChatFailsAndTheDeviceIsSynced() {
        Activity screen = SignedIn.demo(null);
        assertNull(SharedPreferencesHelper.getSignature());
        Activity chat = AppHost.follow(AppHost.start(InsideChatActivity.class, new Intent()), null, 1000);
        assertTrue(chat.isFinishing());
        assertTrue(SignedIn.await(() -> SharedPreferencesHelper.getSignature() != null));
    }
}
