package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
        Activity music = Robolectric.buildActivity(FragmentContentActivity.class,
                FragmentContentActivity.createIntent(home, extras, "fragment_gaana_web", 0)).setup().get();
        idle();
        List<String> texts = AppStart.texts(music.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Music", "English", "Hindi")));
        WebView page = music.findViewById(ViewIds.web_view);
        assertEquals("http://localhost:8080/music", shadowOf(page).getLastLoadedUrl());
        assertEquals("English", shadowOf(page).getLastAdditionalHttpHeaders().get("language"));

        find(music.getWindow().getDecorView(), "Hindi").performClick();
        idle();
        assertEquals("Hindi", shadowOf(page).getLastAdditionalHttpHeaders().get("language"));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
