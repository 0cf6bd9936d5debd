/*
 * Checks that an article body is split into an ordered story. The parse helper runs
 * EmbedItemParser.parseSequence with a builder for video and tweet tags, then maps the result
 * through StoryItemMapper with a fixed headline. Text between tags becomes text items, a video
 * whose source has an embed path becomes a YouTube item, and any other video source becomes a web
 * item. The last test checks ad insertion: a ctn slot adds nothing when the details ad lists no
 * ctn units.
 */
package app.embed;

import static org.junit.Assert.assertEquals;

import app.ads.model.AdModelBase;
import app.article.detail.StoryItemMapper;

import android.util.JsonReader;

import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItemType;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryTextViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryTwitterViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryWebViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryYoutubeViewItem;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.StoryAdModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmbedItemParserTest {

    private static List<StoryItem> parse(String body) {
        // The lambda turns each embed tag into an item and returns null for any tag it does not
        // know; the trailing names are the tag names parseSequence splits on.
        ArrayList<AdModelBase> items = EmbedItemParser.parseSequence(body, tag -> {
            if (tag.startsWith("<video")) return EmbedItemParser.buildVideoItem(tag, false, true, "news");
            if (tag.startsWith("<tweet")) return EmbedItemParser.buildTweetItem(tag);
            return null;
        }, "video", "tweet");
        return new StoryItemMapper().mapStoryItems(items, null, "Headline");
    }

    @Test
    public void articleBodyBecomesTextAndEmbedItemsInOrder() {
        List<StoryItem> story = parse("<p>First part</p><video src=\"https://www.youtube.com/embed/abc123?rel=0\"/>"
                + "Middle<tweet id=\"/98/76\"></tweet>"
                + "<video src=\"https://example.com/clip\"/>");

        // Expects five items: text, YouTube video, text, tweet, and a web item for the second
        // video source.
        assertEquals(5, story.size());
        assertEquals("First part", ((StoryTextViewItem) story.get(0).getStory()).getText());
        StoryYoutubeViewItem youtube = (StoryYoutubeViewItem) story.get(1).getStory();
        assertEquals(StoryItemType.YOUTUBE, story.get(1).getType());
        // The id abc123 is the path segment after embed, with the query string dropped; the
        // thumbnail URL is built from that id.
        assertEquals("abc123", youtube.getYoutubeID());
        assertEquals("https://img.youtube.com/vi/abc123/maxresdefault.jpg", youtube.getThumbNailUrl());
        assertEquals("Middle", ((StoryTextViewItem) story.get(2).getStory()).getText());
        // The id attribute /98/76 loses its slashes, giving 9876.
        assertEquals("9876", ((StoryTwitterViewItem) story.get(3).getStory()).getID());
        assertEquals("https://example.com/clip", ((StoryWebViewItem) story.get(4).getStory()).getWebUrl());
    }

    @Test
    public void tweetWithoutIdTakesTheStatusIdFromItsLink() {
        // With no id attribute, the id comes from the path segment after status in the link's
        // href: 12345.
        List<StoryItem> story = parse("<tweet><a href=\"https://twitter.com/someone/status/12345\">x</a></tweet>");

        assertEquals(1, story.size());
        assertEquals("12345", ((StoryTwitterViewItem) story.get(0).getStory()).getID());
    }

    @Test
    public void ctnAdIsLeftOutWhenTheFeedHasNoCtnUnits() throws Exception {
        DetailsAd detailsAd = new DetailsAd().parse(new JsonReader(new StringReader("{\"contentCTN\":[]}")));
        StoryAdModel ctnSlot = new StoryAdModel(0).parse(new JsonReader(new StringReader("{\"type\":\"ctn\",\"position\":\"0\"}")));
        List<AdModelBase> body = EmbedItemParser.parseSequence("<p>First part</p>", tag -> null);

        // Expects size 1: only the text item remains, because contentCTN is empty and the ctn slot
        // at position 0 adds no ad.
        assertEquals(1, EmbedItemParser.insertModelAds(body, Collections.singletonList(ctnSlot), null, detailsAd, "news").size());
    }
}
