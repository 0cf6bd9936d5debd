/*
 * Parses one movie or ad entry from a JSON object with short keys and derives its kind from the
 * "tn" value through SectionTypeMapper. During the loop, values go into locals or fields, and the
 * resulting type then decides what is kept. Type 0 yields null. Ad types keep the ad code, ad type
 * and backfill. All other types get a thumbnail, image data, an id and an app URL built from the
 * URLS given to the constructor. The GenericListItem getters map onto these fields under interface
 * names, so a getter's name often differs from the field it returns.
 */
package com.ixvevel.np.data.model.movie;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import ads.AdTypeParser;
import app.sections.SectionTypeMapper;
import app.embed.ImageUrlFactory;
import app.embed.TextUtils2;
import app.embed.UrlHelper;

import java.io.IOException;
import java.util.List;

public class MovieListItem implements GenericListItem,IJsonModel{

    /**
     * Needed at parse time for every entry that is not an ad, since the thumb URL is read from it;
     * it must be non-null for such entries.
     */
    private final URLS urls;

    private String uid;
    private int type;
    private String titleText;
    private String metaText;
    private CharSequence highlight;
    private String partnerUrl;
    private int partnerId;
    private String detailText;
    private String contentGroup;
    private String caption;
    private String imageId;
    private String mediaTitle;
    private String liveId;
    private String genre;
    private String contentType;
    private Float rating;
    private String appUrl;
    private ImageUrl image;
    private String deepLinkAlt;

    /**
     * Set only for ad entries; getLabel returns it.
     */
    private String backFill;

    private String deepLink;

    private ImageUrlData imageData;

    private int adType;
    private String adCode;


    private String partnerName;

    /**
     * True only when the "override" value is the string "true" in any letter case; any other
     * string gives false.
     */
    private boolean overrideFlag;

