/*
 * Opens the video screen of a section the way the video list would, with no video passed in, then
 * checks that a video title from the feed server is shown and that the player container holds a
 * view.
 */
package app.article.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.fragment.BundleArgs;
import app.store.PreferenceStoreProvider;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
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

/** The video show: a section's video opens the player over the list of the section's videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class VideoDetailFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void showsTheSectionsVideosAndMakesThePlayerView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Language "1" is stored as selected before the screen starts.
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        // As VideoListFragment opens the video screen of its section (here with no video handed over).
        Bundle args = BundleArgs.withPubLang(new Bundle(), PubLang.fromPreferences(app));
        args.putString("sectionUrl", "http://localhost:8080/videos");
        args.putString("video_source", "VideoList");
        // list_live_tv is the fragment tag given to FragmentContentActivity; the intent it records
        // is read back and used to build the activity.
        FragmentContentActivity.start(app, args, "list_live_tv", 0);
        Intent intent = shadowOf(app).getNextStartedActivity();

        Activity activity = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        // Forty rounds each advance the main looper clock by 100 ms and sleep 100 ms, about 4
        // seconds in all, well past the two-second start.
        for (int i = 0; i < 40; i++) {
            // the main loader's queue starts two seconds after it is made
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        // runUntilShown waits for this title, one of the section's videos served by the feed
        // server.
        assertTrue(AppStart.runUntilShown(root, "New metro line runs its first train").contains("New metro line runs its first train"));
        ViewGroup player = root.findViewById(com.fentatro.dorlavia.viewbinder.R.id.playerContainer);
        // A child in playerContainer shows a player view was created; whether it plays is not
        // checked.
        assertTrue(player.getChildCount() > 0);
    }
}
