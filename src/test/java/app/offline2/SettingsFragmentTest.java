/*
 * Checks the settings screen reached from two entry points. The class starts the feed server
 * without its location file and writes one answering DE, so every test runs as an EU user. The
 * first test drains the launch intents, shows the video autoplay prompt and clicks its negative
 * button. It follows the started intent to settings, then picks a large font and the privacy row.
 * The other tests reach settings from the account screen through an in-between activity. One
 * requests and confirms a one-time password for a data download; the other taps the share row and
 * inspects the chooser intent.
 */
package app.offline2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.feed.AppUtils;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen that the video autoplay prompt's Setting button opens lists the settings
 * rows; its font size choice is stored, its privacy row opens the privacy page and its share row
 * offers the app's link and message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class SettingsFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // A user in the EU: the location lookup answers Germany, so settings offer the personal-data rows.
        File data = AppStart.startFeedServerWithout("location_api.json");
        // Written into the data directory that the server start returned, in place of the file it
        // was started without.
        Files.writeString(new File(data, "location_api.json").toPath(), "{\"countryCode\": \"DE\"}");
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void settingsRowsShowAndFontSizeAndPrivacyWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Drains the intents the launch started, so the next one read after the prompt is the
        // settings intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened before the prompt
        }
        // The negative button is the prompt's Setting button; the looper is idled after the click
        // so the settings intent is recorded before it is read.
        AppUtils.showVideoAutoPlayPrompt((FragmentActivity) home, PubLang.fromPreferences(app));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("settings", screen.getStringExtra("fragmentName"));
        Activity settings = AppStart.open(screen);
        assertTrue(AppStart.texts(settings.getWindow().getDecorView()).toString(), AppStart.tapText(settings, "Large"));
        // The font size is read with a default of 1; 2 is the value the test expects to be stored
        // after choosing Large.
        assertEquals(2, SharedCacheHolder.createTracker(settings).getInt("fontSize", 1));

        RecyclerView list = settings.findViewById(ViewIds.settings_recycler);
        // RecyclerView lays out only the rows in view, so scrolling to the last row is needed
        // before tapText can find the privacy row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppStart.texts(settings.getWindow().getDecorView()).toString(), AppStart.tapText(settings, "Privacy policy"));
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals("html", privacy.getStringExtra("fragmentName"));
        // The privacy page opens as the html fragment, with a section URL on the feed server's
        // privacy path.
        assertTrue(privacy.getStringExtra("sectionUrl"), privacy.getStringExtra("sectionUrl").startsWith("http://localhost:8080/privacy"));
    }

    @Test
    public void personalDataRowSendsAndVerifiesTheOtp() throws Exception {
        AppStart.saveLanguage();
        Activity settings = openSettingsFromTheAccount();
        assertTrue(AppStart.texts(settings.getWindow().getDecorView()).toString(), AppStart.tapText(settings, "Download my data"));
        AppStart.runFor(1000);
        List<String> texts = AppStart.texts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Download my data", "Your data", "Send OTP", "Confirm OTP")));

        ((EditText) settings.findViewById(ViewIds.D2)).setText("reader@example.com");
        assertTrue(AppStart.tapText(settings, "Send OTP"));
        AppStart.runFor(2000);
        // The confirmation must include the typed address, showing that the OTP request used the
        // entered value.
        texts = AppStart.runUntilShown(settings.getWindow().getDecorView(), "OTP sent to reader@example.com");
        assertTrue(texts.toString(), texts.contains("OTP sent to reader@example.com"));
        ((EditText) settings.findViewById(ViewIds.A2)).setText("1234");
        assertTrue(AppStart.tapText(settings, "Confirm OTP"));
        AppStart.runFor(2000);
        // Reads only the latest dialog and compares the whole list, so any extra or reordered text
        // in that dialog fails the test.
        texts = AppStart.texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(Arrays.asList("Download my data", "Your data will be sent to reader@example.com"), texts);
    }

    @Test
    public void shareTheAppOffersTheAppsLinkAndMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        Activity settings = openSettingsFromTheAccount();
        RecyclerView list = settings.findViewById(ViewIds.settings_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.texts(settings.getWindow().getDecorView());
        // The about group's header and its row both read "Share the app": the row is the later one.
        View row = null;
        // Keeps the last match over the children in order; row stays null if no child shows the
        // text, and then the tap below has no view to hit.
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = AppStart.viewWithText(list.getChildAt(i), "Share the app");
            row = text != null ? text : row;
        }
        AppStart.tap(settings.getWindow().getDecorView(), row);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser carries the app link as its title and wraps the share intent, whose text
        // must start with the share message.
        assertEquals("http://localhost:8080/app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Read the news in your own language with this app"));
    }

    /** Launches, opens the account screen and its Settings row. */
    private static Activity openSettingsFromTheAccount() throws Exception {
        Activity account = AppStart.openAccount(AppStart.launch());
        assertTrue(AppStart.tapText(account, "Settings"));
        // Tapping Settings on the account starts an in-between screen, which in turn starts the
        // settings activity, read from that screen's own shadow.
        Activity link = AppStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return AppStart.open(shadowOf(link).getNextStartedActivity());
    }
}
