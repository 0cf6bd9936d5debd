package app.listing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home's news section with its feed failing shows its message; a refresh that succeeds shows the headlines without it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewsListFragmentTest {

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aFailedFeedShowsItsMessageUntilARefreshLoadsIt() throws Exception {
        File feeds = AppStart.startFeedServerWithout("home_news.json");
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Loading…") && texts.contains("Top News"));

        Files.copy(new File("stubs/feedserver/data/home_news.json").toPath(), feeds.toPath().resolve("home_news.json"));
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        ((NewsListFragment) nav.getChildFragmentManager().findFragmentByTag("NavFragment")).onRefresh();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park") && !texts.contains("Loading…"));
    }
}
