/*
 * Parses a configuration object into an endpoint string, display texts and icons, a map of
 * AdTagValues keyed by tag name, and a list of country codes. Three nested objects are flattened
 * into this one model. The translation object fills three text fields. The tags and category
 * objects both feed the same map: one adds tags and the other adds categories to the entry for
 * each key. isUsable then reports whether the parsed result has both an api value and at least one
 * map entry.
 */
package com.ixvevel.np.data.model.adproduct;

import adtags.AdTagValues;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ValmeRoConfig implements IJsonModel {

    private String api;

    /**
     * Created eagerly and never replaced, so getTags never returns null. Entries from repeated
     * tags or category objects accumulate instead of being reset.
     */
    private Map<String, AdTagValues> tags = new HashMap<>();

    private String title;

    private String smallIcon;

    private String mediumIcon;

    private String moreText;

    private String moreTopText;

    private String discountText;

    /**
     * Stays null until an applicableCc array is read, and each such array replaces the previous
     * list.
     */
    private List<String> applicableCc;


    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("api".equals(name)) {
                api = reader.nextString();

            } else if ("title".equals(name)) {
                title = reader.nextString();

            } else if ("samllIcon".equals(name)) {
                smallIcon = reader.nextString();

            } else if ("mideumIcon".equals(name)) {
                mediumIcon = reader.nextString();

            } else if ("translation".equals(name)) {
                reader.beginObject();
                while (reader.hasNext()) {


                    String name2 = reader.nextName();

                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }

                    if ("moreText".equals(name2)) {
                        moreText = reader.nextString();

                    } else if ("discountText".equals(name2)) {
                        discountText = reader.nextString();
                    } else if ("moreTopText".equals(name2)) {
                        moreTopText = reader.nextString();
                    } else {
                        reader.skipValue();
                    }

                }
                reader.endObject();
            } else if ("tags".equals(name)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name2 = reader.nextName();

                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }

                    // Looks up or creates the entry, so a key seen in both tags and category ends
                    // up in one AdTagValues. For example, tags {"a":"x"} and category {"a":"y"}
                    // give one entry a, with x passed to addTag and y passed to addCategory.
                    AdTagValues tagValue = tags.get(name2);
                    if (null == tagValue) {
                        tagValue = new AdTagValues();
                        tags.put(name2, tagValue);
                    }

                    tagValue.addTag(reader.nextString());
                }
                reader.endObject();
            } else if ("category".equals(name)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name2 = reader.nextName();

                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }

                    AdTagValues tagValue = tags.get(name2);
                    if (null == tagValue) {
                        tagValue = new AdTagValues();
                        tags.put(name2, tagValue);
                    }

                    tagValue.addCategory(reader.nextString());
                }
                reader.endObject();
            } else if ("applicableCc".equals(name)) {
                reader.beginArray();
                applicableCc = new ArrayList<>();
                while (reader.hasNext()) {
                    String country = reader.nextString();
                    // Empty strings are dropped, so ["IN","","US"] yields a two-element list.
                    if (!TextUtils.isEmpty(country))
                        applicableCc.add(country);
                }
                reader.endArray();

            } else reader.skipValue();
        }
        reader.endObject();


        return this;
    }

    public String getApi() {
        return api;
    }

    public List<String> getApplicableCc() {
        return applicableCc;
    }

    public String getMediumIcon() {
        return mediumIcon;
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getMoreTopText() {
        return moreTopText;
    }


    public Map<String, AdTagValues> getTags() {
        return tags;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getMoreText() {
        return moreText;
    }

    /**
     * Needs a non-empty api and at least one map entry. An entry made only from category still
     * counts.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(api) && tags != null && tags.size() > 0;
    }
}
