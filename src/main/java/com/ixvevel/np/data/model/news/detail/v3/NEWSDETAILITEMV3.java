/*
 * Reads one news detail object into strings, image and video lists, and a story sequence built
 * from its "Story" HTML. The switch fills one field per key and skips JSON nulls and unknown keys.
 * After the loop, stories are parsed and release converts synopsis and headline from HTML and
 * releases each story item; only then is the object closed. Unlike the movie item, the array keys
 * are peeked first, so a non-array value is skipped instead of read.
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

public class NEWSDETAILITEMV3 implements IJsonModel {
    private String webUrl;
    private String mediaType;
    private CharSequence synopsis;
    private String storyHtml;
    private String agency;
    private CharSequence headline;
    private String itemId;
    private String pageId;
    private String deepLink;
    private String domain;
    private String publisherName;
    private String publisherUrl;
    private String section;
    private List<DETAILIMAGEV3> images;
    private List<DETAILVIDEOV3> videos;
    private List<AdModelBase> stories;

    public String getWebUrl() {
        return webUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public List<DETAILIMAGEV3> getImages() {
        return images;
    }

    @Override
    public NEWSDETAILITEMV3 parse(JsonReader jr) throws IOException, ParseException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }

            switch (key) {
                case "id":
                    itemId = jr.nextString();
                    break;
                case "dl":
                    deepLink = jr.nextString();
                    break;
                case "hl":
                    headline = jr.nextString();
                    break;
                case "pn":
                    publisherName = jr.nextString();
                    break;
                case "pnu":
                    publisherUrl = jr.nextString();
                    break;
                case "dm":
                    domain = jr.nextString();
                    break;

                case "wu":
                    webUrl = jr.nextString();
                    break;

                case "m":
                    mediaType = jr.nextString();
                    break;

                case "syn":
                    synopsis = jr.nextString();
                    break;

                case "ag":
                    agency = jr.nextString();
                    break;

                case "Story":
                    storyHtml = jr.nextString();
                    break;

                case "image":
                    // A non-array "image" value is skipped and images keeps its earlier value. An
                    // array replaces images with a new list.
                    if (jr.peek() == JsonToken.BEGIN_ARRAY) {
                        jr.beginArray();
                        {
                            images = new LinkedList<>();
                            while (jr.hasNext()) {
                                DETAILIMAGEV3 im = new DETAILIMAGEV3().parse(jr);
                                images.add(im);
                            }
                        }
                        jr.endArray();
                    } else {
                        jr.skipValue();
                    }
                    break;

                case "video":
                // "video" and "vdo" share one branch. Each array read replaces videos, so when
                // both keys appear only the later array is kept.
                case "vdo":
                    if (jr.peek() == JsonToken.BEGIN_ARRAY) {
                        jr.beginArray();
                        {
                            videos = new LinkedList<>();
                            while (jr.hasNext()) {
                                videos.add(new DETAILVIDEOV3().parse(jr));
                            }

                        }
                        jr.endArray();
                    } else {
                        jr.skipValue();
                    }

                    break;

                case "sec":
                    section = jr.nextString();
                    // One leading slash is dropped, so "/india" becomes "india".
                    if (!TextUtils.isEmpty(section) && section.charAt(0) == '/') {
                        section = section.substring(1);
                    }
                    break;

                case "pid":
                    pageId = jr.nextString();
                    break;
                default:
                    jr.skipValue();
            }
        }


        // Runs after every key is read, so the resolver's getUID returns the "id" value wherever
        // "id" sits in the object.
        if (!TextUtils.isEmpty(storyHtml))
            parseStories(storyHtml);

        // Called before endObject. Neither release nor parseStories touches the reader; both work
        // only on fields that are already filled.
        release();

        jr.endObject();
        return this;
    }

    private void parseStories(String storyHtml) {
        // Uses the same resolution as the movie item: the tag names listed at the end select the
        // fragments, and the first matching check below builds each item.
        stories = EmbedItemParser.parseSequence(storyHtml, new EmbedItemParser.ItemResolver() {
            @Override
            public AdModelBase resolve(String actual) {
                // Order matters here. "<iframe" is tested before "<img" and "<video", so a
                // fragment containing an iframe becomes a video item, and a fragment with no match
                // yields null.
                if (actual.contains("<iframe"))
                    return EmbedItemParser.buildVideoItem(actual, true, false, NEWSDETAILITEMV3.this.getUID());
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
                    return EmbedItemParser.buildMediaItem(actual, true, false, NEWSDETAILITEMV3.this.getUID(), "");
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

    public String getPageId() {
        return pageId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public void release() {
        // Replaces the raw text with the result of UrlHelper.fromHtml.
        synopsis = UrlHelper.fromHtml(synopsis);
        headline = UrlHelper.fromHtml(headline);

        // Null when "Story" was absent or empty, in which case no items are released.
        List<AdModelBase> stories = this.stories;
        if (stories != null) {
            for (AdModelBase item : stories) {
                item.release();
            }
        }
    }

    public List<AdModelBase> getStories() {
        return stories;
    }

    public List<DETAILVIDEOV3> getVideos() {
        return videos;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }
}
