/*
 * Starts AppStart's local feed server once per class and launches the home screen after saving a
 * language. It then opens FragmentContentActivity with the "selritia" fragment, using section
 * share arguments plus the publication language read from the home screen's preferences. It waits
 * for the live blog's texts from /live_blog, then opens /no_live_blog and waits for the error
 * text.
 */
package app.selritia;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import app.fragment.BundleArgs;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;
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

/** The live blog, opened as the top news' live blog card opens it: its entries in the refreshable list, or its error on a failed feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class SelriTiaFragmentTest {

    /**
     * The server is started once for every test in the class and stopped in the AfterClass method.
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
    public void showsTheEntriesOrTheError() throws Exception {
        // The language is saved before launch; open later reads the publication language from the
        // home screen's preferences.
        AppStart.saveLanguage();
        Activity home = AppStart.launch();

        Activity blog = open(home, "http://localhost:8080/live_blog");
        // runUntilShown returns the texts found under the view once the given text appears; a
        // failed assertion shows that list in its message.
        List<String> texts = AppStart.runUntilShown(blog.getWindow().getDecorView(), "Counting begins in all wards");
        assertTrue(texts.toString(), texts.containsAll(List.of("Election day live",
                "Counting begins in all wards", "Polling stations close on time")));
        // The swipe refresh view must be the recycler view's direct parent, so the entries sit in
        // the refreshable list.
        assertSame(blog.findViewById(res.R.id.swipeRefresh), blog.findViewById(res.R.id.recyclerView).getParent());

        texts = AppStart.runUntilShown(open(home, "http://localhost:8080/no_live_blog").getWindow().getDecorView(), "Something went wrong");
        assertTrue(texts.toString(), texts.contains("Something went wrong"));
    }

    private static Activity open(Activity home, String blogUrl) throws Exception {
        // The section arguments are title "Live blog", the feed URL and null, and they are wrapped
        // with the publication language.
        Bundle args = BundleArgs.withPubLang(BundleArgs.sectionShareArgs("Live blog", blogUrl, null),
                PublicationsManager.PubLang.fromPreferences(home));
        Activity blog = Robolectric.buildActivity(FragmentContentActivity.class,
                FragmentContentActivity.createIntent(home, args, "selritia", 0)).setup().get();
        // About 3 seconds of idling the looper and sleeping let the fragment start its load before
        // the caller begins waiting for texts.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return blog;
    }
}
