/*
 * Checks that TweetParser reads an embed response from an android JsonReader into a TweetDataItem:
 * url, author_name and html are kept, other fields of any shape are skipped, and a missing or null
 * field comes out as an empty string.
 */
package twitter;

import static org.junit.Assert.assertEquals;

import android.util.JsonReader;

import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class TweetParserTest {

    @Test
    public void anEmbedResponseGivesTheTweetsUrlAuthorAndHtml() {
        // The number, nested object and null value must be read past without breaking the three
        // fields around them.
        String json = "{\"url\":\"https://social.example/s/1\",\"author_name\":\"Desk\","
                + "\"html\":\"<blockquote>hi</blockquote>\",\"width\":550,\"extra\":{\"a\":[1,2]},"
                + "\"provider_name\":null}";

        TweetDataItem tweet = new TweetParser().parse(new JsonReader(new StringReader(json)));

        assertEquals("https://social.example/s/1", tweet.getUrl());
        assertEquals("Desk", tweet.getAuthorName());
        assertEquals("<blockquote>hi</blockquote>", tweet.getHtml());
    }

    @Test
    public void missingFieldsBecomeEmpty() {
        // html is null and url and author_name are absent, so both cases give an empty string.
        TweetDataItem tweet = new TweetParser().parse(new JsonReader(new StringReader("{\"html\":null}")));

        assertEquals("", tweet.getUrl());
        assertEquals("", tweet.getAuthorName());
        assertEquals("", tweet.getHtml());
    }
}
