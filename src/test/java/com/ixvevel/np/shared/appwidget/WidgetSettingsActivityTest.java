/*
 * Walks the widget settings flow under Robolectric against a stub FeedServer on its default port.
 * The settings broadcast is handed straight to NPWidgetProvider, and the activity it starts is
 * built from that intent. Choosing the first section is checked to save it to the preference
 * store, broadcast a section update and finish the activity.
 */
package com.ixvevel.np.shared.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import app.prefs.PreferenceStore2;
import app.resources2.ViewIds;

import java.io.File;
import java.util.List;

import feedserver.FeedServer;
import news.app.SharedCacheHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class WidgetSettingsActivityTest {

    @Test
    public void choosingASectionSavesItAndUpdatesTheWidget() throws Exception {
        FeedServer server = FeedServer.start(new File("stubs/feedserver/data"), FeedServer.DEFAULT_PORT);
        // The server is stopped in finally, so a failed assertion does not leave the port bound
        // for the next test.
        try {
            Application app = RuntimeEnvironment.getApplication();
            PreferenceStore2 prefs = SharedCacheHolder.createTracker(app);
            prefs.putInt("displayLanguageCode", 1);
            // The widget's settings button.
            new NPWidgetProvider().onReceive(app, new Intent(app.getPackageName() + ".widget.ACTION_WIDGET_SETTING"));
            Intent intent = shadowOf(app).getNextStartedActivity();

            WidgetSettingsActivity activity = Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup().get();
            ListView sections = activity.findViewById(ViewIds.section_list);
            // The section list fills asynchronously from the feed server, so the main looper is
            // idled for up to 100 × 100 ms until the adapter has rows.
            for (int i = 0; i < 100 && (sections.getAdapter() == null || sections.getAdapter().getCount() == 0); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            // A null view is passed; only position 0, the first section, matters.
            sections.performItemClick(null, 0, 0);

            assertEquals("Top News", prefs.getString("WIDGET_SECTION"));
            assertTrue(prefs.getString("WIDGET_SELECT_SECTION_URL").startsWith("http://localhost:8080/news"));
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // The section update must be the last broadcast the app sent.
            assertEquals(app.getPackageName() + ".widget.ACTION_WIDGET_SECTION_UPDATE", sent.get(sent.size() - 1).getAction());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
