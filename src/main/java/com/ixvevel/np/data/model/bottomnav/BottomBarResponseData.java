/*
 * Reads a bottom-bar JSON object into a language code and a list of SECTION entries, skipping null
 * values and unknown keys. The two setters must be called before parse, because parse copies
 * sectionBaseUrl and sectionSource into every SECTION it creates. Setting them afterwards changes
 * nothing already parsed.
 */
package com.ixvevel.np.data.model.bottomnav;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.sections.SECTION;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BottomBarResponseData implements IJsonModel {
    /**
     * Null until a non-null "bottomBarSections" array is read; an empty array gives an empty list.
     */
    private List<SECTION> sections;
    private int language;


    private   String sectionBaseUrl;
    private   String sectionSource;

    public BottomBarResponseData() {
    }





    @Override
    public IJsonModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }


            // This key match is case-sensitive, unlike "bottomBarSections" below; a missing or
            // null "lang" leaves language at 0.
            if ("lang".equals(name)) {
                this.language = jp.nextInt();
                continue;
            }



            if ("bottomBarSections".equalsIgnoreCase(name)) {
                sections = new ArrayList<>();
                if (jp.peek() == JsonToken.BEGIN_ARRAY) {
                    jp.beginArray();
                    while (jp.hasNext()) {
                        SECTION s = new SECTION();
                        // Each SECTION receives the base URL through setFeedVersion and the source
                        // through setCity before it parses its own array element.
                        s.setFeedVersion(this.sectionBaseUrl);
                        s.setCity(this.sectionSource);
                        s.parse(jp);
                        // Entries whose type is 0 are still parsed, which consumes their element,
                        // but they are dropped, so the list can be shorter than the array.
                        if (s.getType() != 0) {
                            sections.add(s);
                        }
                    }
                    jp.endArray();
                }
                continue;

            }


            jp.skipValue();
        }
        jp.endObject();


        return this;
    }


    public List<SECTION> getSections() {
        return sections;
    }


    public int getLanguage() {
        return language;
    }

    public void setSectionBaseUrl(String sectionBaseUrl) {
        this.sectionBaseUrl = sectionBaseUrl;
    }

    public void setSectionSource(String sectionSource) {
        this.sectionSource = sectionSource;
    }


}
