/*
 * Exercises the story screen end to end against a local feed server: openStory launches the app,
 * taps a headline on the home list and returns the story activity, then each test taps one toolbar
 * action through tapAction and checks what it produced, such as a toast, a started intent, spoken
 * text or a larger text size. shownPage finds the visible page fragment inside the pager, and both
 * the toolbar lookup and the text size read go through it. AppStart.runFor gives loaders and the
 * main looper time between steps.
 */
package app.article.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.feed.AppUtils;
import app.home.ArticleShowComponentProvider;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.sms.SsoManager;
import app.user.UserProfile;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.StoryTextToSpeechService;
import io.reactivex.subjects.Subject;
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
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** A story opened from the home list: once loaded, its toolbar's actions each act on that story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ArticleShowFragmentTest {

    /**
     * The headline and body the tests look for by exact text, so they have to match what the feed
     * server serves.
     */
    private static final String TITLE = "City council approves the new riverside park";
    private static final String STORY = "The council voted to turn the old docks into a park along the river.";

    /**
     * One feed server serves every test in the class, started once before them and stopped after
     * them.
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
    public void bookmarkSavesTheStoryForTheBookmarksList() throws Exception {
        Activity story = openStory();
        tapAction(story, "Bookmark");
        AppStart.runFor(2000);
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        Toolbar toolbar = shownPage(story).getView().findViewById(ViewIds.toolbar);
        // The icon is checked by the drawable resource it was created from, read through the
        // drawable's shadow.
        assertEquals(DrawableIds.ic_bookmarked, shadowOf(toolbar.getMenu().findItem(ViewIds.menu_bookmark).getIcon()).getCreatedFromResId());

        // The bookmarks list is reached through a deep link: the first started activity is an
        // intermediate screen, which in turn starts the bookmarks screen.
        AppUtils.openDeepLink(story, "dorlavia://open-$|$-type=bookmark");
        Activity trampoline = AppStart.open(shadowOf(story).getNextStartedActivity());
        AppStart.runFor(2000);
        Activity bookmarks = AppStart.open(shadowOf(trampoline).getNextStartedActivity());
        AppStart.runFor(5000);
        List<String> texts = AppStart.runUntilShown(bookmarks.getWindow().getDecorView(), TITLE);
        assertTrue(AppStart.screenName(bookmarks) + texts, texts.contains(TITLE));

        // The saved story opens from the list.
        assertTrue(AppStart.tapText(bookmarks, TITLE));
        Activity saved = AppStart.open(shadowOf(bookmarks).getNextStartedActivity());
        AppStart.runFor(5000);
        assertTrue(AppStart.runUntilShown(saved.getWindow().getDecorView(), STORY).contains(STORY));
    }

    @Test
    public void shareOffersTheStorysLink() throws Exception {
        Activity story = openStory();
        tapAction(story, "Share");
        // The share sheet is the latest dialog; clicking its sheetOptionFour view builds the
        // chooser intent checked below.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.sheetOptionFour).performClick();
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the shared intent under EXTRA_INTENT, so the text is read from that
        // inner intent.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://localhost:8080/article?id=1001"));
    }

    @Test
    public void shareAndRateBlockOpenTheChooserAndTheStore() throws Exception {
        Activity story = openStory();
        View root = story.getWindow().getDecorView();
        View page = shownPage(story).getView();
        RecyclerView list = page.findViewById(ViewIds.recyclerView);
        // Scrolling to the last adapter item puts the share and rate block on screen so
        // viewWithText can find it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // the window draws the list at its end before the tap, and the tap's click runs after the next frame
        AppStart.runFor(200);
        AppStart.tap(root, AppStart.viewWithText(page, "Share the app"));
        AppStart.runFor(200);
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's title carries the app link, while the inner intent's text carries the
        // message.
        assertEquals("http://localhost:8080/app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Read the news in your own language with this app"));

        AppStart.tap(root, AppStart.viewWithText(page, "Rate the app"));
        AppStart.runFor(200);
        assertEquals("market://details?id=" + story.getPackageName(), shadowOf(story).getNextStartedActivity().getDataString());
    }

    @Test
    public void commentsListTheStorysComments() throws Exception {
        // A signed-in user is set before the story opens, so Comments runs with that user in
        // place.
        SsoManager.getInstance(RuntimeEnvironment.getApplication()).setUser(UserProfile.fromJson("{\"ssoid\": \"u1\", \"firstName\": \"Asha\"}"));
        Activity story = openStory();
        tapAction(story, "Comments");
        Activity comments = AppStart.open(shadowOf(story).getNextStartedActivity());
        AppStart.runFor(3000);
        List<String> texts = AppStart.runUntilShown(comments.getWindow().getDecorView(), "Asha Rao", "Vikram Shah");
        assertTrue(texts.toString(), texts.containsAll(List.of(TITLE, "Asha Rao", "Vikram Shah")));
    }

    @Test
    public void listenReadsTheStoryAloud() throws Exception {
        // Registering this locale as available lets the shadow text-to-speech engine report the
        // language as supported.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "IN", "engine"));
        Activity story = openStory();
        tapAction(story, "Listen");
        AppStart.runFor(1000);
        // Robolectric records the started service without running it, so the test builds it from
        // that intent and delivers one start command.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(StoryTextToSpeechService.class, start).create().startCommand(0, 1);
        // The shadow engine does not call its init listener by itself, so SUCCESS is reported by
        // hand before any speech is expected.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppStart.runFor(2000);
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertTrue(spoken.toString(), spoken.contains(STORY));
    }

    @Test
    public void textSizeEnlargesTheStorysText() throws Exception {
        Activity story = openStory();
        float before = storyTextSize(story);
        tapAction(story, "More");
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        options.getContentView().findViewById(ViewIds.font_row).performClick();
        // Clicking the font row opens a list dialog; position 2 is picked, and the size is read
        // again once it has applied.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        AppStart.runFor(500);
        // If the text did not grow, the failure message shows the size before and after.
        assertTrue(before + " -> " + storyTextSize(story), storyTextSize(story) > before);
    }

    @Test
    public void closedStoryLeavesTheReadAloudStream() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // getNextStartedActivity removes each recorded start, so this empties the queue and the
        // next read returns only the story opened by the tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, TITLE));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The story activity is built here from its class name rather than through AppStart.open,
        // so the test keeps the controller and can drive its lifecycle down to destroy.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppStart.runFor(5000);
        Activity story = screen.get();
        assertTrue(AppStart.texts(story.getWindow().getDecorView()).contains(STORY));

        screen.pause().stop().destroy();
        AppStart.runFor(500);
        // After destroy, the story's text-to-speech event subject should have no observers left,
        // which shows the closed screen unsubscribed.
        Subject<?> events = (Subject<?>) ((ArticleShowComponentProvider) story).getArticleShowComponent()
                .getTTSService().observeTTSEvents();
        assertFalse(events.hasObservers());
    }

    /** Taps the headline on the home list and lets the story page load. */
    static Activity openStory() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // The home screen's text-to-speech instance gets its SUCCESS init by hand, since the
        // shadow never sends it.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, TITLE));
        Activity story = AppStart.open(shadowOf(home).getNextStartedActivity());
        AppStart.runFor(5000);
        return story;
    }

    /** Taps the shown page's toolbar action with that title. */
    static void tapAction(Activity story, String title) throws InterruptedException {
        Toolbar toolbar = shownPage(story).getView().findViewById(ViewIds.toolbar);
        AppStart.texts(story.getWindow().getDecorView());
        View action = null;
        // Every menu item is compared, so if two share a title the last one wins; contentEquals is
        // used because getTitle returns a CharSequence.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            if (title.contentEquals(toolbar.getMenu().getItem(i).getTitle())) {
                action = toolbar.findViewById(toolbar.getMenu().getItem(i).getItemId());
            }
        }
        assertNotNull(title + " in " + toolbar.getMenu(), action);
        action.performClick();
        AppStart.runFor(500);
    }

    private static float storyTextSize(Activity story) {
        AppStart.texts(story.getWindow().getDecorView());
        // The story body's view is found by its full text in the visible page, and getTextSize
        // gives its size in pixels.
        return ((TextView) AppStart.viewWithText(shownPage(story).getView(), STORY)).getTextSize();
    }

    /**
     * Returns the child of the pager fragment whose user-visible hint is set, or null if none is;
     * the pager is the fragment held in fragmentContainer.
     */
    private static Fragment shownPage(Activity story) {
        Fragment pager = ((FragmentActivity) story).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        return null;
    }
}
