package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The music screen, opened with the extras its deep link gives: the served languages, and a chosen one loads the music page in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class GaanaFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void showsTheLanguagesAndLoadsTheChosenOne() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        Bundle extras = new Bundle();
        extras.putString("screenPath", "NPAOS/Music/list");
        extras.putString("sectionName", "Music");
        Activity music = AppStart.open(FragmentContentActivity.createIntent(home, extras, "fragment_gaana_web", 0));
        List<String> texts = AppStart.texts(music.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Music", "English", "Hindi", "Marathi")));
        WebView page = music.findViewById(ViewIds.web_view);
        // the page takes the room under the languages (the host's web view has no provider to take its frame: its measure is read)
        assertTrue(page.isShown() && page.getMeasuredWidth() == 1080 && page.getMeasuredHeight() > 1000);
        assertEquals("http://localhost:8080/music", shadowOf(page).getLastLoadedUrl());
        assertEquals("English", shadowOf(page).getLastAdditionalHttpHeaders().get("language"));

        assertTrue(AppStart.tapText(music, "Marathi"));
        assertEquals("http://localhost:8080/music", shadowOf(page).getLastLoadedUrl());
        assertEquals("Marathi", shadowOf(page).getLastAdditionalHttpHeaders().get("language"));
    }
}
