package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import application.DefaultApplication;
import com.fentatro.dorlavia.epaperutils.EPaperTab;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The e-paper activity opens on its home, whose tabs are the featured screen (the editions of the featured
 * feed) and all e-papers; the tab that the "selectedTab" extra names shows first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class, qualifiers = "w1080dp-h1920dp")
public class EPaperActivityTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void opensOnTheFeaturedEditions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class)
                .putExtra("segment", 0)
                .putExtra("selectedTab", EPaperTab.FEATURED.ordinal());
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        assertTrue(showsWithin15s(controller.get().getWindow().getDecorView(), "City Times"));
        controller.pause().stop().destroy();
    }

    @Test
    public void opensOnAllEPapersWhenThatTabIsSelected() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class)
                .putExtra("segment", 0)
                .putExtra("selectedTab", EPaperTab.ALLEPAPERS.ordinal());
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(showsWithin15s(root, "Metro"));
        assertTrue(AppStart.texts(root).contains("Featured") && AppStart.texts(root).contains("All e-papers"));
        // The tabs show their titles in the screen's own tab title views.
        TabLayout.Tab tab = ((TabLayout) root.findViewById(com.fentatro.dorlavia.epaper.screens.R.id.tabs)).getTabAt(1);
        assertNotNull(tab.getCustomView());
        assertEquals("All e-papers", ((TextView) tab.getCustomView()).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void opensOnTheFeaturedEditionsWhenStartedWithoutExtras() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class);
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        assertTrue(showsWithin15s(controller.get().getWindow().getDecorView(), "City Times"));
        controller.pause().stop().destroy();
    }

    /** Lets the main thread run and lays the screen out until the text is on screen, for up to 15 s. */
    private static boolean showsWithin15s(View root, String text) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (AppStart.texts(root).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a view with this text is on screen: shown, and not outside the pager's current page. */
}
