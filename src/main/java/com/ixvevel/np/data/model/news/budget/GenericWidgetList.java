/*
 * Reads one widget-list object from a JsonReader into plain fields and exposes them through the
 * GenericListItem accessors, several of which return a fixed null or zero. parse walks the
 * object's keys once, skips any key whose value is JSON null, stores the known keys, and turns the
 * "items" array into a fresh list of nested entries, each parsed by the nested class. getType
 * derives its value on every call from the stored tn string through SectionTypeMapper, so changing
 * tn changes the reported type. Accessors return whatever the last parse left, which means null or
 * default values before parse has run.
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

public class GenericWidgetList implements GenericListItem, IJsonModel {

    private String id;
    private String wu;
    private CharSequence title;
    private String deeplink;
    private String nst;
    private int pid;
    private String dm;
    private String pn;
    private String tn;
    private String label;
    private String lid;
    private String hl;
    private String dpt;
    private String status;
    private String pnu;
    private boolean overridden;
    private String channelId;
    private ArrayList<GenericWidgetListItems> items;

    /**
     * The caption comes from the lid key, not from the title.
     */
    @Override
    public String getCaption() {
        return lid;
    }

    @Override
    public String getTag() {
        return null;
    }

    /**
     * The description comes from the wu key.
     */
    @Override
    public String getDescription() {
        return wu;
    }

    @Override
    public int getPosition() {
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
    public int getPartyId() {
        return pid;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getSection() {
        return label;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    public ArrayList<GenericWidgetListItems> getItems() {
        return items;
    }

    @Override
    public ImageUrl getThumbnail() {
        return null;
    }


    public String getTypeKey() {
        return tn;
    }

    @Override
    public void reset() {

    }

    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    /**
     * The source url is the pnu value.
     */
    @Override
    public String getSourceUrl() {
        return pnu;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getDeepLink() {
        return deeplink;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    /**
     * The id is not cached; it is recomputed from tn on each call, and the mapper receives null if
     * parse never saw a tn key.
     */
    @Override
    public int getType() {
        return SectionTypeMapper.getTypeId(tn);
    }

    @Override
    public String getUID() {
        return id;
    }

    /**
     * Fills this instance in place and returns it, so callers can chain new
     * GenericWidgetList().parse(reader); the reader must be positioned at the start of an object.
     */
    @Override
    public GenericWidgetList parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // nextString would throw on a null token, so null values are consumed here and the
            // matching field keeps its previous value.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (key) {
                case "dm":
                    dm = reader.nextString();
                    break;
                case "id":
                    id = reader.nextString();
                    break;
                case "channel_id":
                    channelId = reader.nextString();
                    break;
                case "wu":
                    wu = reader.nextString();
                    break;
                case "title":
                    title = reader.nextString();
                    break;
                case "deeplink":
                    deeplink = reader.nextString();
                    break;
                case "tn":
                    tn = reader.nextString();
                    break;
                case "nst":
                    nst = reader.nextString();
                    break;
                case "lid":
                    lid = reader.nextString();
                    break;
                case "pn":
                    pn = reader.nextString();
                    break;
                case "hl":
                    hl = reader.nextString();
                    break;
                case "pnu":
                    pnu = reader.nextString();
                    break;
                // nextInt also accepts a numeric string such as "12", but a non-integer value such
                // as "1.5" or "abc" throws out of parse.
                case "pid":
                    pid = reader.nextInt();
                    break;
                case "status":
                    status = reader.nextString();
                    break;
                case "dpt":
                    dpt = reader.nextString();
                    break;
                // Only text equal to true ignoring case sets the flag: "TRUE" gives true, while
                // "yes" or "1" gives false. A bare JSON boolean token is not a string, so
                // nextString would throw on it.
                case "override":
                    overridden = "true".equalsIgnoreCase(reader.nextString());
                    break;
                // A new list is built for each "items" key, so a repeated key replaces the earlier
                // list rather than adding to it. An empty array yields an empty list, while a
                // missing key leaves items null.
                case "items":
                    reader.beginArray();
                    ArrayList<GenericWidgetListItems> arrayList = new ArrayList<>();
                    while (reader.hasNext()) {
                        arrayList.add(new GenericWidgetListItems().parse(reader));
                    }
                    items = arrayList;
                    reader.endArray();
                    break;
                // Unknown keys are skipped with skipValue, which also consumes nested objects and
                // arrays, so the reader stays aligned for the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public String getMessage() {
        return dm;
    }

    @Override
    public String getSlug() {
        return pn;
    }

    /**
     * One entry of the items array; its parse reads only the hl and dl keys and skips everything
     * else, including nulls.
     */
    public static class GenericWidgetListItems implements IJsonModel {

        private String deepLink;
        private String headline;
        private int weight;

        /**
         * weight starts at 1, and no JSON key changes it.
         */
        public GenericWidgetListItems() {
            this.weight = 1;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getHeadline() {
            return headline;
        }

        /**
         * Like the outer parse, it returns this and expects the reader to be at the start of an
         * object, leaving it just past that object.
         */
        @Override
        public GenericWidgetListItems parse(JsonReader reader) throws IOException, ParseException {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();

                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                if ("hl".equals(key)) {
                    headline = reader.nextString();
                } else if ("dl".equals(key)) {
                    deepLink = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return this;
        }
    }
}
