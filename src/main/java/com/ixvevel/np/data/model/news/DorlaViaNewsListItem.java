/*
 * Parses one JSON object from a news-list feed into a display item that several list adapters
 * consume through the GenericListItem interface. parse reads each key into either a field or a
 * local string, then maps the "tn" key to a numeric type with SectionTypeMapper. From that type it
 * picks which locals become the image, URL, text and link fields, and computeLayoutType turns the
 * type into a layout code. A final deep-link pass can retype the item or rebuild its URL. The
 * flags compactMode, multiBannerMode, hideCarousel and singleImage must be set before parse,
 * because parse reads them while it runs.
 */
package com.ixvevel.np.data.model.news;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import ads.AdTypeParser;
import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;
import app.embed.ImageUrlFactory;
import app.embed.TextUtils2;
import app.embed.UrlHelper;
import app.logging2.RemoteLogger;
import app.sections.SectionTypeMapper;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.data.model.master.CustomBannerItem;
import com.ixvevel.np.data.model.master.FeaturedBannerItem;
import com.ixvevel.np.data.model.master.ImageBannerItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.microapp.MicroAppListingItem;
import com.ixvevel.np.data.model.publication.PubInfo;
import com.ixvevel.np.data.model.sections.SECTION;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per feed entry, built with the URL roots and a source id and then filled by parse.
 * Many interface getters return fields whose names differ from the getter: getCategory returns
 * adCode, getDescription returns url, getSection returns caption, getCaption returns listId and
 * getPosition returns layoutType.
 */
public class DorlaViaNewsListItem implements GenericListItem, IJsonModel {

    /**
     * Numeric item type from SectionTypeMapper. It is 0 when the "tn" key is unknown, and
     * resolveDeepLink, setType or the type-19 branch of parse can later change it.
     */
    private int type;
    private String typeKey;
    private final URLS urls;
    private String uid;
    private String category;
    private String caption;
    private String deepLink;
    private String listId;
    private PubInfo pubInfo;
    private String tagline;
    /**
     * Ad type code that AdTypeParser gives from the "adtype" string. It is set only for item types
     * 1 and 27.
     */
    private int adTypeCode;
    private CharSequence headline;
    private String text;
    private String summaryText;
    private ImageUrl imageUrl;
    private String shareLink;
    private String url;
    private String adCode;
    private String backFill;
    private boolean override;
    /**
     * Holds the "lid" list id parsed as an integer, with -1 as the fallback. getWidthOrDefault
     * reads it as a width.
     */
    private int sortOrder;
    private boolean selected;
    private String language;
    private String pubUrl;
    private String youtubeUrl;
    private int productId;
    private String listGallery;

    /**
     * Layout code derived from type and returned by getPosition. Only computeLayoutType writes it,
     * from parse and setType.
     */
    private int layoutType;

    /**
     * Selects the compact layout codes in computeLayoutType, so it has to be set before parse or
     * setType.
     */
    private boolean compactMode;
    private String pageName;
    private FeaturedBannerItem featuredBanners;
    private ArrayList<ImageBannerItem> bannerImages;

    private List<GenericListItem> bannerItems;

    private CustomBannerItem customBanner;
    /**
     * When false, readBannerItems drops banner entries of type 119. The flag takes effect only if
     * set before parse reaches "bannerItems".
     */
    private boolean multiBannerMode;
    private boolean hideCarousel;
    private ArrayList<ImageUrlData> imageUrls;
    private List<GVMListItem> gvmItems;
    private List<GamesListItem> gamesItems;
    private List<MicroAppListingItem> microApps;

    private SummaryItem summury;
    private ImageUrlData thumbnailLarge;
    private ImageUrlData thumbnail2;

    private CharSequence synopsisDetailed;
    private String combinedText;
    private String bgGradientStart;
    private String bgGradientEnd;
    private String titleColor;

    /**
     * When true, the default branch of parse leaves the image, share link and tagged URL fields
     * unset.
     */
    private boolean singleImage;

    /**
     * Passed to the banner parsers and to DeeplinkParser. When it is empty, resolveDeepLink does
     * nothing.
     */
    private final String sourceId;

    private String pageUrl;

    private String downloadLink;
    private String clickUrl;

    private String bgMode;

    private String localName;

    private String webUrl;
    private boolean moreGallery;

    private ImageData imageData;

    private SECTION section;
    private VideoData videoData;

    private boolean video;

    private Float rating;

    private boolean pinned;

