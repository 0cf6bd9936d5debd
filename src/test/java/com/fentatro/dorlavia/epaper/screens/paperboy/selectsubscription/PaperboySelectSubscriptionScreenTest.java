/*
 * Checks under Robolectric that a paper's page, opened to subscribe, shows its state picker and
 * subscribe button, and that a state picked in the dialog shows on the page. The extras given to
 * the activity choose the screen and the paper. The test polls the main looper until the page is
 * filled in, then opens the choice dialog, picks the first state, confirms, and reads the page
 * texts again.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.selectsubscription;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A paper's page (segment 1), opened to subscribe, offers the feed's subscribe button and the paper's states,
 * one of which the reader picks in the choice dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PaperboySelectSubscriptionScreenTest {
    /**
     * One feed server is shared by every test in the class.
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
    public void offersTheStatesAndSubscribe() throws Exception {
        // read set to false opens the page for subscribing rather than for reading, and the
        // paper's name, logo and date come in as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPaperActivity.class)
                .putExtra("segment", 1)
                .putExtra("read", false)
                .putExtra("paperName", "City Times")
                .putExtra("paperLogo", "http://localhost:8080/ep1.png")
                .putExtra("paperDate", "17/12/2026");
        ActivityController<EPaperActivity> controller = Robolectric.buildActivity(EPaperActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        boolean shown = false;
        // Waits up to 150 rounds of 100 ms, about 15 seconds, for both texts to appear.
        for (int i = 0; i < 150 && !shown; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            shown = AppStart.texts(root).contains("Select state") && AppStart.texts(root).contains("Subscribe");
        }
        assertTrue(shown);
        assertTrue(AppStart.texts(root).contains("City Times"));
        // Tapping the state field opens the choice dialog, and the idle call lets it show.
        root.findViewById(com.fentatro.dorlavia.epaper.screens.R.id.state_select).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog has its own window, so its views are looked up in its decor view and not in
        // the page's root.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RadioGroup states = dialog.findViewById(com.fentatro.dorlavia.epaper.screens.R.id.radiogroup);
        // Picks the first radio button; the later check expects that first state to be Delhi.
        states.getChildAt(0).performClick();
        dialog.findViewById(com.fentatro.dorlavia.epaper.screens.R.id.ok_cta).performClick();
        // Lets the confirmed choice reach the page before its texts are read.
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.texts(root).contains("Delhi"));
        controller.pause().stop().destroy();
    }
}
