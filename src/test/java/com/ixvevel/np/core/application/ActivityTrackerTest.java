/*
 * Drives real activity lifecycles under Robolectric through one ActivityTracker built on the
 * application. At each step it checks the tracker's launch, background and current-activity state,
 * along with the listener events it emits. Once constructed, the tracker is expected to be the
 * instance that getInstance returns.
 */
package com.ixvevel.np.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void followsLaunchBackgroundAndTheLastActivity() {
        ActivityTracker tracker = new ActivityTracker(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        tracker.addListener(new ActivityTracker.AppStateListener() {
            @Override
            public void onAppStateChanged(boolean movedToBackground) {
                events.add("background=" + movedToBackground);
            }

            @Override
            public void onAppLaunched(boolean firstLaunch) {
                events.add("launched first=" + firstLaunch);
            }
        });
        assertSame(tracker, ActivityTracker.getInstance(RuntimeEnvironment.getApplication()));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Once the first activity is up, the app counts as launched and as coming from the
        // background.
        assertTrue(tracker.isLaunched());
        assertTrue(tracker.isFromBackground());
        assertSame(first.get(), tracker.getCurrentActivity());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(tracker.isFromBackground());
        second.pause().stop().destroy();
        first.pause().stop();
        // The first activity is stopped but not destroyed, so the app still counts as launched;
        // only destroying it clears that.
        assertTrue(tracker.isLaunched());
        first.destroy();
        assertFalse(tracker.isLaunched());

        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.isForeground());
        // Expected sequence: one first launch, one move to the background during teardown, and a
        // non-first launch for the new activity, with no background=false event recorded.
        assertEquals(Arrays.asList("launched first=true", "background=true", "launched first=false"), events);
    }
}
