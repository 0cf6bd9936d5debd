/*
 * Starts the feed server, launches the home screen after saving a language, and clears the
 * activity starts that the launch queued. It then opens a YouTube video through DeeplinkLauncher
 * and checks that the started intent names the "inline_youtube" fragment. Opening that intent must
 * give a screen whose child fragment is a YouTubePlayerSupportFragment, with the latest dialog
 * showing the mobile data texts.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.feed.DeeplinkLauncher;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.ixvevel.np.shared.manager.PublicationsManager;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A YouTube video, opened as the app's deep link opens it: the screen's player starts the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class VideoPlayerFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void thePlayerStartsTheVideo() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // getNextStartedActivity removes each intent it returns, so emptying the queue here makes
        // the next read return the video's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened
        }
        // The arguments are a null first argument, the video id, the title, a section path and the
        // publication language from preferences.
        DeeplinkLauncher.openYoutubeVideo(null, home, "yt-2101", "City marathon draws record crowd", "Home/Videos",
                PublicationsManager.PubLang.fromPreferences(home));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("inline_youtube", intent.getStringExtra("fragmentName"));
        FragmentActivity video = (FragmentActivity) AppStart.open(intent);

        // The video screen is the fragment in fragmentContainer; the player is a child fragment of
        // that screen, in youtube_fragment.
        Fragment screen = video.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertTrue(screen.getChildFragmentManager().findFragmentById(ViewIds.youtube_fragment) instanceof YouTubePlayerSupportFragment);
        // A started video first asks about mobile data, with the feed's texts.
        Dialog prompt = ShadowDialog.getLatestDialog();
        // getText returns a CharSequence, so it is turned into a String before the comparison.
        assertEquals("Mobile data", ((TextView) prompt.findViewById(resources.R.id.titleView)).getText().toString());
        assertEquals("Play video on mobile data?", ((TextView) prompt.findViewById(resources.R.id.actionView)).getText().toString());
    }
}
