package app.polls2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.JsonReader;

import java.io.StringReader;
import java.util.List;

import app.feed.DeeplinkLauncher;
import app.segment.BaseActivity;
import application.DefaultApplication;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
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

/** A polls section, opened as the section list opens it, shows the active polls of its feed with their options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PollsSectionFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void thePollsSectionShowsItsActivePolls() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        SECTION polls = new SECTION().parse(new JsonReader(new StringReader(
                "{\"uid\":\"polls-01\",\"name\":\"Polls\",\"sectionNameEnglish\":\"Polls\",\"tn\":\"nativepolls\","
                        + "\"defaulturl\":\"http://localhost:8080/polls\"}")));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        DeeplinkLauncher.openSectionWithAds((BaseActivity) home, polls, null, null, null,
                PublicationsManager.PubLang.fromPreferences(home), null, "webviewother");
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("fragment_parent_polls", screen.getStringExtra("fragmentName"));
        Activity pollsScreen = Robolectric.buildActivity(FragmentContentActivity.class, screen).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        List<String> texts = AppStart.texts(pollsScreen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Active polls", "Should the city open more cycle lanes?",
                "Yes, on every main road", "No, the roads are full", "Vote")));
    }
}
