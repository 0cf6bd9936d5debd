/*
 * Launches the home against the full stub feed server and drives its bottom bar by tab index,
 * reading back every text on the screen. The texts asserted for the five tabs, Top News, Briefs,
 * Photos, Videos and Explore, match indices 0 to 4 as chooseTab uses them. The playback test first
 * supplies what Robolectric lacks: an internet capability on the active network, media info for
 * the video's URL, and a surface handed to the player's listener. It then taps the first row and
 * checks both the played URL and the prompt shown before playback goes on. One server serves every
 * test in the class.
 */
package com.ixvevel.np.shared.ui.revamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import com.velvodor.fenster.view.FensterVideoView;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The home's bottom bar: the tabs of the served bottom_nav feed, and the Briefs and Videos tabs' screens (a tapped video plays). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewHomeBottomNavFragmentTest {

    /**
     * Started once for the class; no test here changes the served files, so every test sees the
     * same feeds.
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
    public void choosingTheSecondTabShowsItsFeed() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        // The bar is read before any tab is chosen, so all five names are already shown on launch.
        assertTrue(texts.toString(), texts.containsAll(List.of("Top News", "Briefs", "Photos", "Videos", "Explore")));

        texts = chooseTab(home, 1);
        assertTrue(texts.toString(), texts.contains("Briefly: the new riverside park opens in June"));
    }

    @Test
    public void choosingTheVideosTabShowsItsVideos() throws Exception {
        AppStart.saveLanguage();
        List<String> texts = chooseTab(AppStart.launch(), 3);
        assertTrue(texts.toString(), texts.contains("City marathon draws record crowd"));
    }

    @Test
    public void tappingAVideoPlaysItInThePlayer() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Robolectric's network lacks the internet capability, decodes no media and draws no surface:
        // the device's part is given here.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities are changed and then set back on the manager for the active network, so
        // the app's later queries see internet access.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String url = "http://localhost:8080/media/2101.mp4";
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; here the duration is 60000 ms (60 s) with no preparation delay. The URL must be the
        // first video's, as the assertion below checks.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        chooseTab(home, 3);

        // The list hears taps through its item touch listener.
        RecyclerView list = home.findViewById(ViewIds.videoRecycler);
        // Index 0 is the top row that the list currently lays out.
        View row = list.getChildAt(0);
        // The row's left and top are relative to the list, which is the frame the list's own
        // dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // DOWN and UP are 50 ms apart at the same point, so they read as a tap and not as a long
        // press or a drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        FensterVideoView player = home.findViewById(ViewIds.videoView);
        assertEquals(url, player.getVideoPlayUrl());
        // Nothing draws a real surface, so the listener is called by hand with a 320×180 texture
        // to let playback begin.
        player.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        ShadowLooper.idleMainLooper();

        // The first video played pauses for the info prompt, which shows the feed's texts; closing it plays on.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Video controls", ((TextView) prompt.findViewById(resources.R.id.titleView)).getText().toString());
        TextView action = prompt.findViewById(resources.R.id.actionView);
        assertEquals("Tap the video to pause or play it", action.getText().toString());
        // Only after this click, followed by running the looper, is the player expected to be
        // playing.
        action.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
    }

    /**
     * Thirty rounds of idling and a 100 ms sleep give background loads about 3 s of real time.
     * Each idle runs only the main-thread tasks already due and does not move the clock.
     */
    private static List<String> chooseTab(Activity home, int tab) throws Exception {
        AppStart.tapTab(home, tab);
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return AppStart.texts(home.getWindow().getDecorView());
    }

    @Test
    public void choosingTheExploreTabShowsItsItems() throws Exception {
        AppStart.saveLanguage();
        List<String> texts = chooseTab(AppStart.launch(), 4);
        assertTrue(texts.toString(), texts.contains("Explore the old town on foot"));
    }
}
