package com.ixvevel.np.shared.ui.revamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import app.feed.AppUtils;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;
import com.velvodor.fenster.view.FensterVideoView;
import feedserver.FeedServer;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bottom tabs of types 18 (live TV, "nptv"), 23 (short videos, "gvm") and 27 (games, "gfl"),
 * served in a bottom bar of their own so the home's five tabs stay as they are; and the short
 * videos as the home's carousel opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MediaTabsTest {

    private static final String TABS = "{\"lang\": 1, \"bottomBarSections\": ["
            + "{\"uid\": \"top-01\", \"name\": \"Top News\", \"tn\": \"news\", \"sectionurl\": \"http://localhost:8080/news?section=top\"},"
            + "{\"uid\": \"live-01\", \"name\": \"Live TV\", \"tn\": \"nptv\", \"sectionurl\": \"http://localhost:8080/live_tv\"},"
            + "{\"uid\": \"gvm-01\", \"name\": \"Short videos\", \"tn\": \"gvm\", \"sectionurl\": \"http://localhost:8080/gvm\"},"
            + "{\"uid\": \"games-01\", \"name\": \"Games\", \"tn\": \"gfl\", \"sectionurl\": \"http://localhost:8080/games\"}]}";

    private static FeedServer feedServer;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        Path from = Paths.get("stubs/feedserver/data");
        Path data = Files.createTempDirectory("feeds");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.writeString(data.resolve("bottom_nav.json"), TABS);
        feedServer = FeedServer.start(data.toFile(), FeedServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopFeedServer() {
        feedServer.stop();
    }

    @Test
    public void liveTvTabShowsChannelsAndVideosAndATappedVideoOpensIt() throws Exception {
        Activity home = openTab(1);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Live TV", "City News Live", "City marathon draws record crowd")));

        tap(home, "City marathon draws record crowd");
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals("list_live_tv", video.getStringExtra("fragmentName"));
        assertEquals("WatchHome", video.getStringExtra("video_source"));
    }

    @Test
    public void shortVideosTabShowsItsClipsAndPlaysOne() throws Exception {
        Activity home = openTab(2);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Street band plays the harbour steps"));

        RecyclerView list = home.findViewById(ViewIds.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.Mf).performClick();
        FensterVideoView player = home.findViewById(res.R.id.gvm_video_player);
        assertEquals("http://localhost:8080/media/2301.mp4", player.getVideoPlayUrl());
    }

    @Test
    public void shortVideosOpenedFromTheHomeCarouselShowTheirClips() throws Exception {
        Activity home = openTab(0);
        AppUtils.openGvmFragment(home, null, PublicationsManager.PubLang.fromPreferences(home));
        Activity clips = Robolectric.buildActivity(FragmentContentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        List<String> texts = AppStart.texts(clips.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Short videos", "Street band plays the harbour steps", "Kites over the old fort")));
    }

    @Test
    public void gamesTabShowsItsSectionsAndATappedGameOpens() throws Exception {
        Activity home = openTab(3);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Featured games", "Harbour Puzzle", "Word Bridge", "Tram Dash")));

        tap(home, "Harbour Puzzle");
        Intent game = shadowOf(home).getNextStartedActivity();
        assertNotNull(game);
        assertTrue(game.toString(), String.valueOf(game.getExtras()).contains("http://localhost:8080/play/harbour"));
    }

    private static Activity openTab(int tab) throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        BottomNavView bar = nav.getView().findViewById(res.R.id.bottom_nav);
        bar.getBottomBarItemViewList().get(tab).getRoot().performClick();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        return home;
    }

    /** Taps the row that shows the text, through the touch listener of the list that holds it. */
    private static void tap(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        View list = row;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + row.getWidth() / 2f;
        float y = at[1] - listAt[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
