/*
 * Parses a movie detail item and, after reading its keys, assembles the derived state: a media
 * list of videos followed by images, ad-merged embed blocks built from the "Story" text, image
 * captions, a related-article url, and text passed through UrlHelper.fromHtml. parse does these
 * steps in a fixed order, and release runs last, so captions receive the headline before it is
 * converted. Most getters return a single field, some under a differently named accessor;
 * getImageData and getFooter look at the first image only.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.ads.model.AdModelBase;
import app.embed.EmbedItemParser;
import app.embed.UrlHelper;

public class MOVIEDETAILITEM implements GenericDetailItem, IJsonModel {

    private final URLS urls;
    private final List<StoryAdModel> adModels;
    private boolean ready;
    private String uid;
    private String detailUrl;
    private CharSequence headline;
    private String domain;
    private String webUrl;
    private String mediaType;
    private CharSequence synopsis;
    private String agency;
    private List<DETAILIMAGE> images;
    private List<DETAILVIDEO> videos;
    private float rating;
    private String contentType;
    private String director;
    private String genre;
    private String duration;
    private String section;
    /**
     * Starts as an empty list so parse can append to it without a null check; videos are added
     * before images.
     */
    private List<DetailBlock> mediaItems = new LinkedList<>();
    /**
     * Stays null unless a non-empty "Story" value was parsed.
     */
    private List<AdModelBase> blocks;
    private String sectionId;
    private String articleUrl;
    private String storyLabel;
    private String parentId;
    private String pageName;
    private String category;
    private String pnuPath;
    private boolean hasVideos;
    private List<Map.Entry<String, Object>> extras;

    /**
     * sectionId is passed on to EmbedItemParser.insertModelItems when the story content is merged
     * with ads.
     */
    public MOVIEDETAILITEM(URLS urls, List<StoryAdModel> adModels, String sectionId) {
        this.urls = urls;
        this.adModels = adModels;
        this.sectionId = sectionId;
        ready = true;
    }

    @Override
    public String getSourceUrl() {
        return pnuPath;
    }

    /**
     * The headline accessor returns the wu web url; the parsed hl text comes from getTitle.
     */
    @Override
    public String getHeadline() {
        return webUrl;
    }

    @Override
    public CharSequence getSummary() {
        return synopsis;
    }

    @Override
    public String getByline() {
        return mediaType;
    }

    @Override
    public CharSequence getTitle() {
        return headline;
    }

    @Override
    public String getBody() {
        return category;
    }

    public String getGenre() {
        return genre;
    }

    public List<DETAILIMAGE> getImages() {
        return images;
    }

    public List<Map.Entry<String, Object>> getExtras() {
        return extras;
    }

    public List<AdModelBase> getBlocks() {
        return blocks;
    }

    /**
     * Returns null when there are no images, or when the first image had no id to derive data
     * from.
     */
    @Override
    public ImageUrlData getImageData() {
        List<DETAILIMAGE> images = getImages();
        if (null == images || images.isEmpty()) {
            return null;
        }
        return images.get(0).getImageUrlData();
    }

    @Override
    public String getUID() {
        return uid;
    }

    /**
     * Reads every key first, then derives media, blocks, captions and the article url, and finally
     * calls release; it returns this for chaining.
     */
    @Override
    public MOVIEDETAILITEM parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("id".equals(name)) {
                uid = reader.nextString();
            } else if ("dl".equals(name)) {
                detailUrl = reader.nextString();
            } else if ("hl".equals(name)) {
                headline = reader.nextString();
            } else if ("ag".equals(name) || "bl".equals(name)) {
                agency = reader.nextString();
            } else if ("dm".equals(name)) {
                domain = reader.nextString();
            } else if ("wu".equals(name)) {
                webUrl = reader.nextString();
            } else if ("m".equals(name)) {
                mediaType = reader.nextString();
            } else if ("syn".equals(name)) {
                synopsis = reader.nextString();
            } else if ("ag".equals(name)) {
                agency = reader.nextString();
            } else if ("Story".equals(name)) {
                storyLabel = reader.nextString();
            } else if ("image".equals(name)) {
                // The list is created on first use and appended to, so repeated "image" keys
                // accumulate. An empty array leaves an empty, non-null list.
                reader.beginArray();
                if (images == null) {
                    images = new LinkedList<>();
                }
                while (reader.hasNext()) {
                    images.add(new DETAILIMAGE(urls).parse(reader));
                }
                reader.endArray();
            } else if ("vdo".equals(name)) {
                reader.beginArray();
                if (videos == null) {
                    videos = new LinkedList<>();
                }
                while (reader.hasNext()) {
                    videos.add(new DETAILVIDEO(urls).parse(reader));
                }
                reader.endArray();
            } else if ("cr".equals(name)) {
                rating = UrlHelper.parseFloatOrZero(reader.nextString());
            } else if ("ct".equals(name)) {
                contentType = reader.nextString();
            } else if ("dir".equals(name)) {
                director = reader.nextString();
            } else if ("gn".equals(name)) {
                genre = reader.nextString();
            } else if ("du".equals(name)) {
                duration = reader.nextString();
            } else if ("sec".equals(name)) {
                section = reader.nextString();
                // Only one leading slash is dropped: "/movies" becomes "movies", and "//x" becomes
                // "/x".
                if (!TextUtils.isEmpty(section) && section.charAt(0) == '/') {
                    section = section.substring(1);
                }
            } else if ("pnu".equals(name)) {
                pnuPath = reader.nextString();
            } else if ("pid".equals(name)) {
                parentId = reader.nextString();
            } else if ("pn".equals(name)) {
                pageName = reader.nextString();
            } else if ("category".equals(name)) {
                category = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Each video gets the parsed pid as its referrer, and hasVideos records that at least one
        // was present.
        if (videos != null && videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {
                videos.get(i).setReferrer(parentId);
            }
            hasVideos = true;
            mediaItems.addAll(videos);
        }
        if (images != null && images.size() > 0) {
            mediaItems.addAll(images);
        }
        // The story text is expanded only when non-empty, so an item without it leaves blocks
        // null.
        if (!TextUtils.isEmpty(storyLabel)) {
            parseContent(storyLabel);
        }
        // Without videos, images carry the headline as their caption
        if (!hasVideos) {
            if (images != null) {
                for (DETAILIMAGE i :
                        images) {
                    // This runs before release, so each caption gets the headline exactly as
                    // parsed, before fromHtml converts it.
                    i.setCaption(getTitle() != null ? getTitle().toString() : null);
                }
            }
        }

        // Example: with a template ".../related/<articleId>" and uid "42", articleUrl becomes
        // ".../related/42". A template without the placeholder is kept unchanged, and a null urls
        // or empty uid leaves articleUrl null.
        if (urls != null && !TextUtils.isEmpty(uid)) {
            articleUrl = urls.nprssRelatedNewsUrl();
            if (null != articleUrl && articleUrl.contains("<articleId>")) {
                articleUrl = articleUrl.replace("<articleId>", uid);
            }
        }

        // release is also the step that converts synopsis and headline and releases every block,
        // so those fields hold converted text once parse returns.
        release();

        return this;
    }

    /**
     * Splits the story text into embed models and merges them with the ad models for this section
     * into blocks.
     */
    protected void parseContent(String value) {
        List<AdModelBase> parsed = EmbedItemParser.parseSequence(value, new EmbedItemParser.ItemResolver() {

            @Override
            public AdModelBase resolve(String content) {
                AdModelBase model = null;
                if (content.contains("<iframe")) {
                    model = EmbedItemParser.buildVideoItem(content, true, false, getUID());
                } else if (content.contains("<twitter")) {
                    model = EmbedItemParser.buildTweetItem(content);
                } else if (content.contains("<instagram")) {
                    model = EmbedItemParser.buildInstagramItem(content);
                } else if (content.contains("<facebook")) {
                    model = EmbedItemParser.buildFacebookItem(content);
                } else if (content.contains("<ad")) {
                    model = EmbedItemParser.buildAdItem(content);
                } else if (content.contains("<img")) {
                    model = EmbedItemParser.buildPhotoItem(content, true, false);
                } else if (content.contains("<video")) {
                    // Falls back to an empty base url when URLS has no photo url.
                    String baseUrl = urls.photoUrl() != null ? urls.photoUrl() : "";
                    model = EmbedItemParser.buildMediaItem(content, true, false, getUID(), baseUrl);
                }
                return model;
            }
        }, "twitter", "iframe", "instagram", "facebook", "inlineStories", "video", "img");

        blocks = EmbedItemParser.insertModelItems(parsed, adModels, sectionId);
    }


    @Override
    public String getMessage() {
        return domain;
    }

    @Override
    public String getSlug() {
        return pageName;
    }

    /**
     * Returns the url of the first image's ImageUrl, or "" when there are no images or that url is
     * empty; it never returns null.
     */
    @Override
    public String getFooter() {
        String source = "";
        List<DETAILIMAGE> images = getImages();
        if (null!=images && images.size() > 0) {
            DETAILIMAGE detailImage = images.get(0);
            ImageUrl imageUrl = detailImage.getImageUrl();
            String url = imageUrl != null ? imageUrl.url : null;
            if (!TextUtils.isEmpty(url)) {
                source = url;
            }
        }
        return source;
    }

    @Override
    public String getTag() {
        return detailUrl;
    }

    /**
     * Each call passes synopsis and headline through fromHtml again and releases every block.
     */
    @Override
    public void release() {
        synopsis = UrlHelper.fromHtml(synopsis);
        headline = UrlHelper.fromHtml(headline);

        if (null != blocks) {
            for (AdModelBase block : blocks) {
                block.release();
            }
        }
    }
}
