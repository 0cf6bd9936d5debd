/*
 * Checks two ways into the assistant pages. Started with no link, HaptikDeeplinkTransitionActivity
 * forwards a fixed haptik deep link to LaunchActivity and finishes. A haptik link carrying an id
 * url goes from LaunchActivity through DeeplinkTransitionActivity to a FragmentContentActivity
 * showing fragment_haptik, whose WebView loads that url. The second test uses AppStart helpers
 * that open each started screen in turn.
 */
package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.home.LaunchActivity;
import app.resources2.ViewIds;
import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class HaptikDeeplinkTransitionActivityTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void signedOutTheAssistantsDeeplinkGoesToTheMainScreen() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HaptikDeeplinkTransitionActivity.class);
        // The launch intent carries no extras, so the activity has no link of its own to forward.
        Activity activity = Robolectric.buildActivity(HaptikDeeplinkTransitionActivity.class, launch).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.home.LaunchActivity", started.getComponent().getClassName());
        assertEquals("dorlavia://open-$|$-pub=1-$|$-type=haptik", started.getStringExtra("deepLink"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChatLinkOpensTheChatPageAtItsUrl() throws Exception {
        // The language is saved before the main screen starts, so launching does not stop at a
        // language choice.
        AppStart.saveLanguage();
        String link = "dorlavia://open-$|$-pub=1-$|$-type=haptik-$|$-id=http://localhost:8080/chat-$|$-notiftitle=Chat";
        AppStart.open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtra("deepLink", link));
        // Each step opens the intent that the previous screen started, so the link is followed one
        // screen at a time.
        AppStart.open(AppStart.started(DeeplinkTransitionActivity.class));
        Intent chat = AppStart.started(FragmentContentActivity.class);
        assertEquals("fragment_haptik", chat.getStringExtra("fragmentName"));
        WebView page = AppStart.open(chat).findViewById(ViewIds.webView);
        // The url in the link's id field is the one the chat page's WebView loads.
        assertEquals("http://localhost:8080/chat", shadowOf(page).getLastLoadedUrl());
    }
}
