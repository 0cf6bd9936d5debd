/*
 * Each test starts a feed server with one feed file left out, launches the home, and expects the
 * whole screen to read only "Nothing found" and "Try again". The bottom_nav case then copies the
 * stub feed into the server's data directory and clicks retry, expecting the headlines and the Top
 * News tab to replace the error. The server is stopped after every test, so each test can start
 * its own with a different file missing.
 */
package com.ixvevel.np.shared.ui.revamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import application.DefaultApplication;
import start.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home with its bottom_nav or master feed failing: the error and its retry button show, and a retry that succeeds shows the headlines alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewHomeBottomNavErrorTest {

    @After
    public void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aFailedBottomNavShowsTheErrorAndRetryLoadsTheHome() throws Exception {
        // The returned directory is where the server reads its feeds; bottom_nav.json is absent
        // from it until the copy below.
        File feeds = AppStart.startFeedServerWithout("bottom_nav.json");
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Comparing the whole list, not checking for containment, proves nothing else shows: no
        // tabs and no headlines.
        assertEquals(List.of("Nothing found", "Try again"), AppStart.texts(home.getWindow().getDecorView()));

        // Files.copy fails if the target exists; it is absent here because the server was started
        // without it.
        Files.copy(new File("stubs/feedserver/data/bottom_nav.json").toPath(), feeds.toPath().resolve("bottom_nav.json"));
        home.findViewById(res.R.id.retry_button).performClick();
        // The retry's load completes after performClick returns, so the texts are awaited rather
        // than read at once.
        List<String> texts = AppStart.runUntilShown(home.getWindow().getDecorView(), "City council approves the new riverside park", "Top News");
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park") && texts.contains("Top News"));
        assertTrue(texts.toString(), !texts.contains("Nothing found") && !texts.contains("Try again"));
    }

    @Test
    public void aFailedMasterFeedShowsTheErrorAndItsRetry() throws Exception {
        AppStart.startFeedServerWithout("master_feed.json");
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        assertEquals(List.of("Nothing found", "Try again"), AppStart.texts(home.getWindow().getDecorView()));
    }
}
