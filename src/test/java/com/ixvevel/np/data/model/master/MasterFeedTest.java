/*
 * Parses master feed and translations JSON through Android's JsonReader and checks what the models
 * keep: mapped URLs, a null pubInfo, publication-specific values with their A/B tests, and the
 * welcome tutorial pages.
 */
package com.ixvevel.np.data.model.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class MasterFeedTest {

    @Test
    public void masterFeedCarriesItsUrlsAndThePublicationsAbTests() throws Exception {
        // ab_test holds an unknown array field that must be skipped without breaking the rest of
        // the parse, and ota_ab_test carries an explicit null.
        String json = "{\"status\":\"success\",\"pubInfo\":null,\"pubConfig\":{"
                + "\"urls\":{\"FEED_SLIDESHOW\":\"http://feeds.test/ss\",\"URL_PHOTO\":\"http://feeds.test/p\"},"
                + "\"pub_specific\":{\"post_comment_languageid\":\"7\","
                + "\"ab_test\":{\"value\":\"ab\",\"feed\":\"f1\",\"unknown\":[1]},"
                + "\"ota_ab_test\":{\"value\":\"false\",\"show_ads\":null}}}}";
        MASTERFEED feed = new MASTERFEED().parse(new JsonReader(new StringReader(json)));

        assertEquals("http://feeds.test/ss", feed.getUrls().feedSlideshow());
        assertEquals("http://feeds.test/p", feed.getUrls().photoUrl());
        assertNull(feed.getPubInfo());
        PUBCONFIG config = feed.getPubConfig();
        assertEquals("7", config.getPostCommentLanguageId());
        // Expected lookup: "release" and null both give ab_test, "OTA" and "ota" both give
        // ota_ab_test, and a name with no block, such as "preburn", gives null.
        assertEquals("ab", config.getAbTestModel("release").getValue());
        assertEquals("f1", config.getAbTestModel(null).getFeedValue());
        assertEquals("false", config.getAbTestModel("OTA").getValue());
        assertNull(config.getAbTestModel("ota").getShowAdsValue());
        assertNull(config.getAbTestModel("preburn"));
    }

    @Test
    public void translationsReadTheWelcomeTutorialPages() throws Exception {
        // The second page has only a title, so fields missing from an entry must not stop the
        // array from being read.
        String json = "{\"in_welcome_tutorial\":[{\"title\":\"Hello\",\"subtitle\":null,\"imageUrl\":\"http://img.test/1\"},"
                + "{\"title\":\"Second\"}]}";
        TRANSLATIONS translations = new TRANSLATIONS().parse(new JsonReader(new StringReader(json)));

        assertEquals(2, translations.getInWelcomeTutorial().size());
        WelcomePaginatedModel first = translations.getInWelcomeTutorial().get(0);
        assertEquals("Hello", first.getTitle());
        assertNull(first.getSubtitle());
        assertEquals("http://img.test/1", first.getImageUrl());
        assertEquals("Second", translations.getInWelcomeTutorial().get(1).getTitle());
    }
}
