/*
 * Drives the e-paper's scheduled jobs and its auto-delete broadcast under Robolectric, then checks
 * the files they leave under the app's files folder at epaper/<edition>/<date>/. The download test
 * finds the periodic job that the app's start scheduled and runs its job service by hand. It then
 * takes the page-service intent that the job starts and runs that service until it stops itself.
 * The two delete tests create a past day's folder and poll until it is gone. Each wait idles the
 * main looper and sleeps 100 ms per round, for up to 100 rounds (about ten seconds), because the
 * work finishes on other threads.
 */
package com.ixvevel.np.shared.epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.sms.SsoManager;
import app.user.UserProfile;
import com.ixvevel.np.shared.manager.epaper.AppComponent;
import application.DefaultApplication;
import modules.epaper.app.core.presenter.subscription.controller.SubscriptionStore;
import start.AppStart;

import org.json.JSONObject;
import org.junit.After;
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
import org.robolectric.util.ReflectionHelpers;

/** The scheduled auto download stores today's pages of the subscribed edition; the auto delete broadcast and job remove past days. */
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

    /** The e-paper manager keeps the application of the test that made it, and so that test's files folder. */
    @After
    public void forgetTheEpaperManager() {
        // Setting the static field to null by reflection makes the next use build a new manager
        // with the current test's application; without this, later tests would read and write the
        // first test's folder.
        ReflectionHelpers.setStaticField(AppComponent.class, "instance", null);
    }

    @Test
    public void scheduledAutoDownloadStoresTodaysPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The edition id ep1 must match the folder that the final assertion reads, epaper/ep1/...
        new SubscriptionStore(app).subscribe("ep1");
        // The subscription and the signed-in user are stored before the job starts, because the
        // job is run only once below.
        SsoManager.getInstance(app).setUser(new UserProfile(new JSONObject("{\"ssoid\":\"7\"}")));
        // The app's start has scheduled the e-paper's daily jobs; the download job runs on its day.
        JobInfo download = null;
        // Scans every pending job and keeps the one whose service class is the download job
        // service.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().equals(AutoDownloadEpaperJobService.class.getName())) {
                download = job;
            }
        }
        assertTrue(download.isPeriodic());
        // Services started earlier are cleared, so the first started service polled below is the
        // one the job starts.
        shadowOf(app).clearStartedServices();
        // JobParameters is built directly from the scheduled job's id and extras, so the service
        // sees the values the scheduler holds; the other arguments are null, zero or false.
        Robolectric.setupService(AutoDownloadEpaperJobService.class).onStartJob(new JobParameters(null, null,
                download.getId(), download.getExtras(), null, null, 0, false, false, false, null, null, null));

        Intent pageIntent = null;
        // Polls until the job has started a page service, idling the main looper each round so
        // that posted work runs.
        for (int i = 0; i < 100 && pageIntent == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            pageIntent = shadowOf(app).getNextStartedService();
        }
        assertNotNull(pageIntent);
        // The page service is built from the recorded intent and only created; the loop below
        // waits until it calls stopSelf.
        ServiceController<DownloadEpaperPageService> pages = Robolectric.buildService(DownloadEpaperPageService.class, pageIntent).create();
        for (int i = 0; i < 100 && !shadowOf(pages.get()).isStoppedBySelf(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Destroying the service and idling once more lets any work posted during teardown run
        // before the file is read.
        pages.destroy();
        ShadowLooper.idleMainLooper();

        // The path uses today's date as EpaperUtils formats it, so the expected file is the one
        // for the day the test runs.
        File page = new File(app.getFilesDir(), "epaper/ep1/" + EpaperUtils.formatDate(System.currentTimeMillis()) + "/page1/page1.txt");
        // The page is read as UTF-8, and the expected text ends with a newline.
        assertEquals("City Times, page 1\n", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void autoDeleteBroadcastRemovesPastDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed past day, so this folder is always older than today's.
        File old = new File(app.getFilesDir(), "epaper/ep1/20200101/page1");
        File today = new File(app.getFilesDir(), "epaper/ep1/" + EpaperUtils.formatDate(System.currentTimeMillis()) + "/page1");
        // mkdirs creates each page1 folder together with its day folder, and both calls must
        // succeed.
        assertTrue(old.mkdirs() && today.mkdirs());

        // Setting the package limits the broadcast to the app's own receiver.
        app.sendBroadcast(new Intent("np.intent.action.epaper.autodelete").setPackage(app.getPackageName()));
        // The loop waits on the day folder, the parent of page1, because the whole past day is
        // expected to go.
        for (int i = 0; i < 100 && old.getParentFile().exists(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertFalse(old.getParentFile().exists());
        // Today's page folder must survive, which shows that only past days are removed.
        assertTrue(today.exists());
    }

    @Test
    public void scheduledAutoDeleteRemovesPastDaysAndEndsTheJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File old = new File(app.getFilesDir(), "epaper/ep1/20200101/page1");
        assertTrue(old.mkdirs());

        AutoDeleteEpaperJobService service = Robolectric.setupService(AutoDeleteEpaperJobService.class);
        // A true result from onStartJob means the job's work goes on after the call returns, so
        // the test then polls for the folder's removal.
        assertTrue(service.onStartJob(new JobParameters(null, null, 1002, null, null, null, 0, false, false, false, null, null, null)));
        for (int i = 0; i < 100 && old.getParentFile().exists(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertFalse(old.getParentFile().exists());
        // getIsJobFinished becomes true once the service calls jobFinished, so the job ends itself
        // after deleting.
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
