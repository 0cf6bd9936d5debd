package com.ixvevel.np.shared.epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.sms.SsoManager;
import app.user.UserProfile;
import application.DefaultApplication;
import modules.epaper.app.core.presenter.subscription.controller.SubscriptionStore;
import start.AppStart;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The auto download stores today's pages of the subscribed edition; the delete job removes past days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class AutoDownloadEpaperServiceTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void autoDownloadStoresTodaysPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SubscriptionStore(app).subscribe("ep1");
        SsoManager.getInstance(app).setUser(new UserProfile(new JSONObject("{\"ssoid\":\"7\"}")));
        ServiceController<AutoDownloadEpaperService> auto = Robolectric.buildService(AutoDownloadEpaperService.class,
                new Intent(app, AutoDownloadEpaperService.class)).create().startCommand(0, 1);

        Intent pageIntent = null;
        for (int i = 0; i < 100 && pageIntent == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            pageIntent = shadowOf(app).getNextStartedService();
        }
        assertNotNull(pageIntent);
        ServiceController<DownloadEpaperPageService> pages = Robolectric.buildService(DownloadEpaperPageService.class, pageIntent).create();
        for (int i = 0; i < 100 && !shadowOf(pages.get()).isStoppedBySelf(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        pages.destroy();
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(auto.get()).isStoppedBySelf());
        File page = new File(app.getFilesDir(), "epaper/ep1/" + EpaperUtils.formatDate(System.currentTimeMillis()) + "/page1/page1.txt");
        assertEquals("City Times, page 1\n", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deleteJobRemovesPastDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File old = new File(app.getFilesDir(), "epaper/ep1/20200101/page1");
        File today = new File(app.getFilesDir(), "epaper/ep1/" + EpaperUtils.formatDate(System.currentTimeMillis()) + "/page1");
        assertTrue(old.mkdirs() && today.mkdirs());

        Robolectric.buildService(AutoDeleteEpaperJobService.class).create().get().onStartJob(null);
        for (int i = 0; i < 100 && old.getParentFile().exists(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertFalse(old.getParentFile().exists());
        assertTrue(today.exists());
    }
}
