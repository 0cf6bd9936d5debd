/*
 * Drives the app under Robolectric against a local feed server: it launches home, taps the account
 * icon, checks the account screen's rows, then follows the Settings row to the settings screen and
 * checks its rows.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home's account icon opens the account screen with the account feed's rows; its Settings row opens the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class UserAccountFragmentTest {

    /**
     * The feed server is started once before any test of the class and stopped after all of them.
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
    public void theAccountIconListsTheAccountRowsAndTheSettingsRowOpensSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Drains the intents queued during launch, so the next getNextStartedActivity returns the
        // one the tap starts and not a start-up screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        home.findViewById(res.R.id.account_icon).performClick();
        // The account screen is a host activity whose content is chosen by the "fragmentName"
        // extra.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("user_account_fragment", screen.getStringExtra("fragmentName"));
        Activity account = AppStart.open(screen);
        List<String> texts = AppStart.texts(account.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Change language", "Settings", "Saved stories")));

        // The tap's boolean result must be true for the test to go on.
        assertTrue(AppStart.tapText(account, "Settings"));
        // The row first starts an intermediate activity; opening it lets it start the settings
        // host, whose intent is then taken from that activity's shadow.
        Activity link = AppStart.open(shadowOf(app).getNextStartedActivity());
        Intent settings = shadowOf(link).getNextStartedActivity();
        assertEquals("settings_parent", settings.getStringExtra("fragmentName"));
        // The texts are collected again, now from the settings screen's decor view.
        texts = AppStart.texts(AppStart.open(settings).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Settings", "Font size", "Register as a publisher")));
    }
}
