/*
 * Drives the miniOrange intro fragment on the sign-in screen under Robolectric. The intro helper
 * commits the fragment into the login container, the intro opens a web dialog fragment as its
 * child, and webPage waits for that dialog's view to reach its WebView. Sign-in is started by
 * handing the callback URL straight to the WebView's client; the tests then wait for the profile
 * chooser and check the stored username. The other tests recreate, pause or restart the host
 * activity around the dialog and count the dialogs still showing, so a dialog that is lost or
 * doubled changes the expected count of one.
 */
package com.garrilin.streannott.miniorange;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the miniOrange page's callback URL, intercepted in its web dialog, becomes a user who is
 * signed in. This build has no miniOrange URL, so the test puts the intro where the sign-in
 * screen puts it in a build that has one.
 */
public class MiniOrangeSignInTest extends HostedTest {

    @Test
    public void theInterceptedCallbackSignsTheUserIn() {
        // The cast is needed because the intro helper uses the support fragment manager.
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        WebView page = webPage(intro(login));
        // nanoTime makes a new address on each run, so the username check can only pass if this
        // sign-in stored it.
        String email = "mo" + System.nanoTime() + "@streannott.test";
        // Calling the client directly acts as if the page had navigated to the callback, with no
        // page loaded; the email parameter is the username expected below.
        page.getWebViewClient().shouldOverrideUrlLoading(page, AppHost.backend() + "/services/public/social-miniorange?email=" + email);

        // The username is read only after the chooser starts, which is where the sign-in leads.
        assertNotNull(SignedIn.awaitStart(AccountProfileChooserActivity.class));
        assertEquals(email, SharedPreferencesHelper.getUsername());
    }

    @Test
    public void theScreenTurningBeforeTheDialogOpensOpensItOnce() {
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        intro(login);
        // The recreation comes before the looper runs, so the dialog the intro posts has not shown
        // yet when the activity is rebuilt.
        login.recreate();
        // The paused main looper's clock moves one second ahead, running any delayed posts, such
        // as the dialog opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, shownDialogs());
    }

    @Test
    public void theScreenTurningAfterTheDialogOpenedKeepsOneDialog() {
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        intro(login);
        // Here the dialog is already showing before the recreation, the reverse of the previous
        // test.
        SignedIn.await(() -> shownDialogs() == 1);
        login.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, shownDialogs());
    }

    @Test
    public void theDialogOpensWhenTheUserComesBackWithinHalfASecond() {
        // Only the state this call sets up is used; a separately built LoginConnectActivity is
        // driven instead, so that its lifecycle can be stepped by hand.
        SignedIn.signInScreen();
        // setup runs create, start and resume; the controller then lets the test pause, stop,
        // restart and resume the screen explicitly.
        ActivityController<LoginConnectActivity> screen = Robolectric.buildActivity(LoginConnectActivity.class, new Intent()).setup();
        intro(screen.get());
        // The intro is added first, so the screen stops while the dialog is pending or open.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        // idle runs the posts that are already due without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shownDialogs());
        // The hand-built activity is torn down so that it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void theScreenTurningBeforeTheTokenReplyStillSignsTheUserIn() {
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        WebView page = webPage(intro(login));
        String email = "mo" + System.nanoTime() + "@streannott.test";
        // The token requests wait until the screen has turned.
        List<Runnable> tokenRequests = new ArrayList<>();
        // Paused AsyncTasks now go into the list instead of running, which holds the token
        // request.
        ShadowPausedAsyncTask.overrideExecutor(tokenRequests::add);
        page.getWebViewClient().shouldOverrideUrlLoading(page, AppHost.backend() + "/services/public/social-miniorange?email=" + email);
        // A queued request shows that the callback has reached the token step.
        SignedIn.await(() -> !tokenRequests.isEmpty());
        login.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The held tasks run on the real pool only after the recreation, so their replies arrive
        // at the rebuilt screen.
        tokenRequests.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

        assertNotNull(SignedIn.awaitStart(AccountProfileChooserActivity.class));
        assertEquals(email, SharedPreferencesHelper.getUsername());
    }

    /** Puts the intro where the sign-in screen puts it in a build that has a miniOrange URL. */
    private static MiniOrangeIntroFragment intro(FragmentActivity login) {
        MiniOrangeIntroFragment intro = MiniOrangeIntroFragment.newInstance();
        // commitNow commits synchronously, so the fragment is attached when this helper returns.
        login.getSupportFragmentManager().beginTransaction().replace(R.id.login_miniorange_wrapper, intro).commitNow();
        return intro;
    }

    /** The web page of the dialog that the intro opens, once it is there. */
    private static WebView webPage(MiniOrangeIntroFragment intro) {
        // The intro adds the dialog to its child manager later, so both the fragment and its view
        // are polled.
        SignedIn.await(() -> {
            Fragment web = intro.getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG);
            return web != null && web.getView() != null;
        });
        return intro.getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG)
                .requireView().findViewById(R.id.webview_miniorange);
    }

    /** The dialogs on screen: the web dialog is the one this screen opens. */
    private static long shownDialogs() {
        // Only dialogs that are still showing are counted, so a dialog dismissed during recreation
        // is not counted.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }
}
