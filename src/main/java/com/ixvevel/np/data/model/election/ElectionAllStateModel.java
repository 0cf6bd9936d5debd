/*
 * Parses the all-states election summary: display labels and other snake_case text keys, plus an
 * "items" array whose elements AllStateItem.parse reads into the list returned by getStates. Null
 * values and unknown keys are skipped, and release is called after the fields are read but before
 * the object is closed.
 */
package com.ixvevel.np.data.model.election;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class ElectionAllStateModel implements IJsonModel{
    private  String displayName;
    private  String englishDisplayName;
    private  String majorityMark;
    private  String moreName;
    private  String sourceName;


    private  String winColor;


    private  String deepLink;
    /**
     * Null when "items" is absent or null; an empty array gives an empty list.
     */
    private ArrayList<AllStateItem> allStates;

    /**
     * Returns the list itself, not a copy, so callers that change it change this model.
     */
    public ArrayList<AllStateItem> getStates() {
        return allStates;
    }


    public String getDeepLink() {
        return deepLink;
    }

    public String getDisplayName() {
        return displayName;
    }


    public String getEnglishDisplayName() {
        return englishDisplayName;
    }


    public String getMoreName() {
        return moreName;
    }

    public String getSourceName() {
        return sourceName;
    }

    @Override
    public ElectionAllStateModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }


            // Keys are matched exactly, including case, so "displayName" would not set this field.
            if ("display_name".equals(name)) {
                this.displayName = jp.nextString();
                continue;
            }


            if ("englishdisplay_name".equals(name)) {
                this.englishDisplayName = jp.nextString();
                continue;
            }


            if ("majority_mark".equals(name)) {
                this.majorityMark = jp.nextString();
                continue;
            }


            if ("source_name".equals(name)) {
                this.sourceName = jp.nextString();
                continue;
            }



            if ("more_name".equals(name)) {
                this.moreName = jp.nextString();
                continue;
            }

            if ("win_color".equals(name)) {
                this.winColor = jp.nextString();
                continue;
            }

            if ("deeplink".equals(name)) {
                this.deepLink = jp.nextString();
                continue;
            }

            if ("items".equals(name)) {
                // A non-array "items" value makes beginArray throw IllegalStateException.
                jp.beginArray();
                ArrayList<AllStateItem> states = new ArrayList<AllStateItem>();
                while (jp.hasNext()) {
                    AllStateItem p = new AllStateItem();
                    p.parse(jp);
                    states.add(p);
                }
                // Assigned only after all elements parse, so an exception partway through leaves
                // allStates as it was.
                this.allStates  = states;
                jp.endArray();

                continue;
            }


            jp.skipValue();

        }
        // Called before endObject; with the empty body below it has no effect on the reader.
        release();
        jp.endObject();
        return this;
    }


    /**
     * Empty override; nothing is cleared after parsing.
     */
    @Override
    public void release() {

    }
}
