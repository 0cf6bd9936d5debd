/*
 * Checks under Robolectric that the all e-papers screen first shows one tab's papers and then,
 * after a tab tap, a paper it hid before. The feed server is started once before the class and
 * stopped after it. The single test drives EPaperActivity through its lifecycle, polling the main
 * looper and laying out the window again until the wanted texts appear. The click helper finds a
 * view to tap by its text.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.EPaperActivity;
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

/** All e-papers (segment 3) lists the papers of the paperboy feed's first tab, with their editions; a tab tap shows its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PaperboyScreenTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        // Runs once for the whole class, so every test in it shares one feed server.
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void listsThePapersOfTheFirstTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class).putExtra("segment", 3);
        // setup() takes the activity through create, start and resume before the test reads its
        // window.
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        boolean shown = false;
        // Polls at most 150 times with a 100 ms sleep, so it waits up to about 15 seconds for the
        // feed before the assertion fails.
        for (int i = 0; i < 150 && !shown; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            // Measuring and laying out at a fixed 1080 by 1920 size on each round lets list rows
            // be created, so their texts show up in the view tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = AppStart.texts(root).contains("City Times") && AppStart.texts(root).contains("Metro");
        }
        assertTrue(shown);
        // Checks that the other tab's paper is absent before the tap, so the later check proves
        // the tap brought it in.
        assertFalse(AppStart.texts(root).contains("Nagar Samachar"));
        click(root, "Hindi");
        // No sleep here: the tab's data is expected to arrive within 20 looper rounds.
        for (int i = 0; i < 20 && !AppStart.texts(root).contains("Nagar Samachar"); i++) {
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        assertTrue(AppStart.texts(root).contains("Nagar Samachar"));
        // Ends the activity's lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * Walks the tree depth first and taps every TextView whose text equals the given string, not
     * only the first one; contentEquals also matches styled CharSequence text.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