    public MovieListItem(URLS urls) {
        this.urls = urls;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getCode() {
        // getCode returns the image id, getCaption the live id, getDescription the built app URL
        // and getCategory the ad code.
        return imageId;
    }

    @Override
    public String getCaption() {
        return liveId;
    }

    @Override
    public String getDescription() {
        return appUrl;
    }

    @Override
    public int getPosition() {
        // Same value as getType.
        return type;
    }

    @Override
    public boolean isOverridden() {
        return overrideFlag;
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
    public int getPartyId() {
        return partnerId;
    }

    @Override
    public List<GenericListItem> getChildren() {
        // Entries are flat; both getChildren and getSubItems return null rather than an empty
        // list.
        return null;
    }


    public String getContentType() {
        return contentType;
    }

    public String getGenre() {
        return genre;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getMediaTitle() {
        // Never null: an empty or missing media title gives the empty string.
        return TextUtils.isEmpty(mediaTitle)?"":mediaTitle;
    }

    @Override
    public ImageUrlData getImageData() {
        return imageData;
    }

    @Override
    public String getSourceUrl() {
        return partnerUrl;
    }

    public Float getRating() {
        return rating;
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
        // Returns the highlight text, which release has already converted from HTML into a plain
        // String during parse.
        return highlight;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUID() {
        return uid;
    }

    @Override
    public MovieListItem parse(JsonReader reader) throws IOException {
        reader.beginObject();
        // These locals shadow fields, so id, detail, title, ad code and backfill are only stored
        // once the type is known. For example, an ad entry never stores its id.
        String detailText = null;
        String titleText = null;
        String webUrl = null;
        String webUrlMobile = null;
        String uid = null;
        String sectionName = null;
        String adCode = null;
        String adSource = null;
        String backFill = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value is skipped, leaving the field at its default: null, 0 or false.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "dm":
                    detailText = reader.nextString();
                    break;
                case "pn":
                    partnerName = reader.nextString();
                    break;
                case "id":
                    uid = reader.nextString();
                    break;
                case "tn":
                    titleText = reader.nextString();
                    break;
                case "m":
                    mediaTitle = reader.nextString();
                    break;
                case "pnu":
                    partnerUrl = reader.nextString();
                    break;
                case "wu":
                    webUrl = reader.nextString();
                    break;
                case "mwu":
                    webUrlMobile = reader.nextString();
                    break;
                case "imageid":
                    imageId = reader.nextString();
                    break;
                case "sd":
                    sectionName = reader.nextString();
                    break;

                case "pid":
                    partnerId = reader.nextInt();
                    break;
                case "caption":
                    caption = reader.nextString();
                    break;
                case "dl":
                    deepLinkAlt = reader.nextString();
                    break;
                case "cg":
                    contentGroup = reader.nextString();
                    break;
                case "hl":
                    highlight = reader.nextString();
                    break;
                case "cr":
                    // The rating arrives as a string and is converted to a Float through
                    // UrlHelper.parseFloatOrZero.
                    rating =  UrlHelper.parseFloatOrZero(reader.nextString());
                    break;
                case "ct":
                    contentType = reader.nextString();
                    break;
                case "lid":
                    liveId = reader.nextString();
                    break;
                case "gn":
                    genre = reader.nextString();
                    break;
                case "deeplink":
                    deepLink = reader.nextString();
                    break;
                case "adcode":
                    adCode = reader.nextString();
                    break;
                case "adtype":
                    // The "adtype" string is held in adSource and converted by AdTypeParser only
                    // for ad entries.
                    adSource = reader.nextString();
                    break;
                case "ctnBackFill":
                    backFill= reader.nextString();
                    break;
                case "override":
                    overrideFlag = "true".equalsIgnoreCase(reader.nextString());
                    break;
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        this.detailText = detailText;
        // The type comes from the "tn" text, not from a numeric field; an absent "tn" passes null
        // to the mapper.
        type = SectionTypeMapper.getTypeId(titleText);
        this.titleText = titleText;
        // The meta text takes the first non-empty value of media title, mobile web URL and web
        // URL, in that order.
        metaText = TextUtils2.firstNonEmpty(mediaTitle, webUrlMobile, webUrl).toString();

        // Runs before the type check, so the highlight is converted even for entries that end up
        // returning null.
        release();
        switch (type) {
            case 0:
                // Returning null tells Movie.parse to drop the entry; none of the image or URL
                // fields are set.
                return null;

            // ad entries
            case 1:
            case 27:
                this.adCode = adCode;
                adType = AdTypeParser.parse(adSource);
                this.backFill = backFill;
                if(!TextUtils.isEmpty(backFill)) {
                    // A non-empty backfill forces ad type 1 whatever AdTypeParser returned. For
                    // example, adtype "x" with ctnBackFill "y" still gives 1.
                    adType = 1;
                }
                break;

            case 3:
                this.image = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.imageData = ImageUrlFactory.create(new ImageUrlConfig(urls.thumbUrl(), imageId, ImageSizeConfig.Movie.INSTANCE));
                this.uid = uid;
                // For type 3 the app URL is the web URL with the query parameter frmapp=yes added,
                // instead of a URL built from the section.
                this.appUrl = UrlHelper.appendQueryParam(webUrl, "frmapp", "yes");
                break;

            default:
                this.image = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.imageData = ImageUrlFactory.create(new ImageUrlConfig(urls.thumbUrl(), imageId, ImageSizeConfig.Movie.INSTANCE));
                this.uid = uid;
                // All other types build the app URL from the URLS, the id, the detail text and the
                // "sd" section name.
                this.appUrl = UrlHelper.buildSectionUrl(urls, uid,detailText,sectionName);
        }
        return this;
    }

    public void setType(int type) {
        // Used by Movie for placeholder entries that are never parsed, so all their other fields
        // stay at their defaults.
        this.type = type;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public ImageUrl getThumbnail() {
        return image;
    }

    @Override
    public String getMessage() {
        return detailText;
    }

    @Override
    public String getSlug() {
        return partnerName;
    }

    @Override
    public String getLabel() {
        return backFill;
    }

    @Override
    public String getTag() {
        return deepLinkAlt;
    }

    @Override
    public void release() {
        // Converts the HTML markup in the highlight and then keeps only its text as a String.
        highlight = UrlHelper.fromHtml(highlight);
        if(highlight!=null) {
            highlight = highlight.toString();
        }


    }
}
