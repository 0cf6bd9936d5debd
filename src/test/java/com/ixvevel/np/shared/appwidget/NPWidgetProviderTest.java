package com.ixvevel.np.shared.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import start.AppStart;

import org.junit.AfterClass;
import org.xmlpull.v1.XmlPullParser;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceStore2;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.store.PreferenceStoreProvider;
import application.DefaultApplication;
import com.ixvevel.np.activity.DorlaViaActivity;
import news.app.SharedCacheHolder;
import widget2.WidgetDataStore;

/** A placed news widget: its data job loads the chosen section from the feed server, the widget lists its stories and a tapped one opens in the app. */
// The app keeps static state from one start to the next in a process (see StartTest): the data job's
// test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NPWidgetProviderTest {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void placedWidgetListsTheSectionsStoriesThenOpensItsSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetDataStore.getInstance().setItems(null);
        PreferenceStore2 prefs = SharedCacheHolder.createTracker(app);
        prefs.putInt("displayLanguageCode", 1);
        prefs.putString("WIDGET_SECTION", "Top News");
        prefs.putString("WIDGET_SELECT_SECTION_URL", "http://localhost:8080/news?section=top");
        prefs.putInt("SELECT_SECTION_TYPE", 1);
        // The app has been opened once, with a language chosen, as the widget asks.
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        Robolectric.buildActivity(DorlaViaActivity.class).setup();
        idle(30);
        shadowOf(app).clearNextStartedActivities();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(NPWidgetProvider.class, ResourceIds.widget_layout);
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(0);
        WidgetDataFetchJobService service = Robolectric.setupService(WidgetDataFetchJobService.class);
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        for (int i = 0; i < 100 && WidgetDataStore.getInstance().getItems() == null; i++) {
            idle(1);
        }
        ShadowLooper.idleMainLooper();
        // The job tells JobScheduler it is done, so its wake lock is released.
        assertTrue(shadowOf(service).getIsJobFinished());

        View widget = widgets.getViewFor(widgetId);
        assertEquals("Top News", ((TextView) widget.findViewById(ViewIds.section_title)).getText().toString());
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetDataService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        assertEquals(3, rows.getCount());
        RemoteViews first = rows.getViewAt(0);
        View row = first.apply(app, new FrameLayout(app));
        assertEquals("City council approves the new riverside park", ((TextView) row.findViewById(ViewIds.news_title)).getText().toString());
        // The last story has a thumbnail: the host asks for its row off the main thread, and the row waits for the image.
        FutureTask<RemoteViews> thumbnailRow = new FutureTask<>(() -> rows.getViewAt(2));
        new Thread(thumbnailRow).start();
        for (int i = 0; i < 100 && !thumbnailRow.isDone(); i++) {
            idle(1);
        }
        View last = thumbnailRow.get().apply(app, new FrameLayout(app));
        assertEquals("Local team wins the state football final", ((TextView) last.findViewById(ViewIds.news_title)).getText().toString());
        assertEquals(View.VISIBLE, last.findViewById(ViewIds.news_image).getVisibility());
        assertEquals(View.GONE, row.findViewById(ViewIds.news_image).getVisibility());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(WidgetSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A tap on the row, as the launcher's list holds it, opens that story in the app.
        first.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        ListView list = widget.findViewById(ViewIds.widget_list);
        View tapped = first.apply(app, list);
        list.setAdapter(new ArrayAdapter<String>(app, 0, List.of("")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return tapped;
            }
        });
        AppStart.texts(widget);
        list.performItemClick(tapped, 0, 0);
        Activity story = AppStart.open(shadowOf(app).getNextStartedActivity());
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            story = AppStart.open(next);
        }
        assertTrue(AppStart.texts(story.getWindow().getDecorView()).containsAll(List.of(
                "City council approves the new riverside park", "The council voted to turn the old docks into a park along the river.")));
    }

    /** The widget's settings button before any language is chosen: the widget asks for the app to be opened, and no settings open. */
    @Test
    public void settingsBeforeALanguageIsChosenAskToOpenTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NPWidgetProvider.class, ResourceIds.widget_layout);
        Intent settings = new Intent(app, NPWidgetProvider.class).setAction(app.getPackageName() + ".widget.ACTION_WIDGET_SETTING")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        new NPWidgetProvider().onReceive(app, settings);

        assertEquals("Please open the app once to access the widget.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** What a launcher reads to list and place the widget: the provider's info, with its first layout and no configure screen (the widget's own icon opens its settings). */
    @Test
    public void widgetIsDeclaredForLaunchersWithItsLayoutAndSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        ActivityInfo provider = packages.getReceiverInfo(new ComponentName(app, NPWidgetProvider.class), PackageManager.GET_META_DATA);
        XmlResourceParser info = provider.loadXmlMetaData(packages, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("appwidget-provider", info.getName());
        assertEquals(ResourceIds.widget_layout, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
        assertNull(info.getAttributeValue(ANDROID, "configure"));
    }

    private static void idle(int tenthsOfASecond) throws InterruptedException {
        for (int i = 0; i < tenthsOfASecond; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
