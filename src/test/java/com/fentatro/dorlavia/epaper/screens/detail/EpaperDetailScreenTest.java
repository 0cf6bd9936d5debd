/*
 * Opens EPaperActivity at segment 4 with an EPaperEdition, and waits for the page strip's recycler
 * view to show "Page 1" from the feed server. The second test restarts the server with a fresh
 * folder and writes an ep2 page feed with two pages. It reaches the detail screen by reflection,
 * subscribes to the view model's pages and thumbnailPosition streams, and calls retry to load the
 * pages again. It turns the pager to the second page and expects the positions 0 then 1, each
 * reported once. Each test ends by pausing, stopping and destroying its activity.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import application.DefaultApplication;
import com.fentatro.dorlavia.epaper.screens.R;
import com.ixvevel.np.shared.ui.activity.EPaperActivity;
import io.reactivex.observers.TestObserver;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * An edition's detail (segment 4, as a featured row's read opens it) shows the pages of its page feed in the strip,
 * and reports each page the reader turns to once, however often the pages were loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class EpaperDetailScreenTest {
    /**
     * The server is started once for the class and stopped in the AfterClass method.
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
    public void stripShowsThePagesOfTheFeed() throws Exception {
        EPaperEdition edition = new EPaperEdition("ep1", "Delhi", "City", "Main");
        // The edition's names go in twice: as separate extras and inside the serialized edition
        // under "epaperId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class)
                .putExtra("segment", 4)
                .putExtra("stateName", edition.getStateName())
                .putExtra("mainEdition", edition.getMainEdition())
                .putExtra("subEdition", edition.getSubEdition())
                .putExtra("epaperId", edition);
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        boolean shown = false;
        // The loop runs at most 150 rounds, roughly 15 seconds. Each round idles, sleeps, and
        // measures and lays out the window at 1080 by 1920, so rows exist for pages that have
        // arrived before the texts are read.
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

    @Test
    public void pagesLoadedAgainReportAPageChangeOnce() throws Exception {
        // The first server is stopped before startFeedServerWithout starts another one; that
        // method returns the folder it serves from, where the ep2 feed is written next.
        AppStart.stopFeedServer();
        File feeds = AppStart.startFeedServerWithout();
        // The feed lists two pages, "Page 1" and "Page 2", with zip files on the local server at
        // port 8080.
        Files.write(feeds.toPath().resolve("epaper_pages/ep2.json"), ("{\"epaper\": {\"id\": \"ep2\", \"slug\": \"metro\", "
                + "\"name\": \"Metro\"}, \"edition\": \"Metro\", \"date\": \"20261217\", \"pages\": ["
                + "{\"name\": \"Page 1\", \"file\": \"page1\", \"url\": \"http://localhost:8080/epaper/ep2/page1.zip\"}, "
                + "{\"name\": \"Page 2\", \"file\": \"page2\", \"url\": \"http://localhost:8080/epaper/ep2/page2.zip\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class)
                .putExtra("segment", 4)
                .putExtra("epaperId", new EPaperEdition("ep2", "Delhi", "Metro", "Main"));
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(AppStart.runUntilShown(root.findViewById(R.id.recyclerView), "Page 2").contains("Page 2"));

        // The screen's retry loads the pages a second time.
        EpaperDetailScreen screen = ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "segmentManager"), "loadedView");
        // The observer subscribes before the retry and must end with exactly two emissions in
        // total.
        TestObserver<Object> pages = new TestObserver<>();
        screen.getController().getViewModel().pages().subscribe(pages);
        screen.getController().retry();
        // The loop runs at most 300 rounds of AppStart.runFor(100), roughly 30 seconds, and stops
        // once two page lists have arrived.
        for (int i = 0; i < 300 && pages.values().size() < 2; i++) {
            AppStart.runFor(100);
        }
        // The observer subscribes after both loads; it must see 0 and then 1 from the page turn,
        // once each, although the pages were loaded twice.
        TestObserver<Integer> positions = new TestObserver<>();
        screen.getController().getViewModel().thumbnailPosition().subscribe(positions);
        ((ViewPager) root.findViewById(R.id.webviewPager)).setCurrentItem(1);
        // Idling runs the pager's page-change handling before the values are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pages.values().size());
        assertEquals(Arrays.asList(0, 1), positions.values());
        controller.pause().stop().destroy();
    }
}
