/*
 * Checks reading one story aloud. TextToSpeechDataManager is prepared against a shadow engine, a
 * parsed story is passed to startReading, and the service start it requests is run by hand on
 * StoryTextToSpeechService. Afterwards the engine's spoken list holds a warm-up word, then the
 * story's title, then its text, in that order. Each new TextToSpeech is answered with SUCCESS
 * through engineReady, because the shadow engine never initialises by itself.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.JsonReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import application.DefaultApplication;
import com.ixvevel.np.data.model.news.detail.NEWSDETAILITEM;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Reading a story aloud: the story screen's listen button hands the story to the service, which speaks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class StoryTextToSpeechServiceTest {

    @Test
    public void listenSpeaksTheStorysTitleThenItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The engine's Indian English voice: plain en_IN reports its country available.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "IN", "local"));
        TextToSpeechDataManager manager = TextToSpeechDataManager.getInstance(app);
        manager.prepare();
        // The manager's own engine is made ready first, then up to 50 idles, about 5 s, wait for
        // isReady.
        engineReady();
        for (int i = 0; i < 50 && !manager.isReady(); i++) {
            idle();
        }
        // The story is parsed from a small JSON where hl gives the title and Story gives the body,
        // the two texts expected to be spoken.
        NEWSDETAILITEM story = new NEWSDETAILITEM(null, null, null).parse(new JsonReader(new StringReader(
                "{\"id\":\"1001\",\"hl\":\"City council approves the new riverside park\","
                        + "\"Story\":\"The council voted to turn the old docks into a park along the river.\"}")));

        // As ArticleDetailFragment's listen button does once the manager is ready.
        TTSNotificationInteractor.getInstance(app).setSize(1);
        Bundle notificationData = new Bundle();
        notificationData.putString("title", story.getTitle().toString());
        notificationData.putInt("currentIndex", 0);
        manager.startReading(app, story, PubLang.create(1, "1"), null, notificationData);
        // startReading asks for the service through the app, and Robolectric only records that
        // request, so the intent is fetched and replayed here.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        Robolectric.buildService(StoryTextToSpeechService.class, start).create().startCommand(0, 1);
        // The service creates its own TextToSpeech, and speech can only begin once that engine's
        // init has been answered.
        TextToSpeech engine = engineReady();

        List<String> spoken = shadowOf(engine).getSpokenTextList();
        // This allows up to 50 idles for three utterances to be recorded; fewer than three leave
        // the final assertEquals failing.
        for (int i = 0; i < 50 && spoken.size() < 3; i++) {
            idle();
            spoken = shadowOf(engine).getSpokenTextList();
        }
        assertEquals(Arrays.asList("loaded", "City council approves the new riverside park",
                "The council voted to turn the old docks into a park along the river."), spoken);
    }

    /** The engine's answer to the last TextToSpeech made: initialised. */
    private static TextToSpeech engineReady() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The listener is the one the code under test gave the engine; calling it with SUCCESS
        // stands for the init that the shadow never performs.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    private static void idle() throws InterruptedException {
        // Each idle runs queued main-thread work, then sleeps 100 ms of real time so background
        // threads can progress.
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);
    }
}
