/*
 * Builds DetailUrls with a video feed path "/video/<msid>" and a host map from domain "t", then
 * returns them from an anonymous ConfigurationData. It then makes an ArticleVideoViewItem from a
 * story video with id "42" and domain "t". The item must keep the story's video URL and build its
 * detail URL from the host and the path.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import static org.junit.Assert.assertEquals;

import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.DetailTranslations;
import com.fentatro.dorlavia.entity.articleShow.DetailUrls;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryVideoViewItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;

import java.util.Collections;

import org.junit.Test;

/**
 * An embedded story video becomes an article video item with its detail URL.
 */
public class ArticleVideoViewItemTest {

    @Test
    public void createItemFromStoryVideo() {
        // Only the video feed path and the host map matter here; the other URL fields are empty
        // strings.
        DetailUrls urls = DetailUrls.builder().setUrlThumb("").setUrlPhoto("").setFacebookLink("")
                .setDetailFeedUrl("").setMovieFeedUrl("").setFeedVideo("/video/<msid>")
                .setHostMap(Collections.singletonMap("t", "https://host.example")).build();
        // Only getUrls returns real data; the other members return 0, "" or null, and creating the
        // item must not need them.
        ConfigurationData configurationData = new ConfigurationData() {
            @Override public long getTimeOutForDFPBackfillByCTN() { return 0; }
            @Override public String getPubIconSrc() { return ""; }
            @Override public DetailUrls getUrls() { return urls; }
            @Override public DetailTranslations getDetailTranslations() { return null; }
            @Override public CalnoNor getCalnoNor() { return null; }
        };
        // The domain "t" selects the host, the id "42" replaces <msid>, and the story's detail URL
        // is left empty.
        StoryVideoViewItem story = StoryVideoViewItem.builder().setVideoUrl("https://v.example/42.mp4")
                .setThumbNailUrl("https://v.example/42.jpg").setSlikeId("").setId("42").setDomain("t")
                .setDetailUrl("").build();

        ArticleVideoViewItem item = ArticleVideoViewItem.createItem(story, configurationData);

        assertEquals("https://v.example/42.mp4", item.getVideoUrl());
        assertEquals("https://host.example/video/42", item.getDetailUrl());
    }
}
