package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.JsonReader;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.StringReader;
import java.util.List;
import java.util.Locale;

import app.home.ObjectHandoffHolder;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The Listen pager, opened from a story's listen control in the home's Top News list: its pages read their stories aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class TtsDetailFragmentTest {

    private static final String STORY = "The council voted to turn the old docks into a park along the river.";
    private static final String REVIEW = "A quiet, moving tale of a ferryman and the river he keeps.";

    private ServiceController<StoryTextToSpeechService> service;
    private TextToSpeech engine;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void pagesShowTheSectionsStoriesAndSpeakThem() throws Exception {
        // Each story of the home's Top News list has a listen control (the master feed enables the Listen list):
        // the first one's opens the Listen pager with the list's stories (bottom_nav.json: three stories, then a movie
        // review among other items).
        Activity home = launchAndTapListen();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("tts_pager", intent.getStringExtra("fragmentName"));
        Activity pager = AppStart.open(intent);
        AppStart.runFor(100);
        List<String> texts = AppStart.texts(pager.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Listen to stories", "City council approves the new riverside park", "Read this story")));

        // The shown page asks to be read: the speech service says its warm-up word, then the story.
        List<String> spoken = runSpeechService();
        assertEquals("loaded", spoken.get(0));
        assertTrue(spoken.toString(), spoken.contains(STORY));

        // Each story read moves the pager on, to the last page, the movie review; its play button reads the review's own text.
        assertTrue(AppStart.texts(shownPage(pager)).contains("Review: The River King"));
        shownPage(pager).findViewById(ViewIds.play_button).performClick();
        List<String> played = runSpeechService();
        assertEquals(List.of("Review: The River King", REVIEW), played.subList(spoken.size(), played.size()));

        shownPage(pager).findViewById(ViewIds.read_story_view).performClick();
        assertEquals("news_detail_content", shadowOf(pager).getNextStartedActivity().getStringExtra("fragmentName"));

        // The second row's listen control reads that row's own story first.
        View row = AppStart.viewWithText(home.getWindow().getDecorView(), "Monsoon rains arrive early in the south");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppStart.tap(home.getWindow().getDecorView(), AppStart.viewWithText(row, "Listen"));
        AppStart.runFor(1000);
        AppStart.open(shadowOf(home).getNextStartedActivity());
        List<String> second = runSpeechService();
        assertEquals(List.of("Monsoon rains arrive early in the south", "The first monsoon showers reached the coast a week ahead of the usual date."),
                second.subList(played.size(), played.size() + 2));
    }

    @Test
    public void aSectionLoadedNextToTheShownPageListsItsStoriesOnceWhenReachedAgain() throws Exception {
        Intent intent = shadowOf(launchAndTapListen()).getNextStartedActivity();
        // The main home hands its other sections over without stories (state_news.json: two stories); the pager loads
        // each one when it comes next to the shown page.
        List<SectionInfo> sections = (List<SectionInfo>) ObjectHandoffHolder.retrieve(intent.getIntExtra("floatingArgsIdentifier", 0));
        sections.add(new SectionInfo(new SECTION().parse(new JsonReader(new StringReader("{\"uid\":\"state-01\",\"name\":\"State\","
                + "\"sectionNameEnglish\":\"State\",\"tn\":\"news\",\"defaulturl\":\"http://localhost:8080/state_news\"}")))));
        ViewPager pages = AppStart.open(intent).findViewById(ViewIds.view_pager);

        // To the last Top News story, whose neighbour loads the State section, back to the first story, then on into State.
        for (int page : new int[] {3, 0, 3, 4}) {
            pages.setCurrentItem(page, false);
            AppStart.runFor(1000);
        }
        // The four Top News stories, then State's two, each once.
        assertEquals(6, pages.getAdapter().getCount());
    }

    /** Launches the app and taps the listen control of the first story in the home's Top News list. */
    private static Activity launchAndTapListen() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // The device's engine knows English (India) and answers LANG_COUNTRY_AVAILABLE for it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "IN", "engine"));
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        AppStart.runFor(1000);

        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, "Listen"));
        AppStart.runFor(1000);
        return home;
    }

    /** Hands the service each start the app asked for, as the system would, and returns what its engine spoke. */
    private List<String> runSpeechService() throws Exception {
        AppStart.runFor(500);
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(StoryTextToSpeechService.class, start).create();
            }
            service.withIntent(start).startCommand(0, 1);
            TextToSpeech created = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (created != engine) {
                engine = created;
                shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            AppStart.runFor(2000);
        }
        return shadowOf(engine).getSpokenTextList();
    }

    private static View shownPage(Activity activity) {
        Fragment pager = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        return null;
    }
}
