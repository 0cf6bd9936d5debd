/*
 * Holds one entry of a list response and fills itself from a JSON object in parse, the only place
 * that sets most fields. parse first gathers keys into locals, then uses the type id mapped from
 * the "tn" value to choose which set to keep. Ad slot types keep the ad code, ad type and
 * backfill. All other types keep the id, headline, links and image data built from the URLS given
 * to the constructor or to setUrls. Keys such as "pn", "pid", "likes" or "caption" are stored for
 * every type. Each getter returns one stored field, and getter and field names often differ.
 */
package com.ixvevel.np.data.model.gvm;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import ads.AdTypeParser;
import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;
import app.logging2.RemoteLogger;
import app.sections.SectionTypeMapper;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.livetv.VIDEOQUALITY;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.publication.APPITEM;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GVMListItem implements GenericListItem, IJsonModel {

    /**
     * Base URLs for the image and share links of content items. They must be set before parse
     * reaches a content item, because urls.photoUrl() is called there with no null check.
     */
    private URLS urls;
    private String caption;
    private String adCode;
    private String uid;
    private boolean includeRestricted;
    private int height;
    private String youtubeUrl;
    private int width;
    /**
     * The type id that SectionTypeMapper maps from "tn" at the end of parse. It decides which
     * fields parse keeps, and both getType and getPosition return it.
     */
    private int type;
    private String eventId;
    /**
     * Kept as a CharSequence; reset and release replace it with UrlHelper's conversion of the
     * current value, which changes what getTitle returns.
     */
    private CharSequence headline;
    private String displayMessage;
    private String publisherId;
    private String section;
    private String story;
    private String thumbnail;
    private String listId;
    private String pageUrl;
    private String webUrl;
    private String imageId;
    private ImageUrl imageUrl;
    private ImageUrlData imageData;
    private String dataUrl;
    private String deepLink;
    private String channel = null;
    private String adGroup = null;
    private String category = null;
    /**
     * Set only for ad slot types, either from the "adtype" string through AdTypeParser or forced
     * to 1 when a backfill is present. It stays 0 for content items.
     */
    private int adType;
    private int likes = 0;
    /**
     * Recomputed by formatCount whenever likes changes, through setLikes or the "likes" key.
     */
    private String likesText;
    private String publisherName;
    private String publisher = null;
    private String downloadLink;
    private int pubCode;
    private String media;
    private boolean overrideFlag;
    /**
     * Not read from the item's own JSON; GVMResponse sets this shared reference after the whole
     * response is parsed.
     */
    private Fr fr;
    private String ctnBackFill;
    private boolean audioOnly = false;
    private String shareLink;
    private String resolvedUrl;
    private String publisherUrl;
    /**
     * Set from the "pubInfo" key. When it is non-null, getCaption and resolvedPublisherId return
     * its values instead of listId and publisherId.
     */
    private APPITEM appItem;
    /**
     * Stays null until a "playurls" key is parsed; after that it is always a list, which may be
     * empty.
     */
    private List<VIDEOQUALITY> playUrls;

    public GVMListItem(URLS urls) {
        super();
        this.urls = urls;
    }

    public GVMListItem() {

    }

    /**
     * Counts below 1000, including negatives, come back as plain digits. Otherwise exp is the
     * integer base-1000 logarithm and picks the unit letter. For example, 1500 gives exp 1,
     * 1500/1000 = 1.5 and letter index 0, so "1.5 K". 2,500,000 gives exp 2, so "2.5 M".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private String formatCount(int likes) {
        if (likes < 1000)
            return "" + likes;
        int exp = (int) (Math.log(likes) / Math.log(1000));
        String s = String.format("%.1f %c", likes / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        return s;
    }

    @Override
    public String getCaption() {
        return appItem != null ? appItem.getLid() : listId;
    }

    /**
     * True only when a "yt" value was kept, which happens for content items. getCaptionFallbackUrl
     * relies on this and returns "" instead of the page url when it holds.
     */
    public boolean hasCaption() {
        return !TextUtils.isEmpty(youtubeUrl);
    }

    public void setIncludeRestricted(boolean forceGVM) {
        this.includeRestricted = forceGVM;
    }

    @Override
    public String getDescription() {
        return shareLink;
    }

    public void setFr(Fr fr) {
        this.fr = fr;
    }

    @Override
    public int getPosition() {
        return type;
    }

    @Override
    public boolean isOverridden() {
        return overrideFlag;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    /**
     * Returns the ad code, which GVMResponse.isVisible checks to decide whether an ad item is
     * shown. It is null for content items.
     */
    @Override
    public String getCategory() {
        return adCode;
    }

    public boolean isIncludeRestricted() {
        return includeRestricted;
    }

    /**
     * Keeps likesText in step, so setLikes(1200) also stores "1.2 K".
     */
    public void setLikes(int likes) {
        this.likes = likes;
        this.likesText = formatCount(likes);
    }

    @Override
    public String getSection() {
        return caption;
    }

    @Override
    public int getPartyId() {
        return pubCode;
    }

    /**
     * Always null, as is getSubItems, so callers must check for null before they iterate.
     */
    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    public int getHeight() {
        return height;
    }

    public int getLikes() {
        return likes;
    }

    public String resolvedPublisherId() {
        return appItem != null ? appItem.getPid() : publisherId;
    }

    @Override
    public ImageUrlData getImageData() {
        return imageData;
    }

    /**
     * Identity rests on uid alone. Two items are equal only when this item's uid is non-empty and
     * matches the other's getUID, so an item with a null or empty uid equals no object. Ad slot
     * items never get a uid from parse, so they never compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!TextUtils.isEmpty(uid) && o instanceof GVMListItem) {
            final GVMListItem gvmListItem = (GVMListItem) o;
            return uid.equals(gvmListItem.getUID());
        }
        return false;
    }

    /**
     * Matches equals by hashing uid only, with 0 for a null uid.
     */
    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    @Override
    public String getSourceUrl() {
        return publisherUrl;
    }

    public String getCaptionFallbackUrl() {
        return hasCaption() ? "" : pageUrl;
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
        return headline;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUID() {
        return uid;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSection2() {
        return section;
    }

    @Override
    public String getMessage() {

        return displayMessage;
    }

    @Override
    public String getSlug() {
        return publisherName;
    }

    public String getTypeKey() {
        return thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    @Override
    public void reset() {
        headline = UrlHelper.toHtmlString(headline);
    }

    /**
     * Returns the "ctnBackFill" value, which parse keeps only for ad slot items.
     */
    @Override
    public String getLabel() {
        return ctnBackFill;
    }

    public Fr getFr() {
        return fr;
    }

    /**
     * Reads one object. A null value is skipped so its field keeps its earlier value, and an
     * unknown key is skipped. Values that depend on the type are held in the local N variables and
     * copied to fields only after endObject, because "tn" may come after them in the object.
     */
    @Override
    public GVMListItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        String ctnBackFillN = null;
        String adcodeN = null;
        String adTypeN = null;
        String thumbnailN = null;
        String idN = null;
        String headlineN = null;
        String imageIdN = null;
        String dlN = null;
        String duN = null;
        String eidN = null;
        String puN = null;
        String wuN = null;
        String dmN = null;
        String ytN = null;
        String storyN = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (key) {
                case "hl":
                    headlineN = reader.nextString();
                    break;
                case "id":
                    idN = reader.nextString();
                    break;
                case "du":
                    duN = reader.nextString();
                    break;
                case "pn":
                    publisherName = reader.nextString();
                    break;
                case "pid":
                    publisherId = reader.nextString();
                    break;
                case "sl":
                    section = reader.nextString();
                    break;
                case "pnu":
                    publisherUrl = reader.nextString();
                    break;
                // Read as a string; only a case-insensitive "true" sets the flag, and any other
                // string clears it.
                case "override":
                    overrideFlag = "true".equalsIgnoreCase(reader.nextString());
                    break;
                case "likes":
                    likes = reader.nextInt();
                    likesText = formatCount(likes);
                    break;
                case "category":
                    category = reader.nextString();
                    break;

                case "eid":
                    eidN = reader.nextString();
                    break;
                case "m":
                    media = reader.nextString();
                    break;
                case "tn":
                    thumbnailN = reader.nextString();
                    break;
                case "lid":
                    listId = reader.nextString();
                    break;
                case "wu":
                    wuN = reader.nextString();
                    break;
                case "pu":
                    puN = reader.nextString();
                    break;
                case "channel":
                    channel = reader.nextString();
                    break;
                case "imageid":
                    imageIdN = reader.nextString();
                    break;
                case "publiser":
                    publisher = reader.nextString();
                    break;

                case "ag":
                    adGroup = reader.nextString();
                    break;
                case "dl":
                    dlN = reader.nextString();
                    break;
                case "pubCode":
                    pubCode = reader.nextInt();
                    break;

                case "dm":
                    dmN = reader.nextString();
                    break;
                case "adcode":
                    adcodeN = reader.nextString();
                    break;
                case "adtype":
                    adTypeN = reader.nextString();
                    break;
                // The value is taken as a string and parsed, so a non-numeric height or width
                // throws NumberFormatException out of parse. GVMResponse catches it and drops the
                // item.
                case "height":
                    height = Integer.parseInt(reader.nextString());
                    break;
                case "width":
                    width = Integer.parseInt(reader.nextString());
                    break;
                case "yt":
                    ytN = reader.nextString();
                    break;
                case "ctnBackFill":
                    ctnBackFillN = reader.nextString();
                    break;

                case "caption":
                    caption = reader.nextString();
                    break;
                case "Story":
                    storyN = reader.nextString();
                    break;
                case "audioOnly":
                    audioOnly = reader.nextBoolean();
                    break;
                case "deeplink":
                    this.deepLink = reader.nextString();
                    break;
                // Accepts three shapes and always replaces playUrls with a new list: an array of
                // objects, a single object that becomes a one-element list, or a string holding a
                // JSON array. The string is checked by org.json, written out again and read with a
                // second JsonReader. Any other token is skipped and gives an empty list.
                case "playurls": {
                    List<VIDEOQUALITY> playUrl = new ArrayList<>();
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            VIDEOQUALITY videoquality = new VIDEOQUALITY().parse(reader);
                            if (videoquality != null) {
                                playUrl.add(videoquality);
                            }
                        }
                        reader.endArray();
                    } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        VIDEOQUALITY videoquality = new VIDEOQUALITY().parse(reader);
                        if (videoquality != null) {
                            playUrl.add(videoquality);
                        }
                    } else if (reader.peek() == JsonToken.STRING) {
                        // The list may also arrive as a JSON array encoded in a string
                        String url = reader.nextString();
                        // An empty string gives an empty list, while a malformed one makes the
                        // JSONArray constructor throw JSONException out of parse.
                        if (!TextUtils.isEmpty(url)) {
                            JSONArray jsonArray = new JSONArray(url);
                            InputStream inputStream = new ByteArrayInputStream(jsonArray.toString().getBytes());
                            JsonReader reader1 = new JsonReader(new InputStreamReader(inputStream));
                            if (reader1.peek() == JsonToken.BEGIN_ARRAY) {
                                reader1.beginArray();
                                while (reader1.hasNext()) {
                                    VIDEOQUALITY videoquality = new VIDEOQUALITY().parse(reader1);
                                    if (videoquality != null) {
                                        playUrl.add(videoquality);
                                    }
                                }
                                reader1.endArray();
                            } else {
                                reader1.skipValue();
                            }
                        }
                    } else {
                        reader.skipValue();
                    }
                    this.playUrls = playUrl;
                    break;
                }
                // The switch compares case-sensitively, so "pubInfo" is matched here with
                // equalsIgnoreCase, which also accepts forms such as "pubinfo".
                default:
                    if ("pubInfo".equalsIgnoreCase(key)) {
                        // pubInfo comes either as an object or as a string holding an object, and
                        // the string is checked by JSONObject and read through a separate reader.
                        // ParseException and JSONException are logged and dropped, leaving appItem
                        // as it was, while IOException still propagates.
                        try {
                            if (reader.peek() == JsonToken.STRING) {
                                String pubInfo = reader.nextString();
                                if (!TextUtils.isEmpty(pubInfo)) {
                                    InputStream is = new ByteArrayInputStream(new JSONObject(pubInfo).toString().getBytes());
                                    JsonReader jsonReader = new JsonReader(new InputStreamReader(is));
                                    APPITEM pubInfoModel = new APPITEM().parse(jsonReader);
                                    this.appItem = pubInfoModel;
                                }
                            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                appItem = new APPITEM().parse(reader);
                            } else {
                                reader.skipValue();
                            }
                        } catch (ParseException | JSONException e) {
                            RemoteLogger.printException(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                    break;
            }
        }
        reader.endObject();


        // thumbnail and type are set for every item, ad or not; a missing "tn" passes null to
        // SectionTypeMapper.
        thumbnail = thumbnailN;
        type = SectionTypeMapper.getTypeId(thumbnailN);

        // Types 1 and 27 are ad slots; all other types carry content
        if (!(type == 1 || type == 27)) {
            // Content branch: uid, headline, links and image data are stored only here, so ad
            // items keep them null. The image data needs urls to be non-null.
            imageId = imageIdN;
            imageUrl = UrlHelper.getDefaultImageUrl(urls, imageIdN);
            imageData = ImageUrlFactory.create(new ImageUrlConfig(urls.photoUrl(), imageIdN, ImageSizeConfig.FullWidthDefault.INSTANCE));
            uid = idN;
            headline = headlineN;
            downloadLink = dlN;
            dataUrl = duN;
            eventId = eidN;
            pageUrl = puN;
            story = storyN;
            webUrl = wuN;
            displayMessage = dmN;
            youtubeUrl = ytN;
            // getDescription returns this link, which is built from the id and the "dm" message.
            // resolvedUrl holds UrlHelper.toSeconds of the raw "du" value.
            shareLink = UrlHelper.buildStreamUrl(urls, idN, displayMessage);
            resolvedUrl = UrlHelper.toSeconds(duN);
        } else {
            // Ad branch: a non-empty "ctnBackFill" overrides the parsed ad type. For example,
            // adtype "x" with ctnBackFill "abc" ends with adType 1, whatever AdTypeParser
            // returned.
            adCode = adcodeN;
            adType = AdTypeParser.parse(adTypeN);
            ctnBackFill = ctnBackFillN;
            if (!TextUtils.isEmpty(ctnBackFill)) {
                adType = 1;
            }
        }
        return this;
    }

    @Override
    public String getTag() {
        return downloadLink;
    }


    /**
     * Lists only content fields; ad fields such as adCode, adType and ctnBackFill are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "\"hl\": \"" + headline + "\"" +
                ",\"dm\": \"" + displayMessage + "\"" +
                ",\"tn\": \"" + thumbnail + "\"" +
                ",\"id\": \"" + uid + "\"" +
                ",\"dl\": \"" + downloadLink + "\"" +
                ",\"eid\": \"" + eventId + "\"" +
                ",\"wu\": \"" + webUrl + "\"" +
                ",\"pu\": \"" + pageUrl + "\"" +
                ",\"channel\":\"" + channel + "\"" +
                ",\"imageid\": \"" + imageId + "\"" +
                ",\"publiser\":\"" + publisher + "\"" +
                ",\"ag\": \"" + adGroup + "\"" +
                ",\"category\":\"" + category + "\"" +
                ",\"likes\": " + likes +
                ",\"Story\":\"" + story + "\"" +
                "," +
                "}";

    }

    @Override
    public void release() {
        headline = UrlHelper.fromHtml(headline);
    }

    public boolean isSpecialType() {
        return 38 == type;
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
}
