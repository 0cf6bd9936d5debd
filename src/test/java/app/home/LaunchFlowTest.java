/*
 * Launches the app and follows what the home does on its own or from a tap. This covers the
 * two-press exit, the rate dialog and promo the feed's config asks for, the story or web page a
 * launch link opens, the language banner, and screens started by name. Each hop between activities
 * is driven by hand, building the next one from the intent the previous one started. Background
 * work is waited out by idling the main looper, with settle adding real sleeps between rounds.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.lifecycle2.ActivityStateManager;
import app.notify2.NotificationHelper;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.activity.DorlaViaActivity;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.activity.PublicHtmlActivity;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher: the two-press exit, the prompts of the feed's config (rate dialog, promo), the
 * links a launch carries (notification, web page), the language banner and the screens callers name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class LaunchFlowTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void backTwiceOnTheHomeLeavesWithTheMessageBetween() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        home.onBackPressed();
        // Idling lets the toast from the first press show before it is read.
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        // The second press, with no idling or waiting, finishes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateDialogShowsAfterTheConfiguredStoriesAndUseTime() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // The device's part: the window gets focus.
        home.onWindowFocusChanged(true);
        // Three stories read (each detail page counts its view so); the config asks more than 2 and a minute.
        for (int i = 0; i < 3; i++) {
            ActivityStateManager.getInstance(home).notifyRefresh();
        }
        // Stories alone are not enough: with no time advanced, no dialog has shown yet.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing the looper's clock by a minute meets the use-time part of the config, and the
        // dialog shows.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Enjoying the app?"));
    }

    @Test
    public void anExitCountsItsUseTimeOnce() throws Exception {
        AppStart.saveLanguage();
        // The controller is kept so the launcher can be paused and stopped after it finishes.
        ActivityController<DorlaViaActivity> launcher = Robolectric.buildActivity(DorlaViaActivity.class).setup();
        Activity home = launcher.get();
        settle();
        // Timing starts only after settle, so the measured window holds the focus, the one-second
        // sleep and the two presses.
        long start = System.currentTimeMillis();
        home.onWindowFocusChanged(true);
        Thread.sleep(1000);
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        home.onBackPressed();
        // The device's part: the finished launcher stops.
        launcher.pause().stop();
        long elapsed = System.currentTimeMillis() - start;
        int used = SharedCacheHolder.createTracker(home).getInt("totalUsageTime", 0);
        // Use counted twice over the one-second sleep would come to about two seconds, more than
        // the elapsed time, so the upper bound catches a double count.
        assertTrue(used + " ms of use counted in " + elapsed + " ms", used >= 0 && used <= elapsed);
    }

    @Test
    public void promoShowsWhenNoPermissionPopupIsDue() throws Exception {
        // With notification permission granted, no permission popup is due, which leaves room for
        // the promo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppStart.saveLanguage();
        AppStart.launch();
        // The promo is read only after settle has given the config time to load.
        settle();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(promo.getWindow().getDecorView()).contains("Play the daily quiz"));
    }

    @Test
    public void notificationTapOpensItsStoryOverTheHome() throws Exception {
        AppStart.saveLanguage();
        Application app = RuntimeEnvironment.getApplication();
        // The pending intent's saved intent is what a tap on the notification delivers to the
        // launcher.
        Intent tap = shadowOf(NotificationHelper.INSTANCE.createPendingIntent(app,
                "dorlavia://open-$|$-type=news-$|$-id=1001-$|$-pub=1", "New park", "1", "1")).getSavedIntent();
        // Each activity in the chain is built from the intent the one before it started: the
        // launcher, then the deep-link transition, then the story screen.
        Robolectric.buildActivity(DorlaViaActivity.class, tap).setup();
        Robolectric.buildActivity(DeeplinkTransitionActivity.class, AppStart.started(DeeplinkTransitionActivity.class)).setup();
        Activity story = Robolectric.buildActivity(FragmentContentActivity.class, AppStart.started(FragmentContentActivity.class)).setup().get();
        String text = "The council voted to turn the old docks into a park along the river.";
        assertTrue(AppStart.runUntilShown(story.getWindow().getDecorView(), text).contains(text));
    }

    @Test
    public void webLinkOpenedInTheBackgroundShowsItsPageOverTheHome() throws Exception {
        AppStart.saveLanguage();
        String url = "https://news.example.com/story.html";
        // The app is in the background: the page goes to the launcher, which opens it over the home.
        Robolectric.buildActivity(PublicHtmlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        // The launcher opens the page again, so a second PublicHtmlActivity is built from the
        // intent it started, and its WebView is checked.
        Robolectric.buildActivity(LaunchActivity.class, AppStart.started(LaunchActivity.class)).setup();
        Activity page = Robolectric.buildActivity(PublicHtmlActivity.class, AppStart.started(PublicHtmlActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(url, shadowOf((WebView) page.findViewById(res.R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void languageBannerOpensThePickerAndANewChoiceReloadsTheHome() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        View row = AppStart.viewWithText(home.getWindow().getDecorView(), "Read the news in your language: tap to choose");
        // Climbs from the text view to the list's direct child, the row that holds the click
        // listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row's tap goes through the deep-link transition before the picker screen opens.
        Robolectric.buildActivity(DeeplinkTransitionActivity.class, AppStart.started(DeeplinkTransitionActivity.class)).setup();
        Activity picker = Robolectric.buildActivity(FragmentContentActivity.class, AppStart.started(FragmentContentActivity.class)).setup().get();
        settle();
        assertEquals("app.language.picker.LanguageSelectionFragment", AppStart.screenName(picker));

        // The row's listener covers its text.
        ((View) AppStart.viewWithText(picker.getWindow().getDecorView(), "Hindi").getParent()).performClick();
        settle();
        assertTrue(picker.isFinishing());
        Fragment reloaded = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        // The home is reloaded in place with the chosen language in its fragment's arguments; the
        // test expects id 2 after Hindi is chosen.
        assertEquals(2, reloaded.getArguments().getInt("language_id"));
    }

    @Test
    public void publicationLinkOpensThePublicationPicker() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // A pss link is expected to reach the publication picker, named pubSelect, through the
        // transition activity.
        AppUtils.openDeepLink(home, "dorlavia://open-$|$-pub=1-$|$-type=pss");
        Robolectric.buildActivity(DeeplinkTransitionActivity.class, AppStart.started(DeeplinkTransitionActivity.class)).setup();
        assertEquals("pubSelect", AppStart.started(FragmentContentActivity.class).getStringExtra("fragmentName"));
    }

    @Test
    public void publicationHomeOpensItsScreen() throws Exception {
        AppStart.saveLanguage();
        Application app = RuntimeEnvironment.getApplication();
        // As the navigation's publication row opens the chosen publication.
        FragmentContentActivity.start(app, BundleArgs.withPubLang(new Bundle(), PubLang.create(1, "1:News:1")), "homePub", 0);
        // The screen is built from the homePub start just queued, and the test passes once the
        // headline arrives.
        Activity pub = Robolectric.buildActivity(FragmentContentActivity.class, AppStart.started(FragmentContentActivity.class)).setup().get();
        String headline = "City council approves the new riverside park";
        assertTrue(AppStart.runUntilShown(pub.getWindow().getDecorView(), headline).contains(headline));
    }

    /**
     * Runs thirty rounds of idling the main looper, each followed by 100 ms of real sleep, about
     * three seconds in all. This lets work finished on other threads post back to the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
