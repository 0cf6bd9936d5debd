/*
 * Maps one gallery entry's short JSON keys onto fields and exposes them through GenericListItem
 * getters. Several getters return a field other than the one their name suggests: getCaption
 * returns the "lid" value, getSection returns the caption, and getPosition returns type. During
 * parse, raw values that need combining go into locals. After the object closes they are turned
 * into the thumbnail, the image data, the numeric type and displayUrl. That step calls
 * urls.photoUrl(), so a null urls throws NullPointerException. reset and release convert title to
 * and from an HTML string.
 */
package com.ixvevel.np.data.model.photo;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import ads.AdTypeParser;
import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;
import app.logging2.RemoteLogger;
import app.sections.SectionTypeMapper;
import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.data.model.publication.PubInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGalleryListItem implements GenericListItem, IJsonModel {
    /**
     * Fixed at construction. It is the base for every image and link URL built after parsing.
     */
    private final URLS urls;
    private String listId;
    private String pageName;
    private String folderId;
    private String imageId;
    private String uid;
    private String domain;
    private String pageUrl;
    private ImageUrl imageUrl;
    private String displayUrl;
    private String description;
    private CharSequence title;
    private String deepLink;
    /**
     * Not read directly from the JSON; parse sets it at the end by passing the "tn" text through
     * SectionTypeMapper.
     */
    private int type; // tn
    private int adType; // adtype
    private int pageId; // pid
    private String adCode; // adcode
    private boolean override;
    private boolean visible;
    private String caption;
    private ImageUrlData imageUrlData;
    private PubInfo pubInfo;
    private List<PhotoDetailItem> details;
    /**
     * Decides which of two display URLs parse builds; PhotoGallery passes its fromCache flag here.
     */
    private boolean useAltLink;
    private int displayIndex; // shows the page in which item is displayed in List
    /**
     * Set by PhotoGallery only for type-8 items and read through getPhotoPosition; other items
     * keep 0.
     */
    private int position;
    private int index;
    private String ctnBackFill;

    public PhotoGalleryListItem(URLS urls, boolean useAltLink) {
        this.urls = urls;
        this.useAltLink = useAltLink;
        // Only this constructor sets visible to true; the three-argument constructor leaves it
        // false.
        visible = true;
    }

    private ImageUrlConfig createImageRequest(String url) {
        // Builds a request for the given image reference against urls.photoUrl() with the
        // HalfWidth16X9 size config.
        return new ImageUrlConfig(urls.photoUrl(), url, ImageSizeConfig.HalfWidth16X9.INSTANCE);
    }

    @Override
    public int getPartyId() {
        return pageId;
    }

    @Override
    public String getCaption() {
        return this.listId;
    }

    @Override
    public String getCategory() {
        return adCode;
    }

    @Override
    public String getSection() {
        return caption;
    }

    @Override
    public String getLabel() {
        return ctnBackFill;
    }

    public String getFolderId() {
        return folderId;
    }

    @Override
    public String getDeepLink() {
        return this.deepLink;
    }

    @Override
    public ImageUrlData getImageData() {
        return imageUrlData;
    }

    @Override
    public String getSourceUrl() {
        return pageUrl;
    }

    @Override
    public String getCode() {
        return imageId;
    }

    @Override
    public String getTag() {
        return description;
    }

    @Override
    public String getDescription() {
        return this.displayUrl;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getPosition() {
        // Returns type, not position; the position assigned by PhotoGallery is available only
        // through getPhotoPosition.
        return this.type;
    }

    public int getPhotoPosition() {
        return this.position;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getSlug() {
        return pageName;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public ImageUrl getThumbnail() {
        return imageUrl;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return domain;
    }

    @Override
    public boolean isOverridden() {
        return override;
    }

    @Override
    public String getUID() {
        return uid;
    }

    public PubInfo getPubInfo() {
        return pubInfo;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public List<PhotoDetailItem> getDetails() {
        return details;
    }

    public void setDetails(List<PhotoDetailItem> details) {
        this.details = details;
    }

    @Override
    public PhotoGalleryListItem parse(final JsonReader reader) throws IOException {
        // These locals hold values that are only combined after the whole object is read, because
        // keys can arrive in any order. For example, displayUrl needs "id", "dm" and "fid", and
        // the image falls back to "imageid".
        reader.beginObject();
        String image = null;
        String section = null;
        String uid = null;
        String url = null;
        String headline = null;
        String pnu = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {
                switch (name) {
                    case "image":
                        image = reader.nextString();
                        break;
                    case "id":
                        uid = reader.nextString();
                        break;
                    case "dl":
                        url = reader.nextString();
                        break;
                    case "hl":
                        headline = reader.nextString();
                        break;
                    // The "dm" value becomes domain and also feeds the summary URL, while the
                    // separate "pnu" key becomes pageUrl.
                    case "dm":
                        pnu = reader.nextString();
                        break;
                    case "tn":
                        section = reader.nextString();
                        break;
                    case "adtype":
                        adType = AdTypeParser.parse(reader.nextString());
                        break;
                    case "pid":
                        // nextInt also accepts a quoted number such as "12"; text that is not a
                        // whole number throws NumberFormatException.
                        pageId = reader.nextInt();
                        break;
                    case "adcode":
                        adCode = reader.nextString();
                        break;
                    case "deeplink":
                        this.deepLink = reader.nextString();
                        break;
                    case "imageid":
                        this.imageId = reader.nextString();
                        break;

                    case "pn":
                        this.pageName = reader.nextString();
                        break;
                    case "fid":
                        this.folderId = reader.nextString();
                        break;
                    case "lid":
                        this.listId = reader.nextString();
                        break;
                    case "pnu":
                        this.pageUrl = reader.nextString();
                        break;
                    case "caption":
                        this.caption = reader.nextString();
                        break;
                    case "override":
                        // Only a case-insensitive "true" sets the flag: "TRUE" gives true, while
                        // "1" or "yes" gives false.
                        override = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "ctnBackFill":
                        this.ctnBackFill = reader.nextString();
                        break;
                    default:
                        // Handled in default because the switch is case-sensitive; this check also
                        // matches keys such as "PubInfo".
                        if ("pubinfo".equalsIgnoreCase(name)) {
                            try {
                                // The publication info may arrive either as a JSON object encoded
                                // in a string or as an inline object.
                                if (reader.peek() == JsonToken.STRING) {
                                    final String pubInfo = reader.nextString();
                                    if (!TextUtils.isEmpty(pubInfo)) {
                                        // Round-tripping through JSONObject rejects malformed text
                                        // with JSONException before a second reader parses it;
                                        // getBytes uses the platform default charset.
                                        final ByteArrayInputStream in = new ByteArrayInputStream(new JSONObject(pubInfo).toString().getBytes());
                                        final JsonReader reader2 = new JsonReader(new InputStreamReader(in));
                                        this.pubInfo = new PubInfo().parse(reader2);
                                    }
                                } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                    this.pubInfo = new PubInfo().parse(reader);
                                } else {
                                    // Any other token is skipped so the outer reader stays aligned
                                    // on the next name.
                                    reader.skipValue();
                                }
                            } catch (final ParseException | JSONException e) {
                                RemoteLogger.printException(e);
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                }
            }
        }
        reader.endObject();
        // When "image" is absent or empty, the thumbnail and image data are built from the
        // "imageid" value instead, which may itself be null.
        if (!TextUtils.isEmpty(image)) {
            imageUrl = UrlHelper.getDefaultImageUrl(urls, image);
            imageUrlData = ImageUrlFactory.create(createImageRequest(image));
        } else {
            imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
            imageUrlData = ImageUrlFactory.create(createImageRequest(imageId));
        }
        // section is null when "tn" was missing or null; the resulting id depends on
        // SectionTypeMapper.
        this.type = SectionTypeMapper.getTypeId(section);
        this.uid = uid;
        this.description = url;
        this.title = headline;
        this.domain = pnu;

        // With useAltLink true, the link comes from the "fid" value alone; otherwise it is built
        // from the "id" and "dm" values.
        if (useAltLink) {
            this.displayUrl = UrlHelper.buildItemUrl(urls, folderId);
        } else {
            displayUrl = UrlHelper.buildSummaryUrl(urls, uid, pnu);
        }

        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void reset() {
        // Converts title into an HTML string; release does the opposite.
        this.title = UrlHelper.toHtmlString(title);
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    @Override
    public void release() {
        // Replaces title with the form UrlHelper.fromHtml produces from it.
        this.title = UrlHelper.fromHtml(title);
    }

    /**
     * Builds an item without parsing. useAltLink and visible stay false, type and position stay 0,
     * and every other reference field stays null.
     */
    public PhotoGalleryListItem(URLS urls, String displayUrl, String title) {
        this.urls = urls;
        this.displayUrl = displayUrl;
        this.title = title;
    }
}
