/*
 * Drives the search flow under Robolectric. A feed server is started once for the class, the app
 * is launched, the home's search icon is clicked, and the started intent is built into a
 * FragmentContentActivity. search then clicks the trending screen's chips by position, checks that
 * each intent names the listing search fragment, and hands it to open. open idles the main looper
 * 30 times with a 100 ms sleep each, about three seconds, so work posted from other threads can
 * reach the screen before its texts are read.
 */
package app.listing3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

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

/** The home's search icon opens the trending searches; a keyword opens its results, and a keyword whose search fails shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class SearchFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aTrendingKeywordShowsItsResultsOrTheError() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Drains every intent the launch already queued, so the next getNextStartedActivity after
        // the click returns the search screen's intent and not an earlier one.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened
        }
        home.findViewById(res.R.id.search_icon).performClick();
        Activity trending = open(shadowOf(home).getNextStartedActivity());
        List<String> texts = AppStart.runUntilShown(trending.getWindow().getDecorView(), "park", "monsoon");
        assertTrue(texts.toString(), texts.containsAll(List.of("Trending Search", "park", "monsoon")));

        // Both searches click on the same trending activity and take the intent it started after
        // each click, so the trending screen stays open between them.
        Activity results = search(trending, 0);
        texts = AppStart.runUntilShown(results.getWindow().getDecorView(), "Riverside park plans go on show at the town hall");
        assertTrue(texts.toString(), texts.containsAll(List.of("Riverside park plans go on show at the town hall",
                "Volunteers plant two hundred trees in the new park")));

        // The search feed has nothing for "monsoon": the query fails, and the error reads in plain words.
        Activity failed = search(trending, 1);
        AppStart.runUntilShown(failed.getWindow().getDecorView(), "Something went wrong");
        assertEquals(View.VISIBLE, failed.findViewById(res.R.id.emptyView).getVisibility());
        assertEquals(List.of("Something went wrong"), AppStart.texts(failed.findViewById(res.R.id.emptyView)));
    }

    /** Taps the trending keyword chip at that position. */
    private static Activity search(Activity trending, int keyword) throws Exception {
        // Each chip is a ViewGroup whose first child takes the click, so the position indexes
        // chips in layout order. A position past the last chip makes getChildAt return null, and
        // the test fails with a NullPointerException.
        ViewGroup chips = trending.findViewById(res.R.id.trendingSearchChipGroup);
        ((ViewGroup) chips.getChildAt(keyword)).getChildAt(0).performClick();
        Intent intent = shadowOf(trending).getNextStartedActivity();
        assertEquals("listing_search", intent.getStringExtra("fragmentName"));
        return open(intent);
    }

    private static Activity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. The loop then spends about
        // three seconds of real time (30 × 100 ms), running the main looper's queued tasks in each
        // round.
        Activity activity = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return activity;
    }
}
