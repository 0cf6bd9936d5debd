/*
 * Drives the web section screen through a login round trip. The page is opened through
 * DeeplinkLauncher, and a login link is handed to the page's WebViewClient while signed out. After
 * a user is set, the screen's pause and resume load the link's target. A later resume, after the
 * user has moved on in the page, must neither load nor reload it.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;

import app.feed.DeeplinkLauncher;
import app.resources2.ViewIds;
import app.sms.SsoManager;
import app.user.UserProfile;
import application.DefaultApplication;
import com.ixvevel.np.shared.login.UserLoginActivity;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The mirrored web section, opened as the app's html page with its mirror flag: it syncs the sign-in cookies, then loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class WebSectionFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aLinkThatNeedsLoginOpensItsTargetOnceTheUserIsBack() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // the cookie sync runs at once, so each step's result is there when the main thread has run
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DeeplinkLauncher.openHtmlPage(new Bundle(), home, "http://localhost:8080/mirror", "Mirror", false, true,
                PublicationsManager.PubLang.fromPreferences(home), "webviewother");
        // The screen is built from the intent openHtmlPage started, so it carries the same extras.
        ActivityController<FragmentContentActivity> screen =
                Robolectric.buildActivity(FragmentContentActivity.class, AppStart.started(FragmentContentActivity.class)).setup();
        // Idling lets the cookie sync's result reach the main thread before the first load is
        // checked.
        ShadowLooper.idleMainLooper();
        WebView page = screen.get().findViewById(ViewIds.webView);
        assertEquals("http://localhost:8080/mirror", shadowOf(page).getLastLoadedUrl());

        // signed out, a poll's vote link opens the login
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                request("mirrorlogin://login?url=http://localhost:8080/poll?id=5&vote=1")));
        // The link is expected to have started the login screen; the user is then set directly in
        // SsoManager.
        AppStart.started(UserLoginActivity.class);
        SsoManager.getInstance(home).setUser(UserProfile.fromJson("{\"ssoid\": \"u1\", \"firstName\": \"Asha\"}"));

        // back signed in, the poll opens
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        // The target is taken whole from after url=, its own query included, so the &vote part
        // stays with it.
        assertEquals("http://localhost:8080/poll?id=5&vote=1", shadowOf(page).getLastLoadedUrl());
        // the user goes on in the page, and coming back later leaves them there
        page.loadUrl("http://localhost:8080/mirror?page=2");
        // A second return must not load the poll again: the pending target is used once.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("http://localhost:8080/mirror?page=2", shadowOf(page).getLastLoadedUrl());
        // No reload either, so the page stays where the user left it.
        assertEquals(0, shadowOf(page).getReloadInvocations());
    }

    /**
     * Builds a main-frame GET request with a user gesture and no headers around the given URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