    private boolean swipeEnabled;
    private boolean live;
    private String channelUrl;
    private String publicationName;
    private boolean autoPlay;
    private boolean playable;

    /**
     * urls is the root for every image and URL that parse builds. Both arguments are final, so
     * they stay fixed for the item's lifetime.
     */
    public DorlaViaNewsListItem(URLS urls, String sourceId) {
        this.urls = urls;
        this.sourceId = sourceId;
    }

    public ImageData getGalleryData() {
        return imageData;
    }

    /**
     * Returns true for types 1, 27, 79 and 80 and, through the nested switch, for 55 to 60. Any
     * other type, including 0, gives false.
     */
    public boolean isSpecialType() {
        switch (type) {
            case 1:
            case 27:
            case 79:
            case 80:
                return true;
            default: {
                switch (type) {
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    /**
     * parse uses this to build summaryText from the "cl" and "dl" strings, in that order. It only
     * forwards the two values to TextUtils2.formatPublishDate.
     */
    private String joinNonEmpty(String a, String b) {
        return TextUtils2.formatPublishDate(a, b);
    }

    /**
     * Runs at the end of parse, so the headline and detailed synopsis always pass through
     * UrlHelper.fromHtml. Each non-null result is then flattened to a String, so equals and
     * hashCode compare plain text for the headline.
     */
    @Override
    public void release() {
        headline = UrlHelper.fromHtml(headline);
        synopsisDetailed = UrlHelper.fromHtml(synopsisDetailed);
        // The null checks keep a missing headline or synopsis as null rather than throwing.
        if (headline != null) headline = headline.toString();
        if (synopsisDetailed != null) synopsisDetailed = synopsisDetailed.toString();
    }


    /**
     * Reads a JSON array of banner objects and keeps the non-null ones that pass the two mode
     * filters. bannerImages is replaced only when at least one entry survives, so an empty or
     * fully filtered array leaves the earlier value, null on a fresh item. Input that is not an
     * array makes beginArray throw an IOException.
     */
    private void readBannerItems(JsonReader reader) throws IOException {
        reader.beginArray();
        ArrayList<ImageBannerItem> imageBannerItems = new ArrayList<>();
        while (reader.hasNext()) {
            ImageBannerItem bannerItem = new ImageBannerItem(sourceId).parse(reader);
            if (bannerItem != null) {
                // For example, with multiBannerMode false, an entry of type 119 is dropped, while
                // types 42 and 116 are still kept unless hideCarousel is also true.
                if (!multiBannerMode && bannerItem.getType() == 119) {
                    //ignore multi-type items when multi mode is disabled
                    continue;
                }
                if (hideCarousel && (bannerItem.getType() == 42 || bannerItem.getType() == 116)) {
                    //ignore carousel image items
                    continue;
                }
                imageBannerItems.add(bannerItem);
            }
        }
        // Assigning only non-empty results means callers check for null, never for an empty list.
        if (!imageBannerItems.isEmpty()) {
            this.bannerImages = imageBannerItems;
        }
        reader.endArray();
    }

    /**
     * Set from the "imageid" key. It is the id for every single-image URL that parse builds, and
     * it is one of the five fields in equals and hashCode.
     */
    private String imageId;

    /**
     * Expects an array of image id strings and turns each into ListSmall-sized image data under
     * the thumbnail root. Any exception, including a non-string entry, is logged instead of
     * thrown, and imageUrls keeps its earlier value.
     */
    private void readImageUrls(JsonReader reader) {
        try {
            reader.beginArray();
            ArrayList<ImageUrlData> imageUrlDataList = new ArrayList<>();
            while (reader.hasNext()) {
                String imgId = reader.nextString();
                // computeLayoutType later reads the size of this list: three or more entries
                // choose the multi-image layout for types 2, 3, 5 and 6.
                ImageUrlConfig imageUrlConfig = new ImageUrlConfig(urls.thumbUrl(), imgId, ImageSizeConfig.ListSmall.INSTANCE);
                imageUrlDataList.add(ImageUrlFactory.create(imageUrlConfig));
            }
            reader.endArray();
            if (!imageUrlDataList.isEmpty()) {
                this.imageUrls = imageUrlDataList;
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Parse failures are logged and leave customBanner unchanged rather than stopping the whole
     * item.
     */
    private void readCustomBanner(JsonReader reader) {
        try {
            customBanner = new CustomBannerItem(sourceId, urls).parse(reader);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * The "data" value may come as a JSON object or as a string that holds JSON. An empty string
     * leaves imageData unchanged, and any other token is skipped. ParseException and JSONException
     * are logged, but IOException reaches the caller of parse.
     */
    private void readImageData(JsonReader reader) throws IOException {
        try {
            if (reader.peek() == JsonToken.STRING) {
                String s = reader.nextString();
                if (!TextUtils.isEmpty(s)) {
                    // Parsing through JSONObject makes a string that is not a JSON object fail
                    // with JSONException before ImageData sees it. The re-serialized text is then
                    // read by a fresh JsonReader.
                    s = new JSONObject(s).toString();
                    JsonReader r = new JsonReader(new InputStreamReader(new ByteArrayInputStream(s.getBytes())));
                    imageData = (ImageData) new ImageData(urls).parse(r);
                }
            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                // The object form is parsed directly from the shared reader, so it advances past
                // the value.
                imageData = (ImageData) new ImageData(urls).parse(reader);
            } else {
                // Skipping keeps the outer reader lined up with the next key when the value is a
                // number, boolean or array.
                reader.skipValue();
            }
        } catch (ParseException e) {
            RemoteLogger.printException(e);
        } catch (JSONException e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * As with the custom banner, a failure is logged and featuredBanners stays at its previous
     * value.
     */
    private void readFeaturedBanners(JsonReader reader) {
        try {
            featuredBanners = new FeaturedBannerItem(sourceId).parse(reader);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Parses an array of GVM entries and drops null results. The list is assigned only after
     * endArray succeeds, so an empty array gives an empty list, not null. A value that is not an
     * array is skipped, and gvmItems stays null.
     */
    private void readGvmItems(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            try {
                ArrayList<GVMListItem> items = new ArrayList<>();
                while (reader.hasNext()) {
                    GVMListItem item = new GVMListItem(urls).parse(reader);
                    if (item != null) {
                        items.add(item);
                    }
                }
                reader.endArray();
                // When a JSONException or ParseException stops the loop, this assignment never
                // runs and the partial list is discarded.
                gvmItems = items;
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            } catch (ParseException e) {
                RemoteLogger.printException(e);
            }
        } else {
            reader.skipValue();
        }
    }

    /**
     * Follows the same pattern as readGvmItems, for games entries built without the URL roots.
     */
    private void readGamesItems(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            try {
                ArrayList<GamesListItem> items = new ArrayList<>();
                while (reader.hasNext()) {
                    GamesListItem item = new GamesListItem().parse(reader);
                    if (item != null) {
                        items.add(item);
                    }
                }
                reader.endArray();
                gamesItems = items;
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            } catch (ParseException e) {
                RemoteLogger.printException(e);
            }
        } else {
            reader.skipValue();
        }
    }

    /**
     * Follows the same pattern as readGvmItems, for micro-app entries, and is reached from the
     * "mAppItem" key.
     */
    private void readMicroAppItems(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            try {
                ArrayList<MicroAppListingItem> items = new ArrayList<>();
                while (reader.hasNext()) {
                    MicroAppListingItem item = new MicroAppListingItem().parse(reader);
                    if (item != null) {
                        items.add(item);
                    }
                }
                reader.endArray();
                microApps = items;
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            } catch (ParseException e) {
                RemoteLogger.printException(e);
            }
        } else {
            reader.skipValue();
        }
    }

    /**
     * Types not listed keep layoutType equal to type. For example, type 2 with four cimg ids gives
     * 62, or 63 in compact mode. With two ids it gives 46, or 48 in compact mode.
     */
    private void computeLayoutType() {
        //maps the item type to the layout type used for display
        layoutType = type;
        switch (type) {
            case 1:
                layoutType = 58;
                break;
            // imageUrls is filled only by the "cimg" key, so without it these types always take
            // the single-image codes 46 or 48.
            case 2:
            case 3:
            case 5:
            case 6:
                //three or more images use the multi-image layout
                if (compactMode) {
                    layoutType = imageUrls != null && imageUrls.size() >= 3 ? 63 : 48;
                } else {
                    layoutType = imageUrls != null && imageUrls.size() >= 3 ? 62 : 46;
                }
                break;
            case 27:
                layoutType = 55;
                break;
            case 41:
                layoutType = 43;
                break;
            // Types 19 and 20 share codes, so the later switch of 19 to 20 in parse leaves the
            // layout unchanged.
            case 19:
            case 20:
                layoutType = compactMode ? 51 : 49;
                break;
            case 21:
                layoutType = 70;
                break;
            case 22:
            case 23:
                layoutType = compactMode ? 52 : 54;
                break;
        }
    }

    /**
     * Uses a default of 1. For example, a sortOrder of 3 gives 3, while the fallback of -1 or a 0
     * gives 1.
     */
    public int getWidth() {
        return getWidthOrDefault(1);
    }

    @Override
    public String getUID() {
        return uid;
    }

    /**
     * Prefers the click URL and falls back to the download link. For example, a null or ""
     * clickUrl returns downloadLink, which may itself be null.
     */
    @Override
    public String getTag() {
        return (clickUrl == null || clickUrl.isEmpty()) ? downloadLink : clickUrl;
    }

    /**
     * Returns the raw "imageid" value, not a built URL.
     */
    @Override
    public String getCode() {
        return imageId;
    }

    @Override
    public String getMessage() {
        return shareLink;
    }

    @Override
    public String getLabel() {
        return backFill;
    }

    @Override
    public boolean isOverridden() {
        return override;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return bannerItems;
    }

    public boolean isSingleImage() {
        return singleImage;
    }

    @Override
    public int getAdType() {
        return adTypeCode;
    }

    /**
     * Returns the ad code, which is set only for types 1 and 27. getCategoryName returns the
     * feed's "category" text.
     */
    @Override
    public String getCategory() {
        return adCode;
    }

    public String getCategoryName() {
        return category;
    }

    /**
     * Returns the built item URL, whose form depends on the type branch taken in parse and may be
     * rebuilt by resolveDeepLink.
     */
    @Override
    public String getDescription() {
        return url;
    }

    @Override
    public String getSection() {
        return caption;
    }


    @Override
    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Returns the derived layout code, not a list index.
     */
    @Override
    public int getPosition() {
        return layoutType;
    }

    @Override
    public int getType() {
        return type;
    }


    @Override
    public CharSequence getTitle() {
        return headline;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Any sortOrder of 0 or below, including the parse fallback of -1, returns defaultVal.
     */
    public int getWidthOrDefault(int defaultVal) {
        return sortOrder > 0 ? sortOrder : defaultVal;
    }

    @Override
    public ImageUrlData getImageData() {
        return thumbnailLarge;
    }

    @Override
    public ImageUrl getThumbnail() {
        return imageUrl;
    }

    @Override
    public int getPartyId() {
        return productId;
    }

    /**
     * Always returns null; nested banner content is exposed through getSubItems and the banner
     * getters instead.
     */
    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    @Override
    public void reset() {
    }

    /**
     * Consumes exactly one JSON object from the reader. It returns this, or null when "tn" maps to
     * type 0; in that case typeKey, type and layoutType have already been set on the discarded
     * instance. Keys with JSON null values and unknown keys are skipped. Values for keys handled
     * case-insensitively in the default branch are read only after every case-sensitive name fails
     * to match.
     */
    @Override
    public DorlaViaNewsListItem parse(JsonReader reader) throws IOException, JSONException, ParseException {

        reader.beginObject();

        // These locals hold raw values until the type is known, because which of them reach the
        // fields, and how they are combined into URLs, depends on the mapped type.
        String adCodeString= null;
        String backFill2String =null;
        String idString =null;

        String typeKey =null;
        String adTypeString =null;
        String headlineString=null;
        String langaugeString =null;

        String bgModeSting= null;

        String webUrlString =null;
        String dlString = null;

        String clString = null;
        String summaryString = null;
        String puString = null;
        String ytString = null;
        String sdString = null;

        String bgString = null;

        String htTypeValue = null;

        String titleString=null;

        String mwuString = null;
        String slString = null;

        // Kept local and copied into pubInfo after the loop, where it also fills pageUrl and
        // pageName when the feed left them empty.
        PubInfo pubInfoToCheck = null;

        // Stays false unless "isvdo" is exactly the lowercase string "true".
        boolean isVdo= false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Skipping nulls first means no reader call below can get a NULL token, and any field
            // named with a null value keeps its default.
            if (reader.peek() == JsonToken.NULL) {
                //ignore null
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "tn":
                    typeKey = reader.nextString();
                    break;
                case "hl":
                    headlineString = reader.nextString();
                    break;
                case "pu":
                    puString = reader.nextString();
                    break;
                case "imageid":
                    this.imageId = reader.nextString();
                    break;
                case "lang":
                    langaugeString = reader.nextString();
                    break;
                case "dm":
                    bgModeSting = reader.nextString();
                    break;
                case "wu":
                    // Also stored in the webUrl field, because the type-19 branch and combinedText
                    // read the field directly.
                    webUrlString = webUrl = reader.nextString();
                    break;
                case "dl":
                    dlString =  reader.nextString();
                    break;
                case "cl":
                    clString =  reader.nextString();
                    break;
                case "sd":
                    sdString = reader.nextString();
                    break;
                case "syn":
                    // A non-string "syn" value such as an object is skipped, so summaryString
                    // stays null.
                    if (reader.peek() == JsonToken.STRING) {
                        summaryString = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "m":
                    tagline = reader.nextString();
                    break;
                case "mwu":
                    mwuString = reader.nextString();
                    break;
                case "sl":
                    slString =  reader.nextString();
                    break;
                case "lid":
                    listId = reader.nextString();
                    break;
                case "bgGrStart":
                    bgGradientStart = reader.nextString();
                    break;
                case "bgGrEnd":
                    bgGradientEnd = reader.nextString();
                    break;
                case "titleColor":
                    titleColor = reader.nextString();
                    break;
                case "adtype":
                    adTypeString = reader.nextString();
                    break;
                case "override":
                    // Any string other than a case-insensitive "true", for example "yes" or "1",
                    // gives false.
                    override = "true".equalsIgnoreCase(reader.nextString());
                    break;
                case "adcode":
                    adCodeString = reader.nextString();
                    break;
                case "ctnBackFill":
                    backFill2String = reader.nextString();
                    break;
                case "pid":
                    productId = reader.nextInt();
                    break;
                case "isselected":
                    // This is a substring test, so "untrue" also counts as selected, while "True"
                    // does not.
                    selected = reader.nextString().contains("true");
                    break;
                case "caption":
                    caption = reader.nextString();
                    break;
                case "category":
                    category = reader.nextString();
                    break;
                case "text":
                    text = reader.nextString();
                    break;
                case "deeplink":
                    deepLink = reader.nextString();
                    break;
                case "local":
                    localName= reader.nextString();
                    break;
                case "ht_type" :
                    htTypeValue = reader.nextString();
                    break;
                case "id":
                    idString = reader.nextString();
                    break;
                case "bg":
                    bgString = reader.nextString();
                    break;
                case "pnu":
                    pageUrl = reader.nextString();
                    break;
                case "mAppItem":
                    readMicroAppItems(reader);
                    break;
                case "yt":
                    ytString = reader.nextString();
                    break;
                case "pn":
                    pageName = reader.nextString();
                    break;
                case "featuredBanners":
                    readFeaturedBanners(reader);
                    break;
                case "bannerItems":
                    readBannerItems(reader);
                    break;
                case "customBanner":
                    readCustomBanner(reader);
                    break;
                case "cimg":
                    readImageUrls(reader);
                    break;
                case "gvmItems":
                	readGvmItems(reader);
                	break;
                	
                case "gamesItems":
                	readGamesItems(reader);
                	break;
                	
                case "summary":
                    this.summury = new SummaryItem().parse(reader);
                    break;
                case "pubInfo":
                    pubInfoToCheck = new PubInfo().parse(reader);
                    break;
                case "moregallery" :
                    moreGallery =  reader.nextString().equalsIgnoreCase("true");
                    break;
                case "isvdo":
                    isVdo = "true".equals(reader.nextString());
                    break;
                case "rating":
                    try{
                        // An unparsable value such as "n/a" leaves rating null rather than 0.
                        rating = Float.parseFloat(reader.nextString());
                    }catch(Exception ex){
                        rating = null;
                    }
                    break;
                // Accepts both a JSON boolean and a case-insensitive "true" string.
                case "pinned":
                    if(reader.peek() == JsonToken.BOOLEAN){
                        pinned = reader.nextBoolean();
                    } else if (reader.peek() == JsonToken.STRING){
                        pinned = "true".equalsIgnoreCase(reader.nextString());
                    }
                    break;
                case "swipeEnabled":
                    if(reader.peek() == JsonToken.BOOLEAN){
                        swipeEnabled = reader.nextBoolean();
                    } else if (reader.peek() == JsonToken.STRING){
                        swipeEnabled = "true".equalsIgnoreCase(reader.nextString());
                    }
                    break;
                // Keys here are matched case-insensitively, so "Title" and "TITLE" behave like
                // "title".
                default:

                    if("title".equalsIgnoreCase(name)){
                        // Fills both locals. A later "hl" key replaces headlineString but not
                        // titleString, which only types 37, 40 and 77 read.
                        titleString = headlineString = reader.nextString();
                    } else if ("listgallery".equalsIgnoreCase(name)) {
                        listGallery = reader.nextString();
                    } else if ("data".equalsIgnoreCase(name)) {
                        // readImageData handles the string, object and other forms of this value.
                        readImageData(reader);
                    } else if ("videodata".equalsIgnoreCase(name) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                        try {
                            // The "videodata" key fills section, and "videodataitems" fills
                            // videoData. When the value is not an object, neither branch matches
                            // and the final else skips it.
                            this.section = new SECTION().parse(reader);
                        } catch (Exception e) {
                            RemoteLogger.printException(e);
                        }
                    } else if ("videodataitems".equalsIgnoreCase(name) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                        try {
                            this.videoData = new VideoData(urls).parse(reader);
                        } catch (Exception e) {
                            RemoteLogger.printException(e);
                        }
                    } else {
                        reader.skipValue();
                    }
            }
        }
        // After this point the reader sits just past the object, so the code below uses only
        // collected values and fields.
        reader.endObject();
        //map type and finalize data assignments
        int mappedTypeId = SectionTypeMapper.getTypeId(typeKey);
        this.typeKey = typeKey;
        this.type = mappedTypeId;
        // computeLayoutType runs before the type switch and reads imageUrls and compactMode, so
        // "cimg" and the mode flag must already be in place.
        computeLayoutType();
        if (mappedTypeId == 0) {
            return null;
        }
        // Each branch copies only the locals its type needs. Fields a branch leaves out keep their
        // defaults, so an ad item of type 1 has no uid, headline or url.
        switch (mappedTypeId) {
            // Ad slots take their ad code, parsed ad type and backfill, and nothing else from the
            // feed.
            case 1:
            case 27:
                this.adCode = adCodeString;
                this.adTypeCode = AdTypeParser.parse(adTypeString);
                backFill = backFill2String;
                break;
            case 37:
            case 40:
            case 77:
                // These types take their headline only from the "title" key, so an "hl" value
                // alone leaves headline null.
                this.headline = titleString;
                break;
            // Type 3 keeps the feed's web URL and adds the query parameter frmapp=yes instead of
            // building one from the id.
            case 3:
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.language = langaugeString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                this.url = UrlHelper.appendQueryParam(webUrlString, "frmapp", "yes");
                this.downloadLink = dlString;
                this.clickUrl = clString;
                this.synopsisDetailed = summaryString;
                break;
            case 4:
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.language = langaugeString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                // Type 4 builds a stream URL from the id and domain string, and is the only branch
                // that sets pubUrl and youtubeUrl.
                this.url = UrlHelper.buildStreamUrl(urls, idString, bgModeSting);
                this.downloadLink = dlString;
                this.synopsisDetailed = summaryString;
                this.pubUrl = puString;
                this.youtubeUrl = ytString;
                this.clickUrl = clString;
                break;
            case 6:
            case 24:
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                // Types 6 and 24 build an embed URL from the id, the "dm" domain and the "sd"
                // value, and do not copy the language.
                this.url = UrlHelper.buildEmbedUrl(urls, this.uid, bgModeSting, sdString);
                this.downloadLink = dlString;
                this.synopsisDetailed = summaryString;
                this.clickUrl = clString;
                break;
            case 7:
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.language = langaugeString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                this.url = UrlHelper.buildSectionUrl(urls, this.uid, bgModeSting, sdString);
                this.downloadLink = dlString;
                this.synopsisDetailed = summaryString;
                this.clickUrl = clString;
                break;
            case 8:
            case 16:
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.language = langaugeString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                // Only this branch stores the raw "dm" value in bgMode, so getBgMode is null for
                // other types.
                this.bgMode=  bgModeSting;
                this.url = UrlHelper.buildSummaryUrl(urls, idString, bgModeSting);
                this.uid = idString;
                this.downloadLink = dlString;
                this.synopsisDetailed = summaryString;
                this.clickUrl = clString;
                break;
            case 9:
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                // Type 9 passes the "bg" value instead of "sd" to its URL builder.
                this.url = UrlHelper.buildArticleUrl(urls, this.uid, bgModeSting, bgString);
                this.downloadLink = dlString;
                this.synopsisDetailed = summaryString;
                this.clickUrl = clString;
                break;
            case 19:
                //items with a web url but no deep link become type 20
                this.type = TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(webUrl) ? 20 : 19;
                this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                this.uid = idString;
                this.headline = headlineString;
                this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                // Without a "wu" value, url stays null for type 19, though share link and images
                // are still built.
                if (!TextUtils.isEmpty(webUrlString)) {
                    this.url = UrlHelper.appendQueryParam(webUrlString, "frmapp", "yes");
                }
                this.downloadLink = dlString;
                this.synopsisDetailed = summaryString;
                this.clickUrl = clString;
                break;
            // Types without their own branch build a tagged URL that also uses the "ht_type"
            // value, unless singleImage was set before parse.
            default: {
                this.uid = idString;
                if (!isSingleImage()) {
                    this.imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
                    this.thumbnail2 = ImageUrlFactory.create(buildSmallImageUrl());
                    this.thumbnailLarge = ImageUrlFactory.create(buildLargeImageUrl());
                    this.shareLink = UrlHelper.getBaseUrlFor(urls, bgModeSting);
                    this.url = UrlHelper.buildTaggedUrl(urls, this.uid, bgModeSting, sdString, htTypeValue);
                }
                this.headline = headlineString;
                this.language = langaugeString;
                this.downloadLink = dlString;
                this.clickUrl = clString;
                this.synopsisDetailed = summaryString;
            }
        }

        // Assigned after the switch, so every type, ads included, carries the "isvdo" flag.
        video = isVdo;

        // Values from "pnu" and "pn" win over the publication info, because the fallback applies
        // only when they are empty.
        pubInfo = pubInfoToCheck;
        if (pubInfoToCheck != null) {
            if (TextUtils.isEmpty(pageUrl))
                pageUrl = pubInfoToCheck.getPnu();
            if (TextUtils.isEmpty(pageName))
                pageName = pubInfoToCheck.getPn();
        }

        // Done after the switch, so a "lid" key, or a setListId call made before parse, always
        // feeds getWidthOrDefault.
        this.sortOrder = TextUtils2.parseIntOrDefault(listId, -1);
        // Uses the raw click and download strings, so the result does not depend on the type
        // branch.
        this.summaryText = joinNonEmpty(clString, dlString);
        // The first non-empty of tagline, "sl", "mwu" and the web URL, in that order, becomes
        // combinedText.
        this.combinedText = TextUtils2.firstNonEmpty(tagline, slString, mwuString, webUrl).toString();
        // release runs after the switch, so it sees whichever headline and synopsis the branch
        // chose.
        release();
        // Runs last, so a deep link can still replace the uid and url set above, or retype the
        // item.
        resolveDeepLink(sdString,htTypeValue);
        return this;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * Resolves with no "sd" or "ht_type" values, for callers that set a deep link after parse
     * through setDeepLink.
     */
    public void resolveDefaultDeepLink() {
        resolveDeepLink(null,null);
    }

    /**
     * Does nothing unless both the deep link and the source id are non-empty, or when the parser
     * returns null.
     */
    public void resolveDeepLink(String sdString,String htTypeValue) {
        if (TextUtils.isEmpty(deepLink) || TextUtils.isEmpty(sourceId))
            return;
        DeeplinkParser linkParser = new DeeplinkParser();
        DeeplinkData linkData = linkParser.parse(sourceId, this.deepLink);
        if (linkData != null) {
            int code = linkData.getTypeCode();
            // A channel deep link turns the item into type 31 with a fresh VideoData whose sort
            // order is 0 and whose channel carries the link's channel and section ids. type is set
            // directly here, so layoutType keeps the value computed in parse.
            if (code == 111 && linkData.getChannelType() == 101) {
                type = 31;
                videoData = new VideoData(urls);
                videoData.setSortOrder(0);
                ChannelModel channelModel = new ChannelModel();
                channelModel.setChannelId(linkData.getChannelId());
                channelModel.setExtraInfo(linkData.getSectionId());
                videoData.setChannel(channelModel);
                // Clearing the link means a second call returns at the guard instead of rebuilding
                // the channel.
                deepLink = null;
            } else if (code == 5) {
                // Code 5 keeps the type but replaces uid and url, using the link's domain in place
                // of the "dm" value.
                uid = linkData.getItemId();
                url = UrlHelper.buildTaggedUrl(urls, uid, linkData.getDomain(), sdString,htTypeValue);
            }
        }
    }

    /**
     * Must be called before parse to affect which banners readBannerItems keeps.
     */
    public void setMultiBannerMode(boolean multiBannerMode) {
        this.multiBannerMode = multiBannerMode;
    }

    /**
     * When true before parse, readBannerItems drops banner types 42 and 116.
     */
    public void setHideCarousel(boolean hideCarousel) {
        this.hideCarousel = hideCarousel;
    }

    public String getText() {
        return text;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getCombinedText() {
        return combinedText;
    }

    public SummaryItem getSummary() {
        return summury;
    }

    public ImageUrlData getThumbnailLarge() {
        return thumbnailLarge;
    }

    public String getLocalName() {
        return localName;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public ImageUrlData getThumbnailSmall() {
        return thumbnail2;
    }

    public ArrayList<ImageUrlData> getImageUrls() {
        return imageUrls;
    }

    public String getListGallery() {
        return listGallery;
    }

    public List<MicroAppListingItem> getMicroApps() {
        return microApps;
    }

    public URLS getUrls() {
        return urls;
    }

    public void setOverride(boolean override) {
        this.override = override;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Never returns null: a missing or empty tagline comes back as "".
     */
    public String getTagline() {
        return TextUtils.isEmpty(tagline) ? "" : tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    @Override
    public String getSlug() {
        return pageName;
    }

    public SECTION getSectionData() {
        return section;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    public boolean isMoreGallery() {
        return moreGallery;
    }

    /**
     * Unlike the direct assignments in parse and resolveDeepLink, this path always keeps
     * layoutType in step with the new type.
     */
    public void setType(int type) {
        this.type = type;
        this.computeLayoutType();
    }

    public String getTypeKey() {
        return typeKey;
    }

    public ArrayList<ImageBannerItem> getBannerImages() {
        return bannerImages;
    }

    public FeaturedBannerItem getFeaturedBanners() {
        return featuredBanners;
    }

    public boolean isVideo() {
        return video;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isPinned(){
        return pinned;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }


    public String getBgMode() {
        return bgMode;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getBgGradientStart() {
        return bgGradientStart;
    }

    public String getBgGradientEnd() {
        return bgGradientEnd;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSingleImage(boolean singleImage) {
        this.singleImage = singleImage;
    }

    @Override
    public String getSourceUrl() {
        return pageUrl;
    }

    public CustomBannerItem getCustomBanner() {
        return customBanner;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    /**
     * Returns the raw "lid" string, whose parsed form is sortOrder.
     */
    @Override
    public String getCaption() {
        return listId;
    }

    @Override
    public PubInfo getPubInfo() {
        return pubInfo;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Builds from the photo root with ListSmall sizing; parse stores the result in thumbnailLarge,
     * which getImageData and getThumbnailLarge return.
     */
    private ImageUrlConfig buildLargeImageUrl() {
        return new ImageUrlConfig(urls.photoUrl(), imageId, ImageSizeConfig.ListSmall.INSTANCE);
    }

    /**
     * Builds from the photo root with FullWidthDefault sizing; parse stores the result in
     * thumbnail2, which getThumbnailSmall returns.
     */
    private ImageUrlConfig buildSmallImageUrl() {
        return new ImageUrlConfig(urls.photoUrl(), imageId, ImageSizeConfig.FullWidthDefault.INSTANCE);
    }

    public void setTitle(CharSequence title) {
        this.headline = title;
    }

    /**
     * Two items are equal when uid, headline, imageId, adCode and url all match, with two nulls
     * counting as a match. For example, two ad items with the same ad code and no other fields
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof DorlaViaNewsListItem) {
            DorlaViaNewsListItem dObj = (DorlaViaNewsListItem) obj;
            // Because release turns the headline into a String, equal text compares equal even
            // when it came from different CharSequence objects.
            return Objects.equals(this.uid, dObj.uid) &&
                    Objects.equals(this.headline, dObj.headline) &&
                    Objects.equals(this.imageId, dObj.imageId) &&
                    Objects.equals(this.adCode, dObj.adCode) &&
                    Objects.equals(this.url, dObj.url);
        }
        return false;
    }

    /**
     * Hashes the same five fields as equals, in the same order, so equal items always have equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Objects.hashCode(uid);
        result = 31 * result + Objects.hashCode(headline);
        result = 31 * result + Objects.hashCode(imageId);
        result = 31 * result + Objects.hashCode(adCode);
        result = 31 * result + Objects.hashCode(url);
        return result;
    }

	public List<GVMListItem> getGvmItems() {
		return gvmItems;
	}
	
	public List<GamesListItem> getGamesItems() {
		return gamesItems;
	}
}
