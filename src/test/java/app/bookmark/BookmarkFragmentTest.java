/*
 * Drives the app through Robolectric against a feed server shared by both tests. The first test
 * launches home, switches tabs and taps the first visible bookmark button. It then opens the
 * bookmark deep link, builds the activity the link starts, and waits for that activity to start
 * the bookmarks screen. Last, it builds that screen and waits for the saved headline. The second
 * test attaches a bookmark fragment to the home activity, capped at CREATED, and reads the ad
 * parameters its presenter builds from the fragment's arguments. The idle and find helpers pump
 * the main looper and search the view tree.
 */
package app.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import app.feed.AppUtils;
import app.fragment.BundleArgs;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A story saved with the brief's bookmark button is listed on the bookmarks screen that the bookmark link opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class BookmarkFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aBookmarkedBriefIsListedOnTheBookmarksScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Index 1 is the second tab in the bottom bar.
        AppStart.tapTab(home, 1);
        idle(30);
        // find returns the first match in depth-first order and skips views whose own visibility
        // is not VISIBLE, so hidden views with the same id are never tapped.
        View bookmark = find(home.getWindow().getDecorView(), res.R.id.thumbImage);
        assertNotNull(bookmark);
        bookmark.performClick();
        idle(30);

        // This loop drains every activity start recorded so far, so the next call returns the
        // intent the deep link starts and not one left over from launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened before the link
        }
        AppUtils.openDeepLink(home, "dorlavia://open-$|$-type=bookmark");
        Intent link = shadowOf(app).getNextStartedActivity();
        // The link's intent is turned into a real activity; setup() takes it through create, start
        // and resume, and that activity then starts the target screen itself.
        Activity trampoline = Robolectric.buildActivity(Class.forName(link.getComponent().getClassName()).asSubclass(Activity.class), link).setup().get();
        Intent screen = null;
        // The loop polls up to 100 times, with one looper idle and a 100 ms sleep each time, until
        // the trampoline records an activity start.
        for (int i = 0; i < 100 && screen == null; i++) {
            idle(1);
            screen = shadowOf(trampoline).getNextStartedActivity();
        }
        assertNotNull(screen);
        assertEquals("bookmark", screen.getStringExtra("fragmentName"));
        // The screen's intent is built into its activity the same way, so its fragment loads the
        // bookmark list.
        Activity bookmarks = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
        idle(60);
        List<String> texts = AppStart.runUntilShown(bookmarks.getWindow().getDecorView(), "City council approves the new riverside park");
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park"));
    }

    @Test
    public void theAdRequestCarriesThePublicationOfTheArguments() throws Exception {
        AppStart.saveLanguage();
        FragmentActivity host = (FragmentActivity) AppStart.launch();
        BookmarkFragment<?> bookmarks = new BookmarkFragment<>();
        bookmarks.setArguments(BundleArgs.withPubLang(null, PubLang.create(1, "1:toi")));
        host.getSupportFragmentManager().beginTransaction().add(bookmarks, "bookmarks")
                .setMaxLifecycle(bookmarks, Lifecycle.State.CREATED).commitNow();
        // The test expects the presenter's PUBID parameter to be derived from the publication
        // placed in the arguments, not from the app's saved language.
        assertEquals("toi_english", bookmarks.getPresenter().buildParams().get("PUBID"));
    }

    /**
     * Each round runs every task due on the main looper and then sleeps 100 ms of real time, so
     * work on other threads can progress before the next round.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /**
     * A view matches only when its id is equal and its own visibility is VISIBLE; a parent's
     * visibility is not checked. The method returns null when no view in the tree matches.
     */
    private static View find(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
