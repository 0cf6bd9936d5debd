/*
 * Robolectric tests that launch the app against the local feed server and follow a headline from
 * the home list into the article detail screen. Each test saves a language, launches, and passes
 * the home activity to openStory. openStory finds the headline text and taps its list with
 * synthetic touch events. It then checks that the tap started the detail intent and builds that
 * activity. The tests wait on runUntilShown for the story texts, and some also turn the detail
 * pager or read the WebView shadow. The feed server is shared by all four tests for the whole
 * class.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The home's story list: tapping a headline opens the article detail screen, which shows the story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewsListFragmentTest {

    /**
     * Runs once before any test, so every test in the class reads feeds from the same server
     * instance until stopFeedServer runs after the last one.
     */
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void tappingAHeadlineOpensTheStorysDetail() throws Exception {
        // Saved before each launch; the picker tests launch without it and get the language picker
        // instead of the home.
        AppStart.saveLanguage();
        Activity story = openStory(AppStart.launch(), "City council approves the new riverside park");
        // The returned texts are asserted separately and printed as the failure message, so a
        // failed wait shows what the screen held.
        java.util.List<String> texts = AppStart.runUntilShown(story.getWindow().getDecorView(), "The council voted to turn the old docks into a park along the river.");
        assertTrue(texts.toString(), texts.contains("The council voted to turn the old docks into a park along the river."));
    }

    @Test
    public void aLaterStoryPageShowsItsStory() throws Exception {
        AppStart.saveLanguage();
        Activity story = openStory(AppStart.launch(), "City council approves the new riverside park");
        // Lets the detail screen finish its first loads before the pager is moved two pages on.
        AppStart.runFor(1000);
        ((ViewPager) story.findViewById(ViewIds.detail_navigation_pager)).setCurrentItem(2);
        // the page shows its story once the app's 100 ms wait for a busy view has passed
        AppStart.runUntilShown(story.getWindow().getDecorView(), "Top News (3/7)");
        // find returns the first TextView in depth-first order whose text matches exactly, so this
        // is the page header of the third item.
        View page = find(story.getWindow().getDecorView(), "Top News (3/7)");
        // Climbs from the header to the pager's direct child, the page itself, so the next wait
        // checks only this page's texts and not those of the neighbours the pager keeps attached.
        // The header must lie inside the pager, or the climb leaves the view tree and the cast
        // fails.
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        List<String> texts = AppStart.runUntilShown(page, "The home side scored twice in the second half to lift the cup.");
        assertTrue(texts.toString(), texts.contains("The home side scored twice in the second half to lift the cup."));
    }

    @Test
    public void webPhotoStoryAndMovieReviewItemsOpenTheirDetailForms() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // The photo story headline sits further down the list; the scroll brings it into layout so
        // find can reach it.
        scroll(home, "City council approves the new riverside park", 600);
        Activity story = openStory(home, "Photo story: a morning at the fish market");
        // the pager holds the web page before the photo story and the movie review after it
        List<String> texts = AppStart.runUntilShown(story.getWindow().getDecorView(), "Top News (5/7)", "Kiran Das");
        assertTrue(texts.toString(), texts.contains("Top News (5/7)") && texts.contains("Photo story: a morning at the fish market"));
        assertTrue(texts.toString(), texts.contains("Kiran Das") && texts.contains("A quiet, moving tale of a ferryman and the river he keeps."));
        WebView web = findWebView(story.getWindow().getDecorView());
        // The WebView shadow records the last url passed to it, so this checks the exact url the
        // web page item was asked to load.
        assertEquals("http://localhost:8080/web/marathon?frmapp=yes", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aGalleryInThePhotosTabShowsItsPhotos() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Switches to the photos tab; its list loads separately, so the headline is waited for
        // before the tap.
        AppStart.tapTab(home, 2);
        AppStart.runUntilShown(home.getWindow().getDecorView(), "Photos: lanterns light up the old town");
        Activity gallery = openStory(home, "Photos: lanterns light up the old town");
        // the gallery's list url comes from the master feed, as the item names none
        List<String> texts = AppStart.runUntilShown(gallery.getWindow().getDecorView(), "Boats on the river", "Lanterns at night");
        assertTrue(texts.toString(), texts.contains("Boats on the river") && texts.contains("Lanterns at night"));

        // swiping on to the third gallery unbinds the first one's list (it threw NPE there) and shows the third
        ViewPager pager = gallery.findViewById(ViewIds.detail_navigation_pager);
        // Moves one page at a time, with two seconds of running after each, so the middle gallery
        // is bound and the first unbound before the third is shown.
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page);
            AppStart.runFor(2000);
        }
        // The trailing space is part of the text; find compares whole texts exactly, so it must
        // match the feed's title character for character.
        texts = AppStart.runUntilShown(gallery.getWindow().getDecorView(), "Photos: the final in pictures ");
        assertTrue(texts.toString(), texts.contains("Photos: the final in pictures "));
    }

    /** Scrolls the list that holds the first text by the given pixels. */
    private static void scroll(Activity screen, String text, int pixels) {
        // The text must be on screen; find returns null otherwise and the climb fails at once.
        View list = find(screen.getWindow().getDecorView(), text);
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // Scrolls vertically only; a positive value moves the content up to show later items.
        list.scrollBy(0, pixels);
        AppStart.texts(screen.getWindow().getDecorView());
    }

    /** Taps the headline in its list and opens the detail screen that the tap starts. */
    private static Activity openStory(Activity screen, String headlineText) throws Exception {
        // Searches the whole window, so the first matching TextView anywhere on screen is the one
        // tapped.
        View headline = find(screen.getWindow().getDecorView(), headlineText);
        assertNotNull(headline);
        View list = headline;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // Both positions are in window coordinates; subtracting the list's gives the headline's
        // offset inside the list, which is the frame a MotionEvent dispatched to the list uses.
        // Example: headline at (40, 900), list at (0, 300), headline 200 by 60, gives x = 40 - 0 +
        // 100 = 140 and y = 900 - 300 + 30 = 630, the headline's centre.
        int[] at = new int[2];
        int[] listAt = new int[2];
        headline.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + headline.getWidth() / 2f;
        float y = at[1] - listAt[1] + headline.getHeight() / 2f;
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the next call after the tap can only return the intent the tap started.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short tap rather than a long press
        // or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click handling is posted to the main thread, so the looper is drained before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The detail is a generic fragment host, so the fragment name extra is what identifies the
        // screen.
        assertEquals(FragmentContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("news_detail_content", detail.getStringExtra("fragmentName"));
        // setup drives the new activity through create, start and resume so its views exist when
        // the tests search them.
        return Robolectric.buildActivity(FragmentContentActivity.class, detail).setup().get();
    }

    /**
     * Depth-first search that returns the first WebView under the given view, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * contentEquals compares characters only, so styled text still matches. The match is
     * case-sensitive and whole-text. The first hit in depth-first order wins, and null means no
     * TextView under the view holds the text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
