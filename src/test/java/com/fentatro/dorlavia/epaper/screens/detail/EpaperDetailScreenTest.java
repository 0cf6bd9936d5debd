package com.fentatro.dorlavia.epaper.screens.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.EPaperActivity;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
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

/** An edition's detail (segment 4, as a featured row's read opens it) shows the pages of its page feed in the strip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class EpaperDetailScreenTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void stripShowsThePagesOfTheFeed() throws Exception {
        EPaperEdition edition = new EPaperEdition("ep1", "Delhi", "City", "Main");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class)
                .putExtra("segment", 4)
                .putExtra("stateName", edition.getStateName())
                .putExtra("mainEdition", edition.getMainEdition())
                .putExtra("subEdition", edition.getSubEdition())
                .putExtra("epaperId", edition);
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        boolean shown = false;
        for (int i = 0; i < 150 && !shown; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = AppStart.texts(root.findViewById(com.fentatro.dorlavia.epaper.screens.R.id.recyclerView)).contains("Page 1");
        }
        assertTrue(shown);
        controller.pause().stop().destroy();
    }
}
