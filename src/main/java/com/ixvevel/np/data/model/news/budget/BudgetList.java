/*
 * Reads the list section of a budget widget: the same header-style keys as the header model plus
 * an "items" array of headline and detail pairs. parse walks the object once, building a
 * BudgetListItems for each array element and storing the finished list only after the array
 * closes. Unlike the header model, parse never calls release, and both reset and release are
 * empty, so the title stays exactly as read. getItems returns the stored list itself, so callers
 * share it with this object.
 */
package com.ixvevel.np.data.model.news.budget;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import app.sections.SectionTypeMapper;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BudgetList implements GenericListItem, IJsonModel {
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
     * Null until an "items" key with a non-null array is parsed; an empty array gives an empty
     * list, so callers must handle both.
     */
    private ArrayList<BudgetListItems> items;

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

    public ArrayList<BudgetListItems> getItems() {
        return this.items;
    }

    @Override
    public BudgetList parse(JsonReader json) throws IOException, ParseException {
        json.beginObject();
        while (json.hasNext()) {
            String name = json.nextName();
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
            } else if ("items".equals(name)) {
                // Each element must itself be an object, because BudgetListItems.parse begins with
                // beginObject; a bare string in the array makes parse throw.
                json.beginArray();
                ArrayList<BudgetListItems> itmsList = new ArrayList<>();
                while (json.hasNext()) {
                    itmsList.add(new BudgetListItems().parse(json));
                }
                // Assigned after the loop, so if any element throws, items keeps its previous
                // value rather than a partial list.
                this.items = itmsList;
                json.endArray();
            } else if ("title".equals(name)) {
                this.title = json.nextString();
            } else if ("hl".equals(name)) {
                this.headline = json.nextString();
            } else if ("status".equals(name)) {
                this.status = json.nextString();
            } else if ("dpt".equals(name)) {
                this.department = json.nextString();
            } else if ("nst".equals(name)) {
                this.storyType = json.nextString();
            } else if ("wu".equals(name)) {
                this.webUrl = json.nextString();
            } else if ("dm".equals(name)) {
                this.dm = json.nextString();
            } else if ("tn".equals(name)) {
                this.templateName = json.nextString();
            } else if ("channel_id".equals(name)) {
                this.channelId = json.nextString();
            } else if ("id".equals(name)) {
                this.id = json.nextString();
            } else if ("lid".equals(name)) {
                this.lid = json.nextString();
            } else if ("pn".equals(name)) {
                this.pn = json.nextString();
            } else if ("pnu".equals(name)) {
                this.pnu = json.nextString();
            } else if ("deeplink".equals(name)) {
                this.deepLink = json.nextString();
            } else if ("override".equals(name)) {
                // Only the string "true", ignoring case, sets the flag; "false", "1" or an empty
                // string clear it.
                this.overridden = "true".equalsIgnoreCase(json.nextString());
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
        return this.title;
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
    public String getMessage() {
        return this.dm;
    }

    @Override
    public String getSlug() {
        return this.pn;
    }

    /**
     * Empty, so the title keeps its parsed form; nothing here is converted in either direction.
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
    public void release() {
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
     * One row of the list, holding the "hl" and "dl" values. Static, so it is created without a
     * BudgetList instance.
     */
    public static class BudgetListItems implements IJsonModel {
        private String headline;
        private String detail;
        /**
         * Starts at 1 and is never set by parse; only setType changes it, so each parsed row
         * reports 1 until a caller assigns another value.
         */
        private int type = 1;

        public String getDetail() {
            return this.detail;
        }

        public String getHeadline() {
            return this.headline;
        }

        @Override
        public BudgetListItems parse(JsonReader json) throws IOException, ParseException {
            json.beginObject();
            while (json.hasNext()) {
                String name = json.nextName();
                if (json.peek() == JsonToken.NULL) {
                    json.skipValue();
                } else if ("hl".equals(name)) {
                    this.headline = json.nextString();
                } else if ("dl".equals(name)) {
                    this.detail = json.nextString();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
            return this;
        }

        public void setType(int typeBoard) {
            this.type = typeBoard;
        }

        public int getType() {
            return this.type;
        }
    }
}
