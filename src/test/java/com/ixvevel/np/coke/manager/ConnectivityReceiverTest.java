/*
 * Drives the connectivity broadcast path under Robolectric. The test queues two tracking payloads
 * for one URL, sends CONNECTIVITY_ACTION and runs the main looper so the receiver reacts. It then
 * starts the requested CokeRequestService by hand, because Robolectric only records service
 * starts. Success means the "coke_requests" preferences empty out once the service has posted to
 * the feed server that AppStart runs for the whole class.
 */
package com.ixvevel.np.coke.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import application.DefaultApplication;
import com.ixvevel.np.coke.service.CokeRequestService;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A connectivity broadcast starts the tracking request service, which posts the queued requests to the feed server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ConnectivityReceiverTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void connectionSendsTheQueuedRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://localhost:8080/coke";
        RequestServiceBase.queue(app, url, "{\"eventName\":\"notification_delivered\"}");
        RequestServiceBase.queue(app, url, "{\"eventName\":\"app_open\"}");

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        // The broadcast may start other services too; those intents are skipped until the request
        // service's intent appears or the record runs out.
        while (started != null && !CokeRequestService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        Robolectric.buildService(CokeRequestService.class, started).create().startCommand(0, 1);

        SharedPreferences queue = app.getSharedPreferences("coke_requests", Context.MODE_PRIVATE);
        // Sending happens asynchronously, so the URL key is polled for up to 100 × 100 ms = 10 s
        // before the final assertions.
        for (int i = 0; i < 100 && queue.contains(url); i++) {
            Thread.sleep(100);
        }
        assertFalse(queue.contains(url));
        assertEquals(0, queue.getAll().size());
    }
}
