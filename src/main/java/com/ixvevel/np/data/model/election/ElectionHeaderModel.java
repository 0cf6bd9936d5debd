/*
 * Reads one election header item from a JSON object whose keys are mostly short codes, and
 * presents it through GenericListItem. Each code is mapped to a field in parse. The numeric codes
 * "dpt" and "nst" arrive as text and go through Integer.parseInt, while "pid" is read with
 * nextInt. Most GenericListItem accessors return a fixed null or 0, so parsed values reach callers
 * only through the accessors that read a field, and getType derives its value from the "tn" text
 * on every call.
 */
package com.ixvevel.np.data.model.election;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import app.sections.SectionTypeMapper;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class ElectionHeaderModel implements GenericListItem, IJsonModel{
    private String title;
    private String highlight;
    private String subtitle;
    private String status;
    private String uid;
    private int  displayPosition;
    /**
     * Starts at 0 and stays there unless "nst" is present and non-null.
     */
    private int  nameStyle=0;
    private boolean    overridden;

    private  String  typeName;
    private  String  description;
    private  String  webUrl;

    private  String  deepLink;

    private  String  nameMajorityMark;
    private  String  channelId;

    /**
     * Read from "pid" and returned by getPartyId; defaults to 0.
     */
    private   int  partyId;

    @Override
    public String getCaption() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getPosition() {
        // Returns 0 regardless of "dpt"; the parsed position is available only through
        // getDisplayPosition.
        return 0;
    }

    @Override
    public boolean isOverridden() {
        return overridden;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getSection() {
        return null;
    }

    @Override
    public int getPartyId() {
        return partyId;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitleText() {
        return title;
    }

    public String getNameMajorityMark() {
        return nameMajorityMark;
    }




    public ElectionHeaderModel() {

    }


    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    public  int getNameStyle(){
        return nameStyle;
    }




    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }



    @Override
    public ElectionHeaderModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }



            if ("title".equals(name)) {
                this.title = jp.nextString();
                continue;
            }

            if ("hl".equals(name)) {
                this.highlight = jp.nextString();
                continue;
            }


            if ("subtitle".equals(name)) {
                this.subtitle = jp.nextString();
                continue;
            }


            if ("status".equals(name)) {
                this.status = jp.nextString();
                continue;
            }



            if ("tn".equals(name)) {
                this.typeName = jp.nextString();
                continue;
            }

            // webUrl is exposed only through getWebUrl, not through getSourceUrl, which returns
            // null.
            if ("wu".equals(name)) {
                this.webUrl = jp.nextString();
                continue;
            }

            // The "dm" text becomes the description, which getMessage returns while getDescription
            // returns null.
            if ("dm".equals(name)) {
                this.description = jp.nextString();
                continue;
            }

            if ("id".equals(name)) {
                uid = jp.nextString();
                continue;
            }

            if ("channel_id".equals(name)) {
                this.channelId = jp.nextString();
                continue;
            }

            if ("dpt".equals(name)) {
                // Integer.parseInt on the text accepts 3 or "3" alike; a non-numeric value throws
                // NumberFormatException and aborts the whole parse.
                this.displayPosition = Integer.parseInt(jp.nextString());
                continue;
            }

            if ("nst".equals(name)) {
                this.nameStyle = Integer.parseInt(jp.nextString());
                continue;
            }

            // nextString accepts a string or number token, so "TRUE" gives true, "yes" or 1 gives
            // false, and a JSON true literal throws IllegalStateException.
            if("override".equals(name)){
                this.overridden = "true".equalsIgnoreCase(jp.nextString());
                continue;
            }

            if ("deeplink".equals(name)) {
                this.deepLink = jp.nextString();
                continue;
            }

            if ("name_majority_mark".equals(name)) {
                this.nameMajorityMark = jp.nextString();
                continue;
            }

            if ("pid".equals(name)) {
                // Unlike "dpt", this uses nextInt, which needs a number or a numeric string and
                // throws NumberFormatException otherwise.
                this.partyId  =  jp.nextInt();
                continue;
            }




            // Any other key's value is consumed whole, including nested objects.
            jp.skipValue();
        }
        // release is empty in this class, so calling it before endObject does not touch the
        // reader.
        release();
        jp.endObject();
        return this;
    }


    /**
     * Empty override; parsed fields are not cleared.
     */
    @Override
    public void reset() {

    }


    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public int getType() {
        // Recomputed from typeName on each call through SectionTypeMapper.getTypeId; typeName is
        // null when "tn" was missing or null.
        return SectionTypeMapper.getTypeId(typeName);
    }

    @Override
    public String getUID() {
        return uid;
    }

    @Override
    public ImageUrl getThumbnail() {
        return null;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public CharSequence getTitle() {
        return null;
    }


    /**
     * The "dpt" value, or 0 when it was absent.
     */
    public  int  getDisplayPosition(){
        return displayPosition;
    }

    public  String  getTypeName() {
        return typeName;
    }

    @Override
    public String getMessage() {
        return description;
    }

    @Override
    public String getSlug() {
        return null;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
