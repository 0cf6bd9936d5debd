/*
 * Checks that a VIEW intent with a web url, opened while another activity is in front, makes
 * PublicHtmlActivity load that url in its WebView.
 */
package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import application.DefaultApplication;

import com.ixvevel.np.shared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PublicHtmlActivityTest {

    @Test
    public void aWebLinkOpenedWhileTheAppIsInFrontLoadsInItsWebView() {
        // A plain activity is set up first, so an activity of the app is already in front.
        Robolectric.buildActivity(Activity.class).setup();
        String url = "https://news.example.com/story.html";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PublicHtmlActivity activity = Robolectric.buildActivity(PublicHtmlActivity.class, link).setup().get();
        // Idling the main looper lets posted loading work run before the last loaded url is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
