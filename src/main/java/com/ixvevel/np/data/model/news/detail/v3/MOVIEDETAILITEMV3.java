/*
 * Reads one movie detail object into fields, media lists and a story sequence. The parse loop
 * fills the strings, reads the "image" and "video"/"vdo" arrays into DETAILIMAGEV3 and
 * DETAILVIDEOV3 lists, and converts the rating. Once the object is closed, the "Story" HTML is
 * split into embed items. release then converts the synopsis and headline from HTML and releases
 * each story. The getters therefore return converted text only after parse returns.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import app.ads.model.AdModelBase;
import app.embed.EmbedItemParser;
import app.embed.UrlHelper;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

public class MOVIEDETAILITEMV3 implements IJsonModel {
    private String webUrl;
    private String mediaType;
    private String domain;
    /**
     * Synopsis and headline are CharSequence so that release can replace the raw strings with the
     * result of UrlHelper.fromHtml.
     */
    private CharSequence synopsis;
    private String contentType;
    private String director;
    private String genre;
    private float rating;
    private String storyHtml;
    private String duration;
    private String section;
    private String agency;
    private CharSequence headline;
    private String itemId;
    private String pageId;
    private String deepLink;
    private String publisherUrl;
    /**
     * Built only from the "Story" HTML; stays null when that key is absent or empty.
     */
    private List<AdModelBase> stories;
    private List<DETAILVIDEOV3> videos;

    private List<DETAILIMAGEV3> images;

    public String getWebUrl() {
        return webUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    public List<DETAILIMAGEV3> getImages() {
        return images;
    }


    @Override
    public MOVIEDETAILITEMV3 parse(JsonReader jr) throws IOException, ParseException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }
            if ("id".equals(key)) {
                itemId = jr.nextString();
                continue;
            }

            if ("dl".equals(key)) {
                deepLink = jr.nextString();
                continue;
            }
            if ("hl".equals(key)) {
                headline = jr.nextString();
                continue;
            }
            // "ag" and "bl" both fill agency. When both are present, the key that comes later in
            // the object wins.
            if ("ag".equals(key) || "bl".equals(key)) {
                agency = jr.nextString();
                continue;
            }
            if ("dm".equals(key)) {
                domain = jr.nextString();
                continue;
            }

            if ("wu".equals(key)) {
                webUrl = jr.nextString();
                continue;
            }

            if ("m".equals(key)) {
                mediaType = jr.nextString();
                continue;
            }

            if ("syn".equals(key)) {
                synopsis = jr.nextString();
                continue;
            }
            if ("ag".equals(key)) {
                agency = jr.nextString();
                continue;
            }

            if ("Story".equals(key)) {
                storyHtml = jr.nextString();
                continue;
            }

            if ("image".equals(key)) {
                // The value must be a JSON array, because beginArray is called without peeking
                // first. Each element becomes one DETAILIMAGEV3.
                jr.beginArray();
                {
                    // The list is created once and then appended to, so a repeated "image" key
                    // adds to the same list instead of replacing it.
                    if (images == null)
                        images = new LinkedList<>();
                    while (jr.hasNext()) {
                        DETAILIMAGEV3 im = new DETAILIMAGEV3().parse(jr);
                        images.add(im);
                    }
                }
                jr.endArray();
                continue;
            }

            // "video" and "vdo" feed the same list, so entries from both keys are kept in the
            // order they were read.
            if ("video".equals(key) || "vdo".equals(key)) {
                jr.beginArray();
                {
                    if (videos == null)
                        videos = new LinkedList<>();
                    while (jr.hasNext()) {
                        videos.add(new DETAILVIDEOV3().parse(jr));
                    }
                }
                jr.endArray();
                continue;
            }

            if ("cr".equals(key)) {
                // The rating arrives as a string and goes through UrlHelper.parseFloatOrZero. When
                // "cr" is absent the field stays 0.
                rating = UrlHelper.parseFloatOrZero(jr.nextString());
                continue;
            }

            if ("ct".equals(key)) {
                contentType = jr.nextString();
                continue;
            }

            if ("dir".equals(key)) {
                director = jr.nextString();
                continue;
            }

            if ("gn".equals(key)) {
                genre = jr.nextString();
                continue;
            }

            if ("du".equals(key)) {
                duration = jr.nextString();
                continue;
            }

            if ("sec".equals(key)) {
                section = jr.nextString();
                // One leading slash is removed, so "/movies/review" becomes "movies/review". Empty
                // values and values without a leading slash are kept as they are.
                if (!TextUtils.isEmpty(section) && section.charAt(0) == '/') {
                    section = section.substring(1);
                }
                continue;
            }

            if ("pnu".equals(key)) {
                publisherUrl = jr.nextString();
                continue;
            }
            if ("pid".equals(key)) {
                pageId = jr.nextString();
                continue;
            }
            jr.skipValue();
        }

        jr.endObject();

        // Stories are built only after the whole object is read. That way getUID, which the
        // resolver uses, already returns the "id" value whatever the key order.
        if (!TextUtils.isEmpty(storyHtml))
            parseStories(storyHtml);
        // release runs here at the end of parse. It is the step that turns synopsis and headline
        // into converted text.
        release();
        return this;
    }

    /**
     * Splits storyHtml by the tag names listed at the end, using EmbedItemParser.parseSequence,
     * and lets the resolver build one item per fragment.
     */
    protected void parseStories(String storyHtml) {
        stories = EmbedItemParser.parseSequence(storyHtml, new EmbedItemParser.ItemResolver() {
            @Override
            public AdModelBase resolve(String actual) {
                // The checks run in this order and the first match wins, so a fragment holding
                // both "<iframe" and "<img" becomes a video item. A fragment that matches none of
                // them resolves to null.
                if (actual.contains("<iframe"))
                    return EmbedItemParser.buildVideoItem(actual, true, false, MOVIEDETAILITEMV3.this.getUID());
                else if (actual.contains("<twitter"))
                    return EmbedItemParser.buildTweetItem(actual);
                else if (actual.contains("<instagram"))
                    return EmbedItemParser.buildInstagramItem(actual);
                else if (actual.contains("<facebook"))
                    return EmbedItemParser.buildFacebookItem(actual);
                else if (actual.contains("<ad"))
                    return EmbedItemParser.buildAdItem(actual);
                else if (actual.contains("<img"))
                    return EmbedItemParser.buildPhotoItem(actual, true, false);
                else if (actual.contains("<video"))
                    return EmbedItemParser.buildMediaItem(actual, true, false, MOVIEDETAILITEMV3.this.getUID(), "");
                else
                    return null;
            }
        }, "twitter", "iframe", "instagram", "facebook", "inlineStories", "video", "img");
    }

    public CharSequence getTitle() {
        return headline;
    }

    public String getUID() {
        return itemId;
    }

    public List<DETAILVIDEOV3> getVideos() {
        return videos;
    }

    public float getRating() {
        return rating;
    }

    public String getPageId() {
        return pageId;
    }

    public List<AdModelBase> getStories() {
        return stories;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public void release() {
        // Each field is passed through UrlHelper.fromHtml and replaced by the result.
        synopsis = UrlHelper.fromHtml(synopsis);
        headline = UrlHelper.fromHtml(headline);

        // Local copy of the list reference; a null list means no stories were parsed.
        List<AdModelBase> stories = this.stories;
        if (stories != null) {
            for (AdModelBase item : stories) {
                item.release();
            }
        }
    }
}
