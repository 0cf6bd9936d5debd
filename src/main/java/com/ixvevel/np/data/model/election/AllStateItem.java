/*
 * Parses one state entry of an all-states election feed: name, total and current as strings, plus
 * a "results" array parsed into ElectionPartyModel objects. Null values and other keys are
 * skipped.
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

public class AllStateItem implements IJsonModel{

    private String name;
    private String total;
    private String current;
    private ArrayList<ElectionPartyModel> parties;

    public ArrayList<ElectionPartyModel> getParties() {
        return parties;
    }

    public String getCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }




    @Override
    public AllStateItem parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        // This local key variable hides the name field, so the name value is stored through
        // this.name.
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }

            if ("name".equals(name)) {
                this.name = jp.nextString();
                continue;
            }

            if ("total".equals(name)) {
                this.total = jp.nextString();
                continue;
            }

            if ("current".equals(name)) {
                this.current = jp.nextString();
                continue;
            }


            if ("results".equals(name)) {
                // "results" must be an array; beginArray throws IllegalStateException for any
                // other non-null value.
                jp.beginArray();
                // Parties are collected in a local list and assigned only after the array is fully
                // read, so a failing element leaves the parties field unchanged.
                ArrayList<ElectionPartyModel> parties = new ArrayList<ElectionPartyModel>();
                while (jp.hasNext()) {
                    ElectionPartyModel p = new ElectionPartyModel();
                    p.parse(jp);
                    // Every element is added in array order, with no filtering.
                    parties.add(p);
                }
                this.parties  = parties;
                jp.endArray();

                continue;
            }


            jp.skipValue();
        }
        jp.endObject();

        return this;
    }
}
