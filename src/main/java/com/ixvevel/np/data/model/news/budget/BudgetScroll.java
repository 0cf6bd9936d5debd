/*
 * Parses the scroll section of a budget widget: left and right headlines, a centre text, and an
 * "items" array of entries with a headline, image id, direction, percentage and colour. parse
 * fills the fields in one pass and builds one BudgetScrollListItem per array element. It never
 * calls this class's release, so the three texts stay as read until a caller runs release or
 * reset. release runs the three texts through UrlHelper.fromHtml and reset through
 * UrlHelper.toHtmlString, while getTitle returns null.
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
import java.util.ArrayList;
import java.util.List;

public class BudgetScroll implements GenericListItem, IJsonModel {
    private CharSequence leftHeadline;
    private CharSequence rightHeadline;
    private CharSequence centreText;
    /**
     * Null unless an "items" array was parsed; an empty array leaves an empty list. getItems
     * returns this same list object.
     */
    private ArrayList<BudgetScrollListItem> items;
    private String pn;
    private String pnu;
    private boolean overridden;
    private String templateName;
    private String webUrl;
    private String id;
    private String channelId;
    private String section;
    private String deepLink;
    private String dm;
    private String lid;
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

    public ArrayList<BudgetScrollListItem> getItems() {
        return this.items;
    }

    public CharSequence getCentreText() {
        return this.centreText;
    }

    public CharSequence getLeftHeadline() {
        return this.leftHeadline;
    }

    public CharSequence getRightHeadline() {
        return this.rightHeadline;
    }

    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return this.pnu;
    }

    /**
     * Narrows the return type to String and returns null, since no title key is parsed for this
     * section.
     */
    @Override
    public String getTitle() {
        return null;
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
    public int getType() {
        return SectionTypeMapper.getTypeId(this.templateName);
    }

    @Override
    public String getUID() {
        return this.id;
    }

    @Override
    public BudgetScroll parse(JsonReader json) throws IOException, ParseException {
        json.beginObject();
        while (json.hasNext()) {
            String name = json.nextName();
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
            } else if ("lefthl".equals(name)) {
                this.leftHeadline = json.nextString();
            } else if ("righthl".equals(name)) {
                this.rightHeadline = json.nextString();
            } else if ("centreText".equals(name)) {
                this.centreText = json.nextString();
            } else if ("tn".equals(name)) {
                this.templateName = json.nextString();
            } else if ("wu".equals(name)) {
                this.webUrl = json.nextString();
            } else if ("id".equals(name)) {
                this.id = json.nextString();
            } else if ("dm".equals(name)) {
                this.dm = json.nextString();
            } else if ("channel_id".equals(name)) {
                this.channelId = json.nextString();
            } else if ("lid".equals(name)) {
                this.lid = json.nextString();
            } else if ("items".equals(name)) {
                // Each element must be an object, as BudgetScrollListItem.parse begins with
                // beginObject; any other element makes parse throw.
                json.beginArray();
                ArrayList<BudgetScrollListItem> itmsList = new ArrayList<>();
                while (json.hasNext()) {
                    // BudgetScrollListItem is an inner class, so each entry created here is tied
                    // to this BudgetScroll instance.
                    itmsList.add(new BudgetScrollListItem().parse(json));
                }
                // Stored only after the whole array is read; a failing element leaves items as it
                // was.
                this.items = itmsList;
                json.endArray();
            } else if ("pn".equals(name)) {
                this.pn = json.nextString();
            } else if ("pnu".equals(name)) {
                this.pnu = json.nextString();
            } else if ("override".equals(name)) {
                // Only "true" in any letter case sets the flag; every other string clears it.
                this.overridden = "true".equalsIgnoreCase(json.nextString());
            } else if ("deeplink".equals(name)) {
                this.deepLink = json.nextString();
            } else if ("pid".equals(name)) {
                this.pid = json.nextInt();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return this;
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
        // The three texts are converted independently; a text that was never parsed is passed to
        // toHtmlString as null.
        this.leftHeadline = UrlHelper.toHtmlString(this.leftHeadline);
        this.rightHeadline = UrlHelper.toHtmlString(this.rightHeadline);
        this.centreText = UrlHelper.toHtmlString(this.centreText);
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
        // Not called by parse, so the three texts are converted only when a caller runs this; a
        // second call converts already converted text again.
        this.leftHeadline = UrlHelper.fromHtml(this.leftHeadline);
        this.rightHeadline = UrlHelper.fromHtml(this.rightHeadline);
        this.centreText = UrlHelper.fromHtml(this.centreText);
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

    /**
     * One entry of the scroll strip. Not static, so it can only be created through a BudgetScroll
     * instance, as parse does.
     */
    public class BudgetScrollListItem implements IJsonModel {
        private String headline;
        private String imageId;
        private String direction;
        private String percentage;
        private String color;

        public String getDirection() {
            return this.direction;
        }

        public String getHeadline() {
            return this.headline;
        }

        @Override
        public BudgetScrollListItem parse(JsonReader json) throws IOException, ParseException {
            json.beginObject();
            while (json.hasNext()) {
                String name = json.nextName();
                if (json.peek() == JsonToken.NULL) {
                    json.skipValue();
                } else if ("hl".equals(name)) {
                    this.headline = json.nextString();
                } else if ("imageId".equals(name)) {
                    this.imageId = json.nextString();
                } else if ("direction".equals(name)) {
                    this.direction = json.nextString();
                } else if ("percentage".equals(name)) {
                    this.percentage = json.nextString();
                } else if ("color".equals(name)) {
                    this.color = json.nextString();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
            // release is empty for this entry, so this call leaves every field as parsed.
            release();
            return this;
        }

        @Override
        public void release() {
        }

        public String getImageId() {
            return this.imageId;
        }
    }
}
