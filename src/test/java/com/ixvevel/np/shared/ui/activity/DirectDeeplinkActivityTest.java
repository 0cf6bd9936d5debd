/*
 * Checks that tapping a flash-news item of the sticky notification, while an app activity is in
 * front, makes DirectDeeplinkActivity open the story page. The test runs its own feed server on
 * the stub data and stops it in finally. It builds the tap intent with PushUtils and the extras a
 * flash-news item carries. It then polls until the activity starts a screen whose fragmentName is
 * news_detail_content.
 */
package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.push2.PushUtils;

import java.io.File;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class DirectDeeplinkActivityTest {

    @Test
    public void flashNewsTapWhileTheAppIsOpenShowsTheStoryPage() throws Exception {
        FeedServer server = FeedServer.start(new File("stubs/feedserver/data"), FeedServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // An unrelated activity is set up first, so one is already resumed when the deep link
            // arrives.
            Robolectric.buildActivity(Activity.class).setup();
            // As SolroNexController.createItemIntent builds the flash news item's tap.
            Intent intent = PushUtils.createDeeplinkIntent(app)
                    .putExtra("deepLink", "dorlavia://open-$|$-pub=1-$|$-type=detail-$|$-defaultUrl=http://localhost:8080/news"
                            + "-$|$-sectionName=FlashNews-$|$-sectionID=Home-01-$|$-sectionType=news-$|$-currentPosition=2")
                    .putExtra("KEY_INTENT_STICKY_ITEM_POS", 2)
                    .putExtra("flash_news_ga_label", "FlashNews-2")
                    .putExtra("sectionname", "FlashNews")
                    .putExtra("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION", true)
                    .putExtra("flash_news_current_display_index", 2);

            DirectDeeplinkActivity activity = Robolectric.buildActivity(DirectDeeplinkActivity.class, intent).setup().get();

            Intent story = null;
            // This polls up to 100 rounds of 100 ms, about 10 s, for the detail url to be fetched
            // and the story screen to be started.
            for (int i = 0; i < 100 && story == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                story = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(story);
            assertEquals("news_detail_content", story.getStringExtra("fragmentName"));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails, so later
            // tests can bind their own server to it.
            server.stop();
        }
    }
}
