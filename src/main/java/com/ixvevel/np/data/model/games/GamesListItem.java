/*
 * Reads one game entry from JSON and presents it as a generic list item. Plain fields are stored
 * as read. "assets" holds a JSON object inside a string, which is re-parsed through GameAsset to
 * get image URLs. The type id is worked out from "tn" only after the object is closed, and the ad
 * fields are then kept only for types 1 and 27. Many interface getters return fixed values, and
 * several map to fields whose names differ from the getter.
 */
package com.ixvevel.np.data.model.games;

import ads.AdTypeParser;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import app.sections.SectionTypeMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.RemoteLogger;

public class GamesListItem implements GenericListItem, IJsonModel {
    private String uid;
    private String code;
    private String url;
    private String title;

    /**
     * Set from "tn" by SectionTypeMapper.getTypeId at the end of parse; getPosition also returns
     * it.
     */
    private int type;
    private ImageUrl image;
    private ImageUrlData imageData;
    /**
     * Holds the raw "tn" string and is returned by getTypeKey, not by getThumbnail.
     */
    private String thumbnail;
    private String description;
    private String source;
    private String coverTinyUrl;

    private boolean featured;
    private boolean portrait;
    private boolean top;
    private boolean banner;
    /**
     * Set only for types 1 and 27; forced to 1 when a back-fill value is present.
     */
    private int adType;
    private String adCode;
    private String backFill;
    private String slug;
    @Override
    public void reset() {

    }

    @Override
    public void release() {

    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getCategory() {
        // Returns the ad code, which GAMES requires to be non-empty for types 1 and 27.
        return adCode;
    }

    @Override
    public String getLabel() {
        // Returns the back-fill value, which is kept only for types 1 and 27.
        return backFill;
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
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
    public String getDescription() {
        return null;
    }

    @Override
    public String getUID() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getSlug() {
        return null;
    }

    @Override
    public String getSection() {
        return null;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public boolean isTop() {
        return top;
    }

    @Override
    public String getCaption() {
        return null;
    }


    @Override
    public ImageUrl getThumbnail() {
        // Returns the brick image built from "assets", or null if no asset string was read.
        return image;
    }

    public String getGameDescription() {
        return description;
    }

    public String getTypeKey() {
        return thumbnail;
    }

    public String getShareText() {
        // Returns the "sl" value. getSlug returns null, so callers that need it must use this
        // method.
        return slug;
    }

    public String getSource() {
        return source;
    }

    @Override
    public ImageUrlData getImageData() {
        return imageData;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public int getPosition() {
        return type;
    }

    @Override
    public int getPartyId() {
        return 0;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public boolean isOverridden() {
        return false;
    }

    public String getCoverTinyUrl() {
        return coverTinyUrl;
    }

    @Override
    public GamesListItem parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();

        // These values are held in locals because whether they are kept depends on the type, which
        // is known only after the loop.
        String tn = null, ctnBackFill = null, adtype = null, adcode = null;
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {
                switch (fieldName) {
                    case "id":
                        uid = reader.nextString();
                        break;
                    case "url":
                        url = reader.nextString();
                        break;
                    case "portrait":
                        portrait = reader.nextBoolean();
                        break;
                    case "featured":
                        featured = reader.nextBoolean();
                        break;
                    case "top":
                        top = reader.nextBoolean();
                        break;
                    case "src":
                        source = reader.nextString();
                        break;
                    case "assets":
                        try {
                            // A non-string "assets" value is skipped; this break leaves the
                            // switch, not the loop.
                            if(reader.peek() != JsonToken.STRING){
                                reader.skipValue();
                                break;
                            }
                            String value = reader.nextString();
                            if(!TextUtils.isEmpty(value) ){
                                // The string is parsed into a JSONObject and serialized again,
                                // then read through a fresh JsonReader so GameAsset can use the
                                // same streaming parse as the rest.
                                JSONObject jsonObject=new JSONObject(value);
                                InputStream targetStream = new ByteArrayInputStream(jsonObject.toString().getBytes());
                                InputStreamReader inputReader = new InputStreamReader(targetStream);
                                JsonReader reader1 = new JsonReader(inputReader);
                                GameAsset ga=(GameAsset) new GameAsset().parse(reader1);
                                if(ga!=null){
                                    // The brick URL becomes the thumbnail with zero width and
                                    // height, and all three URLs go into imageData.
                                    image = new ImageUrl(ga.getBrickUrl(), 0, 0, null);
                                    coverTinyUrl=ga.getCoverTinyUrl();
                                    imageData=new ImageUrlData(ga.getBrickUrl(),ga.getCoverTinyUrl(),ga.getCoverUrl());
                                }
                            }
                        } catch(ParseException | JSONException e) {
                            // A bad asset string is logged and the other fields keep being read.
                            // IOException is not caught here and passes up to the caller.
                            RemoteLogger.printException(e);
                        }
                        break;
                    case "tn":
                        tn = reader.nextString();
                        break;
                    case "ctnBackFill":
                        ctnBackFill = reader.nextString();
                        break;
                    case "adtype":
                        adtype = reader.nextString();
                        break;
                    case "adcode":
                        adcode = reader.nextString();
                        break;
                    case "code":
                        code = reader.nextString();
                        break;
                    case "desc":
                        description = reader.nextString();
                        break;
                    case "name":
                        title = reader.nextString();
                        break;
                    case "isBanner":
                        banner = reader.nextBoolean();
                        break;
                    case "sl":
                        this.slug = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }

        reader.endObject();
        // Uses "tn" after every key is read, so its position in the object does not matter. A
        // missing "tn" passes null to the mapper.
        type = SectionTypeMapper.getTypeId(tn);
        if (type == 1 || type == 27) {
            this.adCode = adcode;
            this.adType = AdTypeParser.parse(adtype);
            this.backFill = ctnBackFill;
            // A non-empty back-fill overrides the parsed ad type. For example, type 27 with adtype
            // "x" and ctnBackFill "abc" gives adType 1.
            if (!TextUtils.isEmpty(ctnBackFill)) {
                adType = 1;
            }
        }
        this.thumbnail = tn;

        return this;
    }
}
