package com.garrilin.streannott.miniorange;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 8: the miniOrange page's callback URL, intercepted in its web dialog, becomes a user who is
 * signed in. This build has no miniOrange URL, so the test puts the intro where the sign-in
 * screen puts it in a build that has one.
 */
public class MiniOrangeSignInTest extends HostedTest {

    @Test
    public void theInterceptedCallbackSignsTheUserIn() {
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        MiniOrangeIntroFragment intro = MiniOrangeIntroFragment.newInstance();
        login.getSupportFragmentManager().beginTransaction().replace(R.id.login_miniorange_wrapper, intro).commitNow();
        SignedIn.await(() -> {
            Fragment web = intro.getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG);
            return web != null && web.getView() != null;
        });
        WebView page = intro.getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG)
                .requireView().findViewById(R.id.webview_miniorange);
        String email = "mo" + System.nanoTime() + "@streannott.test";
        page.getWebViewClient().shouldOverrideUrlLoading(page, AppHost.backend() + "/services/public/social-miniorange?email=" + email);

        assertNotNull(SignedIn.awaitStart(AccountProfileChooserActivity.class));
        assertEquals(email, SharedPreferencesHelper.getUsername());
    }
}
