/*
 * Holds one video entry read from JSON and exposes it through the GenericListItem getters. parse
 * reads each known short key into a local or a field, skipping nulls and unknown keys. After the
 * object ends it derives the rest: the type id from the tag name, ad fields only for types 1 and
 * 27, and image and stream URLs through UrlHelper and ImageUrlFactory using the URLS given at
 * construction. Several getters return fields under other names, such as getCategory returning the
 * ad code and getPosition returning the type. Once a publication item from "pubinfo" is set, it is
 * preferred as the source of the list id, the publication id and the slug.
 */
package com.ixvevel.np.data.model.video;

import ads.AdTypeParser;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.livetv.VIDEOQUALITY;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.publication.APPITEM;

import app.sections.SectionTypeMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.embed.UrlHelper;

import app.embed.ImageUrlFactory;

import app.embed.TextUtils2;

import image.ImageUrlConfig;

import image.ImageSizeConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.RemoteLogger;

public class VideoListItem implements GenericListItem, IJsonModel {
    private CharSequence title;
    private ImageUrl imageUrl;
    private ImageUrlData imageData;
    private String uid;
    private String url;
    private String tagName;
    private String detailUrl;
    private String downloadUrl;
    /**
     * -1 marks this as unset; getPartyId uses pubCode only when it is positive.
     */
    private int pubCode = -1;
    private String externalId;
    private String headline;
    private String publicationId;
    private String cleanUrl;
    private int type;
    private List<VIDEOQUALITY> qualities;
    private String caption;
    private String listId;
    private APPITEM appItem;
    private String deepLink;
    private String mediaTag;
    private String adGroup;
    private String adCode;
    private boolean override;
    private String publisherName;
    private String publisherUrl;
    private String story;
    private String webUrl;
    private String tagLabel;
    private String imageId;
    private String youtubeId;
    private int adType;
    private String trackingParams;
    /**
     * Must be non-null before parse, which calls urls.thumbUrl().
     */
    private URLS urls;
    private String backFillCode;
    private String mediaUrl;
    private String duration;

    public VideoListItem(URLS urls) {
        this.urls = urls;
    }

    @Override
    public String getCaption() {
        // Whenever appItem is set, its lid is used in place of the entry's own "lid".
        return appItem != null ? appItem.getLid() : listId;
    }

    public String getPrerollAdGroup() {
        // Falls back to "defaultpreroll" for a null or empty "ag" value; any other value passes
        // through UrlHelper.sanitizeId.
        return TextUtils.isEmpty(adGroup) ? "defaultpreroll" : UrlHelper.sanitizeId(adGroup);
    }

    public String getWebUrl() {
        return webUrl;
    }


