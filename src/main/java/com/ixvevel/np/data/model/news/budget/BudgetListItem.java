/*
 * Parses one grid cell of a budget widget from a JSON object and exposes it as a GenericListItem
 * whose title is the "hl" headline. parse reads every known key, skips nulls and unknown keys,
 * closes the object and then calls release, which replaces the headline with what
 * UrlHelper.fromHtml returns. reset applies UrlHelper.toHtmlString to the headline instead.
 * getType passes the "tn" template name to SectionTypeMapper.
 */
package com.ixvevel.np.data.model.news.budget;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import app.sections.SectionTypeMapper;

import app.embed.UrlHelper;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class BudgetListItem implements GenericListItem, IJsonModel {
    private String id;
    private String uid;
    /**
     * CharSequence so release and reset can store what UrlHelper returns in place of the raw "hl"
     * string.
     */
    private CharSequence headline;
    private String imageId;
    private String detail;
    private String pn;
    private String pnu;
    private boolean overridden;
    private String deepLink;
    private String templateName;
    private String adCode;
    private String webUrl;
    private String dm;
    private String sd;
    private String sectionName;
    private String lu;
    private String channelId;
    private String lid;
    private String section;
    private int pid;

    @Override
    public String getCaption() {
        return this.lid;
    }

    @Override
    public String getDescription() {
        return this.webUrl;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public boolean isOverridden() {
        return this.overridden;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getSection() {
        return this.section;
    }

    @Override
    public int getPartyId() {
        return this.pid;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    @Override
    public BudgetListItem parse(JsonReader json) throws IOException, ParseException {
        json.beginObject();
        while (json.hasNext()) {
            String name = json.nextName();
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
            } else if ("id".equals(name)) {
                this.id = json.nextString();
            } else if ("uid".equals(name)) {
                this.uid = json.nextString();
            } else if ("hl".equals(name)) {
                this.headline = json.nextString();
            } else if ("imageid".equals(name)) {
                // Matches the lowercase key "imageid"; keys are compared exactly, so "imageId"
                // falls through to skipValue.
                this.imageId = json.nextString();
            } else if ("dl".equals(name)) {
                this.detail = json.nextString();
            } else if ("tn".equals(name)) {
                this.templateName = json.nextString();
            } else if ("adcode".equals(name)) {
                this.adCode = json.nextString();
            } else if ("wu".equals(name)) {
                this.webUrl = json.nextString();
            } else if ("dm".equals(name)) {
                this.dm = json.nextString();
            } else if ("sd".equals(name)) {
                this.sd = json.nextString();
            } else if ("sectionName".equals(name)) {
                this.sectionName = json.nextString();
            } else if ("lu".equals(name)) {
                this.lu = json.nextString();
            } else if ("channel_id".equals(name)) {
                this.channelId = json.nextString();
            } else if ("lid".equals(name)) {
                this.lid = json.nextString();
            } else if ("pn".equals(name)) {
                this.pn = json.nextString();
            } else if ("pnu".equals(name)) {
                this.pnu = json.nextString();
            } else if ("override".equals(name)) {
                this.overridden = "true".equalsIgnoreCase(json.nextString());
            } else if ("deeplink".equals(name)) {
                this.deepLink = json.nextString();
            } else if ("pid".equals(name)) {
                // Accepts a number or a numeric string such as "7"; anything else makes nextInt
                // throw and parse fail.
                this.pid = json.nextInt();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        // Called once per parse, after endObject; release is not given the reader, so its place
        // relative to endObject does not change what is read.
        release();
        return this;
    }

    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return this.pnu;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getDeepLink() {
        return this.deepLink;
    }

    @Override
    public CharSequence getTitle() {
        // After parse this is the release-converted "hl" value, or what fromHtml returns for null
        // when "hl" was missing.
        return this.headline;
    }

    @Override
    public int getType() {
        return SectionTypeMapper.getTypeId(this.templateName);
    }

    @Override
    public String getUID() {
        // Returns the "id" value; the separately parsed "uid" value is not what this returns.
        return this.id;
    }

    @Override
    public String getMessage() {
        return this.dm;
    }

    @Override
    public String getSlug() {
        return this.pn;
    }

    @Override
    public void reset() {
        // Converts the current headline each time it is called, so repeated calls stack
        // conversions.
        this.headline = UrlHelper.toHtmlString(this.headline);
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
    public void release() {
        this.headline = UrlHelper.fromHtml(this.headline);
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
}
