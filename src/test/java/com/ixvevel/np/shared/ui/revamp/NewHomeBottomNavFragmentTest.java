package com.ixvevel.np.shared.ui.revamp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home's bottom bar: the tabs of the served bottom_nav feed, and the Briefs and Videos tabs' screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewHomeBottomNavFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void choosingTheSecondTabShowsItsFeed() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Top News", "Briefs", "Photos", "Videos", "Explore")));

        texts = chooseTab(home, 1);
        assertTrue(texts.toString(), texts.contains("Briefly: the new riverside park opens in June"));
    }

    @Test
    public void choosingTheVideosTabShowsItsVideos() throws Exception {
        AppStart.saveLanguage();
        List<String> texts = chooseTab(AppStart.launch(), 3);
        assertTrue(texts.toString(), texts.contains("City marathon draws record crowd"));
    }

    private static List<String> chooseTab(Activity home, int tab) throws Exception {
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        BottomNavView bar = nav.getView().findViewById(res.R.id.bottom_nav);
        bar.getBottomBarItemViewList().get(tab).getRoot().performClick();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return AppStart.texts(home.getWindow().getDecorView());
    }

    @Test
    public void choosingTheExploreTabShowsItsItems() throws Exception {
        AppStart.saveLanguage();
        List<String> texts = chooseTab(AppStart.launch(), 4);
        assertTrue(texts.toString(), texts.contains("Explore the old town on foot"));
    }
}
