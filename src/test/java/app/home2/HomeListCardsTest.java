/*
 * Launches the home and walks its feed list to check what each in-feed card shows. It then taps a
 * game, a video, a short clip or an app and checks the screen or intent that tap produces. The
 * helpers scroll the RecyclerView row by row, idling the main looper with short real sleeps until
 * a row is laid out. They collect texts from the row's view tree and page through any ViewPager a
 * row holds. Each tap test first drains the started-activity queue so the next started intent is
 * the tap's own.
 */
package app.home2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The in-feed cards of the home list render the items of the home feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class HomeListCardsTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theHomeListShowsEachCardOfItsFeed() throws Exception {
        AppStart.saveLanguage();
        // The astrology card shows the sign picked on an earlier run.
        SharedCacheHolder.createTracker(RuntimeEnvironment.getApplication()).putString("selected_sunsign", "Aries");
        // The first launch of the process: the election card loads on it as on any later launch.
        Activity home = AppStart.launch();
        // About three seconds of idling lets the home feed load before the list is read.
        idle(30);
        List<String> texts = scrollThrough(list(home));
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "Get the morning newsletter", "1st T20 - Pune", "PUN", "MUM", "Aries: a day for new plans", "Start the project you have put off.", "Well begun is half done.", "- Aristotle",
                "Light rain", "24° C", "Good",
                "Results brought to you by", "Riverside Bank",
                "State election results", "See all results", "Harbour Party", "58", "/120", "Hill Front", "41",
                "Deals picked for the news", "Rain jacket", "₹1499")));
    }

    @Test
    public void theGamesCarouselShowsItsGamesAndATappedGameOpens() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        idle(30);
        RecyclerView list = list(home);
        scrollToRow(list, "Play a quick game");
        List<String> texts = AppStart.texts(list.getRootView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Play a quick game", "Word Ladder", "Number Blocks")));

        // Each call removes one started intent; the loop ends when the queue is empty, which
        // leaves the tap's intent next.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, "Number Blocks"));
        // The tap's intent is read from the home's shadow queue, which was just emptied above.
        Intent game = shadowOf(home).getNextStartedActivity();
        assertNotNull(game);
        // The game's URL is looked for anywhere in the string form of the extras rather than under
        // a named key.
        assertTrue(game.toString(), String.valueOf(game.getExtras()).contains("http://localhost:8080/play/numberblocks"));
    }

    @Test
    public void theVideoCarouselShowsItsVideosAndATappedVideoOpensPlaying() throws Exception {
        String ferry = "Ferry crosses the bay in the storm", market = "Night market returns to the old square";
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        idle(30);
        RecyclerView list = list(home);
        scrollToRow(list, "Videos for you");
        List<String> texts = AppStart.runUntilShown(home.getWindow().getDecorView(), "Videos for you", ferry, market);
        assertTrue(texts.toString(), texts.containsAll(List.of("Videos for you", "See all", ferry, market)));

        // the tap opens the story pager at the carousel, playing the tapped video over the section's videos
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, market));
        Activity player = AppStart.open(shadowOf(home).getNextStartedActivity());
        texts = AppStart.runUntilShown(player.getWindow().getDecorView(), "Related videos", "Now playing", ferry);
        assertTrue(texts.toString(), texts.containsAll(List.of("Related videos", "Now playing", ferry, market)));
        // The player's title is the tapped video, while the ferry video is listed under related
        // videos.
        assertEquals(market, ((TextView) player.findViewById(com.fentatro.dorlavia.viewbinder.R.id.titleText)).getText().toString());
    }

    @Test
    public void theShortVideoCarouselShowsItsTitleAndATappedClipOpensTheShortVideos() throws Exception {
        String lanterns = "Lanterns float down the river";
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        idle(30);
        RecyclerView list = list(home);
        scrollToRow(list, "Short clips of the week");
        View title = AppStart.viewWithText(list, "Short clips of the week");
        // The assertion message lists the list's texts, to show what was on screen if the title is
        // missing.
        assertNotNull(AppStart.texts(list).toString(), title);

        // the tiles show each clip's image (no name), then the footer's "See all"
        RecyclerView clips = ((View) title.getParent()).findViewById(ViewIds.g9);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < clips.getChildCount(); i++) {
            RecyclerView.ViewHolder tile = clips.getChildViewHolder(clips.getChildAt(i));
            // Only clip tiles already laid out, with an image of nonzero width, are counted; the
            // footer's holder is of another type and is skipped.
            if (tile instanceof GvmListAdapter.GvmViewHolder && tile.itemView.findViewById(ViewIds.V3).getWidth() > 0) {
                ids.add(((GVMListItem) ((GvmListAdapter.GvmViewHolder) tile).getBoundItem()).getUID());
            }
        }
        // Two clips are expected, in feed order.
        assertEquals(List.of("2311", "2312"), ids);
        assertTrue(AppStart.texts(clips).contains("See all"));

        // a tap on the second clip opens the short videos with that clip first, over the screen's own feed
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        // Adapter position 1 is the second clip, the lanterns one the opened screen must then show
        // first.
        AppStart.tap(home.getWindow().getDecorView(), clips.findViewHolderForAdapterPosition(1).itemView);
        Activity screen = AppStart.open(shadowOf(home).getNextStartedActivity());
        List<String> texts = AppStart.runUntilShown(screen.getWindow().getDecorView(), "Short videos", lanterns, "Street band plays the harbour steps");
        assertTrue(texts.toString(), texts.containsAll(List.of("Short videos", lanterns, "Street band plays the harbour steps")));
        // the screen asks for its first page again once its sections load: that answer leaves the tapped clip first
        AppStart.runFor(2000);
        // After two seconds more, the first visible list on the screen is checked for the tapped
        // clip at position 0.
        RecyclerView shown = find(screen.getWindow().getDecorView(), RecyclerView.class);
        List<String> first = AppStart.texts(shown.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.toString(), first.contains(lanterns));
    }

    @Test
    public void theAdSlotWithNoAdShowsTheStoriesAroundIt() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        idle(30);
        RecyclerView list = list(home);
        // the slot (ad_ctn, no fill) stands between the deals row and the games carousel
        int deals = scrollToRow(list, "Deals picked for the news");
        // The slot is the row right after the deals row.
        RecyclerView.ViewHolder slot = list.findViewHolderForAdapterPosition(deals + 1);
        assertNotNull(slot);
        // A slot with no ad fill is collapsed to zero height, so the deals and games rows around
        // it both show.
        assertEquals(0, slot.itemView.getHeight());
        List<String> texts = AppStart.texts(list.getRootView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Deals picked for the news", "Rain jacket", "Play a quick game", "Word Ladder")));
    }

    @Test
    public void theAppsRowShowsItsAppsAndATapOpensOne() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        idle(30);
        RecyclerView list = list(home);
        scrollToRow(list, "Apps for you");
        List<String> texts = AppStart.texts(list.getRootView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Apps for you", "Daily Quiz", "Crossword", "Sudoku", "Horoscope")));

        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        // Tapping Sudoku starts the deep-link transition with a micro-app html link to its page;
        // the whole link string is matched exactly.
        assertTrue(AppStart.tapText(home, "Sudoku"));
        Intent app = shadowOf(home).getNextStartedActivity();
        assertNotNull(app);
        assertEquals(DeeplinkTransitionActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("dorlavia://open-$|$-type=html-$|$-id=http://localhost:8080/apps/sudoku-$|$-pub=1:News-$|$-pubID=1-$|$-isMicroApp=true",
                app.getStringExtra("deepLink"));
    }

    /** Brings each row of the list into view, and each page of a pager row, gathering the texts the row shows once it shows any. */
    private static List<String> scrollThrough(RecyclerView list) throws Exception {
        List<String> texts = new ArrayList<>();
        // Every adapter position is visited in order, so rows recycled out of view are still read
        // once each.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            List<String> shown = new ArrayList<>();
            RecyclerView.ViewHolder row = null;
            // Polls up to 30 times, each round about 300 ms, and stops as soon as the row shows
            // any text; a row that never does adds nothing.
            for (int i = 0; i < 30 && shown.isEmpty(); i++) {
                idle(3);
                AppStart.texts(list.getRootView());
                row = list.findViewHolderForAdapterPosition(position);
                // A row not yet bound keeps the earlier empty list rather than failing.
                shown = row != null ? AppStart.texts(row.itemView) : shown;
            }
            texts.addAll(shown);
            ViewPager pager = row != null ? find(row.itemView, ViewPager.class) : null;
            // Page 0 was read with the row; the loop shows each further page without animation and
            // reads the row again.
            for (int page = 1; pager != null && page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                idle(5);
                AppStart.texts(list.getRootView());
                texts.addAll(AppStart.texts(row.itemView));
            }
        }
        return texts;
    }

    /** Brings to the top of the list the row that shows the given text, and returns its position. */
    private static int scrollToRow(RecyclerView list, String text) throws Exception {
        // Each position is placed at the top of the list with zero offset, then checked once the
        // row is bound.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            idle(3);
            AppStart.texts(list.getRootView());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null && AppStart.texts(row.itemView).contains(text)) {
                return position;
            }
        }
        // Returns -1 when no row shows the text.
        return -1;
    }

    private static RecyclerView list(Activity home) {
        AppStart.texts(home.getWindow().getDecorView());
        // The first visible, laid-out RecyclerView in the window is taken as the home list.
        return find(home.getWindow().getDecorView(), RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, parent before children. A view counts only if it is visible and
        // has nonzero height, so hidden or collapsed lists and pagers are passed over.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE && view.getHeight() > 0) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the subtree matches.
        return null;
    }

    /**
     * Each round drains the main looper, then sleeps 100 ms of real time so work on other threads
     * can post its results.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
