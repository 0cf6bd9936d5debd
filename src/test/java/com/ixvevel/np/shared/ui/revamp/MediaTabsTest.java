package com.ixvevel.np.shared.ui.revamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.JsonReader;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.feed.AppUtils;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.games.GAMES;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.data.model.gvm.GVMResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.gvm.GvmFragment;
import com.velvodor.fenster.view.FensterVideoView;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bottom tabs of types 18 (live TV, "nptv"), 23 (short videos, "gvm") and 27 (games, "gfl"),
 * served in a bottom bar of their own so the home's five tabs stay as they are; the games' "See all";
 * the short videos as the home's carousel opens them; and a short-video tab whose feed fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MediaTabsTest {

    private static final String TABS = "{\"lang\": 1, \"bottomBarSections\": ["
            + "{\"uid\": \"top-01\", \"name\": \"Top News\", \"tn\": \"news\", \"sectionurl\": \"http://localhost:8080/news?section=top\"},"
            + "{\"uid\": \"live-01\", \"name\": \"Live TV\", \"tn\": \"nptv\", \"sectionurl\": \"http://localhost:8080/live_tv\"},"
            + "{\"uid\": \"gvm-01\", \"name\": \"Short videos\", \"tn\": \"gvm\", \"sectionurl\": \"http://localhost:8080/gvm\"},"
            + "{\"uid\": \"games-01\", \"name\": \"Games\", \"tn\": \"gfl\", \"sectionurl\": \"http://localhost:8080/games\"},"
            + "{\"uid\": \"gvm-02\", \"name\": \"More clips\", \"tn\": \"gvm\", \"sectionurl\": \"http://localhost:8080/gvm_failing\"}]}";

    private static File data;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        data = AppStart.startFeedServerWithout("bottom_nav.json");
        Files.writeString(new File(data, "bottom_nav.json").toPath(), TABS);
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void liveTvTabShowsChannelsAndVideosAndATappedVideoOpensIt() throws Exception {
        Activity home = openTab(1);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Live TV", "City News Live", "City marathon draws record crowd")));

        assertTrue(AppStart.tapText(home, "City marathon draws record crowd"));
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals("list_live_tv", video.getStringExtra("fragmentName"));
        assertEquals("WatchHome", video.getStringExtra("video_source"));

        // The video screen plays it over the live TV's recommended videos (translations' ltv_rec_videos_url).
        Activity player = AppStart.open(video);
        AppStart.runFor(3000);
        texts = AppStart.runUntilShown(player.getWindow().getDecorView(), "Now playing", "Old library reopens after repairs", "City News Live");
        assertTrue(texts.toString(), texts.containsAll(List.of("City marathon draws record crowd", "Now playing", "Old library reopens after repairs")));
        // its own list (the tab's feed, read as videos) is loaded: no loading panel stays
        assertTrue(texts.toString(), texts.contains("City News Live") && !texts.contains("Loading…"));

        // a tap on a related video's row plays that video: its title heads the player and the row shows "Now playing"
        View row = (View) AppStart.viewWithText(player.getWindow().getDecorView(), "Old library reopens after repairs").getParent();
        assertTrue(AppStart.tapText(player, "Old library reopens after repairs"));
        AppStart.runFor(1000);
        assertEquals(View.VISIBLE, row.findViewById(com.fentatro.dorlavia.viewbinder.R.id.tv_now_playing).getVisibility());
        assertEquals("Old library reopens after repairs", ((TextView) player.findViewById(com.fentatro.dorlavia.viewbinder.R.id.titleText)).getText().toString());
    }

    @Test
    public void liveTvTabShowsBothChannelsAndEachPlaysItsOwnStream() throws Exception {
        Activity home = openTab(1);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        // the tab's title is its section's name, not the class name, and the layout's unset action button stays hidden
        assertTrue(texts.toString(), texts.containsAll(List.of("City News Live", "Riverside Weather")) && !texts.contains("LiveTvFragment") && !texts.contains("Action button"));

        // a tap checks the channel's visibility for the country (channel_visibility.json) and opens it playing
        for (String[] channel : new String[][] {{"Riverside Weather", "live-02"}, {"City News Live", "live-01"}}) {
            assertTrue(AppStart.tapText(home, channel[0]));
            AppStart.runFor(3000);
            Activity player = AppStart.open(shadowOf(home).getNextStartedActivity());
            AppStart.runFor(2000);
            FensterVideoView video = player.findViewById(ViewIds.videoView);
            assertEquals("http://localhost:8080/media/" + channel[1] + ".m3u8", video.getVideoPlayUrl());
        }
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp") // the window's own frames lay the rows out at the size that texts() measures
    public void shortVideosTabShowsItsClipsAndPlaysOne() throws Exception {
        Activity home = openTab(2);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Street band plays the harbour steps"));

        // a finger on the second clip's play button (Mf) plays that clip in its own row's player
        View row = (View) AppStart.viewWithText(home.getWindow().getDecorView(), "Kites over the old fort").getParent();
        View play = row.findViewById(ViewIds.Mf);
        int[] at = new int[2];
        play.getLocationInWindow(at);
        float x = at[0] + play.getWidth() / 2f, y = at[1] + play.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        FensterVideoView player = row.findViewById(res.R.id.gvm_video_player);
        assertEquals("http://localhost:8080/media/2302.mp4", player.getVideoPlayUrl());
    }

    @Test
    public void aFailedShortVideoFeedShowsItsMessageUntilARefreshLoadsIt() throws Exception {
        Activity home = openTab(4);
        List<String> texts = AppStart.runUntilShown(home.getWindow().getDecorView(), "Loading…");
        assertTrue(texts.toString(), texts.contains("Loading…"));

        // the feed answers again: a refresh shows the clips and clears the message
        Files.copy(new File(data, "gvm.json").toPath(), new File(data, "gvm_failing.json").toPath());
        ((GvmFragment) FragmentManager.findFragment(AppStart.viewWithText(home.getWindow().getDecorView(), "Loading…"))).onRefresh();
        texts = AppStart.runUntilShown(home.getWindow().getDecorView(), "Kites over the old fort");
        assertTrue(texts.toString(), texts.contains("Kites over the old fort") && !texts.contains("Loading…"));
    }

    @Test
    public void shortVideosOpenedFromTheHomeCarouselShowTheirClips() throws Exception {
        Activity home = openTab(0);
        AppUtils.openGvmFragment(home, null, PublicationsManager.PubLang.fromPreferences(home));
        Activity clips = AppStart.open(shadowOf(home).getNextStartedActivity());
        List<String> texts = AppStart.texts(clips.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Short videos", "Street band plays the harbour steps", "Kites over the old fort")));
    }

    @Test
    public void gamesTabShowsItsSectionsAndATappedGameOpens() throws Exception {
        Activity home = openTab(3);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Featured games", "Harbour Puzzle", "Word Bridge", "Tram Dash")));

        assertTrue(AppStart.tapText(home, "Harbour Puzzle"));
        Intent game = shadowOf(home).getNextStartedActivity();
        assertNotNull(game);
        assertTrue(game.toString(), String.valueOf(game.getExtras()).contains("http://localhost:8080/play/harbour"));
    }

    @Test
    public void eachGameOfTheAllGamesRowOpensItsOwnPage() throws Exception {
        Activity home = openTab(3);
        RecyclerView row = (RecyclerView) AppStart.viewWithText(home.getWindow().getDecorView(), "Tram Dash").getParent().getParent();
        String[][] games = {{"Tram Dash", "tramdash"}, {"Lantern Maze", "lanternmaze"}};
        for (int i = 0; i < games.length; i++) {
            row.scrollToPosition(i); // a swipe along the row
            assertTrue(AppStart.tapText(home, games[i][0]));
            Intent game = shadowOf(home).getNextStartedActivity();
            assertNotNull(game);
            assertTrue(game.toString(), String.valueOf(game.getExtras()).contains("http://localhost:8080/play/" + games[i][1]));
        }
    }

    @Test
    public void gamesSeeAllListsTheGames() throws Exception {
        Activity home = openTab(3);
        assertTrue(AppStart.tapText(home, "All games"));
        Activity all = AppStart.open(shadowOf(home).getNextStartedActivity());
        List<String> texts = AppStart.texts(all.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Tram Dash"));

        // a listed game opens its page: the web view takes the screen (its measure: the host's web view has no provider to take its frame) and loads the game's url
        assertTrue(AppStart.tapText(all, "Tram Dash"));
        Activity game = AppStart.open(shadowOf(all).getNextStartedActivity());
        WebView page = game.findViewById(ViewIds.swipeRefreshLayout);
        AppStart.texts(game.getWindow().getDecorView());
        assertTrue(page.isShown() && page.getMeasuredWidth() == 1080 && page.getMeasuredHeight() > 1000);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://localhost:8080/play/tramdash"));
    }

    @Test
    public void aGameWhoseFlagIsTextIsLeftOutAndTheNextGameIsListed() throws Exception {
        String feed = "{\"games\": ["
                + "{\"id\": \"g-03\", \"tn\": \"game\", \"name\": \"Tram Dash\", \"portrait\": \"true\"},"
                + "{\"id\": \"g-04\", \"tn\": \"game\", \"name\": \"Lantern Maze\", \"portrait\": true}]}";
        // parsed on a thread of its own, so a parse that never ends fails the case instead of hanging the run
        FutureTask<GAMES> parse = new FutureTask<>(() -> new GAMES().parse(new JsonReader(new StringReader(feed))));
        Thread thread = new Thread(parse);
        thread.setDaemon(true);
        thread.start();
        List<?> games = parse.get(10, TimeUnit.SECONDS).getItems();
        assertEquals(1, games.size());
        assertEquals("g-04", ((GamesListItem) games.get(0)).getUID());
    }

    @Test
    public void aClipWhoseLikesAreTextIsLeftOutAndTheNextClipIsListed() throws Exception {
        String feed = "{\"items\": ["
                + "{\"tn\": \"video\", \"id\": \"2303\", \"hl\": \"Boats at dawn\", \"likes\": \"many\"},"
                + "{\"tn\": \"video\", \"id\": \"2304\", \"hl\": \"Night market\", \"likes\": 12}]}";
        GVMResponse response = new GVMResponse();
        response.setUrls(new URLS());
        // parsed on a thread of its own, so a parse that never ends fails the case instead of hanging the run
        FutureTask<IJsonModel> parse = new FutureTask<>(() -> response.parse(new JsonReader(new StringReader(feed))));
        Thread thread = new Thread(parse);
        thread.setDaemon(true);
        thread.start();
        parse.get(10, TimeUnit.SECONDS);
        List<?> clips = response.getItems();
        assertEquals(1, clips.size());
        assertEquals("2304", ((GVMListItem) clips.get(0)).getUID());
    }

    private static Activity openTab(int tab) throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.tapTab(home, tab);
        for (int i = 0; i < 30; i++) {
            // the clock moves: what the app posts with a delay runs (its image queue, which the video screen uses, starts after 2 s)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        return home;
    }
}