    @Override
    public String getDescription() {
        return url;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    @Override
    public int getPosition() {
        return type;
    }

    @Override
    public boolean isOverridden() {
        return override;
    }

    @Override
    public VideoListItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        // These locals shadow fields and are copied over only after the object ends; fields
        // written directly in the switch, such as adGroup or caption, change as soon as their key
        // is read.
        String adCode = null;
        String adType = null;
        String detailUrl = null;
        String tagName = null;
        String headline = null;
        String externalId = null;
        String title = null;
        String imageId = null;
        String uid = null;
        String mediaUrl = null;
        String downloadUrl = null;
        String backFillCode = null;
        String story = null;
        String webUrl = null;
        String mediaWebUrl = null;
        String youtubeId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null is skipped, so the matching field keeps whatever value it held before
            // this parse.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "id":
                    uid = reader.nextString();
                    break;
                case "ag":
                    adGroup = reader.nextString();
                    break;
                case "adcode":
                    adCode = reader.nextString();
                    break;
                case "hl":
                    title = reader.nextString();
                    break;
                case "Story":
                    story = reader.nextString();
                    break;
                case "pu":
                    headline = reader.nextString();
                    break;
                case "pn":
                    publisherName = reader.nextString();
                    break;
                case "dm":
                    mediaUrl = reader.nextString();
                    break;
                case "pnu":
                    this.publisherUrl = reader.nextString();
                    break;
                case "ctnBackFill":
                    backFillCode = reader.nextString();
                    break;
                case "du":
                    detailUrl = reader.nextString();
                    break;
                case "imageid":
                    imageId = reader.nextString();
                    break;
                case "tn":
                    tagName = reader.nextString();
                    break;
                case "adtype":
                    adType = reader.nextString();
                    break;
                case "override":
                    // Only the string "true", in any letter case, sets override; any other string
                    // clears it.
                    override = "true".equalsIgnoreCase(reader.nextString());
                    break;
                case "pubCode":
                    // nextInt accepts a number or a numeric string; anything else throws out of
                    // parse.
                    pubCode = reader.nextInt();
                    break;
                case "caption":
                    caption = reader.nextString();
                    break;
                case "m":
                    mediaTag = reader.nextString();
                    break;
                case "eid":
                    externalId = reader.nextString();
                    break;
                case "lid":
                    listId = reader.nextString();
                    break;
                case "deeplink":
                    deepLink = reader.nextString();
                    break;
                case "pid":
                    this.publicationId = reader.nextString();
                    break;
                case "mwu":
                    mediaWebUrl = reader.nextString();
                    break;
                case "wu":
                    webUrl = reader.nextString();
                    break;
                case "dl":
                    downloadUrl = reader.nextString();
                    break;
                case "yt":
                    youtubeId = reader.nextString();
                    break;
                case "playurls": {
                    // play urls come as an array, a single object or a JSON array encoded in a string
                    List<VIDEOQUALITY> qualities = new ArrayList<>();
                    // Entries for which VIDEOQUALITY.parse returns null are dropped here and in
                    // the other two forms.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            VIDEOQUALITY q = new VIDEOQUALITY().parse(reader);
                            if (q != null) qualities.add(q);
                        }
                        reader.endArray();
                    } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        VIDEOQUALITY q = new VIDEOQUALITY().parse(reader);
                        if (q != null) qualities.add(q);
                    } else if (reader.peek() == JsonToken.STRING) {
                        String arrayString = reader.nextString();
                        // An empty string leaves qualities as an empty list; a string that is not
                        // a JSON array makes JSONArray throw, and that exception leaves parse.
                        if (!TextUtils.isEmpty(arrayString)) {
                            JSONArray array = new JSONArray(arrayString);
                            // Serialising the decoded array again lets the same streaming
                            // VIDEOQUALITY parser read it.
                            JsonReader r = new JsonReader(new InputStreamReader(new ByteArrayInputStream(array.toString().getBytes())));
                            if (r.peek() == JsonToken.BEGIN_ARRAY) {
                                r.beginArray();
                                while (r.hasNext()) {
                                    VIDEOQUALITY q = new VIDEOQUALITY().parse(r);
                                    if (q != null) qualities.add(q);
                                }
                                r.endArray();
                            } else r.skipValue();
                        }
                    } else reader.skipValue();
                    // qualities is replaced by a new list each time the key appears, even when
                    // nothing was parsed.
                    this.qualities = qualities;
                    break;
                }
                default:
                    // The switch matches keys case-sensitively, so "pubinfo" is checked here to
                    // accept it in any letter case.
                    if ("pubinfo".equalsIgnoreCase(name)) {
                        // publication info comes as an object or as a JSON object encoded in a string
                        try {
                            if (reader.peek() == JsonToken.STRING) {
                                String ss = reader.nextString();
                                if (!TextUtils.isEmpty(ss)) {
                                    // A string value is decoded with JSONObject first; a malformed
                                    // string throws JSONException, which is caught below.
                                    JsonReader r = new JsonReader(new InputStreamReader(new ByteArrayInputStream(new JSONObject(ss).toString().getBytes())));
                                    appItem = new APPITEM().parse(r);
                                }
                            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                appItem = new APPITEM().parse(reader);
                            } else reader.skipValue();
                        } catch (ParseException | JSONException e) {
                            RemoteLogger.printException(e);
                        }
                    } else reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        this.tagLabel = tagName;
        // The type is computed even when "tn" is absent, in which case SectionTypeMapper receives
        // null.
        type = SectionTypeMapper.getTypeId(tagName);

        // Ad fields are set only for types 1 and 27; for other types adCode, adType and
        // backFillCode keep their earlier values, so getCategory stays null on a fresh item.
        if (type == 1 || type == 27) {
            this.adCode = adCode;
            this.adType = AdTypeParser.parse(adType);
            this.backFillCode = backFillCode;
            // A non-empty backfill code forces adType to 1 whatever "adtype" held: for example,
            // adtype "x" with ctnBackFill "abc" gives 1.
            if (!TextUtils.isEmpty(backFillCode))
                this.adType = 1;
        }

        this.imageId = imageId;
        // Both image fields come from imageId, so a missing "imageid" still calls UrlHelper and
        // ImageUrlFactory, with null.
        this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
        this.uid = uid;
        this.title = title;
        this.downloadUrl = downloadUrl;
        this.detailUrl = detailUrl;
        this.externalId = externalId;
        this.headline = headline;
        this.story = story;
        this.webUrl = webUrl;
        this.mediaUrl = mediaUrl;

        this.youtubeId = youtubeId;
        // Rebuilt on every parse from the id and the "dm" value; setUrl can replace it afterwards.
        this.url = UrlHelper.buildStreamUrl(urls, uid, mediaUrl);
        this.cleanUrl = UrlHelper.toSeconds(detailUrl);
        this.tagName = tagName;
        // Chosen by TextUtils2.firstNonEmpty over mediaTag, mediaWebUrl and webUrl in that order;
        // mediaTag is the field, so it can still hold an earlier parse's value when "m" is absent.
        this.trackingParams = TextUtils2.firstNonEmpty(mediaTag, mediaWebUrl, webUrl).toString();
        // Uses the thumbnail base from URLS with the full-width default size, while imageUrl above
        // uses UrlHelper's default for the same imageId.
        imageData = ImageUrlFactory.create(new ImageUrlConfig(urls.thumbUrl(), imageId, ImageSizeConfig.FullWidthDefault.INSTANCE));
        return this;
    }

    @Override
    public String getCategory() {
        return adCode;
    }

    public boolean hasExternalId() {
        return !TextUtils.isEmpty(externalId);
    }

    public boolean hasYoutubeId() {
        return !TextUtils.isEmpty(youtubeId);
    }

    @Override
    public String getSection() {
        return caption;
    }

    public void setAppItem(APPITEM appItem) {
        this.appItem = appItem;
    }

    @Override
    public int getPartyId() {
        // Sources in order: a positive pubCode, else the publication item's pid through
        // UrlHelper.parseIntOrDefault, else -1; for example, pubCode -1 with no appItem gives -1.
        return pubCode > 0 ? pubCode : appItem != null ? UrlHelper.parseIntOrDefault(appItem.getPid()) : -1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Neither this nor getSubItems offers nested entries; both return null rather than an empty
     * list.
     */
    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public APPITEM getAppItem() {
        return appItem;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getCleanUrl() {
        return cleanUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public ImageUrlData getImageData() {
        return imageData;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on uid alone and is false whenever this item's uid is null or empty;
        // hashCode uses the same uid, so equal items hash alike.
        return !TextUtils.isEmpty(uid) && o instanceof VideoListItem && uid.equals(((VideoListItem) o).getUID());
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    @Override
    public String getSourceUrl() {
        return publisherUrl;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUID() {
        return uid;
    }

    public String getMediaTag() {
        // An empty media tag is reported as null.
        return TextUtils.isEmpty(mediaTag) ? null : mediaTag;
    }

    public String getPublicationId() {
        // Whenever appItem is set, its pid is used in place of the entry's own "pid".
        return appItem != null ? appItem.getPid() : publicationId;
    }

    @Override
    public String getMessage() {
        return mediaUrl;
    }

    @Override
    public String getSlug() {
        // Tries the publication item's name, then its English name, then publisherName, moving on
        // whenever the current choice is null or empty.
        String slug = null;
        if (appItem != null) {
            slug = appItem.getName();
            if (TextUtils.isEmpty(slug))
                slug = appItem.getEngName();
        }

        return TextUtils.isEmpty(slug) ? publisherName : slug;
    }

    public String getHeadline() {
        // Never null: a missing "pu" value reads as an empty string, which VideoGallery's
        // isDisplayable treats as no headline.
        return headline != null ? headline : "";
    }

    public List<VIDEOQUALITY> getQualities() {
        return qualities;
    }

    public String getAppItemId() {
        return appItem != null ? appItem.getName() : null;
    }

    @Override
    public void reset() {
        // reset and release rewrite title in place through UrlHelper.toHtmlString and
        // UrlHelper.fromHtml, so each call transforms the current title again.
        this.title = UrlHelper.toHtmlString(title);
    }


    @Override
    public String getLabel() {
        return backFillCode;
    }

    public String getTrackingParams() {
        return trackingParams;
    }

    public String getStory() {
        return story;
    }

    @Override
    public String getTag() {
        return downloadUrl;
    }

    @Override
    public void release() {
        title = UrlHelper.fromHtml(title);
    }

    public URLS getUrls() {
        return urls;
    }

    @Override
    public ImageUrl getThumbnail() {
        return imageUrl;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public String getCode() {
        return imageId;
    }

    /**
     * urls stays null with this constructor, and parse dereferences urls, so parsing needs the
     * URLS constructor.
     */
    public VideoListItem() {}
}
