/*
 * Builds one header entry of a budget widget from a JSON object and exposes it through the
 * GenericListItem accessors. parse reads the object key by key into fields, skipping null values
 * and unknown keys, and then calls release, which replaces the title with what UrlHelper.fromHtml
 * returns. reset instead sends the title through UrlHelper.toHtmlString, so the title's form
 * depends on which of the two ran last. getType derives its value from the "tn" key through
 * SectionTypeMapper.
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

public class BudgetHeaderModel implements GenericListItem, IJsonModel {
    /**
     * CharSequence rather than String because release and reset store whatever UrlHelper returns
     * in place of the parsed text.
     */
    private CharSequence title;
    private String status;
    private String department;
    private String storyType;
    private String headline;
    private String webUrl;
    private String id;
    private String lid;
    private String pn;
    private String pnu;
    private boolean overridden;
    private String section;
    private String deepLink;
    private int pid;
    private String dm;
    private String templateName;
    private String channelId;

    /**
     * The GenericListItem getters read parsed keys: caption from "lid", description from "wu",
     * source URL from "pnu", slug from "pn", message from "dm" and UID from "id".
     */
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

    public String getHeadline() {
        return this.headline;
    }

    public String getDepartment() {
        return this.department;
    }

    public String getStoryType() {
        return this.storyType;
    }

    public String getTemplateName() {
        return this.templateName;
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
    public BudgetHeaderModel parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The null check runs before any name match, so nextString and nextInt are never
            // called on a JSON null.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("title".equals(name)) {
                this.title = reader.nextString();
            } else if ("hl".equals(name)) {
                this.headline = reader.nextString();
            } else if ("status".equals(name)) {
                this.status = reader.nextString();
            } else if ("dpt".equals(name)) {
                this.department = reader.nextString();
            } else if ("nst".equals(name)) {
                this.storyType = reader.nextString();
            } else if ("wu".equals(name)) {
                this.webUrl = reader.nextString();
            } else if ("dm".equals(name)) {
                this.dm = reader.nextString();
            } else if ("tn".equals(name)) {
                this.templateName = reader.nextString();
            } else if ("id".equals(name)) {
                this.id = reader.nextString();
            } else if ("channel_id".equals(name)) {
                this.channelId = reader.nextString();
            } else if ("lid".equals(name)) {
                this.lid = reader.nextString();
            } else if ("pn".equals(name)) {
                this.pn = reader.nextString();
            } else if ("pnu".equals(name)) {
                this.pnu = reader.nextString();
            } else if ("override".equals(name)) {
                // Any string other than "true" in some letter case, such as "yes" or "1", sets
                // false.
                this.overridden = "true".equalsIgnoreCase(reader.nextString());
            } else if ("deeplink".equals(name)) {
                this.deepLink = reader.nextString();
            } else if ("pid".equals(name)) {
                // nextInt also accepts a quoted number such as "42"; text that is not an int makes
                // parse throw.
                this.pid = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        // Runs once after every key is read, so the title is converted wherever "title" sat in the
        // object; if no title arrived, fromHtml receives null.
        release();
        reader.endObject();
        return this;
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
        return this.title;
    }

    @Override
    public int getType() {
        // When "tn" was absent or null, SectionTypeMapper receives null.
        return SectionTypeMapper.getTypeId(this.templateName);
    }

    @Override
    public String getUID() {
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

    /**
     * Each call converts the current title again, so calling reset or release twice runs the
     * conversion on already converted text.
     */
    @Override
    public void reset() {
        this.title = UrlHelper.toHtmlString(this.title);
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
        this.title = UrlHelper.fromHtml(this.title);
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
