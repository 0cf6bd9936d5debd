/*
 * Opens the publication picker for the saved language through FragmentContentActivity, taps a
 * publication and Submit, and checks what is saved and started. The start call records its intent
 * on the application shadow, and AppStart.open builds the activity from it. The next intent
 * recorded after Submit is the publication home.
 */
package app.language.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import app.fragment.BundleArgs;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The publication picker lists the saved language's publications; a chosen one is saved on submit and its home opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PublicationSelectionFragmentTest {

    /**
     * The feed server serves the publication list for the class's only test.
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
    public void aChosenPublicationIsSavedOnSubmit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        // The picker's arguments come from the language saved just above, so saveLanguage must run
        // first.
        FragmentContentActivity.start(app, BundleArgs.pubLangArgs(PubLang.fromPreferences(app)), "pubSelect", 0);
        Activity screen = AppStart.open(shadowOf(app).getNextStartedActivity());
        List<String> texts = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Morning Courier", "Evening Ledger")));

        assertTrue(AppStart.tapText(screen, "Morning Courier"));
        assertTrue(AppStart.tapText(screen, "Submit"));
        // The stored set holds one entry, so turning it into a list gives a fixed order to
        // compare.
        assertEquals(Arrays.asList("1:Morning Courier:1"),
                Arrays.asList(SharedCacheHolder.createTracker(screen).getStringSet("selectedPubs", null).toArray()));
        // The earlier getNextStartedActivity call removed the picker's own intent, so this one is
        // the intent started on submit.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("homePub", home.getStringExtra("fragmentName"));
    }
}
