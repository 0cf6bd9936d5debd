/*
 * Parses the breaking news response, whose item key holds a single entry, into a BreakingNewsItem
 * exposed through getItem. The entry's keys are compared against fixed names, and each recognised
 * value is stored as a string. The item also serves as a GenericItem, using its id as UID, its
 * headline as title and its web URL as tag. getItem returns null when the response has no non-null
 * item key.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericItem;

import java.io.IOException;
import java.text.ParseException;

public class BreakingNewsModel implements IJsonModel {

    private BreakingNewsItem item;

    public BreakingNewsItem getItem() {
        return item;
    }

    @Override
    public BreakingNewsModel parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("item".equals(name)) {
                // new BreakingNewsItem() here is bound to this model instance, so the item holds a
                // reference to the BreakingNewsModel that parsed it.
                this.item = new BreakingNewsItem().parse(reader);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        return this;
    }

    /**
     * An inner, non-static class: each instance needs an enclosing BreakingNewsModel instance,
     * which parse supplies implicitly by constructing it from inside the outer model.
     */
    public class BreakingNewsItem implements GenericItem, IJsonModel {

        private String id, dm, headline, dl, webUrl, status, ew, tn, pn, dl2, lid, pid;

        public String getDl2() {
            return dl2;
        }

        public String getEw() {
            return ew;
        }

        public String getLid() {
            return lid;
        }

        public String getStatus() {
            return status;
        }

        public String getTn() {
            return tn;
        }

        @Override
        public String getUID() {
            return id;
        }

        public String getHeadline() {
            return headline;
        }

        @Override
        public CharSequence getTitle() {
            // The title is the headline exactly as received; no HTML conversion is applied, unlike
            // the photo story headline.
            return headline;
        }

        @Override
        public String getTag() {
            // The tag is the web URL, taken from the weburl key.
            return webUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getDm() {
            return dm;
        }

        public String getPn() {
            return pn;
        }

        @Override
        public BreakingNewsItem parse(JsonReader reader) throws IOException, ParseException {
            reader.beginObject();

            while (reader.hasNext()) {
                String name = reader.nextName();

                // A null value is skipped, so the matching field keeps null and its getter returns
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if ("id".equals(name)) {
                    this.id = reader.nextString();
                } else if ("dm".equals(name)) {
                    this.dm = reader.nextString();
                } else if ("hl".equals(name)) {
                    this.headline = reader.nextString();
                } else if ("dl".equals(name)) {
                    this.dl = reader.nextString();
                } else if ("weburl".equals(name)) {
                    this.webUrl = reader.nextString();
                } else if ("Status".equals(name)) {
                    // Names are compared with equals, so case matters. The status comes only from
                    // Status with a capital S, and the URL only from weburl in lower case.
                    this.status = reader.nextString();
                } else if ("ew".equals(name)) {
                    this.ew = reader.nextString();
                } else if ("tn".equals(name)) {
                    tn = reader.nextString();
                } else if ("tn".equals(name)) {
                    tn = reader.nextString();
                } else if ("tn".equals(name)) {
                    tn = reader.nextString();
                } else if ("pn".equals(name)) {
                    pn = reader.nextString();
                } else if ("dl".equals(name)) {
                    dl2 = reader.nextString();
                } else if ("lid".equals(name)) {
                    lid = reader.nextString();
                } else if ("pid".equals(name)) {
                    pid = reader.nextString();
                } else {
                    // Unknown keys are skipped whole, including any nested object or array, so the
                    // loop stays on name/value boundaries.
                    reader.skipValue();
                }
            }

            reader.endObject();

            return this;
        }
    }
}
